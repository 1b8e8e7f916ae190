/*
 * Groups a mutable profitDate with the product and gear configuration lists.
 */
package com.galbevo.pos.entity

data class NetProductConfigBean(
        var profitDate: String,
        val productList: MutableList<ProductConfigBean>,
        val gearList: MutableList<ConfigGradeBean>
)
