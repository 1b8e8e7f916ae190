/*
 * Binds each machine record to a row of machine_item_all in a BaseQuickAdapter list, filling in
 * the product icon, name, serial, machine type, source partner and time, then showing optional tag
 * views. Rows are recycled, so convert first hides every optional tag and then shows only those
 * whose text is present. Without that reset, a tag left visible by an earlier row would stay on
 * screen.
 */
package com.galbevo.machine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbusiness.util.PosUtil
import com.galbevo.machine.R
import com.galbevo.machine.entity.MachineDetailBean
import com.galbevo.pos.MerchantItemRepository

class AllMachineAdapter : BaseQuickAdapter<MachineDetailBean, BaseViewHolder>(R.layout.machine_item_all) {

    override fun convert(helper: BaseViewHolder, item: MachineDetailBean) = helper.run {
        setImageResource(R.id.ivProduct, MerchantItemRepository.findByProductType(item.productType).iconRes())
        setText(R.id.tvSn, "SN: ${item.snNo}")
        setText(R.id.tvProductName, PosUtil.posNameMap[item.productType])
        setText(R.id.tvMachineType, item.machineTypeMsg)
        setText(R.id.tvTransferName, "来自: ${item.transferBuddyName}")
        setText(R.id.tvTime, "${item.operateDate}")
        // In this BaseQuickAdapter library, setGone(id, true) makes the view visible and false
        // hides it, so flTypeSign shows only for product type 20 with machine label 2.
        if (item.productType == 20 && item.machineLabel == 2) {
            setGone(R.id.flTypeSign, true)
        } else {
            setGone(R.id.flTypeSign, false)
        }

        setGone(R.id.tvDepositStatusMsg, false)
        setGone(R.id.tvProductFlagMsg, false)
        setGone(R.id.tvZeroMachineFlag, false)
        // 押金政策
        if (!item.policyName.isNullOrEmpty()) {
            setGone(R.id.tvDepositStatusMsg, true)
            setText(R.id.tvDepositStatusMsg, item.policyName)
        }
        if (!item.snFlagMsg.isNullOrEmpty()) {
            setGone(R.id.tvZeroMachineFlag, true)
            setText(R.id.tvZeroMachineFlag, item.snFlagMsg)
        }
        if (!item.productFlagMsg.isNullOrEmpty()) {
            setGone(R.id.tvProductFlagMsg, true)
            setText(R.id.tvProductFlagMsg, item.productFlagMsg)
        }
        Unit
    }

}
