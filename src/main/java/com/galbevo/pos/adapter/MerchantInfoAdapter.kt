/*
 * Binds each merchant to a row, turning null fields into empty text and putting a label before the
 * number, SN and registration time. The host gets taps on the four registered child views through
 * the adapter's child-click listener. showActions is read on every bind.
 */
package com.galbevo.pos.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.pos.R
import com.galbevo.pos.entity.MerchantListBean

/**
 * Merchant rows: name, product, state, merchant number and terminal SN, each number with a copy
 * button (tvCopyId, tvCopy). With showActions the row also offers changing the fee tier
 * (tvChangeFee) and upgrading to SVIP (tvUpgradeSvip).
 */
class MerchantInfoAdapter : BaseQuickAdapter<MerchantListBean, BaseViewHolder>(R.layout.pos_item_merchant_info) {

    var showActions = false

    override fun convert(helper: BaseViewHolder, item: MerchantListBean) {
        helper.setText(R.id.tvMerName, item.merName ?: "")
            .setText(R.id.tvProductType, item.productTypeMsg ?: "")
            .setText(R.id.tvActiveStatus, item.activeStatusMsg ?: "")
            .setText(R.id.tvMerNo, "商户编号：${item.merNo ?: ""}")
            .setText(R.id.tvSnNo, "SN：${item.kqSnNo ?: ""}")
            .setText(R.id.tvRegTime, "注册时间：${item.regTime ?: ""}")
            .addOnClickListener(R.id.tvCopyId, R.id.tvCopy, R.id.tvChangeFee, R.id.tvUpgradeSvip)
        // Read at each bind, so setting showActions after rows are drawn takes effect only when
        // they are bound again.
        helper.setGone(R.id.llActions, showActions)
    }
}
