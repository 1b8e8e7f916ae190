/*
 * Binds each ActDetail to a row that shows its name, its picture through ImageLoader, and a read
 * or unread label.
 */
package com.galbevo.hckj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.ActDetail

/**
 * The activities, each with its picture, name and whether it has been read.
 */
class ActDetailAdapter : BaseQuickAdapter<ActDetail, BaseViewHolder>(R.layout.item_act_detail) {
    override fun convert(helper: BaseViewHolder, item: ActDetail) {
        // A readNum above 0 shows "已读"; zero or a negative count shows "未读".
        helper.setText(R.id.tvActName, item.actName)
            .setText(R.id.tvReadState, if (item.readNum > 0) "已读" else "未读")
        ImageLoader.loadImage(item.actImg, helper.getView(R.id.ivActImg))
    }
}
