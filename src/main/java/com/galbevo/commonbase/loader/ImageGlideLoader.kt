/*
 * The picker passes local file paths; Glide decodes each at width by height and centre-crops it,
 * so it fills the view without distortion.
 */
package com.galbevo.commonbase.loader

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lzy.imagepicker.loader.ImageLoader
import java.io.File

/**
 * Draws the image picker's files with Glide, at the tile's size.
 */
class ImageGlideLoader : ImageLoader {
    override fun displayImage(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        Glide.with(activity).load(File(path)).override(width, height).centerCrop().into(imageView)
    }
}
