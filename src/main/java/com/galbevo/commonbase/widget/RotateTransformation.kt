/*
 * Rotates each bitmap Glide loads by a fixed angle, using a Matrix.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Turns a loaded image by the given degrees (negative turns it anticlockwise).
 */
class RotateTransformation(context: Context, private val degrees: Float) : BitmapTransformation(context) {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // The new bitmap grows to hold the turned image, so at 90 degrees a 200 by 100 image comes
        // out 100 by 200.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    /**
     * The id includes the angle, so Glide caches each angle separately.
     */
    override fun getId(): String = "RotateTransformation$degrees"
}
