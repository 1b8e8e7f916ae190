/*
 * Only title and content need setting. By default the buttons carry the given sure and cancel
 * texts, the cancel button is shown, and back closes the popup.
 */
package com.galbevo.commonbase.entity

/**
 * What CommonPopup shows: title, content, the sure and cancel texts, whether there is a cancel
 * button, and whether the back key closes it.
 */
class TipMsgBean {
    var tipTitle: String? = null
    var tipContent: String? = null
    var tipSure: String = "确定"
    var tipCancel: String = "取消"
    var needCancel: Boolean = true
    var backPressEnable: Boolean = true
}
