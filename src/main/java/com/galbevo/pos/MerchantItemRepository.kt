/*
 * Builds the product list once, when the object is first used, from PosUtil's maps in posNameMap's
 * order.
 */
package com.galbevo.pos

import com.galbevo.commonbusiness.util.PosUtil

/**
 * The products, from PosUtil's names and icons. Product 20 is of kind 2, the others of
 * kind 1.
 */
object MerchantItemRepository {

    /**
     * A code that has no entry in the icon map gets icon 0.
     */
    private val items: List<MerchantItem> = PosUtil.posNameMap.map { (code, name) ->
        MerchantItem(code, name, if (code == 20) 2 else 1, PosUtil.posIconMap[code] ?: 0)
    }

    @JvmStatic
    fun getAll(): List<MerchantItem> = items

    /** The product of this type; an unknown type gives one with no name or icon. */
    @JvmStatic
    fun findByProductType(productType: Int): MerchantItem =
        items.firstOrNull { it.code == productType } ?: MerchantItem(productType, "", 0, 0)
}
