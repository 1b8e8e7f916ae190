/*
 * Gson fills it from a response's data. The String fields start as "" so they stay non-null when a
 * key is missing, while the nullable ones and seasonRanking stay null.
 */
package com.galbevo.commonbase.entity

/**
 * The logged-in partner (buddy): identity, verification and signing state, grade and its
 * upgrade conditions, and season rankings. Cached by the app under "BUDDY_DETAIL_KEY".
 */
class BuddydetailBean {
    var buddyNo: String = ""
    var buddyName: String = ""
    var nickName: String = ""
    var idCardNo: String = ""
    var settleBankCardNo: String = ""
    var createDate: String = ""
    var avatarImgUrl: String? = null
    var referenceQrCode: String? = null
    var buddyProtocolUrl: String? = null

    /** 0 until the partner has passed real-name verification. */
    var realFlag: Int = 0

    /** 0 until the partner has signed the cooperation agreement. */
    var protocolSignFlag: Int = 0
    var msgUnReadeCount: Int = 0
    var buddyGrade: Int = 0
    var yearBuddyGrade: Int = 0

    /** Trade amounts in fen: this month's so far, and what the next grade still needs. */
    var beforeAmount: Long = 0
    var nextAmount: Long = 0
    /**
     * Kotlin keeps the is prefix in the field names, so Gson expects keys such as "isShowFlag".
     */
    var isShowFlag: Boolean = false
    var isConditionOne: Boolean = false
    var isConditionTwo: Boolean = false
    var conditionOneMsg: String? = null
    var conditionTwoMsg: String? = null
    var seasonRanking: SeasonRanking? = null

    /**
     * Individual and team season rankings with their season names; a missing ranking reads 0.
     */
    class SeasonRanking {
        var perSeasonName: String? = null
        var perSeasonRanking: Int = 0
        var teamSeasonName: String? = null
        var teamSeasonRanking: Int = 0
    }
}
