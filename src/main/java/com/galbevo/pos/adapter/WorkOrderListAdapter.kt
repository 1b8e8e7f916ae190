/*
 * Binds each after-sale work order to a list row: text fields come straight from the item, while
 * orderStatus picks the state label, its color and which action and reason panels show. Clicks on
 * approve, refuse, copy and the whole row go to the adapter's item child click listener.
 */
package com.galbevo.pos.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.adapter.HcBaseQuickAdapter
import com.galbevo.commonbusiness.util.ProductTypeUtil
import com.galbevo.pos.R
import com.galbevo.pos.entity.NewAfterSaleBean

class WorkOrderListAdapter : HcBaseQuickAdapter<NewAfterSaleBean, BaseViewHolder>(R.layout.pos_rv_work_order_item) {

    /**
     * Runs for every bound row, and every status branch below sets all view states, because
     * recycled rows would otherwise keep the previous item's visibility.
     */
    override fun convert(helper: BaseViewHolder, item: NewAfterSaleBean) {
        helper.run {
            setText(R.id.tvApplyTime, "${item.applyDate}")
                    .setText(R.id.tvProductName, "${ProductTypeUtil.getProductTypeNames()[item.productType]}")
                    .setText(R.id.tvTag, if (item.snType == 0) "购买机" else "赠送机")
                    .setText(R.id.tvSn, "${item.marSnNo}")
                    .setText(R.id.tvReason, "${item.operateDesc}")

            when (item.orderStatus) {
                0 -> {
                    setText(R.id.tvState, "待审批")
                    setTextColor(R.id.tvState, ContextCompat.getColor(mContext, R.color.common_color_FFFF574D))
                    // setGone with true shows the view; only status 0 shows the llDealWith panel,
                    // and only status 2 shows llReason.
                    setGone(R.id.llDealWith, true)
                    setGone(R.id.llReason, false)
                }

                1 -> {
                    setText(R.id.tvState, "已审批")
                    setTextColor(R.id.tvState, ContextCompat.getColor(mContext, R.color.custom_mid_txt_color))
                    setGone(R.id.llDealWith, false)
                    setGone(R.id.llReason, false)
                }

                2 -> {
                    setText(R.id.tvState, "已驳回")
                    setTextColor(R.id.tvState, ContextCompat.getColor(mContext, R.color.common_color_FFFF9500))
                    setGone(R.id.llDealWith, false)
                    setGone(R.id.llReason, true)
                }

                else -> {
                    // Other statuses reuse the pending label and color but keep both panels
                    // hidden.
                    setText(R.id.tvState, "待审批")
                    setTextColor(R.id.tvState, ContextCompat.getColor(mContext, R.color.common_color_FFFF574D))
                    setGone(R.id.llDealWith, false)
                    setGone(R.id.llReason, false)
                }
            }

            addOnClickListener(R.id.tvApprove)
            addOnClickListener(R.id.tvRefuse)
            addOnClickListener(R.id.tvCopy)
            addOnClickListener(R.id.container)
        }
    }

}
