/*
 * Shows a centered informational dialog from pos_popup_direct_profit_question whose tvKnow button
 * only closes it; the button is looked up lazily, once the content layout exists.
 */
package com.galbevo.pos.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galbevo.pos.R
import razerdp.basepopup.BasePopupWindow

class DirectProfitQuestionPopup(context: Context) : BasePopupWindow(context){
    private val knowView by lazy { findViewById<TextView>(R.id.tvKnow) }

    init {
        setPopupGravity(Gravity.CENTER)
        bindListeners()
    }

    private fun bindListeners() {
        knowView.setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pos_popup_direct_profit_question)
}
