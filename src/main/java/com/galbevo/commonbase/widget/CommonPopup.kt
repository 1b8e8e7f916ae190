/*
 * Builds a tip popup on BasePopupWindow from common_popup_tip. It finds the title, content and
 * button views once and fills them from a TipMsgBean.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.galbevo.commonbase.R
import com.galbevo.commonbase.entity.TipMsgBean
import razerdp.basepopup.BasePopupWindow

/**
 * A centred tip with a title, a text and sure/cancel buttons (ll_sure, ll_cancel). Until a
 * button listener is set, either button only closes the popup.
 */
open class CommonPopup(context: Context) : BasePopupWindow(context) {

    private val tvTitle: TextView = findViewById(R.id.tv_title)
    private val tvContent: TextView = findViewById(R.id.tv_content)
    private val llSure: View = findViewById(R.id.ll_sure)
    private val llCancel: View = findViewById(R.id.ll_cancel)

    init {
        // Touches outside do not close it; back-press handling follows the bean's backPressEnable
        // once setTipData runs.
        setOutSideDismiss(false)
        setOnButtonClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.common_popup_tip)

    fun setTipData(bean: TipMsgBean) {
        tvTitle.text = bean.tipTitle
        // An empty or null title hides the title row. The cancel button shows only when needCancel
        // is true, while ll_sure keeps its layout visibility.
        tvTitle.visibility = if (bean.tipTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvContent.text = bean.tipContent
        findViewById<TextView>(R.id.tv_tip_sure).text = bean.tipSure
        findViewById<TextView>(R.id.tv_tip_cancel).text = bean.tipCancel
        llCancel.visibility = if (bean.needCancel) View.VISIBLE else View.GONE
        setBackPressEnable(bean.backPressEnable)
    }

    /**
     * Exposes the content view so callers can restyle it or change its text after setTipData.
     */
    fun getTipTextView(): TextView = tvContent

    /** The listener gets the clicked ll_sure or ll_cancel; it decides whether to close. */
    fun setOnButtonClickListener(listener: View.OnClickListener) {
        llSure.setOnClickListener(listener)
        llCancel.setOnClickListener(listener)
    }
}
