/*
 * Builds the user's profile page: avatar and name, grade progress, account balance, and a set of
 * entry rows and buttons. Data comes in three ways. A sticky EventBus BuddydetailBean is stored
 * and bound. An RxJava income query runs through loadIncome, bindIncome and updateBalanceDisplay.
 * UserInfoLoader fills the URL and config fields that the web-page and profit entries read when
 * tapped. The realFlag field starts from SharedPreferences and is later replaced by the bean's
 * value, and it decides whether most taps proceed or go to name verification instead.
 */
package com.galbevo.hckj.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.entity.TipMsgBean
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseMapper
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbase.util.MoneyFormatUtil
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.commonbase.util.UrlUtil
import com.galbevo.commonbase.widget.CommonPopup
import com.galbevo.commonbusiness.entity.AllIncomeBean
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.util.GradeBadgeUtil
import com.galbevo.commonbusiness.util.RankUtil
import com.galbevo.commonbusiness.util.ActionDispatcher
import com.galbevo.commonbusiness.util.UserInfo
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.CashSignBean
import com.galbevo.hckj.event.CodeEvent
import com.galbevo.hckj.net.ApiServices
import com.galbevo.hckj.ui.earnings.EarningDetailActivity
import com.galbevo.hckj.ui.my.PersonalDataActivity
import com.galbevo.hckj.ui.my.SecuritySettingActivity
import com.galbevo.hckj.ui.my.VerifyNameBeforeActivity
import com.galbevo.hckj.ui.withdraw.WithdrawActivity
import com.galbevo.hckj.widget.PersonalCardPopup
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.math.max

import kotlinx.android.synthetic.main.fragment_personal.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.intentFor

/**
 * Acts as the click listener for every clickable view, so each new tappable view needs both a line
 * in setClickListeners and a branch in onClick.
 */
class PersonalFragment : BaseFragment<BasePresenter>(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = PersonalFragment()
    }

    /**
     * Last bean received from the sticky event. It is kept so onViewCreated can bind it once views
     * exist and so the auth-proof entry can read the identity fields.
     */
    private var buddyDetail: BuddydetailBean? = null
    /**
     * Zero blocks the gated entries and shows the placeholder name; any other value unlocks them
     * and shows the grade views.
     */
    private var realFlag = 0
    /**
     * These three URLs stay null until UserInfoLoader calls back, and openWebPage ignores null or
     * empty values until then.
     */
    private var authUrl: String? = null
    private var businessRuleUrl: String? = null
    private var qualificationUrl: String? = null
    private lateinit var cardPopup: PersonalCardPopup
    /**
     * Mirrors the IS_EARNINGS_VISIBLE preference, which defaults to true when unset.
     */
    private var earningsVisible = false
    /**
     * A null value or an svalue of "0" routes the profit row to the older page; any other value
     * routes it to the newer one.
     */
    private var profitConfig: StaticCommonBean? = null
    /**
     * Latest income result; until it arrives the balance shows 0 and the profit page receives 0.
     */
    private var incomeBean: AllIncomeBean? = null

    /**
     * Built only on first use, because requireActivity needs the fragment to be attached.
     */
    private val popupLazy = lazy { CommonPopup(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_personal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting delays the setup until the view is attached and the synthetic lookups resolve. A
        // bean delivered during onCreate found no views yet, so it is bound again here.
        view.post {
            // This is only the starting value; a later BuddydetailBean event overwrites it.
            realFlag = SpUtil.getInt("REAL_FLAG", 0)
            setupViews()
            setClickListeners()
            if (null != buddyDetail) {
                bindBuddyDetail(buddyDetail)
            }
            // The callback only stores fields that are read at tap time, so nothing needs
            // rebinding when it arrives.
            UserInfoLoader.load(object  : UserInfoLoader.UserInfoCallback {
                override fun onLoaded(userInfo: UserInfo) {
                    profitConfig = userInfo.profitConfig
                    authUrl = userInfo.authConfig?.svalue
                    businessRuleUrl = userInfo.ruleConfig?.svalue
                    qualificationUrl = userInfo.qualificationConfig?.svalue
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate makes EventBus replay the sticky events right away, before
        // onCreateView has run.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setupViews() {
        earningsVisible = SpUtil.getBoolean("IS_EARNINGS_VISIBLE", true)
        // With realFlag 0 the task center and order rows are hidden; otherwise they are shown
        // unless the stored phone matches the one value below.
        if (realFlag == 0) {
            llTaskCenter.visibility = View.GONE
            llOrder.visibility = View.GONE
        } else {
            // This account never gets the task center and order entries
            if ("13000000000"== SpUtil.getString("PHONE"))  {
                llTaskCenter.visibility = View.GONE
                llOrder.visibility = View.GONE
            } else {
                llTaskCenter.visibility = View.VISIBLE
                llOrder.visibility = View.VISIBLE
            }
        }

        // Fetches income once on view setup; each pull-to-refresh fetches again.
        loadIncome()

        refreshLayout.setOnRefreshListener { refreshlayout ->
            loadIncome()
            // The refresh indicator is finished right away, not when the request returns, so the
            // spinner stops before new data is bound.
            refreshLayout.finishRefresh()
        }
    }

    /**
     * A null bean leaves every view unchanged. A null or empty avatar URL keeps whatever image the
     * layout already shows.
     */
    private fun bindBuddyDetail(buddyDetail: BuddydetailBean?) {
        buddyDetail?.let {
            if(!it.avatarImgUrl.isNullOrEmpty()){
                ImageLoader.loadImage(it.avatarImgUrl, ivHeadNew, R.drawable.default_head)
            }

            // Unverified users get a fixed placeholder name, and the code line is hidden.
            if (realFlag!=0) {
                tvName.setText(it.nickName.toString())
                tvTeamSeason.setText("展业码：" + it.buddyNo)
                tvTeamSeason.visibility = View.VISIBLE
            } else {
                tvName.setText("未实名认证")
                tvTeamSeason.visibility = View.GONE
            }

            // Badge text example: a count of 7 shows "7", 150 shows "99+", and 0 hides the badge.
            if (it.msgUnReadeCount != 0) {
                val num = if (it.msgUnReadeCount > 99) "99+" else "" + it.msgUnReadeCount.toString()
                tvMsgNum.setText(num)
                tvMsgNum.visibility = View.VISIBLE
            } else {
                tvMsgNum.visibility = View.GONE
            }

            bindGradeInfo(it)

            // Rankings 1, 2 and 3 pick a background drawable; any other ranking still shows the
            // season name but keeps the current background.
            it.seasonRanking?.let {
                if (!TextUtils.isEmpty(it.perSeasonName)) {
                    tvPersonalSeason.visibility = View.VISIBLE
                    tvPersonalSeason.text = it.perSeasonName
                    when (it.perSeasonRanking) {
                        1 -> {
                            tvPersonalSeason.setBackgroundResource(R.drawable.btn_earning_a)
                        }
                        2 -> {
                            tvPersonalSeason.setBackgroundResource(R.drawable.btn_earning_b)
                        }
                        3 -> {
                            tvPersonalSeason.setBackgroundResource(R.drawable.btn_earning_c)
                        }
                    }
                }
            }
        }
    }

    /**
     * The shown grade is the higher of the monthly and yearly grades. Example: buddyGrade 3 and
     * yearBuddyGrade 5 give 5, so the labels read rank 5 and rank 6 with the partner suffix
     * stripped. At grade 9 or above, both labels show rank 9. rankMap must hold keys for grade and
     * grade+1, otherwise the !! throws.
     */
    private fun bindGradeInfo(bean: BuddydetailBean) {
        val maxGrade = 9
        val grade = max(bean.buddyGrade, bean.yearBuddyGrade)
        if (realFlag!=0) {
            ivGrade.setImageBitmap(GradeBadgeUtil.getGradeBitmap(grade, requireContext()))
            gradeProgress.setProgress(GradeBadgeUtil.getProgress(bean.nextAmount, bean.beforeAmount))
            if (grade < maxGrade) {
                tvGradeNow.setText(RankUtil.rankMap[grade]!!.replace("合伙人", "", false))
                tvGradeAfter.setText(RankUtil.rankMap[grade + 1]!!.replace("合伙人", "", false))
            } else {
                tvGradeNow.setText(RankUtil.rankMap[maxGrade]!!.replace("合伙人", "", false))
                tvGradeAfter.setText(RankUtil.rankMap[maxGrade]!!.replace("合伙人", "", false))
            }
        }

        // With the flag set, two condition rows each show their message. A met condition gets a
        // check icon and the text3 color; an unmet one has no icon and uses text1.
        val isShowFlag = bean.isShowFlag
        if (isShowFlag) {
            llTip1.visibility = View.VISIBLE
            llTip2.visibility = View.VISIBLE
            tvNextAmount.setText(bean.conditionOneMsg)
            if (bean.isConditionOne) {
                ivGou.visibility = View.VISIBLE
                tvNextAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.text3))
            } else {
                ivGou.visibility = View.GONE
                tvNextAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.text1))
            }

            tvNextAmount2.setText(bean.conditionTwoMsg)
            if (bean.isConditionTwo) {
                ivGou2.visibility = View.VISIBLE
                tvNextAmount2.setTextColor(ContextCompat.getColor(requireContext(), R.color.text3))
            } else {
                ivGou2.visibility = View.GONE
                tvNextAmount2.setTextColor(ContextCompat.getColor(requireContext(), R.color.text1))
            }
        } else {
            // Without the flag only the first row shows, with an amount summary. Below grade 9 it
            // words the gap as needed to upgrade; at grade 9 or above, as needed to keep the
            // level.
            llTip1.visibility = View.VISIBLE
            ivGou.visibility = View.GONE
            llTip2.visibility = View.GONE
            if (grade < maxGrade) {
                tvNextAmount.setText("本月当前交易${GradeBadgeUtil.formatAmount(bean.beforeAmount)},升级还差${GradeBadgeUtil.formatAmount(bean.nextAmount)}的交易")
            } else {
                tvNextAmount.setText("本月当前交易${GradeBadgeUtil.formatAmount(bean.beforeAmount)},保持当前级别还差${GradeBadgeUtil.formatAmount(bean.nextAmount)}的交易")
            }
        }
    }

    /**
     * bindToLifecycle ends the subscription with the fragment's lifecycle. Responses with a
     * nonzero code and any errors are dropped, so the last bound income stays on screen.
     */
    private fun loadIncome() {
        ApiServices.getMainApi().queryAllIncome(RequestBuilder.build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<ResponseInfo<AllIncomeBean>>())
                .subscribe(object : Observer<ResponseInfo<AllIncomeBean>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(responseInfo: ResponseInfo<AllIncomeBean>) {
                        if (responseInfo.code == 0) {
                            bindIncome(responseInfo.data)
                        }
                    }

                    override fun onError(throwable: Throwable) {}
                    override fun onComplete() { }
                })
    }

    /**
     * Stores the income before updating the display, because updateBalanceDisplay reads the field
     * rather than its argument. The profit row shows only when lastMonthBenefit is above 0; for
     * example, 0 hides it.
     */
    private fun bindIncome(income: AllIncomeBean) {
        incomeBean = income
        updateBalanceDisplay(earningsVisible)

        if (income.lastMonthBenefit > 0) {
            rlProfit.visibility = View.VISIBLE
        } else {
            rlProfit.visibility = View.GONE
        }
    }

    /**
     * The balance text and the eye icon both follow the same flag. A hidden balance is always
     * masked, whether or not income has loaded.
     */
    private fun updateBalanceDisplay(visible: Boolean) {
        if (visible) {
            tvBalance.text = MoneyFormatUtil.formatAmount(if (null != incomeBean) incomeBean!!.balanceAmount else 0L)
        } else {
            tvBalance.text = "****"
        }

        if (visible) {
            ivEye.setImageResource(R.drawable.ic_yanjing2)
        } else {
            ivEye.setImageResource(R.drawable.ic_yanjing1)
        }
    }

    /**
     * Every listener points at this fragment, and onClick dispatches on the view id.
     */
    private fun setClickListeners() {
        flMsg.setOnClickListener(this)
        llCoupon.setOnClickListener(this)
        llPersonCard.setOnClickListener(this)
        rlPersonalShare.setOnClickListener(this)
        llTaskCenter.setOnClickListener(this)
        llOrder.setOnClickListener(this)
        tvName.setOnClickListener(this)
        rlAddress.setOnClickListener(this)
        rlBoss.setOnClickListener(this)
        rlRule.setOnClickListener(this)
        rlAuthVerify.setOnClickListener(this)
        rlziZhi.setOnClickListener(this)
        rlSetting.setOnClickListener(this)
        ivHeadNew.setOnClickListener(this)
        rlGrade.setOnClickListener(this)
        ivService.setOnClickListener(this)
        ivService1.setOnClickListener(this)
        ivService2.setOnClickListener(this)
        rlProfit.setOnClickListener(this)
        llOne.setOnClickListener(this)
        flWithdraw.setOnClickListener(this)
        ivEye.setOnClickListener(this)
    }

    /**
     * Sticky delivery hands over the most recent bean even if it was posted before this fragment
     * registered, and the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: BuddydetailBean) {
        buddyDetail = bean
        // From here on, the bean's realFlag governs tap gating. The task-center and order rows are
        // not re-evaluated here; only setupViews sets their visibility.
        realFlag = bean.realFlag
        // Binding can throw when the event arrives before the views exist, as in onCreate; the
        // exception is swallowed, and onViewCreated binds the stored bean later.
        try {
            bindBuddyDetail(bean)
        } catch (e: Exception) {
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodeEvent) {
        // Only the value 1 triggers an income reload; any other value is ignored.
        if (event.value == 1) {
            loadIncome()
        }
    }

    /**
     * Confirm opens the signing URL in the common web page and then closes the popup; cancel just
     * closes it. The tip text and title are fixed.
     */
    private fun showSignTip(recoupMsg: String?, url: String?) {
        popupView.setTipData(TipMsgBean().apply {
            tipContent = "检测到您当前账户未进行出款签约，为了不影提现操作，请先进行签约操作"
            tipTitle = "温馨提示"
            tipSure = "去签约"
        })
        popupView.setPopupGravity(Gravity.CENTER)
        popupView.setOnButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.ll_cancel -> {
                        popupView.dismiss()
                    }
                    R.id.ll_sure -> {
                        ARouter.getInstance().build("/business/commonWeb")
                                .withString("path", url)
                                .withString("title", "提现签约")
                                .navigation()
                        popupView.dismiss()
                    }
                }
            }

        })

        popupView.showPopupWindow()
    }

    /**
     * The new state is persisted, so the next setupViews restores the same masked or shown choice.
     */
    private fun toggleBalanceVisibility() {
        if (earningsVisible) {
            earningsVisible = false
            updateBalanceDisplay(false)
        } else {
            earningsVisible = true
            updateBalanceDisplay(true)
        }
        SpUtil.putBoolean("IS_EARNINGS_VISIBLE", earningsVisible)
    }

    /**
     * The loading indicator stays up until onNext or onError. A successful result with signStatus
     * "100" shows the signing prompt; any other status opens WithdrawActivity with the balance as
     * "total", which is null if income has not loaded. An unsuccessful result only hides the
     * loader.
     */
    private fun checkWithdrawSign() {
        showLoading()
        ApiServices.getMainApi().queryBuddyCashSign(RequestBuilder.build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<ResponseInfo<CashSignBean>>())
                .map(ResponseMapper<ResponseInfo<CashSignBean>>())
                .subscribe(object : ResponseObserver<ResponseInfo<CashSignBean>>() {
                    override fun onError(e: Throwable) {
                        hideLoading()
                    }

                    override fun onNext(result: ResponseInfo<CashSignBean>) {
                        hideLoading()
                        if (result.isSuccessResult) {
                            if ("100" == result.data.signStatus) {
                                showSignTip(result.data.signRecoupMsg, result.data.signUrl)
                            } else {
                                startActivity(activity?.intentFor<WithdrawActivity>(
                                        "total" to incomeBean?.balanceAmount
                                ))
                            }
                        }
                    }
                })
    }

    /**
     * Most entries first check realFlag and send unverified users to verification instead. Rule,
     * qualification, boss, settings, coupon, grade, profit, card, message, service and eye taps
     * skip that check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivService, R.id.ivService1 -> ActionDispatcher.openCustomerService()
            R.id.ivService2 -> {
                MoneyFormatUtil.callPhone("4000000000", requireActivity())
            }
            R.id.llTaskCenter -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                ARouter.getInstance().build("/mall/addressList").navigation()
            }
            R.id.ivHeadNew, R.id.tvName -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                MobclickAgent.onEvent(requireContext(), "myPageClick", "我的页面-个人名片")
                startActivity(Intent(activity, PersonalDataActivity::class.java))
            }
            R.id.llPersonCard -> {
                // Each tap builds a new popup and replaces the previous reference.
                cardPopup = PersonalCardPopup(requireContext())
                cardPopup.showPopupWindow()
            }
            R.id.rlPersonalShare -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                startActivity(Intent(context, PersonalShareActivity::class.java))
            }
            R.id.rlAddress -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                ARouter.getInstance().build("/mall/addressList").navigation()
            }
            R.id.rlBoss -> startActivity(Intent(context, BossMsgActivity::class.java))
            R.id.rlAuthVerify -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                // realFlag comes from preferences and does not prove the bean has arrived, so the
                // tap does nothing until it has.
                if (buddyDetail == null) return
                // The nickname, ID card number and creation date are appended to authUrl as
                // parameters, so any of them being null would fail the non-null map types.
                val params = hashMapOf<String, String>()
                params["userName"] = buddyDetail!!.nickName
                params["idCardNo"] = buddyDetail!!.idCardNo
                params["createdDate"] = buddyDetail!!.createDate
                val skipUrl = UrlUtil.appendParams(authUrl, params)
                openWebPage(skipUrl, "授权证明")
            }
            // No verification gate here; the tap does nothing until UserInfoLoader has supplied
            // the URL.
            R.id.rlRule -> openWebPage(businessRuleUrl, "服务商营业守则")
            R.id.rlziZhi -> openWebPage(qualificationUrl ?: "", "资质证明")
            R.id.llCoupon -> {
                ARouter.getInstance().build("/mall/couponList").navigation()
                MobclickAgent.onEvent(requireContext(), "myPageClick", "优惠券")
            }
            R.id.rlGrade -> {
                MobclickAgent.onEvent(requireContext(), "myPageClick", "我的页面-职级入口点击")
                ARouter.getInstance().build("/hclm/userGrade").navigation()
            }
            R.id.rlSetting -> startActivity(Intent(context, SecuritySettingActivity::class.java))
            R.id.llOrder -> {
                //全部订单
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                ARouter.getInstance().build("/mall/order").navigation()
            }
            R.id.rlProfit -> {
                // Example: a config svalue of "0" opens prospectProfit, while any other value
                // opens newProspectProfit. Both receive lastMonthBenefit, or 0 if income is not
                // loaded.
                if (profitConfig == null || "0" == profitConfig?.svalue) {
                    ARouter.getInstance().build("/pos/prospectProfit")
                            .withLong("lastMonthBenefit", incomeBean?.lastMonthBenefit ?: 0L)
                            .navigation()
                } else {
                    ARouter.getInstance().build("/pos/newProspectProfit")
                            .withLong("lastMonthBenefit", incomeBean?.lastMonthBenefit ?: 0L)
                            .navigation()
                }

            }
            R.id.ivEye -> toggleBalanceVisibility()
            R.id.flMsg -> {
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            R.id.flWithdraw -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }
                checkWithdrawSign()
            }
            R.id.llOne -> {
                if (realFlag == 0) {
                    navigateToVerifyName()
                    return
                }

                startActivity(activity?.intentFor<EarningDetailActivity>())
                MobclickAgent.onEvent(activity, "IncomeDetail")
            }
        }
    }

    /**
     * Opens the verification screen and shows the prompt through the base class's showMsg.
     */
    private fun navigateToVerifyName() {
        startActivity(Intent(context, VerifyNameBeforeActivity::class.java))
        showMsg("为了保障您的权益请先实名认证")
    }

    /**
     * A null or empty path skips navigation entirely, which is why early taps on the web entries
     * are silent.
     */
    private fun openWebPage(path: String?, title: String?) {
        if (!TextUtils.isEmpty(path)) {
            ARouter.getInstance().build("/business/commonWeb")
                    .withString("path", path)
                    .withString("title", title)
                    .navigation()
        }
    }

    /**
     * Delegates to popupLazy, so the first access in showSignTip creates the CommonPopup and later
     * calls reuse it.
     */
    private val popupView: CommonPopup by popupLazy
}
