/*
 * Binds each activity row by name only. Its three buttons are registered as child views, so the
 * host's child-click listener tells them apart by view id and reads the ActDetail at that
 * position.
 */
package com.galbevo.hckj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.ActDetail

/**
 * The support-reward activities, each with its detail (tvClick), sign-up record
 * (tvEnterActDetail) and qualification (tvQuaDx) buttons.
 */
class SupportRewardAdapter : BaseQuickAdapter<ActDetail, BaseViewHolder>(R.layout.item_support_reward) {
    override fun convert(helper: BaseViewHolder, item: ActDetail) {
        helper.setText(R.id.tvActName, item.actName)
            .addOnClickListener(R.id.tvClick, R.id.tvEnterActDetail, R.id.tvQuaDx)
    }
}
