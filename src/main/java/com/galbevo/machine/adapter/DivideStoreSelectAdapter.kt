/*
 * A single-choice warehouse list. The row at selectPosition is drawn in the common blue with its
 * check visible, the others in the plain text colour with the check gone, and setting the position
 * redraws every row.
 */
package com.galbevo.machine.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbusiness.entity.StoreListBean
import com.galbevo.machine.R

/**
 * The warehouses to divide terminals into; one can be chosen.
 */
class DivideStoreSelectAdapter : BaseQuickAdapter<StoreListBean.StoreBean, BaseViewHolder>(R.layout.machine_item_divide_store) {

    /**
     * Starts at -1, so no row matches until a choice is made.
     */
    private var selectPosition = -1

    /** -1 when none is chosen. */
    fun getSelectPosition(): Int = selectPosition

    fun setSelectPosition(position: Int) {
        selectPosition = position
        // Redrawing all rows clears the old mark without tracking the previous position.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: StoreListBean.StoreBean) {
        // A null store name shows as empty text rather than "null".
        helper.setText(R.id.tvStoreName, item.storeName ?: "")
            .setTextColor(R.id.tvStoreName, ContextCompat.getColor(mContext,
                if (helper.adapterPosition == selectPosition) R.color.common_blue else R.color.text1))
        // setGone shows the check when its flag is true and removes it from the layout otherwise,
        // so only the selected row has one.
        helper.setGone(R.id.ivChecked, helper.adapterPosition == selectPosition)
    }
}
