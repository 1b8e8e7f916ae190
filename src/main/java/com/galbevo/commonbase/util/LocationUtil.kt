/*
 * Gives a fresh AMap location option on each call, which a caller can change further before
 * handing it to a client.
 */
package com.galbevo.commonbase.util

import com.amap.api.location.AMapLocationClientOption

object LocationUtil {

    /** Location options: the most accurate mode, with the address. */
    @JvmStatic
    fun createOption(): AMapLocationClientOption = AMapLocationClientOption().apply {
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        isNeedAddress = true
    }
}
