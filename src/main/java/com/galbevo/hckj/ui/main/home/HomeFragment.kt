/*
 * Drives the home tab: it lays out a scroll view of banners, icon grids, activity cards, bank,
 * loan, store and welfare lists, then asks the presenter for each section's data. The presenter
 * answers through the HomeView methods here, which fill the adapters created in onViewCreated and
 * show or hide each section. The member realFlag is copied from the sticky BuddydetailBean event
 * into both memory and SpUtil "REAL_FLAG", and most click handlers read one of the two and send an
 * unverified user (0) to promptRealName instead of navigating. The setup order matters: adapters,
 * popups and the profit list must exist before the presenter callbacks and the sticky event
 * arrive, and the callbacks use view!!, so they must come while the view exists.
 */
package com.galbevo.hckj.ui.main.home

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.entity.CommonBean
import com.galbevo.commonbase.entity.TipMsgBean
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.RxSubscriber
import com.galbevo.commonbase.util.UrlUtil
import com.galbevo.commonbase.util.DateFormatUtil
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbase.util.MoneyFormatUtil
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbase.widget.CommonIndicator
import com.galbevo.commonbase.widget.CommonPopup
import com.galbevo.commonbase.widget.HcLinearLayout
import com.galbevo.commonbase.widget.HcRelativeLayout
import com.galbevo.commonbase.widget.HcTextView
import com.galbevo.commonbase.widget.MyScrollView
import com.galbevo.commonbase.widget.ScollRecyclerView
import com.galbevo.commonbusiness.entity.BuddyStoreBean
import com.galbevo.commonbusiness.entity.NetBuddyStoreBean
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.event.UserInfoChangedEvent
import com.galbevo.commonbusiness.util.ActionDispatcher
import com.galbevo.commonbusiness.util.GradeBadgeUtil
import com.galbevo.commonbusiness.util.UserInfo
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.commonbusiness.widget.BuddyPopup
import com.galbevo.commonbusiness.widget.ProtocolPopup
import com.galbevo.commonbusiness.widget.ReportPopup
import com.galbevo.commonbusiness.widget.swipeCard.SwipeCardCallback
import com.galbevo.commonbusiness.widget.swipeCard.SwipeCardHelper
import com.galbevo.commonbusiness.widget.swipeCard.SwipeCardLayoutManager
import com.galbevo.commonbusiness.widget.swipeCard.SwipeRecycleView
import com.galbevo.hckj.R
import com.galbevo.hckj.adapter.HomeAdAdapter
import com.galbevo.hckj.adapter.HomeBankAdapter
import com.galbevo.hckj.adapter.HomeBannerAdapter
import com.galbevo.hckj.adapter.HomeCenterIconAdapter
import com.galbevo.hckj.adapter.HomeLoansAdapter
import com.galbevo.hckj.adapter.HomeMsgAdapter
import com.galbevo.hckj.adapter.HomeStoreAdapter
import com.galbevo.hckj.adapter.HomeSwipeCardAdapter
import com.galbevo.hckj.adapter.HomeTopIconAdapter
import com.galbevo.hckj.adapter.WelfareAdapter
import com.galbevo.hckj.di.component.DaggerHomeComponent
import com.galbevo.hckj.di.module.HomeModule
import com.galbevo.hckj.entity.ActDetail
import com.galbevo.hckj.entity.BankInfo
import com.galbevo.hckj.entity.DataStatisticsBean
import com.galbevo.hckj.entity.HomeDirectProfitBean
import com.galbevo.hckj.entity.HomeNoticeListBean
import com.galbevo.hckj.entity.IconInfoBean
import com.galbevo.hckj.entity.NetHappyReportBean
import com.galbevo.hckj.entity.ScrollMsgDetail
import com.galbevo.hckj.entity.SilentInfoBean
import com.galbevo.hckj.net.ApiServices
import com.galbevo.hckj.ui.main.ActivityCenterActivity
import com.galbevo.hckj.ui.main.MainActivity
import com.galbevo.hckj.ui.main.MessageActivity
import com.galbevo.hckj.ui.my.PersonalDataActivity
import com.galbevo.hckj.ui.my.VerifyNameBeforeActivity
import com.galbevo.hckj.util.IconClickHandler
import com.galbevo.hckj.util.ThemeManager
import com.galbevo.hckj.widget.AutoPollRecyclerView
import com.galbevo.hckj.widget.HappyReportPopup
import com.galbevo.hckj.widget.HomeNoticePopup
import com.galbevo.warehouse.event.WarehouseEvent
import com.iboxpay.openmerchantsdk.R as MerchantR
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.File
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * HomeFragment 首页
 *
 * @Package com.galbevo.hckj.ui.main.home
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeView, View.OnClickListener, OnRefreshListener {

    /**
     * Replaced by a new adapter on every showScrollMessages call rather than created once in
     * onViewCreated.
     */
    private var msgAdapter: HomeMsgAdapter? = null

    /**
     * Created in onViewCreated; the show methods reach it with a safe call, so data that arrives
     * before then is dropped.
     */
    private var bankAdapter: HomeBankAdapter? = null

    private var loansAdapter: HomeLoansAdapter? = null

    private var swipeCardAdapter: HomeSwipeCardAdapter? = null
    /**
     * Also updated in place by showDirectProfit, which writes tagValue into matching icons and
     * refreshes just those rows.
     */
    var topIconAdapter: HomeTopIconAdapter? = null
    private var centerIconAdapter: HomeCenterIconAdapter? = null

    private var welfareAdapter: WelfareAdapter? = null
    private var storeAdapter: HomeStoreAdapter? = null

    /**
     * 0 means not verified; it starts at 0, so every click gated on it prompts verification until
     * the sticky BuddydetailBean event sets it.
     */
    var realFlag = 0

    /**
     * Built in onViewCreated before EventBus registration, because registering can deliver the
     * sticky event, and showBuddyInfo reads this popup at once.
     */
    var signPopup: CommonPopup? = null

    private var noticePopup: HomeNoticePopup? = null
    private var happyReportPopup: HappyReportPopup? = null
    /**
     * Base URL for the bank card page; while it is null a bank item click does nothing after the
     * verification check.
     */
    private var h5Url: String? = null
    /**
     * True only when the switch config value is exactly "1"; set in applySwitchState.
     */
    private var switchOn: Boolean = false

    /* 静态跳转项（从 UserInfoLoader 注入） */
    private var dividendAct: StaticCommonBean? = null
    /**
     * Filled by the UserInfoLoader callback; while null, clicks on llFenHong and vFenHong do
     * nothing.
     */
    private var platformBonusAct: StaticCommonBean? = null
    /**
     * Filled by the UserInfoLoader callback; while null, a click on rlRewardProgress does nothing.
     */
    private var rewardProgressAct: StaticCommonBean? = null

    /**
     * Built on first access with requireActivity, so that first access must happen while the
     * fragment is attached.
     */
    private val protocolPopup: BuddyPopup by lazy { BuddyPopup(requireActivity()) }
    private val protocolListPopup: ProtocolPopup by lazy { ProtocolPopup(requireActivity()) }
    private val reportPopup: ReportPopup by lazy { ReportPopup(requireActivity()) }

    companion object {
        /**
         * Returns a fragment with no arguments; all content comes from presenter requests after
         * the view is created.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initInjector() {
        // Builds the Dagger component around a HomeModule holding this fragment and injects into
        // this instance.
        DaggerHomeComponent.builder().homeModule(HomeModule(this)).build().inject(this)
    }

    /**
     * Builds a new adapter on each call, so the banner shows exactly the given list, and a click
     * is routed through realFlag: 0 prompts verification, anything else dispatches the clicked
     * item.
     */
    override fun showBanners(banners: MutableList<StaticCommonBean?>) {
        val mBanner = view!!.findViewById<Banner<StaticCommonBean?, HomeBannerAdapter?>>(R.id.banner)
        val mRvAdapter = HomeBannerAdapter(banners)
        mBanner.setAdapter(mRvAdapter)
        mBanner.adapter.notifyDataSetChanged()
        // Lets the banner follow this fragment's lifecycle instead of being started and stopped by
        // hand.
        mBanner.addBannerLifecycleObserver(this)
        // 裁剪圆角
        mBanner.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 8 dp converted to pixels, e.g. density 3.0 gives a 24 px corner.
                outline.setRoundRect(0, 0, view.width, view.height, 8 * view.resources.displayMetrics.density)
            }
        }
        // The outline only rounds the drawn content once clipping to it is turned on.
        mBanner.clipToOutline = true
        mBanner.setOnBannerListener { data, _ ->
            if (realFlag == 0) promptRealName() else ActionDispatcher.dispatch(data as StaticCommonBean)
        }
        val indicator = view!!.findViewById<CommonIndicator>(R.id.indicator)
        // The count is taken before binding so the indicator draws one dot per banner.
        indicator.setCount(banners.size)
        indicator.bindBanner(mBanner)
        // The indicator appears only for two or more banners; with one banner or an empty list it
        // is hidden.
        if (banners.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }

    /**
     * An empty list hides the whole bank block and leaves the adapter's previous rows in place.
     */
    override fun showBanks(bean: MutableList<BankInfo>) {
        if (bean.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llBankMain).visibility = View.VISIBLE
            bankAdapter?.setNewData(bean)
        } else {
            view!!.findViewById<LinearLayout>(R.id.llBankMain).visibility = View.GONE
        }
    }

    /**
     * Null and empty are treated alike and hide the loan block.
     */
    override fun showLoans(list: MutableList<StaticCommonBean>?) {
        if (list.isNullOrEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llLoans).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.llLoans).visibility = View.VISIBLE
            loansAdapter?.setNewData(list)
        }
    }

    /**
     * Passes the list straight to the swipe card stack with no visibility change, so an empty list
     * leaves an empty stack.
     */
    override fun showActDetails(beanList: List<ActDetail>) {
        swipeCardAdapter?.setNewData(beanList)
    }

    override fun showWelfare(list: MutableList<IconInfoBean>) {
        welfareAdapter?.setNewData(list)
    }

    /**
     * The store list and the reminder frame are decided separately: operList controls llStore,
     * reminderFlag controls flStore, whose click scrolls to llStore.
     */
    override fun showStores(bean: NetBuddyStoreBean) {
        val list = bean.operList
        if (list.isNullOrEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llStore).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.llStore).visibility = View.VISIBLE
            storeAdapter?.setNewData(list)
        }
        if (bean.reminderFlag) {
            view!!.findViewById<FrameLayout>(R.id.flStore).visibility = View.VISIBLE
        } else {
            view!!.findViewById<FrameLayout>(R.id.flStore).visibility = View.GONE
        }
    }

    override fun showSilentInfo(bean: SilentInfoBean?) {
        // A null bean counts as zero silent items, so the tip shows only when silentNum is above
        // 0.
        view!!.findViewById<LinearLayout>(R.id.llSilentTip).visibility = if ((bean?.silentNum ?: 0) > 0) View.VISIBLE else View.GONE
    }

    override fun showStaticList(list: MutableList<StaticCommonBean>?) {
    }

    /**
     * Called from the sticky BuddydetailBean subscriber; it refreshes the header, badge, message
     * count, season tags and, if needed, the protocol signing prompt.
     */
    fun showBuddyInfo(bean: BuddydetailBean) {
        val nickName = bean.nickName
        if (bean.realFlag == 0) {
            view!!.findViewById<TextView>(R.id.tvVerifyTip).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tvVerifyTip).visibility = View.GONE
        }
        // 头像
        val headImgUrl = bean.avatarImgUrl
        // A null or empty avatar URL falls back to the default head image.
        if (!TextUtils.isEmpty(headImgUrl)) {
            ImageLoader.loadImage(headImgUrl, view!!.findViewById<ImageView>(R.id.ivHead), R.drawable.the_head_image_b)
        } else {
            view!!.findViewById<ImageView>(R.id.ivHead).setImageResource(R.drawable.the_head_image_b)
        }
        //伙伴姓名
        val buddyName = bean.buddyName
        // With a buddy name, the nickname is shown if present and the buddy name otherwise;
        // without one the name reads as unverified and the grade badge is hidden.
        if (!TextUtils.isEmpty(buddyName)) {
            if (nickName == null || nickName.isEmpty()) {
                view!!.findViewById<TextView>(R.id.tvBuddyName).text = bean.buddyName
            } else {
                view!!.findViewById<TextView>(R.id.tvBuddyName).text = nickName
            }
            view!!.findViewById<ImageView>(R.id.ivGradeTag).visibility = View.VISIBLE
            // The badge uses the higher of the two grades, e.g. buddyGrade 2 and yearBuddyGrade 4
            // draw grade 4.
            val grade = max(bean.buddyGrade, bean.yearBuddyGrade)
            view!!.findViewById<ImageView>(R.id.ivGradeTag).setImageBitmap(GradeBadgeUtil.getBadge(grade, requireContext()))
        } else {
            view!!.findViewById<TextView>(R.id.tvBuddyName).text = "未实名认证"
            view!!.findViewById<ImageView>(R.id.ivGradeTag).visibility = View.GONE
            // The no-certificate icon is set even though the view is hidden, so it is ready if the
            // view is shown elsewhere.
            view!!.findViewById<ImageView>(R.id.ivGradeTag).setImageResource(R.drawable.buddy_grade_no_cert_icon)
        }
        // 消息数量
        if (bean.msgUnReadeCount == 0) {
            view!!.findViewById<TextView>(R.id.tvMsgNum).visibility = View.GONE
        } else {
            // Counts above 99 read "99+", e.g. 150 → "99+" and 42 → "42"; a count of 0 hides the
            // badge.
            val msgNumText = if (bean.msgUnReadeCount > 99) "99+" else bean.msgUnReadeCount.toString()
            view!!.findViewById<TextView>(R.id.tvMsgNum).text = msgNumText
            view!!.findViewById<TextView>(R.id.tvMsgNum).visibility = View.VISIBLE
        }

        // 排行信息
        val seasonRanking = bean.seasonRanking
        // A null seasonRanking leaves both season tags exactly as they were.
        if (seasonRanking != null) {
            if (!TextUtils.isEmpty(seasonRanking.perSeasonName)) {
                view!!.findViewById<TextView>(R.id.tvPersonalSeason).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tvPersonalSeason).text = seasonRanking.perSeasonName
                // Rankings 1 to 3 get their own background; any other ranking keeps whatever
                // background the tag already has. These tags are made visible here but never
                // hidden by this method.
                when (seasonRanking.perSeasonRanking) {
                    1 -> view!!.findViewById<TextView>(R.id.tvPersonalSeason).setBackgroundResource(R.drawable.shape_corners_first_place)
                    2 -> view!!.findViewById<TextView>(R.id.tvPersonalSeason).setBackgroundResource(R.drawable.shape_corners_second_place)
                    3 -> view!!.findViewById<TextView>(R.id.tvPersonalSeason).setBackgroundResource(R.drawable.shape_corners_third_place)
                }
            }
            if (!TextUtils.isEmpty(seasonRanking.teamSeasonName)) {
                view!!.findViewById<TextView>(R.id.tvTeamSeason).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tvTeamSeason).text = seasonRanking.teamSeasonName
                when (seasonRanking.teamSeasonRanking) {
                    1 -> view!!.findViewById<TextView>(R.id.tvTeamSeason).setBackgroundResource(R.drawable.shape_corners_team_first)
                    2 -> view!!.findViewById<TextView>(R.id.tvTeamSeason).setBackgroundResource(R.drawable.shape_corners_team_second)
                    3 -> view!!.findViewById<TextView>(R.id.tvTeamSeason).setBackgroundResource(R.drawable.shape_corners_team_third)
                }
            }
        }

        // 合作协议签署弹窗
        val popup = signPopup
        // The prompt appears only for a verified buddy (realFlag 1) who has not signed
        // (protocolSignFlag 0); every matching event sets the data, shows the popup and sets the
        // listener again.
        if (bean.realFlag == 1 && bean.protocolSignFlag == 0 && popup != null) {
            val tipMsgBean = TipMsgBean().also {
                it.tipTitle = "签名提示"
                it.tipContent = "为了保证服务商权益,请先阅读协议并签名"
                it.needCancel = false
                it.backPressEnable = false
            }
            popup.setTipData(tipMsgBean)
            popup.showPopupWindow()

            // Only the confirm button is handled; it opens the protocol page with the buddy name
            // added as userName, then closes the popup.
            popup.setOnButtonClickListener(View.OnClickListener { v ->
                if (v.id == R.id.ll_sure) {
                    val params = HashMap<String, String>()
                    params["userName"] = bean.buddyName
                    val url = UrlUtil.appendParams(bean.buddyProtocolUrl, params)
                    // isNeedButton true asks the shared web page for its action button, here for
                    // signing.
                    ARouter.getInstance().build("/business/commonWeb").withString("path", url).withString("title", "合作协议").withBoolean("isNeedButton", true).navigation()
                    signPopup!!.dismiss()
                }

            })
        }
    }

    /**
     * Reached only from loadNoticeBackground once the background image is ready, so the popup
     * never opens before its image is available.
     */
    fun showNoticeList(noticeListBean: HomeNoticeListBean) {
        // 显示弹窗
        noticePopup?.setNoticeData(noticeListBean)
        noticePopup?.showPopupWindow()
    }

    /**
     * The new buddy count gets a leading sign, e.g. 5 shows as "+5"; the trade amount goes through
     * MoneyFormatUtil.
     */
    override fun showStatistics(bean: DataStatisticsBean) {
        view!!.findViewById<TextView>(R.id.tvTeamTradeAmt).text = MoneyFormatUtil.formatAmount(bean.teamTradeAmt)
        view!!.findViewById<TextView>(R.id.tvTeamDevBuddyNum).text = "+" + bean.teamDevBuddyNum.toString()
        view!!.findViewById<TextView>(R.id.tvTeamDevMerNum).text = bean.teamDevMerNum.toString()
        view!!.findViewById<TextView>(R.id.tvNewMerchantNum).text = bean.teamMerNum.toString()
    }

    override fun showDirectProfit(bean: HomeDirectProfitBean) {
        // Runs one second later on the view's handler and is skipped if the view is gone by then;
        // only top icons present at that moment with property 0 and iconType 53 get dirAmt as
        // their tag.
        view?.postDelayed({
            topIconAdapter?.data?.forEachIndexed { index, icon ->
                if (icon.property == 0 && icon.iconType == 53) {
                    icon.tagValue = bean.dirAmt
                    topIconAdapter?.notifyItemChanged(index)
                }
            }
        }, 1000)
        val bonusBeans = bean.bonusBeans
        // 自动滚动播放的数据集合
        val dataList = mutableListOf<String>()
        bonusBeans.forEach {
            // Each line is HTML with a red bold amount, e.g. tradeMonth "202403" becomes "03月发放"
            // followed by the bonus type name, "分红：" and the formatted amount with "元".
            val data = DateFormatUtil.convertDateFormat(it.tradeMonth, "yyyyMM", "MM月") + "发放" + it.bonusTypeName + "分红：" + "<span style='color:#FF574D;'><strong>" + MoneyFormatUtil.formatAmount(it.bAmt) + "元</strong></span>"
            dataList.add(data)
        }

        // An empty list only stops scrolling and leaves the adapter holding the previous lines.
        if (dataList.size > 0) {
            // 设置数据源
            val rvScrollProfit = requireView().findViewById<ScollRecyclerView>(R.id.rvScrollProfit)
            // The cast relies on setScollProfitRv having set a HomeAdAdapter during onViewCreated.
            val adapter = rvScrollProfit.adapter as HomeAdAdapter
            adapter.setData(dataList)
            rvScrollProfit.startScroll()
        } else {
            // 停止播放
            requireView().findViewById<ScollRecyclerView>(R.id.rvScrollProfit).stopScroll()
        }
    }

    /**
     * Only hands the data to the popup; nothing here shows it.
     */
    override fun showHappyReport(bean: NetHappyReportBean) {
        happyReportPopup?.setReportData(bean)
    }

    override fun loadNoticeBackground(noticeListBean: HomeNoticeListBean?) {
        // A null bean or an empty message list returns early, so no popup is shown.
        if ((noticeListBean ?: return).messageList.size == 0) {
            return
        }
        // Only the first message's background is downloaded, even when there are several messages.
        val bgPicUrl = noticeListBean.messageList[0].bgPicUrl
        // 异步下载背景图片
        Glide.with(context)
            .load(bgPicUrl)
            .downloadOnly(object : SimpleTarget<File>() {
                // Only the ready callback is overridden, so the notice popup opens after the file
                // is downloaded and not on failure.
                override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>?) {
                    showNoticeList(noticeListBean)
                }
            })
    }

    /**
     * Re-requests only part of what onViewCreated asks for: init data, init config and notices are
     * not requested again here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Event code 0 goes to other subscribers first so they can refresh user info alongside
        // these requests.
        EventBus.getDefault().post(UserInfoChangedEvent(0))
        presenter.requestBanners();
        presenter.requestWelfare()
        presenter.requestLoans()
        presenter.requestBankList()
        presenter.requestBuddyInfo()
        presenter.requestStatistics()
        presenter.requestTopIcons()
        // The header closes after 1000 ms whether or not the requests have finished.
        refreshLayout.finishRefresh(1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout is inflated unattached; the container attaches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroyView() {
        // Registered in onViewCreated, so a view made again registers again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // The listener sits on the activity's decor view, which outlives this view, so it has to
        // be removed here.
        unregisterGlobalLayoutListener()
    }

    /**
     * Sticky delivery means the last posted BuddydetailBean arrives as soon as onViewCreated
     * registers, not just on later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: BuddydetailBean) {
        realFlag = bean.realFlag
        // Saved so the handlers that read SpUtil instead of the field see the same value.
        SpUtil.putInt("REAL_FLAG", realFlag)

        showBuddyInfo(bean)
    }

    /**
     * Order matters: signPopup exists before register so the sticky event's showBuddyInfo can use
     * it, adapters exist before bindAdapterListeners, and the profit list adapter exists before
     * the presenter can call showDirectProfit.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        signPopup = CommonPopup(requireContext())
        EventBus.getDefault().register(this)
        // 加载静态跳转项
        UserInfoLoader.load(object : UserInfoLoader.UserInfoCallback {
            override fun onLoaded(info: UserInfo) {
                dividendAct = info.dividendAct
                platformBonusAct = info.platformBonusAct
                rewardProgressAct = info.rewardProgressAct
            }
        })
        noticePopup = HomeNoticePopup(requireContext())
        happyReportPopup = HappyReportPopup(requireContext())
        // Only the layout manager is set here; showScrollMessages supplies the adapter.
        val mRvAdList = view!!.findViewById<AutoPollRecyclerView>(R.id.rvAdList)
        mRvAdList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        //快捷银行
        val mBankRv = view!!.findViewById<RecyclerView>(R.id.rvBankList)
        // Two columns, filled row by row.
        mBankRv.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        bankAdapter = HomeBankAdapter()
        view!!.findViewById<RecyclerView>(R.id.rvBankList).adapter = bankAdapter
        // With nested scrolling off, dragging on the list scrolls the outer scroll view instead of
        // the list.
        view!!.findViewById<RecyclerView>(R.id.rvBankList).isNestedScrollingEnabled = false

        //贷款
        view!!.findViewById<RecyclerView>(R.id.rvLoans).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        loansAdapter = HomeLoansAdapter()
        view!!.findViewById<RecyclerView>(R.id.rvLoans).adapter = loansAdapter
        view!!.findViewById<RecyclerView>(R.id.rvLoans).isNestedScrollingEnabled = false

        //活动滑动卡片
        view!!.findViewById<SwipeRecycleView>(R.id.rvActList).layoutManager = SwipeCardLayoutManager()
        SwipeCardHelper.init(requireContext())
        swipeCardAdapter = HomeSwipeCardAdapter()
        view!!.findViewById<SwipeRecycleView>(R.id.rvActList).adapter = swipeCardAdapter
        // The callback gets both the adapter and the list, so swipe gestures on the top card are
        // handled by SwipeCardCallback.
        val touchHelper = ItemTouchHelper(SwipeCardCallback(swipeCardAdapter!!, view!!.findViewById(R.id.rvActList)))
        touchHelper.attachToRecyclerView(view!!.findViewById<SwipeRecycleView>(R.id.rvActList))

        //福利
        view!!.findViewById<RecyclerView>(R.id.rvBottomList).layoutManager = LinearLayoutManager(requireContext())
        welfareAdapter = WelfareAdapter()
        view!!.findViewById<RecyclerView>(R.id.rvBottomList).adapter = welfareAdapter
        view!!.findViewById<RecyclerView>(R.id.rvBottomList).isNestedScrollingEnabled = false

        //店铺
        view!!.findViewById<RecyclerView>(R.id.rvStoreList).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rvStoreList).isNestedScrollingEnabled = false
        // Gated on realFlag; a verified click passes the tapped store, cast to
        // BuddyStoreBean.StoreListBean, serialized to the warehouse screen.
        val onClick = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            if (realFlag == 0) {
                promptRealName()
                return@OnItemClickListener
            }
            val bean = adapter.data[position] as BuddyStoreBean.StoreListBean
            ARouter.getInstance().build("/warehouse/main")
                .withSerializable("store", bean)
                .navigation()
        }
        storeAdapter = HomeStoreAdapter(onClick)
        view!!.findViewById<RecyclerView>(R.id.rvStoreList).adapter = storeAdapter
        // A transparent divider sw_3dp high, used only as spacing between store rows.
        view!!.findViewById<RecyclerView>(R.id.rvStoreList).addItemDecoration(HorizontalDividerItemDecoration.Builder(requireActivity()).size(resources.getDimension(R.dimen.sw_3dp).toInt()).color(
            ContextCompat.getColor(requireActivity(), MerchantR.color.transparent)).build())

        //添加加载的头部
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setHeaderHeight(170.0f)
        // 顶部标签
        view!!.findViewById<RecyclerView>(R.id.rvFourTopIcon).layoutManager = GridLayoutManager(requireContext(), 4)
        view!!.findViewById<RecyclerView>(R.id.rvFourTopIcon).isNestedScrollingEnabled = false
        topIconAdapter = HomeTopIconAdapter()
        view!!.findViewById<RecyclerView>(R.id.rvFourTopIcon).adapter = topIconAdapter

        // 中间标签
        view!!.findViewById<RecyclerView>(R.id.centerRv).layoutManager = GridLayoutManager(requireContext(), 2)
        view!!.findViewById<RecyclerView>(R.id.centerRv).isNestedScrollingEnabled = false
        centerIconAdapter = HomeCenterIconAdapter()
        view!!.findViewById<RecyclerView>(R.id.centerRv).adapter = centerIconAdapter
        centerIconAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (SpUtil.getInt("REAL_FLAG", 0) == 0) {
                promptRealName()
                return@OnItemClickListener
            } else {
                val dataBean = centerIconAdapter!!.data[position]
                IconClickHandler.handleIconClick(dataBean, requireActivity())
            }
        })

        // Must follow the adapter setup above: listeners are attached with safe calls, so a
        // missing adapter would silently get none.
        bindAdapterListeners()

        // Sets the layout manager and HomeAdAdapter that showDirectProfit later casts and fills.
        setScollProfitRv()

        //开启加载动画
        requireView().findViewById<ImageView>(R.id.ivStore).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.start_store_animation))
        // The cast needs start_store_animation to inflate as an AnimationDrawable; start() then
        // runs its frames.
        val gifDrawable = requireView().findViewById<ImageView>(R.id.ivStore).drawable as AnimationDrawable
        gifDrawable.start()

        // Each request is answered through one of the show methods above, in whatever order the
        // responses arrive.
        presenter.requestBuddyInfo()
        presenter.requestLoans()
        presenter.requestWelfare()
        presenter.requestBanners()
        presenter.requestInitData()
        presenter.requestBankList()
        presenter.requestStatistics()
        presenter.requestInitConfig()
        presenter.requestTopIcons()

        // Notices are requested separately, and their popup shows only after the background image
        // loads.
        requestData()
    }

    /**
     * Stored for the bank item click, which builds its page URL from it.
     */
    override fun setH5Url(url: String?) {
        this.h5Url = url
    }

    override fun showTopBg(homeTopBg: StaticCommonBean) {
        // The bean's skey is passed to ImageLoader as the image source for the top background.
        ImageLoader.loadImage(homeTopBg.skey, view!!.findViewById(R.id.ivBg2))
    }

    override fun applySwitchState(bean: StaticCommonBean?) {
        // A null bean or any value other than "1" turns the switch off.
        switchOn = ("1" == bean?.svalue)
        ThemeManager.applyDefaultTheme(switchOn)
        val rlContainer = requireView().findViewById<RelativeLayout>(R.id.rlContainer)
        // false is passed here; the scroll listener passes true once the page is scrolled past the
        // fade zone.
        ThemeManager.styleHeaderIcons(rlContainer, false)

        ThemeManager.styleAdBadge(
            requireView().findViewById(R.id.ivAD),
            requireView().findViewById(R.id.tvProfitDetail),
            requireView().findViewById(R.id.tvTeamDevBuddyNum)
        )
        ThemeManager.styleLayoutBackground(
            requireView().findViewById(R.id.ivBg2),
            requireView().findViewById(R.id.rlTaskCenter)
        )
        ThemeManager.styleIndicators(
            requireView().findViewById(R.id.llIconContainer),
            requireView().findViewById(R.id.viewPageIndicator)
        )
        // The switch picks the card background and the welfare adapter's color pair: white and red
        // when on, grey and blue when off.
        if (switchOn) {
            requireView().findViewById<LinearLayout>(R.id.llCenterContainer).background = resources.getDrawable(R.drawable.cctv_top_bg_card, null)
            welfareAdapter?.setColors(R.color.white, R.color.color_FF5D51)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llCenterContainer).background = null
            welfareAdapter?.setColors(R.color.color_666666, R.color.color_3377FF)
        }
        // Event code 3 tells other subscribers that the theme switch has been applied.
        EventBus.getDefault().post(UserInfoChangedEvent(3))
    }

    /**
     * Each call also registers the global layout listener again, subject to the navigation step
     * check.
     */
    override fun showTopIcons(list: MutableList<IconInfoBean>) {
        topIconAdapter?.setNewData(list)
        registerGlobalLayoutListener()
    }

    /**
     * A null list leaves the current center icons in place.
     */
    override fun showCenterIcons(list: MutableList<IconInfoBean>?) {
        if (list != null) {
            centerIconAdapter?.setNewData(list)
        }
    }

    /**
     * Not sticky, so only warehouse events posted while registered count; REFRESH reloads the
     * welfare list only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WarehouseEvent) {
        if (event.type == WarehouseEvent.REFRESH) {
            presenter.requestWelfare()
        }
    }

    /**
     * One shared instance, so unregisterGlobalLayoutListener can remove exactly what
     * registerGlobalLayoutListener added.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { }

    /**
     * Auto scrolling is started only when there is at least one message; an empty list installs an
     * adapter but does not start.
     */
    override fun showScrollMessages(msgDetailList: List<ScrollMsgDetail>) {
        msgAdapter = HomeMsgAdapter(requireContext(), msgDetailList)
        view!!.findViewById<AutoPollRecyclerView>(R.id.rvAdList).adapter = msgAdapter
        if (msgDetailList.size > 0) {
            view!!.findViewById<AutoPollRecyclerView>(R.id.rvAdList).start()
        }
    }

    /**
     * 提交活动编码
     */
    fun recordActClick(actCode: String) {
        // The actCode is the only field in the raw request body.
        val params = HashMap<String, Any>()
        params["actCode"] = actCode
        val observable = ApiServices.getMainApi().markActivityRead(RequestBuilder.mapToRawBody(params))
        // The response is ignored; the call is fire-and-forget from the card click.
        RxUtil.subscribe(observable, this, object : RxSubscriber<Any>() {
            override fun onBusinessNext(bean: Any?) {
            }

            override fun isNeedCancelDialog(): Boolean {
                // Returning true is passed to RxSubscriber through isNeedCancelDialog.
                return true
            }
        })
    }

    /**
     * 绑定适配器事件
     */
    fun bindAdapterListeners() {
        // 下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)

        //福利点击
        welfareAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            if (realFlag == 0) {
                promptRealName()
                return@OnItemChildClickListener
            }
            // Uses item child clicks, so only the child views the adapter marks clickable react.
            val dataBean = welfareAdapter!!.data[position] as IconInfoBean
            IconClickHandler.handleIconClick(dataBean, requireActivity())
        })
        //贷款
        loansAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            ActionDispatcher.dispatch(adapter.data[position] as StaticCommonBean)
        })

        //活动卡片点击
        swipeCardAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (realFlag == 0) {
                promptRealName()
                return@OnItemClickListener
            }
            // Only the top card of the stack (position 0) responds; taps on cards below are
            // ignored.
            if (position != 0) {
                return@OnItemClickListener
            }
            MobclickAgent.onEvent(requireContext(), "HomeIconClick", "活动")
            val dataBean = swipeCardAdapter!!.data[position] as ActDetail
            // Recorded before routing, so an actType other than 0 or 1 is still recorded and
            // counted but opens nothing.
            recordActClick(dataBean.actCode)

            // 0 opens the message detail with the activity text; 1 opens the shared web page at
            // actReferUrl.
            when (dataBean.actType) {
                0 -> {
                    ARouter.getInstance().build("/business/msgDetail").withString("MSG_TITLE", dataBean.actName)
                        .withString("MSG_DETAIL", dataBean.acDetail).withString("extendColumn", dataBean.extendColumn)
                        .navigation()
                }

                1 -> ARouter.getInstance().build("/business/commonWeb").withString("path", dataBean.actReferUrl)
                    .withString("title", dataBean.actName).withString("extendColumn", dataBean.extendColumn).navigation()
            }
        })

        //银行
        bankAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val realFlag = SpUtil.getInt("REAL_FLAG", 0)
            if (realFlag == 0) {
                promptRealName()
                return@OnItemClickListener
            }
            MobclickAgent.onEvent(requireContext(), "HomeIconClick", "办卡银行")
            val bankInfo = bankAdapter!!.data[position] as BankInfo
            val buddyNo = SpUtil.getString("BUDDY_NO")
            val baseUrl = h5Url
            if (baseUrl != null) {
                // The page URL is h5Url plus the "#/bankCardList" fragment with the bank's
                // chanBankName and the stored BUDDY_NO as query values.
                val url = baseUrl + "#/bankCardList?bankName=" + bankInfo.chanBankName + "&buddyNo=" + buddyNo
                ARouter.getInstance().build("/business/commonWeb").withString("path", url).withString("title", "办卡广场").navigation()
            }
        })

        // 顶部标签
        topIconAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (SpUtil.getInt("REAL_FLAG", 0) == 0) {
                promptRealName()
                return@OnItemClickListener
            } else {
                // The !! means a null item at that position throws instead of being skipped.
                val dataBean = topIconAdapter!!.data[position]!!
                IconClickHandler.handleIconClick(dataBean, requireActivity())
            }
        })

        /*获取屏幕高度*/
        val wm = requireActivity().windowManager
        // Read once here, so the fade threshold does not change for as long as this listener
        // lives.
        val screenHeight = wm.defaultDisplay.height
        val argbEvaluator = ArgbEvaluator()
        view!!.findViewById<MyScrollView>(R.id.scView).setScrollViewListener(object : MyScrollView.ScrollViewListener {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                // The header fades over the first 1/20 of the screen height, using integer
                // division. For example, with screenHeight 1920 the threshold is 96, and y = 48
                // gives a fraction of 0.5, halfway between bg_common and bg_first.
                if (y < screenHeight / 20) {
                    //如果Y小于屏幕高度的1/20,颜色渐变
                    var fraction = y.toFloat() / (screenHeight / 20)
                    // A negative y, e.g. from overscroll, clamps to 0 so the color stays at
                    // bg_common.
                    if (fraction < 0) {
                        fraction = 0.0f
                    }
                    val finalColor = argbEvaluator.evaluate(fraction, resources.getColor(R.color.bg_common), resources.getColor(R.color.bg_first)) as Int
                    view!!.findViewById<LinearLayout>(R.id.llTop).setBackgroundColor(finalColor)
                    (requireActivity() as MainActivity).updateStatusBar(false)
                    ThemeManager.styleHeaderIcons(requireView().findViewById(R.id.rlContainer), false)
                } else {
                    // Past the fade zone the header takes a solid color and the status bar and
                    // header icons switch to the scrolled style.
                    view!!.findViewById<LinearLayout>(R.id.llTop).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.home_top_bg))
                    (requireActivity() as MainActivity).updateStatusBar(true)
                    ThemeManager.styleHeaderIcons(requireView().findViewById(R.id.rlContainer), true)
                }
            }
        })

        // Each of these views is handled by onClick below, keyed by view id.
        view!!.findViewById<FrameLayout>(R.id.flMsg).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivService).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rlUser).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvVerifyTip).setOnClickListener(this)
        view!!.findViewById<View>(R.id.includeTeam).setOnClickListener(this)
        view!!.findViewById<HcRelativeLayout>(R.id.rlCardMore).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivSilentTip).setOnClickListener(this)
        view!!.findViewById<HcRelativeLayout>(R.id.rlActMore).setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.flStore).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivGradeTag).setOnClickListener(this)
        //去沉默
        view!!.findViewById<HcTextView>(R.id.tvGoSilent).setOnClickListener(this)
        view!!.findViewById<HcRelativeLayout>(R.id.rlRewardProgress).setOnClickListener(this)
        // 平台分红入口
        view!!.findViewById<HcLinearLayout>(R.id.llFenHong).setOnClickListener(this)
        view!!.findViewById<View>(R.id.vFenHong).setOnClickListener(this)
        // 供货商店入口
        view!!.findViewById<HcLinearLayout>(R.id.llSupplyStore).setOnClickListener(this)
    }

    /**
     * Always opens the verification screen and shows the toast; callers return right after it
     * without waiting for a result.
     */
    fun promptRealName() {
        val intent = Intent(context, VerifyNameBeforeActivity::class.java)
        startActivity(intent)
        ToastUtil.show("为了保障您的权益请先实名认证")
    }

    /**
     * 初始化业绩列表滚动
     */
    fun setScollProfitRv() {
        // 初始化收益播放控件
        val activity = requireActivity()
        // The override builds its own LinearSmoothScroller for each target position, so the
        // animation used by ScollRecyclerView comes from this scroller.
        val manager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val scroller = LinearSmoothScroller(activity)
                scroller.targetPosition = position
                startSmoothScroll(scroller)
            }
        }
        view!!.findViewById<ScollRecyclerView>(R.id.rvScrollProfit).layoutManager = manager
        view!!.findViewById<ScollRecyclerView>(R.id.rvScrollProfit).adapter = HomeAdAdapter()
    }

    /**
     * Ids not listed fall through and do nothing; some branches are gated on realFlag and some are
     * not.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flMsg -> {
                MobclickAgent.onEvent(requireContext(), "HomeIconClick", "消息")
                startActivity(Intent(activity, MessageActivity::class.java))
            }

            R.id.ivService -> {
                MobclickAgent.onEvent(requireContext(), "HomeIconClick", "客服中心")
                ActionDispatcher.openCustomerService()
            }

            R.id.rlUser -> {
                if (realFlag == 0) {
                    promptRealName()
                    return
                }
                startActivity(Intent(context, PersonalDataActivity::class.java))
            }

            R.id.tvVerifyTip -> promptRealName()

            R.id.includeTeam -> {
                if (realFlag == 0) {
                    promptRealName()
                    return
                }
                MobclickAgent.onEvent(requireContext(), "HomeIconClick", "首页团队业绩")
                // Event code 1 with flag 1 is posted before navigating, so subscribers see it
                // before the team screen opens.
                EventBus.getDefault().post(UserInfoChangedEvent(1).also { it.setFlag(1) })
                ARouter.getInstance().build("/hclm/main").navigation()
            }

            R.id.rlCardMore -> {
                if (realFlag == 0) {
                    promptRealName()
                    return
                }
                ARouter.getInstance().build("/card/applyCard").navigation()
            }

            R.id.ivSilentTip -> {
                // Closing the tip only hides it for this view; the next showSilentInfo can show it
                // again.
                view!!.findViewById<LinearLayout>(R.id.llSilentTip).visibility = View.GONE
            }

            R.id.tvGoSilent -> {
                ARouter.getInstance().build("/pos/merchant/modifyMerchant").navigation()
                view!!.findViewById<LinearLayout>(R.id.llSilentTip).visibility = View.GONE
            }

            R.id.rlActMore -> {
                if (realFlag == 0) {
                    promptRealName()
                    return
                }
                startActivity(Intent(context, ActivityCenterActivity::class.java))
            }

            R.id.flStore -> {
                // Only scrolls when the store section is visible; the target is llStore.top plus
                // rlContainer1 height minus llTop height, e.g. 1200 + 300 - 150 scrolls to 1350.
                if (view!!.findViewById<LinearLayout>(R.id.llStore).visibility == View.VISIBLE) {
                    view!!.findViewById<MyScrollView>(R.id.scView).smoothScrollTo(
                        0,
                        view!!.findViewById<LinearLayout>(R.id.llStore).top + view!!.findViewById<RelativeLayout>(R.id.rlContainer1).measuredHeight - view!!.findViewById<LinearLayout>(
                            R.id.llTop).measuredHeight)
                }
            }

            R.id.rlRewardProgress -> {
                // 奖励进度：通过 UserInfoLoader 加载的静态入口动态跳转
                rewardProgressAct?.let { act ->
                    val application = BaseApplication.getInstance()
                    // The cached BUDDY_DETAIL_KEY entry must be a BuddydetailBean; a missing entry
                    // makes this cast throw.
                    val info = application.getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean
                    val buddyNo = info.buddyNo
                    // The page is svalue plus "?buddyNo=" and "&actNo=ACT_DXHD", so svalue is used
                    // as a base with no query string of its own.
                    val path = StringBuilder(act.svalue)
                    path.append("?buddyNo=$buddyNo").append("&actNo=ACT_DXHD")
                    ARouter.getInstance().build("/business/commonWeb").withString("path", path.toString()).withString("title", "奖励进度").navigation()
                }
            }

            R.id.llFenHong, R.id.vFenHong -> {
                // 平台分红奖励：通过 UserInfoLoader 加载的静态入口动态跳转
                platformBonusAct?.let { act ->
                    val application = BaseApplication.getInstance()
                    val info = application.getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean
                    val buddyNo = info.buddyNo
                    // Same URL pattern as the reward progress entry, with actNo ACT_FHHD.
                    val path = StringBuilder(act.svalue)
                    path.append("?buddyNo=$buddyNo").append("&actNo=ACT_FHHD")
                    ARouter.getInstance().build("/business/commonWeb").withString("path", path.toString()).withString("title", "平台分红奖励").navigation()
                }
            }

            R.id.llSupplyStore -> {
                // 供货商店入口
                ARouter.getInstance().build("/warehouse/supplyStore").navigation()
            }
        }

    }

    fun registerGlobalLayoutListener() {
        // The stored step starts at 0 when unset; at 3 or more the listener is not added.
        val step = SpUtil.getInt("UPGRADE_NAVIGATION_STEP", 0)
        if (step < 3) {
            requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    fun unregisterGlobalLayoutListener() {
        val viewTreeObserver = requireActivity().window.decorView.viewTreeObserver
        // Removing from an observer that is no longer alive throws, so the call is skipped in that
        // case.
        if (viewTreeObserver.isAlive) {
            requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Currently only the notices request; the notice popup follows once its background loads.
     */
    fun requestData() {
        presenter.requestNotices()
    }
}
