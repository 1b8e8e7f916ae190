/*
 * Fills CommonPopup's tip data with a title, a text and one confirm label.
 */
package com.galbevo.commonbusiness.widget

import android.content.Context
import com.galbevo.commonbase.entity.TipMsgBean
import com.galbevo.commonbase.widget.CommonPopup

/**
 * A notice with one button that closes it.
 */
class TipPopup(context: Context) : CommonPopup(context) {

    fun setTipContent(title: String, content: String, sure: String) {
        setTipData(TipMsgBean().apply {
            tipTitle = title
            tipContent = content
            tipSure = sure
            // No cancel choice is asked for, so the confirm label is the only action.
            needCancel = false
        })
    }
}
