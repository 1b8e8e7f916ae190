/*
 * Bottom popup with two choice buttons that report 1 or 2 to a listener and then dismiss; the
 * close icon only dismisses.
 */
package com.galbevo.machine.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galbevo.machine.R
import razerdp.basepopup.BasePopupWindow

class TransferTypePopup(context: Context) : BasePopupWindow(context) {

    /**
     * Receives 1 for the first button and 2 for the second.
     */
    private var onSelectListener: ((Int) -> Unit)? = null
    val transferButton1: TextView = findViewById(R.id.tvTransfer1)

    val transferButton2: TextView = findViewById(R.id.tvTransfer2)

    val closeButton: ImageView = findViewById(R.id.ivClose)

    init {
        setPopupGravity(Gravity.BOTTOM)
        bindClicks()
    }

    private fun bindClicks() {
        closeButton.setOnClickListener { dismiss() }
        transferButton1.setOnClickListener {
            onSelectListener?.invoke(1)
            dismiss()
        }
        transferButton2.setOnClickListener {
            onSelectListener?.invoke(2)
            dismiss()
        }
    }

    /**
     * Setting the listener also shows the popup, so callers open it through this method.
     */
    fun setOnSelectListener(listener: ((Int) -> Unit)?) {
        onSelectListener = listener
        this.showPopupWindow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.machine_popup_modify_activity_select)
    }
}
