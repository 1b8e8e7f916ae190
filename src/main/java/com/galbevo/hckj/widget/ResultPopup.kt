/*
 * A centred popup whose title shows success or failure according to the flag, with the given text
 * as its message. setResultInfo fills it but does not open it.
 */
package com.galbevo.hckj.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galbevo.hckj.R
import razerdp.basepopup.BasePopupWindow

/**
 * The result of a verification: success or failure with its message; the button closes it.
 */
class ResultPopup(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<View>(R.id.tvResultSure).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_result)

    fun setResultInfo(success: Boolean, message: String?) {
        findViewById<TextView>(R.id.tvResultTitle).text = if (success) "认证成功" else "认证失败"
        // A null message leaves the line empty.
        findViewById<TextView>(R.id.tvResultMsg).text = message
    }
}
