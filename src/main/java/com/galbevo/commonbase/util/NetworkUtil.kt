/*
 * Answers whether the device has a connected active network; reading this needs the
 * ACCESS_NETWORK_STATE permission.
 */
package com.galbevo.commonbase.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, hence false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
