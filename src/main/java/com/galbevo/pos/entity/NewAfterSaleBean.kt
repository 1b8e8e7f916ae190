/*
 * Holds one work order's fields. The numeric fields start at 0, which for orderStatus is the
 * waiting state.
 */
package com.galbevo.pos.entity

/**
 * An after-sale (renewal) work order for a terminal: when it was applied for, the terminal, the
 * reason, and its state (0 waiting, 1 approved, 2 refused).
 */
class NewAfterSaleBean {
    var applyDate: String? = null
    var productType: Int = 0
    var snType: Int = 0
    var marSnNo: String? = null
    var operateDesc: String? = null
    var orderStatus: Int = 0
}
