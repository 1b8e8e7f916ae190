/*
 * Reads the app's own package info with no flags, through the application context, so it needs no
 * activity.
 */
package com.galbevo.commonbase.util

import com.galbevo.commonbase.base.BaseApplication

object AppUtil {

    /** This app's versionName from its package info, "" if it has none. */
    @JvmStatic
    fun getVersionName(): String {
        val context = BaseApplication.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
