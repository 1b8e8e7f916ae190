/*
 * A value type for a product. The icon resource stays private and is read through iconRes, where 0
 * means no icon.
 */
package com.galbevo.pos

/**
 * A product a merchant can use: its product type code, its name, its kind (1 and 2 are the two
 * families the merchant list filters differently, 0 is none) and its icon.
 */
data class MerchantItem(val code: Int, val name: String, val kind: Int, private val icon: Int) {
    fun iconRes(): Int = icon
}
