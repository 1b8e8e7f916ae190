/*
 * Renders one transfer summary per row: the operate date, passed through DateFormatUtil with the
 * date-time pattern as source and the day pattern as target, followed by the receiving partner's
 * name and number, plus the product name, the transferred count and the icon.
 */
package com.galbevo.machine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.adapter.HcBaseQuickAdapter
import com.galbevo.commonbase.util.DateFormatUtil
import com.galbevo.commonbusiness.util.PosUtil
import com.galbevo.machine.R
import com.galbevo.machine.entity.MachineDetailBean

class NewTransferRecordAdapter :
    HcBaseQuickAdapter<MachineDetailBean, BaseViewHolder>(R.layout.machine_rv_transfer_record_item) {

    override fun convert(helper: BaseViewHolder, item: MachineDetailBean) {
        helper.setText(R.id.tvInfoDesc, "${DateFormatUtil.convertDateFormat(item.operateDate,"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")}划拨至：${item.transferBuddyName} ${item.transferBuddyNo}")
            .setText(R.id.tvProductName, "${item.productName}")
            .setText(R.id.tvNum, "${item.transferNum}")
        // An unmapped product type yields icon id 0.
        helper.setImageResource(R.id.ivProduct, PosUtil.posIconMap[item.productType]?:0)
    }
}
