/*
 * It has getters only: Gson sets the fields directly, and each is null when its key is missing.
 */
package com.galbevo.commonbase.entity;

/**
 * A potential partner: the phone number they registered with and when.
 */
public class PartnerInfoBean {

    private String loginName;
    private String createDate;

    public String getLoginName() {
        return loginName;
    }

    public String getCreateDate() {
        return createDate;
    }
}
