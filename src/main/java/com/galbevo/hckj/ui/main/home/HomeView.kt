/*
 * Implemented by the home page. HomePresenter calls each method only on a successful answer with
 * data, and calls showTopBg only when a background is present.
 */
package com.galbevo.hckj.ui.main.home

import com.galbevo.commonbase.base.BaseView
import com.galbevo.commonbusiness.entity.NetBuddyStoreBean
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.hckj.entity.ActDetail
import com.galbevo.hckj.entity.BankInfo
import com.galbevo.hckj.entity.DataStatisticsBean
import com.galbevo.hckj.entity.HomeDirectProfitBean
import com.galbevo.hckj.entity.HomeNoticeListBean
import com.galbevo.hckj.entity.IconInfoBean
import com.galbevo.hckj.entity.NetHappyReportBean
import com.galbevo.hckj.entity.ScrollMsgDetail
import com.galbevo.hckj.entity.SilentInfoBean

/**
 * What the home page shows of HomePresenter's results, section by section.
 */
interface HomeView : BaseView {
    /**
     * The banner list may contain null elements.
     */
    fun showBanners(banners: MutableList<StaticCommonBean?>)
    fun showBanks(bean: MutableList<BankInfo>)
    fun showLoans(list: MutableList<StaticCommonBean>?)
    /**
     * Receives only the first page, requested with pageSize 10.
     */
    fun showActDetails(beanList: List<ActDetail>)
    fun showWelfare(list: MutableList<IconInfoBean>)
    fun showStores(bean: NetBuddyStoreBean)
    fun showSilentInfo(bean: SilentInfoBean?)
    fun showStaticList(list: MutableList<StaticCommonBean>?)
    fun showStatistics(bean: DataStatisticsBean)
    fun showDirectProfit(bean: HomeDirectProfitBean)
    fun showHappyReport(bean: NetHappyReportBean)
    fun loadNoticeBackground(noticeListBean: HomeNoticeListBean?)
    fun showTopBg(homeTopBg: StaticCommonBean)
    fun showTopIcons(list: MutableList<IconInfoBean>)
    fun showCenterIcons(list: MutableList<IconInfoBean>?)
    fun showScrollMessages(msgDetailList: List<ScrollMsgDetail>)
    /**
     * Called with null when the response has no base address; applySwitchState likewise gets null
     * when no switch is sent.
     */
    fun setH5Url(url: String?)
    fun applySwitchState(bean: StaticCommonBean?)
}
