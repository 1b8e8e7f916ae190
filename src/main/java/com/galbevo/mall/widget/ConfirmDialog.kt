/*
 * Shows a fixed alert that asks the user to confirm before going on to choose a shipping
 * warehouse. Cancel just closes it, and confirm runs the given lambda.
 */
package com.galbevo.mall.widget

import android.app.Activity
import android.app.AlertDialog

/**
 * Asks the user to confirm before a step; the step runs only on confirm.
 */
class ConfirmDialog(private val activity: Activity) {

    fun showConfirm(onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("该商品需选择发货仓库，确认后前往选择")
            .setNegativeButton("取消", null)
            .setPositiveButton("确认") { _, _ -> onConfirm() }
            .show()
    }
}
