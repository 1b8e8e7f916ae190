/*
 * Builds, fills and shows a CommonPopup in one call, and returns it so the caller can dismiss it.
 */
package com.galbevo.commonbase.widget.popup

import android.content.Context
import com.galbevo.commonbase.entity.TipMsgBean
import com.galbevo.commonbase.widget.CommonPopup

/**
 * Tells the user that a permission was refused and offers this app's settings page.
 */
object PermissionSettingPopup {

    @JvmStatic
    fun show(context: Context): CommonPopup {
        val popup = CommonPopup(context)
        popup.setTipData(TipMsgBean().apply {
            tipTitle = "权限申请"
            tipContent = "所需权限已被拒绝，请前往设置页面开启权限"
            tipSure = "去设置"
        })
        // Both buttons go to PermissionSettingsListener, which is given the popup and the context.
        popup.setOnButtonClickListener(PermissionSettingsListener(popup, context))
        popup.showPopupWindow()
        return popup
    }
}
