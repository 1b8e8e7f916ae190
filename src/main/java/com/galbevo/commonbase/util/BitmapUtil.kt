/*
 * Turns Base64 image text into a Bitmap.
 */
package com.galbevo.commonbase.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtil {

    /** Decodes a Base64 image, with or without a "data:image/...;base64," prefix; null if it is no image. */
    @JvmStatic
    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        // substringAfter returns the whole text when there is no prefix, so
        // "data:image/png;base64,AAAA" and "AAAA" decode the same.
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
