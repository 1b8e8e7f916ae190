/*
 * A centred popup that setReportData fills and, depending on the data, opens.
 */
package com.galbevo.hckj.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.NetHappyReportBean
import razerdp.basepopup.BasePopupWindow

/**
 * The good-news report: its title and the partners who did best. It opens when a report with
 * entries arrives.
 */
class HappyReportPopup(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<View>(R.id.tvReportClose).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_happy_report)

    fun setReportData(bean: NetHappyReportBean) {
        findViewById<TextView>(R.id.tvReportTitle).text = bean.title
        // Each report entry becomes one line through its toString, so a list of two entries shows
        // as two lines.
        findViewById<TextView>(R.id.tvReportList).text = bean.reportList.joinToString("\n")
        // An empty list still fills the texts but keeps the popup closed.
        if (bean.reportList.isNotEmpty()) showPopupWindow()
    }
}
