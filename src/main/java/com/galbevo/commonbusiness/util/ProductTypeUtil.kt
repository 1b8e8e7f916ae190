/*
 * Gives PosUtil's product names plus an entry for type 0 that maps to an empty string.
 */
package com.galbevo.commonbusiness.util

object ProductTypeUtil {

    /** The product names by product type, as PosUtil keeps them; type 0, which names no product, has none. */
    private val productTypeNames: Map<Int, String> = PosUtil.posNameMap + (0 to "")

    /**
     * Returns the same read-only map on every call; type 0 comes last when the map is iterated.
     */
    @JvmStatic
    fun getProductTypeNames(): Map<Int, String> = productTypeNames
}
