/*
 * Saves a bitmap into the media store through the activity's ContentResolver, then opens a chooser
 * for an ACTION_SEND of the saved image.
 */
package com.galbevo.commonbase.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Shares an image through the system share sheet, after saving it to the gallery.
 */
class ShareHelper(private val activity: Activity) {

    /**
     * Shares bitmap when it is to go to friends or moments, showing hint first; with neither,
     * nothing is shared.
     */
    fun share(bitmap: Bitmap, toFriends: Boolean, toMoments: Boolean, hint: String) {
        if (!toFriends && !toMoments) return
        ToastUtil.show(hint)
        @Suppress("DEPRECATION")
        val saved = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "share", hint) ?: return
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(saved))
        activity.startActivity(Intent.createChooser(send, hint))
    }
}
