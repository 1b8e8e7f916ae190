/*
 * Inflates common_popup_bubble through BasePopupWindow and lets callers set the text of its
 * tv_bubble view.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.galbevo.commonbase.R
import razerdp.basepopup.BasePopupWindow

/**
 * A bubble of explanatory text shown under the view it explains; a tap anywhere closes it.
 */
class BubblePopup(context: Context) : BasePopupWindow(context) {

    override fun onCreateContentView(): View = createPopupById(R.layout.common_popup_bubble)

    fun setMessage(message: String) {
        // The text view is looked up on every call instead of being kept in a field.
        findViewById<TextView>(R.id.tv_bubble).text = message
    }
}
