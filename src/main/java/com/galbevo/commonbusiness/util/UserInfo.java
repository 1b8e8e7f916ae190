/*
 * Wraps the static configuration list in a map keyed by each entry's skey, so callers can ask for
 * an entry by name. Every getter is a single map lookup with a fixed key.
 */
package com.galbevo.commonbusiness.util;

import com.galbevo.commonbusiness.entity.StaticCommonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's static configuration, looked up by entry key; a getter gives null where the server
 * sent no such entry.
 */
public class UserInfo {

    /**
     * Filled once by the constructor and never changed after that.
     */
    private final Map<String, StaticCommonBean> byKey = new HashMap<>();

    /**
     * The list must not be null. If two entries share an skey, the later one replaces the earlier
     * one. An empty list gives a UserInfo whose getters all return null.
     */
    public UserInfo(List<StaticCommonBean> entries) {
        for (StaticCommonBean entry : entries) byKey.put(entry.getSkey(), entry);
    }

    public StaticCommonBean getUserAgreement() {
        return byKey.get("userAgreement");
    }

    public StaticCommonBean getPrivacyPolicy() {
        return byKey.get("privacyPolicy");
    }

    /**
     * A plain lookup, like the others. Callers must handle null when the server left the
     * "ocrSecretId" entry out.
     */
    public StaticCommonBean getOcrSecretId() {
        return byKey.get("ocrSecretId");
    }

    public StaticCommonBean getOcrSecretKey() {
        return byKey.get("ocrSecretKey");
    }

    public StaticCommonBean getDividendAct() {
        return byKey.get("dividendAct");
    }

    public StaticCommonBean getPlatformBonusAct() {
        return byKey.get("platformBonusAct");
    }

    public StaticCommonBean getRewardProgressAct() {
        return byKey.get("rewardProgressAct");
    }

    public StaticCommonBean getProfitConfig() {
        return byKey.get("profitConfig");
    }

    public StaticCommonBean getAuthConfig() {
        return byKey.get("authConfig");
    }

    public StaticCommonBean getRuleConfig() {
        return byKey.get("ruleConfig");
    }

    public StaticCommonBean getQualificationConfig() {
        return byKey.get("qualificationConfig");
    }

    public StaticCommonBean getShareIndex() {
        return byKey.get("shareIndex");
    }

    public StaticCommonBean getLoanShare() {
        return byKey.get("loanShare");
    }

    public StaticCommonBean getPurchaseNotice() {
        return byKey.get("purchaseNotice");
    }

    public StaticCommonBean getPurchaseNoticeProduct() {
        return byKey.get("purchaseNoticeProduct");
    }

    public StaticCommonBean getBuddyProfitConfig() {
        return byKey.get("buddyProfitConfig");
    }

    public StaticCommonBean getUpgradeShareUrl() {
        return byKey.get("upgradeShareUrl");
    }

    public StaticCommonBean getSignUpgradeShareUrl() {
        return byKey.get("signUpgradeShareUrl");
    }

    public StaticCommonBean getSvipRuleUrl() {
        return byKey.get("svipRuleUrl");
    }
}
