/*
 * A centred popup that pages through the message list held in notices, with index tracking the
 * notice on screen.
 */
package com.galbevo.hckj.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.HomeNoticeListBean
import razerdp.basepopup.BasePopupWindow

/**
 * The notices shown when the home page opens, one at a time; the button moves to the next
 * notice and closes the popup after the last.
 */
class HomeNoticePopup(context: Context) : BasePopupWindow(context) {

    private var notices: HomeNoticeListBean? = null
    private var index = 0

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<View>(R.id.tvNoticeNext).setOnClickListener {
            val list = notices?.messageList
            // With three notices the counter goes 1/3, 2/3, 3/3, and the next press closes the
            // popup; a null list also closes it.
            if (list != null && index + 1 < list.size) showNotice(index + 1) else dismiss()
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_home_notice)

    fun setNoticeData(bean: HomeNoticeListBean) {
        notices = bean
        // setNoticeData never opens the popup itself. An empty list stores the bean and shows no
        // notice.
        if (bean.messageList.isNotEmpty()) showNotice(0)
    }

    private fun showNotice(position: Int) {
        index = position
        // notices is never null here, because showNotice is reached only from setNoticeData or
        // from the button after a non-null list check.
        val list = notices!!.messageList
        findViewById<TextView>(R.id.tvNoticeTitle).text = list[position].title
        findViewById<TextView>(R.id.tvNoticeContent).text = list[position].content
        // The counter is one-based, so position 0 shows as 1.
        findViewById<TextView>(R.id.tvNoticeIndex).text = "${position + 1}/${list.size}"
    }
}
