/*
 * Binds per-product machine counts to rows of machine_detail_type_view: the icon, the name, and
 * the unbound, inactive and active totals. The five clickable areas are registered as child
 * clicks, so the owning screen tells them apart by view id through the adapter's child-click
 * listener. Every branch below sets visibility explicitly, because a recycled row keeps whatever
 * state the previous item left.
 */
package com.galbevo.machine.adapter

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.widget.HcFrameLayout
import com.galbevo.commonbusiness.util.PosUtil
import com.galbevo.machine.R
import com.galbevo.machine.entity.MachineManageData

class MachineManageAdapter :
    BaseQuickAdapter<MachineManageData, BaseViewHolder>(R.layout.machine_detail_type_view) {

    override fun convert(helper: BaseViewHolder, item: MachineManageData) {
        // A product type that is missing from posIconMap gives resource id 0, which leaves the
        // image empty.
        helper.setImageResource(
            R.id.ivProduct, PosUtil.posIconMap[item.productType] ?: 0
        )
            .setText(R.id.tvProductName, "${item.productName}")
            .setText(R.id.tvUnBindNum, "${item.unboundNum}")
            .setText(R.id.tvUnActive, "${item.unActivieNum}")
            .setText(R.id.tvHasActive, "${item.activieNum}")
            .addOnClickListener(R.id.flApply)
            .addOnClickListener(R.id.llUnbind)
            .addOnClickListener(R.id.llUnActive)
            .addOnClickListener(R.id.llhasActive)
            .addOnClickListener(R.id.flChange)
        // Product types 15, 30, 35, 40, 45, 50, 70, 75, 80, 85 and 95 hide the apply area, and any
        // other type, for example 20, shows it.
        when (item.productType) {
            15 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            30 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            35, 40 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            45 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            50, 70 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            75 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            80 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            85 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            95 -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.GONE
            }
            else -> {
                helper.getView<HcFrameLayout>(R.id.flApply).visibility = View.VISIBLE
            }
        }
        val flChange: FrameLayout = helper.getView<HcFrameLayout>(R.id.flChange)
        // The change area appears only when storeFlag is exactly 1, and its label then comes from
        // storeFlagMsg; any other flag, including 0, hides it.
        if (item.storeFlag == 1) {
            flChange.visibility = View.VISIBLE
            helper.setText(R.id.tvChange, "${item.storeFlagMsg}")
        } else {
            flChange.visibility = View.GONE
        }
    }

}
