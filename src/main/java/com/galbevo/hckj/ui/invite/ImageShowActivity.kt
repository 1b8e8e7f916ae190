/*
 * A full-screen picture viewer opened with an image address in its intent; it has no presenter of
 * its own.
 */
package com.galbevo.hckj.ui.invite

import android.os.Bundle
import android.widget.ImageView
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R

/**
 * Shows the picture at the "imgUrl" extra on the whole screen; a tap closes it.
 */
class ImageShowActivity : BaseActivity<BasePresenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_show)
        val image = findViewById<ImageView>(R.id.ivShow)
        // getStringExtra returns null when the extra is absent, and that null is passed on as it
        // is.
        ImageLoader.loadImage(intent.getStringExtra("imgUrl"), image)
        image.setOnClickListener { finish() }
    }
}
