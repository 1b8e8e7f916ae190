/*
 * A bottom popup offering the photo sources. It passes every tap to one listener and never closes
 * itself, so the listener must dismiss it.
 */
package com.galbevo.hckj.widget.UploadPhotoView

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galbevo.hckj.R
import razerdp.basepopup.BasePopupWindow

/**
 * Where a photo comes from: the camera (tv_photo_record), the gallery (tv_choose_from_picture)
 * or nowhere (tv_cancel); each choice goes to the listener.
 */
class PhotoSourcePopup(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_photo_source)

    fun setCameraOptionText(text: String) {
        // Only the label changes; the listener still sees the id tv_photo_record for this row.
        findViewById<TextView>(R.id.tv_photo_record).text = text
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        // All three rows share the listener, which tells them apart by view id; the layout must
        // contain every one of these ids.
        for (id in intArrayOf(R.id.tv_photo_record, R.id.tv_choose_from_picture, R.id.tv_cancel)) findViewById<View>(id).setOnClickListener(listener)
    }
}
