package com.galbevo.commonbusiness.util

object ProductTypeUtil {

    /** The product names by product type, as PosUtil keeps them. */
    @JvmStatic
    fun getProductTypeNames(): Map<Int, String> = PosUtil.posNameMap
}
