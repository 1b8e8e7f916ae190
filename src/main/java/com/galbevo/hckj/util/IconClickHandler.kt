/*
 * Turns a tap on a home icon into navigation. handleIconClick first logs an analytics event named
 * after the icon and then branches on item.property. When property is 1, the icon's own skipUrl is
 * opened through an ARouter web route, and some icon types add query parameters; iconType 81
 * passes the URL to TokenPay4Web instead. When property is 0, navigateByIconType maps iconType to
 * a fixed ARouter path or to an Activity started from the passed activity. The handler holds no
 * state, and any other property value leads to nothing beyond the analytics event.
 */
package com.galbevo.hckj.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.commonbusiness.event.UserInfoChangedEvent
import com.galbevo.commonbusiness.util.TokenPay4Web
import com.galbevo.hckj.entity.IconInfoBean
import com.galbevo.hckj.ui.addvalue.AddValueBusinessActivity
import com.galbevo.hckj.ui.main.BossMsgActivity
import com.galbevo.hckj.ui.service.ServiceCenterActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

/**
 * IconClickHandler：集中处理首页图标点击逻辑
 */
class IconClickHandler {

    companion object {
        fun handleIconClick(item: IconInfoBean, activity: Activity) {
            // The event is logged before any branching, so every click is counted, including
            // clicks that end up opening nothing.
            MobclickAgent.onEvent(activity, "HomeIconClick", item.iconName)
            // 如果有指定转跳地址
            if (item.property == 1) {
                // Under property 1 the type checks run in order and each one returns after
                // navigating, so at most one destination opens; types that match no check fall
                // through to the plain commonWeb route.
                if (item.iconType == 81) {
                    openWithBuddyNo(item.skipUrl)
                    return
                }
                // Type 11 uses its own web route but passes the same path and title extras as the
                // other web branches.
                if (item.iconType == 11) {
                    ARouter.getInstance()
                        .build("/business/adaptCamaraWeb")
                        .withString("path", item.skipUrl)
                        .withString("title", item.iconName)
                        .navigation()
                    return
                } else {
                    if (item.iconType == 50) {
                        // The buddy number for type 50 comes from the application cache object
                        // stored under BUDDY_DETAIL_KEY, not from SpUtil as in type 66.
                        val buddyInfoBean =
                            BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean
                        // The parameters begin with '?', so skipUrl "P" with buddyNo "B1" becomes
                        // "P?buddyNo=B1&actNo=ACT_DXHD".
                        val join = StringBuilder(item.skipUrl)
                            .append("?buddyNo=${buddyInfoBean.buddyNo}")
                            .append("&actNo=ACT_DXHD")
                        ARouter.getInstance()
                            .build("/business/commonWeb")
                            .withString("path", join.toString())
                            .withString("title", item.iconName)
                            .navigation()
                        return
                    }
                    if (item.iconType == 66) {
                        // Token, BUDDY_NO and LOGIN_NAME are read from SpUtil and appended in that
                        // order, with each value inserted exactly as stored.
                        val url =
                            "${item.skipUrl}?token=${SpUtil.getToken()}&buddyNo=${SpUtil.getString("BUDDY_NO")}&loginName=${
                                SpUtil.getString(
                                    "LOGIN_NAME"
                                )
                            }"
                        ARouter.getInstance()
                            .build("/business/commonWeb")
                            .withString("path", url)
                            .withString("title", item.iconName)
                            .navigation()
                        return
                    }
                    // Same route as the fallback, plus isNeedTopTransparent set to true.
                    if (item.iconType == 57) {
                        ARouter.getInstance()
                            .build("/business/commonWeb")
                            .withString("path", item.skipUrl)
                            .withString("title", item.iconName)
                            .withBoolean("isNeedTopTransparent", true)
                            .navigation()
                        return
                    }
                    // Fallback for every other iconType with property 1: skipUrl is opened
                    // unchanged, with the icon name as the title.
                    ARouter.getInstance()
                        .build("/business/commonWeb")
                        .withString("path", item.skipUrl)
                        .withString("title", item.iconName)
                        .navigation()
                    return
                }
            }

            // 特殊转跳逻辑,property = 0
            if (item.property == 0) {
                // Under property 0 skipUrl is ignored, and the same iconType is looked up in the
                // fixed table in navigateByIconType.
                navigateByIconType(item, activity)
            }
        }


        /**
         * An empty skipUrl opens nothing. Otherwise the stored BUDDY_NO is concatenated directly
         * onto the end, so "P=" with "B1" gives "P=B1", and the result goes to
         * TokenPay4Web.getAppID.
         */
        private fun openWithBuddyNo(skipUrl: String) {
            if (TextUtils.isEmpty(skipUrl)) return
            val url = "${skipUrl}${SpUtil.getString("BUDDY_NO")}"
            TokenPay4Web.getAppID(url)
        }

        /**
         * Most types navigate by ARouter path. Types 3, 15 and 9 start an Activity through the
         * passed activity instead. Types 47, 51, 65 and 17 also pass iconName as the title. Types
         * 81, 11, 50, 66 and 57 are absent here, so under property 0 they reach the empty else
         * branch and do nothing.
         */
        private fun navigateByIconType(item: IconInfoBean, activity: Activity) {
            when (item.iconType) {
                62 -> ARouter.getInstance()
                    .build("/pos/myPartner").navigation()

                63 -> ARouter.getInstance()
                    .build("/pos/analysis")
                    .navigation()

                3 -> activity.startActivity(
                    Intent(
                        activity,
                        AddValueBusinessActivity::class.java
                    )
                )

                15 -> activity.startActivity(
                    Intent(
                        activity,
                        BossMsgActivity::class.java
                    )
                )

                45 -> ARouter.getInstance()
                    .build("/hclm/workTool")
                    .navigation()

                46 -> ARouter.getInstance()
                    .build("/dataRoom/dataRoom").navigation()

                47 -> {
                    val router = ARouter.getInstance()
                        .build("/pos/profit/profitGrade")
                    router.withString("title", item.iconName)
                    router.navigation()
                }

                49 -> ARouter.getInstance()
                    .build("/pos/newAfterSale/newAfterSale")
                    .navigation()

                51 -> {
                    val router = ARouter.getInstance()
                        .build("/pos/profitSupport/profitSupport")
                    router.withString("title", item.iconName)
                    router.navigation()
                }

                52 -> ARouter.getInstance()
                    .build("/card/cardRecord")
                    .navigation()

                53 -> ARouter.getInstance()
                    .build("/pos/directExpectProfit")
                    .navigation()

                54 -> ARouter.getInstance()
                    .build("/jinlicard/jinliMain")
                    .navigation()

                64 -> ARouter.getInstance()
                    .build("/pos/myMerchant")
                    .navigation()

                65 -> {
                    val router =
                        ARouter.getInstance().build("/pos/merchant/modifyMerchant")
                    router.withString("title", item.iconName)
                    router.navigation()
                }

                9 -> activity.startActivity(
                    Intent(
                        activity,
                        ServiceCenterActivity::class.java
                    )
                )

                17 -> {
                    val router = ARouter.getInstance().build("/team/main")
                    router.withString("title", item.iconName)
                    router.navigation()
                }

                22 -> ARouter.getInstance()
                    .build("/pos/main").navigation()

                23 -> ARouter.getInstance()
                    .build("/hclm/inviteFriend")
                    .navigation()

                24 -> ARouter.getInstance()
                    .build("/machine/manage")
                    .navigation()

                25 -> ARouter.getInstance()
                    .build("/machine/adjustSn")
                    .navigation()

                1 -> ARouter.getInstance()
                    .build("/xpos/main")
                    .navigation()

                12 -> ARouter.getInstance()
                    .build("/hclm/activityCenter")
                    .navigation()

                61 -> {
                    // The event is posted before navigation starts, so subscribers receive it
                    // ahead of opening the route.
                    val event = UserInfoChangedEvent(1)
                    event.setIdentityType(2)
                    EventBus.getDefault().post(event)
                    ARouter.getInstance()
                        .build("/hclm/main")
                        .navigation()
                }
                30 -> {
                    ARouter.getInstance().build("/helperUnion/leaderMain")
                        .navigation()
                }
                else -> {}
            }
        }

    }
}
