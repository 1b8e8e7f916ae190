/*
 * Every call goes through request, which binds it to the view's lifecycle and passes on only
 * successful answers that carry data; any other answer produces no callback. Five public methods
 * share queryHomeIcons, each sending its own copy of the request and using a different part of the
 * answer. The calls are independent, so answers reach the view in whatever order they arrive.
 */
package com.galbevo.hckj.ui.main.home

import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.entity.PagingBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbusiness.entity.NetBuddyStoreBean
import com.galbevo.hckj.entity.ActDetail
import com.galbevo.hckj.entity.BankInfoResult
import com.galbevo.hckj.entity.DataStatisticsBean
import com.galbevo.hckj.entity.HomeDirectProfitBean
import com.galbevo.hckj.entity.HomeIconBean
import com.galbevo.hckj.entity.HomeNoticeListBean
import com.galbevo.hckj.entity.NetHappyReportBean
import com.galbevo.hckj.entity.ScrollingmsglistResult
import com.galbevo.hckj.entity.SilentInfoBean
import com.galbevo.hckj.net.ApiServices
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * The home page's requests. Each successful answer goes to its HomeView section; the partner's
 * detail also goes into the app cache under "BUDDY_DETAIL_KEY" and out as a sticky event.
 */
class HomePresenter(private val view: HomeView, private val lifecycle: LifecycleProvider<*>) : BasePresenter {

    /**
     * A getter, so getMainApi is called on every use rather than kept.
     */
    private val api get() = ApiServices.getMainApi()

    /**
     * For example, an answer with data but a failure flag is ignored, and the view keeps what it
     * showed before.
     */
    private fun <T> request(call: Observable<ResponseInfo<T>>, onData: (T) -> Unit) {
        RxUtil.subscribe(call, lifecycle, object : ResponseObserver<ResponseInfo<T>>() {
            override fun onNext(t: ResponseInfo<T>) {
                val data = t.data
                if (t.isSuccessResult && data != null) onData(data)
            }
        })
    }

    /**
     * Sends an empty request body; each caller makes a separate network call.
     */
    private fun icons(onIcons: (HomeIconBean) -> Unit) = request(api.queryHomeIcons(RequestBuilder.buildEmpty()), onIcons)

    fun requestBanners() = icons { view.showBanners(it.bannerList) }

    fun requestWelfare() = icons { view.showWelfare(it.welfareList) }

    fun requestLoans() = icons { view.showLoans(it.loanList) }

    fun requestTopIcons() = icons {
        view.showTopIcons(it.topIconList)
        view.showCenterIcons(it.centerIconList)
    }

    fun requestInitConfig() = icons {
        // Only a present background reaches showTopBg, while the other values are passed on even
        // when null.
        it.homeTopBg?.let(view::showTopBg)
        view.showStaticList(it.staticList)
        view.setH5Url(it.h5Url)
        view.applySwitchState(it.themeSwitch)
    }

    fun requestBankList() = request<BankInfoResult>(api.queryBankHomeList(RequestBuilder.buildEmpty())) { view.showBanks(it.bankList) }

    fun requestBuddyInfo() {
        request<BuddydetailBean>(api.queryBuddyDetail(RequestBuilder.buildEmpty())) {
            // Cached before the sticky post, so the new detail is already in the cache when the
            // event goes out. Being sticky, the event also reaches subscribers that register
            // later.
            BaseApplication.getInstance().getCache().put("BUDDY_DETAIL_KEY", it)
            EventBus.getDefault().postSticky(it)
        }
        // These two requests run alongside the detail request, and none of them waits for another.
        request<NetBuddyStoreBean>(api.queryBuddyStore(RequestBuilder.buildEmpty())) { view.showStores(it) }
        request<SilentInfoBean>(api.queryMerchantSum(RequestBuilder.buildEmpty())) { view.showSilentInfo(it) }
    }

    fun requestStatistics() {
        request<DataStatisticsBean>(api.queryDataStatistics(RequestBuilder.buildEmpty())) { view.showStatistics(it) }
        request<HomeDirectProfitBean>(api.queryHomeDirectProfit(RequestBuilder.buildEmpty())) { view.showDirectProfit(it) }
        request<NetHappyReportBean>(api.queryGoodsRank(RequestBuilder.buildEmpty())) { view.showHappyReport(it) }
    }

    fun requestInitData() {
        // Only the first page of ten activities is fetched, and its datas go to the view as they
        // are.
        val firstPage = RequestBuilder.mapToRawBody(mapOf("pageIndex" to 1, "pageSize" to 10))
        request<PagingBean<ActDetail>>(api.queryActivityList(firstPage)) { view.showActDetails(it.datas) }
        request<ScrollingmsglistResult>(api.queryScrollingMsgList(RequestBuilder.buildEmpty())) { view.showScrollMessages(it.msgList) }
    }

    /**
     * The whole list, possibly empty, goes to loadNoticeBackground.
     */
    fun requestNotices() = request<HomeNoticeListBean>(api.queryNoticeList(RequestBuilder.buildEmpty())) { view.loadNoticeBackground(it) }
}
