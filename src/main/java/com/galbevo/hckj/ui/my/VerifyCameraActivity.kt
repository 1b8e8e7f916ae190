/*
 * A screen with no layout that opens the system camera at once, saves the returned bitmap as a
 * JPEG in the cache folder and answers its caller with that file's path. When the user cancels or
 * no bitmap comes back, it closes with no result data.
 */
package com.galbevo.hckj.ui.my

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo of a card with the system camera and answers with the saved file's path in the
 * "photo" extra.
 */
class VerifyCameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Request code 1 is not checked on return, because this is the only request the activity
        // starts.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("DEPRECATION")
        val photo = data?.getParcelableExtra<Bitmap>("data")
        if (resultCode == RESULT_OK && photo != null) {
            // The millisecond timestamp in the name, as in card_<millis>.jpg, keeps each capture
            // from overwriting the last.
            val file = File(cacheDir, "card_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra("photo", file.path))
        }
        finish()
    }
}
