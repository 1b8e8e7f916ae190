/*
 * Bottom sheet with two radio groups, one for a time range and one for a sort order, each starting
 * on its first option. setOnConfirm stores the callback and opens the sheet. Confirming reports
 * the child index of each checked button and closes the sheet, while reset returns both groups to
 * their first options without closing.
 */
package com.galbevo.pos.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.galbevo.pos.R
import razerdp.basepopup.BasePopupWindow

/**
 * 时间与排序筛选弹窗
 */
class TimeSortPopup(context: Context) : BasePopupWindow(context) {
    val closeView by lazy { findViewById<ImageView>(R.id.ivClose) }
    val resetView by lazy { findViewById<TextView>(R.id.tvReset) }
    val sureView by lazy { findViewById<TextView>(R.id.tvSure) }
    private val timeGroup by lazy { findViewById<RadioGroup>(R.id.rgBtnTime) }
    private val sortGroup by lazy { findViewById<RadioGroup>(R.id.rgBtnSort) }

    /**
     * Set only through setOnConfirm; until then, confirming just dismisses.
     */
    private var onConfirm: ((timeRange: Int, sort: Int) -> Unit)? = null

    init {
        setPopupGravity(Gravity.BOTTOM)
        initSelections()
    }

    /** 初始化选择按钮 */
    private fun initSelections() {
        // Both groups need at least one child, since getChildAt(0) is dereferenced.
        timeGroup.check(timeGroup.getChildAt(0).id)
        sortGroup.check(sortGroup.getChildAt(0).id)
        bindListeners()
    }

    /** 绑定监听 */
    private fun bindListeners() {
        closeView.setOnClickListener { dismiss() }

        resetView.setOnClickListener {
            timeGroup.clearCheck()
            sortGroup.clearCheck()
            timeGroup.check(timeGroup.getChildAt(0).id)
            sortGroup.check(sortGroup.getChildAt(0).id)
        }

        sureView.setOnClickListener {
            // Indexes count every child of the group, so checking the third child reports 2.
            val timeRange = timeGroup.indexOfChild(timeGroup.findViewById(timeGroup.checkedRadioButtonId))
            val sort = sortGroup.indexOfChild(sortGroup.findViewById(sortGroup.checkedRadioButtonId))
            onConfirm?.invoke(timeRange, sort)
            dismiss()
        }
    }

    // region 外部调用方法

    /** 设置确认回调并显示弹窗，参数为选中项的下标 (时间, 排序) */
    fun setOnConfirm(listener: (timeRange: Int, sort: Int) -> Unit) {
        // Each call replaces the previous callback and shows the popup again.
        this.onConfirm = listener
        showPopupWindow()
    }

    // endregion

    override fun onCreateContentView(): View = createPopupById(R.layout.pos_popup_time_and_sort)
}
