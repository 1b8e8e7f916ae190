/*
 * Serializable, so it can be put in an Intent or Bundle. productNo defaults to empty rather than
 * null.
 */
package com.galbevo.mall.entity

import java.io.Serializable

/**
 * A shop product being ordered. Category 0 needs no warehouse, 1 one warehouse, 2 one per
 * product of its spec.
 */
class CommodityDetailBean : Serializable {
    var productNo: String = ""
    var productName: String? = null
    var iconImg: String? = null
    var unitPrice: Long = 0
    var category: Int = 0
}
