/*
 * Binds each IconInfoBean to a grid cell that shows its name and its image loaded from iconUrl.
 */
package com.galbevo.hckj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.IconInfoBean

/**
 * The icons in the middle of the home page.
 */
class HomeCenterIconAdapter : BaseQuickAdapter<IconInfoBean, BaseViewHolder>(R.layout.item_home_icon) {
    override fun convert(helper: BaseViewHolder, item: IconInfoBean) {
        // Every bind sets the tag view in the same way, so a recycled cell never keeps another
        // icon's tag state.
        helper.setText(R.id.tvIconName, item.iconName).setGone(R.id.tvIconTag, false)
        ImageLoader.loadImage(item.iconUrl, helper.getView<ImageView>(R.id.ivIcon))
    }
}
