/*
 * Binds each top icon bean to one row of item_home_icon. The badge's text and its visibility both
 * come from the same tagValue.
 */
package com.galbevo.hckj.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.IconInfoBean

/**
 * The four icons at the top of the home page, each with its tag (such as the direct profit
 * amount) when it has one.
 */
class HomeTopIconAdapter : BaseQuickAdapter<IconInfoBean, BaseViewHolder>(R.layout.item_home_icon) {
    override fun convert(helper: BaseViewHolder, item: IconInfoBean) {
        helper.setText(R.id.tvIconName, item.iconName)
            .setText(R.id.tvIconTag, item.tagValue)
            .setGone(R.id.tvIconTag, !TextUtils.isEmpty(item.tagValue))
        ImageLoader.loadImage(item.iconUrl, helper.getView<ImageView>(R.id.ivIcon))
    }
}
