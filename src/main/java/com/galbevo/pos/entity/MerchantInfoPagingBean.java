/*
 * Holds one page of list items of type T from a merchant listing, plus paging counters, merchant
 * summary counts and a qualAmt total, each exposed through a plain getter and setter that stores
 * or returns the value as is.
 */
package com.galbevo.pos.entity;

import java.util.List;

public class MerchantInfoPagingBean<T> {

    private int totalMerCount;//商户总数
    private int activeMerCount;//激活商户
    private int unActiveMerCount;//未激活商户
    private int monthMerCount;//本月注册
    /**
     * The four paging fields are independent; nothing here checks that pageIndex lies within
     * pageCount or that pageCount agrees with totalCount and pageSize, and each defaults to 0
     * until set.
     */
    private int pageSize;
    private int totalCount;
    private int pageIndex;
    private int pageCount;
    private long qualAmt;

    /**
     * Null until setDatas runs; getDatas returns that same list object, so changes made through it
     * show up in this bean.
     */
    private List<T> datas;

    public long getQualAmt() {
        return qualAmt;
    }

    public void setQualAmt(long qualAmt) {
        this.qualAmt = qualAmt;
    }

    public int getTotalMerCount() {
        return totalMerCount;
    }

    public void setTotalMerCount(int totalMerCount) {
        this.totalMerCount = totalMerCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getActiveMerCount() {
        return activeMerCount;
    }

    public void setActiveMerCount(int activeMerCount) {
        this.activeMerCount = activeMerCount;
    }

    public int getUnActiveMerCount() {
        return unActiveMerCount;
    }

    public void setUnActiveMerCount(int unActiveMerCount) {
        this.unActiveMerCount = unActiveMerCount;
    }

    public int getMonthMerCount() {
        return monthMerCount;
    }

    public void setMonthMerCount(int monthMerCount) {
        this.monthMerCount = monthMerCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

}
