/*
 * Each loader returns at once when the view is null and builds its Glide request from the view's
 * context, so the load follows that screen's lifecycle; the rounded loaders share the RoundCorners
 * transformation.
 */
package com.galbevo.commonbase.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.Target

/**
 * Loads images from URLs into views with Glide.
 */
object ImageLoader {

    /** Loads url into imageView, showing placeholder (if not 0) until it arrives or fails. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, imageView: ImageView?, placeholder: Int = 0) {
        if (imageView == null) return
        val request = Glide.with(imageView.context).load(url)
        // The placeholder also stands in when the load fails.
        if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
        request.into(imageView)
    }

    /** Loads url scaled to a square of sizePx. */
    @JvmStatic
    fun loadImageWithSize(url: String?, imageView: ImageView?, sizePx: Int) {
        if (imageView == null) return
        // override asks Glide for a sizePx by sizePx image; for example, 200 gives a 200-pixel
        // square.
        Glide.with(imageView.context).load(url).override(sizePx, sizePx).into(imageView)
    }

    /** Loads url with its corners rounded by radiusPx. */
    @JvmStatic
    fun loadRoundImage(url: String?, imageView: ImageView?, radiusPx: Int) {
        if (imageView == null) return
        Glide.with(imageView.context).load(url).transform(RoundCorners(imageView.context, radiusPx.toFloat())).into(imageView)
    }

    /** Loads url as a bitmap with rounded corners and hands it to target instead of a view. */
    @JvmStatic
    fun loadImageWithTarget(url: String?, imageView: ImageView, radius: Float, target: Target<Bitmap>) {
        // The view lends only its context; the bitmap goes to target, which must show it.
        Glide.with(imageView.context).load(url).asBitmap().transform(RoundCorners(imageView.context, radius)).into(target)
    }

    private class RoundCorners(context: Context, private val radius: Float) : BitmapTransformation(context) {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // The result keeps the source's width and height and is a new bitmap.
            val result = Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // The CLAMP shader paints the source once, and drawing a round rect with it leaves the
            // corners outside transparent.
            paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            Canvas(result).drawRoundRect(RectF(0f, 0f, result.width.toFloat(), result.height.toFloat()), radius, radius, paint)
            return result
        }

        /**
         * Glide keys cached results by this id, so each radius is cached separately.
         */
        override fun getId(): String = "RoundCorners$radius"
    }
}
