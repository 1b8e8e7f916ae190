/*
 * Reads pixel sizes from the application's Resources, so callers need no Context of their own.
 */
package com.galbevo.commonbase.util

import android.content.res.Resources
import com.galbevo.commonbase.base.BaseApplication

object ScreenUtil {

    @JvmStatic
    fun getResources(): Resources = BaseApplication.getAppContext().resources

    @JvmStatic
    fun getDimenPx(dimenRes: Int): Int = getResources().getDimensionPixelSize(dimenRes)

    /** The system's status bar height in pixels, 0 where it has none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        // An id of 0 means the platform defines no such dimension, which is why the result falls
        // back to 0.
        val id = getResources().getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) getResources().getDimensionPixelSize(id) else 0
    }
}
