/*
 * Carries one merchant's listing row: names and mobile, registration time, a run of status codes
 * each paired with a text message, trade amounts, rate and policy names, and several merchant and
 * device numbers. Every getter returns exactly what its setter stored, with no checks, conversions
 * or derived values, so keeping a code consistent with its message falls to whoever fills the
 * bean.
 */
package com.galbevo.pos.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes that id and copies serialized before the change fail to deserialize.
 * All fields are strings, boxed numbers or primitives, so default serialization handles them.
 */
public class MerchantListBean implements Serializable {

    /**
     * Boxed Double, so it stays null until set; unboxing it into a double, for example double r =
     * getCheckRate(), then throws NullPointerException.
     */
    private Double checkRate;
    private String merName;
    private String merRealName;
    private String merMobile;
    /**
     * Held as raw text; no parsing or format check happens in this class.
     */
    private String regTime;
    /**
     * Int fields default to 0, so getHelpFlag returning 0 cannot be told apart from a flag never
     * set; this holds for every int field in the class.
     */
    private int helpFlag;
    /**
     * The message is stored apart from its code: setting helpFlag leaves helpFlagMsg untouched and
     * the reverse, and the same independence holds for the svipFlag, activeStatus, merchantType,
     * productType, merBuddyType, convertBuddy and posType pairs.
     */
    private String helpFlagMsg;
    private int svipFlag;
    private String svipFlagMsg;
    private int activeStatus;
    private String activeStatusMsg;
    /**
     * Primitive long, so a missing monthly amount reads as 0, whereas the next two amounts are
     * boxed Long and read as null when missing; callers must handle the two cases differently.
     */
    private long monthTradeAmt;
    private Long lastMonthTradeAmt;
    private Long hisTradeAmt;
    private String fluxFlagMsg;
    private int drainType;
    private int dayNum;
    private String rateName;
    private String rebateQual;
    private String policyName;
    private String zeroSnMsg;
    private int merchantType;
    private String merchantTypeMsg;
    private int productType;
    private String productTypeMsg;
    private int starRankType;
    private int merBuddyType;
    private String merBuddyTypeMsg;
    private String merRemark;
    /**
     * Merchant and device numbers are kept as String, so leading zeros and non-digit characters
     * survive unchanged.
     */
    private String merNo;
    private String kqMerNo;
    private String channelMerNo;
    private int userType;
    private int convertBuddy;
    private String snNo;
    private String kqSnNo;
    private String convertBuddyMsg;
    /**
     * Unlike the int codes above, posType is a String, so compare it with equals; == checks
     * identity and can fail for equal text.
     */
    private String posType;
    private String posTypeMsg;

    public Double getCheckRate() {
        return checkRate;
    }

    public void setCheckRate(Double checkRate) {
        this.checkRate = checkRate;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getMerRealName() {
        return merRealName;
    }

    public void setMerRealName(String merRealName) {
        this.merRealName = merRealName;
    }

    public String getMerMobile() {
        return merMobile;
    }

    public void setMerMobile(String merMobile) {
        this.merMobile = merMobile;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getHelpFlag() {
        return helpFlag;
    }

    public void setHelpFlag(int helpFlag) {
        this.helpFlag = helpFlag;
    }

    public String getHelpFlagMsg() {
        return helpFlagMsg;
    }

    public void setHelpFlagMsg(String helpFlagMsg) {
        this.helpFlagMsg = helpFlagMsg;
    }

    public int getSvipFlag() {
        return svipFlag;
    }

    public void setSvipFlag(int svipFlag) {
        this.svipFlag = svipFlag;
    }

    public String getSvipFlagMsg() {
        return svipFlagMsg;
    }

    public void setSvipFlagMsg(String svipFlagMsg) {
        this.svipFlagMsg = svipFlagMsg;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getActiveStatusMsg() {
        return activeStatusMsg;
    }

    public void setActiveStatusMsg(String activeStatusMsg) {
        this.activeStatusMsg = activeStatusMsg;
    }

    public long getMonthTradeAmt() {
        return monthTradeAmt;
    }

    /**
     * Takes a primitive long, so passing a Long that is null fails with NullPointerException at
     * the call, before this setter runs.
     */
    public void setMonthTradeAmt(long monthTradeAmt) {
        this.monthTradeAmt = monthTradeAmt;
    }

    /**
     * Returns null when never set; long x = getLastMonthTradeAmt() then throws
     * NullPointerException on unboxing, so test for null first.
     */
    public Long getLastMonthTradeAmt() {
        return lastMonthTradeAmt;
    }

    public void setLastMonthTradeAmt(Long lastMonthTradeAmt) {
        this.lastMonthTradeAmt = lastMonthTradeAmt;
    }

    /**
     * Same null rule as getLastMonthTradeAmt applies here.
     */
    public Long getHisTradeAmt() {
        return hisTradeAmt;
    }

    public void setHisTradeAmt(Long hisTradeAmt) {
        this.hisTradeAmt = hisTradeAmt;
    }

    public String getFluxFlagMsg() {
        return fluxFlagMsg;
    }

    public void setFluxFlagMsg(String fluxFlagMsg) {
        this.fluxFlagMsg = fluxFlagMsg;
    }

    public int getDrainType() {
        return drainType;
    }

    public void setDrainType(int drainType) {
        this.drainType = drainType;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getRebateQual() {
        return rebateQual;
    }

    public void setRebateQual(String rebateQual) {
        this.rebateQual = rebateQual;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getZeroSnMsg() {
        return zeroSnMsg;
    }

    public void setZeroSnMsg(String zeroSnMsg) {
        this.zeroSnMsg = zeroSnMsg;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public String getMerchantTypeMsg() {
        return merchantTypeMsg;
    }

    public void setMerchantTypeMsg(String merchantTypeMsg) {
        this.merchantTypeMsg = merchantTypeMsg;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductTypeMsg() {
        return productTypeMsg;
    }

    public void setProductTypeMsg(String productTypeMsg) {
        this.productTypeMsg = productTypeMsg;
    }

    public int getStarRankType() {
        return starRankType;
    }

    public void setStarRankType(int starRankType) {
        this.starRankType = starRankType;
    }

    public int getMerBuddyType() {
        return merBuddyType;
    }

    public void setMerBuddyType(int merBuddyType) {
        this.merBuddyType = merBuddyType;
    }

    public String getMerBuddyTypeMsg() {
        return merBuddyTypeMsg;
    }

    public void setMerBuddyTypeMsg(String merBuddyTypeMsg) {
        this.merBuddyTypeMsg = merBuddyTypeMsg;
    }

    public String getMerRemark() {
        return merRemark;
    }

    public void setMerRemark(String merRemark) {
        this.merRemark = merRemark;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public String getKqMerNo() {
        return kqMerNo;
    }

    public void setKqMerNo(String kqMerNo) {
        this.kqMerNo = kqMerNo;
    }

    public String getChannelMerNo() {
        return channelMerNo;
    }

    public void setChannelMerNo(String channelMerNo) {
        this.channelMerNo = channelMerNo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getConvertBuddy() {
        return convertBuddy;
    }

    public void setConvertBuddy(int convertBuddy) {
        this.convertBuddy = convertBuddy;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getKqSnNo() {
        return kqSnNo;
    }

    public void setKqSnNo(String kqSnNo) {
        this.kqSnNo = kqSnNo;
    }

    public String getConvertBuddyMsg() {
        return convertBuddyMsg;
    }

    public void setConvertBuddyMsg(String convertBuddyMsg) {
        this.convertBuddyMsg = convertBuddyMsg;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    /**
     * Like every message getter here, returns the stored text without consulting posType.
     */
    public String getPosTypeMsg() {
        return posTypeMsg;
    }

    public void setPosTypeMsg(String posTypeMsg) {
        this.posTypeMsg = posTypeMsg;
    }
}
