/*
 * Holds the fixed list entry shown in front of the real products.
 */
package com.galbevo.pos.product

import com.galbevo.pos.MerchantItem

object ProductConstants {
    /** The "all products" choice in front of the product list. */
    @JvmField
    val ALL_PRODUCT = MerchantItem(0, "全部产品", 0, 0)
}
