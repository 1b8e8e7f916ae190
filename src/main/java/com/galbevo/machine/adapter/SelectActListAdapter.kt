/*
 * The list of policies with one marked choice: the row at selectPosition is blue with its check
 * visible, and the other rows are plain.
 */
package com.galbevo.machine.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.machine.R
import com.galbevo.machine.entity.PolicyBean

/**
 * The policies to pick from; the chosen row is marked. The caller redraws the rows it changes.
 */
class SelectActListAdapter : BaseQuickAdapter<PolicyBean, BaseViewHolder>(R.layout.machine_item_select_act) {

    private var selectPosition = -1

    /** -1 when none is chosen. */
    fun getSelectPosition(): Int = selectPosition

    fun setSelectPosition(position: Int) {
        // Only stores the position. The caller must notify the old and new rows, or their marks
        // stay as last drawn.
        selectPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: PolicyBean) {
        helper.setText(R.id.tvActName, item.policyName)
            .setTextColor(R.id.tvActName, ContextCompat.getColor(mContext,
                if (helper.adapterPosition == selectPosition) R.color.common_blue else R.color.text1))
        // The check is visible only on the selected row and removed from the layout on the others.
        helper.setGone(R.id.ivChecked, helper.adapterPosition == selectPosition)
    }
}
