/*
 * Shows each terminal's SN after a label chosen by the productType given at construction, and
 * registers the copy button for the host's child-click listener.
 */
package com.galbevo.pos.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.pos.R
import com.galbevo.pos.entity.TagSnBean

/**
 * A merchant's terminals, each with a copy button (tvCopySn); product 20's are signing terminals.
 */
class SnListAdapter(private val productType: Int) : BaseQuickAdapter<TagSnBean, BaseViewHolder>(R.layout.pos_item_sn) {

    override fun convert(helper: BaseViewHolder, item: TagSnBean) {
        // Product 20 gets the signing-terminal label; every other value, 0 included, gets plain
        // "SN：".
        helper.setText(R.id.tvSn, (if (productType == 20) "电签SN：" else "SN：") + item.merSn)
            .addOnClickListener(R.id.tvCopySn)
    }
}
