/*
 * Holds one terminal record, the element type that several paged queries in MachineNetApi, such as
 * queryMachine, querySpecMachine and the dial-out lists, wrap in PagingBean. It is a plain mutable
 * bean: values go in through setters or a deserializer and come out through getters, and nothing
 * is validated or derived. Many coded fields come in pairs, an int code plus a String ending in
 * Msg that holds its display text. Implementing Serializable lets a whole record be passed around
 * as one object.
 */
package com.galbevo.machine.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and a previously serialized form then no longer reads
 * back.
 */
public class MachineDetailBean implements Serializable{

    /**
     * Int codes default to 0 when the source omits them, so a missing value cannot be told apart
     * from a real code 0. The paired Msg string stays null in that case.
     */
    private int activeStatus;
    /**
     * Nothing ties this text to activeStatus: each is set on its own, so changing one leaves the
     * other as it was.
     */
    private String activeStatusMsg;
    private String boundMerchantName;
    private String boundMerchantNo;
    /**
     * Held as a long with no unit or scale recorded here, so display code must know the unit from
     * the source. It is 0 when absent.
     */
    private long costAmt;
    private int deviceTag;
    private String deviceTagMsg;
    private String deviceType;
    /**
     * Dates are kept as raw strings with no parsing or format check, so comparing or sorting them
     * depends on the text format supplied.
     */
    private String expireDate;
    private int fluxFlag;
    private String fluxFlagMsg;
    private int machineLabel;
    private String machineLabelMsg;
    private int machineStatus;
    private String machineStatusMsg;
    private int machineType;
    private String machineTypeMsg;
    private String operateDate;
    private String policyName;
    private String policyNo;
    private int productFlag;
    private String productFlagMsg;
    private String productName;
    /**
     * Unlike productFlag next to it, productType has no Msg companion, so any label for it must
     * come from elsewhere.
     */
    private int productType;
    private String rateId;
    private String rateName;
    /**
     * Plain int with no range check, so negative values are stored as given.
     */
    private int remainActiveDays;
    /**
     * sn and snNo are separate fields that setters fill independently, and neither is derived from
     * the other.
     */
    private String sn;
    /**
     * snActFlag and swapFlag have no Msg companion text.
     */
    private int snActFlag;
    private int snFlag;
    private String snFlagMsg;
    private String snNo;
    private String snTypeMsg;
    private int swapFlag;
    private String toBuddyName;
    /**
     * Unlike the other flags, transHelperFlag is a String, so compare it with equals rather than
     * ==. It is null when unset.
     */
    private String transHelperFlag;
    private String transHelperFlagMsg;
    /**
     * toBuddyName, transferBuddyName and transferBuddyNo are stored independently, and no getter
     * combines or checks them against each other.
     */
    private String transferBuddyName;
    private String transferBuddyNo;
    /**
     * Count stored as an int, 0 when not provided.
     */
    private int transferNum;

    /**
     * Getters return fields directly: String getters may return null and int getters 0 when the
     * value was never set.
     */
    public int getActiveStatus() {
        return activeStatus;
    }

    public String getActiveStatusMsg() {
        return activeStatusMsg;
    }

    public String getBoundMerchantName() {
        return boundMerchantName;
    }

    public String getBoundMerchantNo() {
        return boundMerchantNo;
    }

    public long getCostAmt() {
        return costAmt;
    }

    public int getDeviceTag() {
        return deviceTag;
    }

    public String getDeviceTagMsg() {
        return deviceTagMsg;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getFluxFlag() {
        return fluxFlag;
    }

    public String getFluxFlagMsg() {
        return fluxFlagMsg;
    }

    public int getMachineLabel() {
        return machineLabel;
    }

    public String getMachineLabelMsg() {
        return machineLabelMsg;
    }

    public int getMachineStatus() {
        return machineStatus;
    }

    public String getMachineStatusMsg() {
        return machineStatusMsg;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getMachineTypeMsg() {
        return machineTypeMsg;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public int getProductFlag() {
        return productFlag;
    }

    public String getProductFlagMsg() {
        return productFlagMsg;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRateName() {
        return rateName;
    }

    public int getRemainActiveDays() {
        return remainActiveDays;
    }

    public String getSn() {
        return sn;
    }

    public int getSnActFlag() {
        return snActFlag;
    }

    public int getSnFlag() {
        return snFlag;
    }

    public String getSnFlagMsg() {
        return snFlagMsg;
    }

    public String getSnNo() {
        return snNo;
    }

    public String getSnTypeMsg() {
        return snTypeMsg;
    }

    public int getSwapFlag() {
        return swapFlag;
    }

    public String getToBuddyName() {
        return toBuddyName;
    }

    public String getTransHelperFlag() {
        return transHelperFlag;
    }

    public String getTransHelperFlagMsg() {
        return transHelperFlagMsg;
    }

    public String getTransferBuddyName() {
        return transferBuddyName;
    }

    public String getTransferBuddyNo() {
        return transferBuddyNo;
    }

    public int getTransferNum() {
        return transferNum;
    }

    /**
     * Setters store the argument as given, with no null or range checks, and never touch the
     * paired code or Msg field.
     */
    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setActiveStatusMsg(String activeStatusMsg) {
        this.activeStatusMsg = activeStatusMsg;
    }

    public void setBoundMerchantName(String boundMerchantName) {
        this.boundMerchantName = boundMerchantName;
    }

    public void setBoundMerchantNo(String boundMerchantNo) {
        this.boundMerchantNo = boundMerchantNo;
    }

    public void setCostAmt(long costAmt) {
        this.costAmt = costAmt;
    }

    public void setDeviceTag(int deviceTag) {
        this.deviceTag = deviceTag;
    }

    public void setDeviceTagMsg(String deviceTagMsg) {
        this.deviceTagMsg = deviceTagMsg;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFluxFlag(int fluxFlag) {
        this.fluxFlag = fluxFlag;
    }

    public void setFluxFlagMsg(String fluxFlagMsg) {
        this.fluxFlagMsg = fluxFlagMsg;
    }

    public void setMachineLabel(int machineLabel) {
        this.machineLabel = machineLabel;
    }

    public void setMachineLabelMsg(String machineLabelMsg) {
        this.machineLabelMsg = machineLabelMsg;
    }

    public void setMachineStatus(int machineStatus) {
        this.machineStatus = machineStatus;
    }

    public void setMachineStatusMsg(String machineStatusMsg) {
        this.machineStatusMsg = machineStatusMsg;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setMachineTypeMsg(String machineTypeMsg) {
        this.machineTypeMsg = machineTypeMsg;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductFlag(int productFlag) {
        this.productFlag = productFlag;
    }

    public void setProductFlagMsg(String productFlagMsg) {
        this.productFlagMsg = productFlagMsg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public void setRemainActiveDays(int remainActiveDays) {
        this.remainActiveDays = remainActiveDays;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnActFlag(int snActFlag) {
        this.snActFlag = snActFlag;
    }

    public void setSnFlag(int snFlag) {
        this.snFlag = snFlag;
    }

    public void setSnFlagMsg(String snFlagMsg) {
        this.snFlagMsg = snFlagMsg;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public void setSnTypeMsg(String snTypeMsg) {
        this.snTypeMsg = snTypeMsg;
    }

    public void setSwapFlag(int swapFlag) {
        this.swapFlag = swapFlag;
    }

    public void setToBuddyName(String toBuddyName) {
        this.toBuddyName = toBuddyName;
    }

    public void setTransHelperFlag(String transHelperFlag) {
        this.transHelperFlag = transHelperFlag;
    }

    public void setTransHelperFlagMsg(String transHelperFlagMsg) {
        this.transHelperFlagMsg = transHelperFlagMsg;
    }

    public void setTransferBuddyName(String transferBuddyName) {
        this.transferBuddyName = transferBuddyName;
    }

    public void setTransferBuddyNo(String transferBuddyNo) {
        this.transferBuddyNo = transferBuddyNo;
    }

    public void setTransferNum(int transferNum) {
        this.transferNum = transferNum;
    }
}
