package com.galbevo.commonbusiness.util

import com.galbevo.commonbusiness.entity.StaticCommonBean

/**
 * The app's static configuration, looked up by entry key; a getter gives null where the server
 * sent no such entry.
 */
class UserInfo(entries: List<StaticCommonBean>) {

    private val byKey = entries.associateBy { it.skey }

    fun getUserAgreement() = byKey["userAgreement"]
    fun getPrivacyPolicy() = byKey["privacyPolicy"]
    fun getOcrSecretId() = byKey["ocrSecretId"]
    fun getOcrSecretKey() = byKey["ocrSecretKey"]
    fun getDividendAct() = byKey["dividendAct"]
    fun getPlatformBonusAct() = byKey["platformBonusAct"]
    fun getRewardProgressAct() = byKey["rewardProgressAct"]
    fun getProfitConfig() = byKey["profitConfig"]
    fun getAuthConfig() = byKey["authConfig"]
    fun getRuleConfig() = byKey["ruleConfig"]
    fun getQualificationConfig() = byKey["qualificationConfig"]
    fun getShareIndex() = byKey["shareIndex"]
    fun getLoanShare() = byKey["loanShare"]
    fun getPurchaseNotice() = byKey["purchaseNotice"]
    fun getPurchaseNoticeProduct() = byKey["purchaseNoticeProduct"]
    fun getBuddyProfitConfig() = byKey["buddyProfitConfig"]
    fun getUpgradeShareUrl() = byKey["upgradeShareUrl"]
    fun getSignUpgradeShareUrl() = byKey["signUpgradeShareUrl"]
    fun getSvipRuleUrl() = byKey["svipRuleUrl"]
}
