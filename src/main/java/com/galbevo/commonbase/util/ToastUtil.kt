/*
 * Shows short toasts against the application context, so a caller needs no Activity.
 */
package com.galbevo.commonbase.util

import android.widget.Toast
import com.galbevo.commonbase.base.BaseApplication

object ToastUtil {

    /** Shows a short toast; an empty message shows nothing. */
    @JvmStatic
    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
