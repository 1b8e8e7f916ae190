/*
 * A popup anchored to the bottom-end corner of the activity. show opens it, and tapping its text
 * closes it. Its content comes from widget_activity, which must contain tvActivityWidget.
 */
package com.galbevo.hckj.widget

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.galbevo.hckj.R
import razerdp.basepopup.BasePopupWindow

/**
 * A small notice of the current activity at the bottom of the screen; a tap closes it.
 */
class ActivityWidget(activity: Activity) : BasePopupWindow(activity) {

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.END)
        findViewById<View>(R.id.tvActivityWidget).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.widget_activity)

    fun show() = showPopupWindow()
}
