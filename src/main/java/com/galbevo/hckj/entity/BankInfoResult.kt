/*
 * Wraps the list that requestBankList passes to HomeView.showBanks; the list is empty by default.
 */
package com.galbevo.hckj.entity

/**
 * The banks shown on the home page.
 */
class BankInfoResult {
    var bankList: MutableList<BankInfo> = ArrayList()
}
