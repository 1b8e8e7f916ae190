/*
 * Renders a list of strings as tags, each prefixed with "万", and highlights the row whose position
 * equals selectedPosition. It starts at -1, so no row is highlighted at first. Changing
 * selectedPosition does not redraw anything by itself; rows show the new value only when convert
 * runs for them again.
 */
package com.galbevo.commonbusiness.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.widget.HcTextView
import com.galbevo.commonbusiness.R

class CommonSelectAdapter3 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.business_popup_custom_select) {

    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: String) {
        val textView = helper.getView<HcTextView>(R.id.tagView)
        textView.text = "万$item"
        // Both branches set text, fill and stroke colors before refreshBackground, so a recycled
        // view never keeps the other state's look.
        if (selectedPosition == helper.adapterPosition) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            textView.setSolidColor(Color.parseColor("#FF2968FF"))
            textView.setStrokeColor(Color.parseColor("#FF2968FF"))
            textView.refreshBackground()
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.custom_mid_txt_color))
            textView.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
            textView.setStrokeColor(Color.parseColor("#FFCCCCCC"))
            textView.refreshBackground()
        }
    }
}
