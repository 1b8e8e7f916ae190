/*
 * Binds outgoing single-machine transfer records to machine_item_transfer_record rows, showing the
 * product name and icon, the serial, the time, the machine type and the receiving partner's name
 * and number.
 */
package com.galbevo.machine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbusiness.util.PosUtil
import com.galbevo.machine.R
import com.galbevo.machine.entity.MachineDetailBean

class TransferRecordAdapter :
    BaseQuickAdapter<MachineDetailBean, BaseViewHolder>(R.layout.machine_item_transfer_record) {

    override fun convert(helper: BaseViewHolder, item: MachineDetailBean): Unit = helper.run {
        setText(R.id.tvProductName, PosUtil.posNameMap[item.productType])
        // A product type missing from posIconMap shows no icon.
        setImageResource(R.id.ivProduct, PosUtil.posIconMap[item.productType] ?: 0)
        setText(R.id.tvSn, "SN号: ${item.snNo}")
        setText(R.id.tvTime, "${item.operateDate}")
        setText(R.id.tvMachineType, item.machineTypeMsg)
        setText(R.id.tvStoreName, "拨出至: ${item.transferBuddyName} ${item.transferBuddyNo}")
        // Here setGone(id, true) shows the view; the else branch is needed so that a recycled row
        // which showed the tag hides it when the item is not type 20 with label 2.
        if (item.productType == 20 && item.machineLabel == 2) {
            setGone(R.id.flTypeSign, true)
        } else {
            setGone(R.id.flTypeSign, false)
        }
    }
}
