/*
 * Immutable record of profit and trade amounts and counts, keyed by tradeDate or tradeMonth; every
 * field has a zero or empty default, so a no-argument constructor exists.
 */
package com.galbevo.pos.entity

data class DirectExpectProfitBean(
        val estProfitAmt: Long = 0,
        val estActAmt: Long = 0,
        val qrTradeAmt: Long = 0,
        val nonQrTradeAmt: Long = 0,
        val nonQrTradeNum: Int = 0,
        val nonQrDebitTradeAmt: Long = 0,
        val nonQrCreditTradeAmt: Long = 0,
        val nonQrDebitCapTradeAmt: Long = 0,
        val scanTradeAmt: Long = 0,
        val nonQrDebitCapTradeNum: Int = 0,
        val tradeDate: String = "",
        val tradeMonth: String = ""
)
