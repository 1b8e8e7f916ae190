/*
 * Keeps the terminal product names and icon resources by the same product-type keys (20, 35, 40,
 * 45), so a type looked up in one map can be looked up in the other.
 */
package com.galbevo.commonbusiness.util

import com.galbevo.commonbusiness.R

/**
 * The terminal products by product type: their names and icons.
 */
object PosUtil {

    /**
     * linkedMapOf keeps the listed order, so iterating gives 20, 35, 40 and then 45.
     */
    @JvmField
    val posNameMap: Map<Int, String> = linkedMapOf(
        20 to "电签POS",
        35 to "快闪刷电签POS",
        40 to "快钱Mpos",
        45 to "大POS"
    )

    /**
     * The same keys in the same order as posNameMap.
     */
    @JvmField
    val posIconMap: Map<Int, Int> = linkedMapOf(
        20 to R.drawable.business_ic_product_20,
        35 to R.drawable.business_ic_product_35,
        40 to R.drawable.business_ic_product_40,
        45 to R.drawable.business_ic_product_45
    )
}
