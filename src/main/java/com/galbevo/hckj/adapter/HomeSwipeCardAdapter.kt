/*
 * Binds ActDetail items to the cards of the stack, each card showing its picture and name.
 */
package com.galbevo.hckj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.ActDetail

/**
 * The stack of activity cards: each card's picture and name.
 */
class HomeSwipeCardAdapter : BaseQuickAdapter<ActDetail, BaseViewHolder>(R.layout.item_home_swipe_card) {
    /**
     * Cards are bound again whenever the stack is redrawn, so each card shows the item now at its
     * position.
     */
    override fun convert(helper: BaseViewHolder, item: ActDetail) {
        helper.setText(R.id.tvActName, item.actName)
        ImageLoader.loadImage(item.actImg, helper.getView<ImageView>(R.id.ivActImg))
    }
}
