/*
 * Colours live in the adapter rather than in each item, so one setColors call restyles every
 * welfare row at once. convert resolves them on each bind.
 */
package com.galbevo.hckj.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.IconInfoBean

/**
 * The welfare entries; tvWelfareGo is the clickable child. setColors gives the name's and the
 * button's colours, which follow the home theme switch.
 */
class WelfareAdapter : BaseQuickAdapter<IconInfoBean, BaseViewHolder>(R.layout.item_welfare) {

    /**
     * These are colour resource ids, not resolved colours: convert turns them into colours through
     * mContext, and these defaults apply until setColors is first called.
     */
    private var textColorRes = R.color.color_666666
    private var buttonColorRes = R.color.color_3377FF

    fun setColors(textColorRes: Int, buttonColorRes: Int) {
        this.textColorRes = textColorRes
        this.buttonColorRes = buttonColorRes
        // Rebinds all rows so the items already on screen take the new colours; without it, only
        // rows bound later would change.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: IconInfoBean) {
        helper.setText(R.id.tvWelfareName, item.iconName)
            .setTextColor(R.id.tvWelfareName, ContextCompat.getColor(mContext, textColorRes))
            .setTextColor(R.id.tvWelfareGo, ContextCompat.getColor(mContext, buttonColorRes))
            .addOnClickListener(R.id.tvWelfareGo)
        ImageLoader.loadImage(item.iconUrl, helper.getView<ImageView>(R.id.ivWelfareIcon))
    }
}
