/*
 * Holds the merchant details that MerchantDetailActivity requests and passes to
 * MerchantInfoFragment.bindDetail. Text fields start empty or null, and the terminal list starts
 * empty.
 */
package com.galbevo.pos.entity

/**
 * A merchant's details: product, rate, activation, registration, remarks, type, channel number
 * and terminals.
 */
class MerchantDetailBean {
    var productType: Int = 0
    var productTypeMsg: String? = null
    var rateName: String? = null
    var activeStatusMsg: String? = null
    var regTime: String? = null
    var merRemark: String = ""
    var merchantTypeMsg: String = ""
    var channelMerNo: String = ""

    /** 1 for a merchant whose terminals are not listed. */
    var merType: Int = 0
    var snLists: MutableList<TagSnBean> = ArrayList()
}
