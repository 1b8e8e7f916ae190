/*
 * Handles clicks for a popup's confirm and cancel views. Both dismiss the popup, and confirm then
 * opens the system app-details settings screen for this app so the user can change its permissions
 * there.
 */
package com.galbevo.commonbase.widget.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.galbevo.commonbase.R
import com.galbevo.commonbase.widget.CommonPopup

class PermissionSettingsListener(
    private val popup: CommonPopup,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            // 确认按钮 - 跳转到应用设置页面
            R.id.ll_sure -> {
                popup.dismiss()  // 关闭弹窗

                // 跳转到应用设置页面
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package" scheme with this app's package name tells the app-details settings
                // action which app's page to open.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                // If starting the activity fails, the exception is only printed and the popup
                // stays dismissed.
                try {
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // 取消按钮 - 关闭弹窗
            R.id.ll_cancel -> {
                popup.dismiss()  // 关闭弹窗
            }
        }
    }
}
