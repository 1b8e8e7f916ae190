/*
 * One entry of BankInfoResult.bankList; only chanBankName is non-null by default.
 */
package com.galbevo.hckj.entity

/**
 * A bank whose cards the partner can recommend.
 */
class BankInfo {
    var chanBankName: String = ""
    var bankLogo: String? = null
    var bankDesc: String? = null
}
