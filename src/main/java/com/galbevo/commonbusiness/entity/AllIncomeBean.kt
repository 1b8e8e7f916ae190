/*
 * Both amounts are Long values and read 0 until set.
 */
package com.galbevo.commonbusiness.entity

/**
 * The partner's earnings, in fen: the withdrawable balance and last month's benefit.
 */
class AllIncomeBean {
    var balanceAmount: Long = 0
    var lastMonthBenefit: Long = 0
}
