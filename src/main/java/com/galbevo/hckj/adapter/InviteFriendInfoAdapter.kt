/*
 * Fills one share-material row and registers the cover and the share button as child views, so the
 * host's child-click listener can tell them apart by view id.
 */
package com.galbevo.hckj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.InviteInfoBean

/**
 * The share materials: the picture (ivShareCover opens it large), its text and a share button
 * (tvShare).
 */
class InviteFriendInfoAdapter : BaseQuickAdapter<InviteInfoBean, BaseViewHolder>(R.layout.item_invite_info) {
    override fun convert(helper: BaseViewHolder, item: InviteInfoBean) {
        // A null name or content becomes an empty string, so a recycled row never keeps the
        // previous item's text.
        helper.setText(R.id.tvResName, item.resName ?: "")
            .setText(R.id.tvResContent, item.resContent ?: "")
            .addOnClickListener(R.id.ivShareCover, R.id.tvShare)
        // skipUrl, not a separate image field, is what loads as the cover picture.
        ImageLoader.loadImage(item.skipUrl, helper.getView(R.id.ivShareCover))
    }
}
