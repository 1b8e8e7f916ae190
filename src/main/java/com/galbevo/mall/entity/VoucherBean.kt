/*
 * amount is in fen, so 500 takes five yuan off.
 */
package com.galbevo.mall.entity

/**
 * A coupon of the partner: its number, name and the amount it takes off, in fen.
 */
class VoucherBean {
    var voucherNo: String = ""
    var voucherName: String? = null
    var amount: Long = 0
}
