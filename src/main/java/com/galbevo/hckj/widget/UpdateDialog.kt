/*
 * A dialog inflated from dialog_update. It is not cancelable, so Back and taps outside do nothing;
 * it closes only when the listener or the caller dismisses it.
 */
package com.galbevo.hckj.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.galbevo.hckj.R

/**
 * Offers a new app version: its name and what is new, with close (iv_close) and update
 * (btn_update) buttons told to the listener.
 */
class UpdateDialog(activity: Activity) : Dialog(activity) {

    init {
        setContentView(R.layout.dialog_update)
        setCancelable(false)
    }

    fun setUpdateInfo(info: com.galbevo.hckj.entity.UpdateInfoBean) {
        // versionName is shown when present; when it is null, the raw version field is shown
        // instead.
        findViewById<TextView>(R.id.tv_version).text = "发现新版本 ${info.versionName ?: info.version}"
        findViewById<TextView>(R.id.tv_content).text = info.content
    }

    /**
     * One listener serves both buttons, so it must tell them apart by the clicked view's id.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.iv_close).setOnClickListener(listener)
        findViewById<View>(R.id.btn_update).setOnClickListener(listener)
    }
}
