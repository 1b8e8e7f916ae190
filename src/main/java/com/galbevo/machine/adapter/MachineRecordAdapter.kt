/*
 * Shows one machine application per row: the order number, a colored status, the time, the address
 * and the requested quantities. The quantity layout depends on the adapter-wide productType passed
 * at construction, not on the row, so every row in one list follows the same branch. For type 20
 * with a label list, countSwapLabels splits the list into two counts, and each count drives its
 * own row that is shown or hidden separately.
 */
package com.galbevo.machine.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbusiness.util.PosUtil
import com.galbevo.machine.R
import com.galbevo.machine.entity.MachineRecordBean

class MachineRecordAdapter(var productType: Int) :
    BaseQuickAdapter<MachineRecordBean, BaseViewHolder>(R.layout.machine_item_record) {

    override fun convert(helper: BaseViewHolder, item: MachineRecordBean) {
        with(helper) {
            setText(R.id.tvOrderNo, "${item.orderNo}")
            // Only statuses 0, 1 and 2 are handled; any other value leaves tvStatus with the text
            // and color of whatever row this view held before.
            when (item.applyStatus) {
                0 -> {
                    helper.setTextColor(
                        R.id.tvStatus,
                        Color.parseColor("#FF8C1C")
                    )
                    helper.setText(R.id.tvStatus, "待审核")
                }
                1 -> {
                    helper.setTextColor(
                        R.id.tvStatus,
                        ContextCompat.getColor(mContext, R.color.common_nav_blue)
                    )
                    helper.setText(R.id.tvStatus, "申请成功")
                }
                2 -> {
                    helper.setTextColor(
                        R.id.tvStatus,
                        ContextCompat.getColor(mContext, R.color.custom_light_txt_color)
                    )
                    helper.setText(R.id.tvStatus, "申请失败")
                }
            }

            setText(R.id.tvTime, "${item.createDate}")
            setText(R.id.tvAddress, "${item.address}")
            val list = item.swapMachineLabelList
            // Example: labels 1, 1 and 2 give the array [2, 1], so the machine row reads x2 and
            // the sign row reads x1; an empty list gives [0, 0] and hides both rows.
            if (productType == 20 && list != null) {
                val array = countSwapLabels(list)
                if (array[0] != 0) {
                    setGone(R.id.rlNum, true)
                    setText(R.id.tvProductName, "${PosUtil.posNameMap[productType]}(台)")
                    setText(R.id.tvNum, "x${array[0]}")
                } else {
                    setGone(R.id.rlNum, false)
                }
                if (array[1] != 0) {
                    setGone(R.id.rlDianSign, true)
                    setText(R.id.tvSignNum, "x${array[1]}")
                } else {
                    setGone(R.id.rlDianSign, false)
                }
            } else {
                // Outside that case the sign row is always hidden, and the machine row shows
                // machineNum instead of a label count.
                setGone(R.id.rlDianSign, false)
                setGone(R.id.rlNum, true)
                setText(R.id.tvProductName, "${PosUtil.posNameMap[productType]}(台)")
                setText(R.id.tvNum, "x${item.machineNum}")
            }
        }
    }

    /** Counts the labels with value 1 and with value 2. */
    fun countSwapLabels(list: List<MachineRecordBean.SwapMachineLabel>): IntArray {
        var count1 = 0
        var count2 = 0
        for (label in list) {
            when (label.machineLabel) {
                1 -> count1++
                2 -> count2++
            }
        }
        return intArrayOf(count1, count2)
    }

}
