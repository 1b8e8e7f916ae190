/*
 * Shows the SVIP upgrade rules for one merchant and submits the upgrade request. The rule text
 * ends with a clickable span that opens the rule page, taken from the user info's SVIP rule entry,
 * in a common web screen. Submitting posts the merchant's fields through PosApiService while the
 * hosting activity's loading indicator shows. onSuccessCallback runs only when the response
 * reports success, and the dialog closes as soon as the request is started.
 */
package com.galbevo.pos.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.pos.R
import com.galbevo.pos.entity.MerchantListBean
import com.galbevo.pos.net.PosApiService
import com.galbevo.pos.ui.merchant.ModifyMerchantActivity
import razerdp.basepopup.BasePopupWindow

/**
 * @Description 商户升级SVIP弹窗
 */
class UpgradeSvipPopup(context: Context) : BasePopupWindow(context) {

    private val submitView by lazy { findViewById<TextView>(R.id.tvSubmit) }
    private val cancelView by lazy { findViewById<TextView>(R.id.tvCancel) }
    private val infoView by lazy { findViewById<TextView>(R.id.tvTextInfo) }

    var merchantBean: MerchantListBean? = null
    var onSuccessCallback: (() -> Unit)? = null
    private var remarkInfo: StaticCommonBean? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        initView()
    }

    private fun initView() {
        // remarkInfo is filled by this callback; the rule text below reads its remark once, while
        // the span's click handler reads remarkInfo at tap time.
        UserInfoLoader.load { userInfo ->
            remarkInfo = userInfo.getSvipRuleUrl()
        }
        val spanText = SpannableStringBuilder()
        spanText.append(
                """
1、申请升级商户处理时效：D+1

2、升级申请通过，商户APP将展示SVIP功能，商户自由选择是否开通；

3、商户开通SVIP可立即享受笔笔优惠费率；

4、商户开通SVIP后，即表示升级成功，服务商可立即获得升级奖励，同时交易分润规则将有所改变，详细请查看《${remarkInfo?.remark}》
            """.trimIndent())

        // The span begins at fixed character offset 131 of the text and runs to its end, so
        // editing the rule text shifts which characters are clickable.
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Nothing happens on tap while remarkInfo is null.
                remarkInfo?.let {
                    ARouter.getInstance()
                            .build("/business/commonWeb")
                            .withString("path", it.svalue)
                            .withString("title", it.remark)
                            .navigation()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, 131, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        infoView.text = spanText
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan.
        infoView.movementMethod = LinkMovementMethod.getInstance()
        submitView.setOnClickListener {
            submitUpgrade()
            dismiss()
        }
        cancelView.setOnClickListener { dismiss() }
    }

    /**
     * 申请升级
     */
    private fun submitUpgrade() {
        // merchantBean must be set before the submit button is tapped; otherwise only a toast is
        // shown.
        if (merchantBean == null) {
            ToastUtil.show("商户信息异常")
            return
        }
        // The popup must be opened from a ModifyMerchantActivity, whose loading indicator is used
        // and which is passed to RxUtil.subscribe.
        val activity = context as ModifyMerchantActivity
        val body = HashMap<String, Any>().apply {
            merchantBean?.let {
                put("productType", it.productType)
                put("snNo", it.kqSnNo)
                put("merName", it.merName)
                put("kqMerNo", it.kqMerNo)
                put("merNo", it.merNo)
            }
        }

        activity.showLoading()
        val raw = RequestBuilder.mapToRawBody(body)
        RxUtil.subscribe(PosApiService.getPosApi().upgradeSvip(raw), activity, object : ResponseObserver<ResponseInfo<*>>() {
            // The loading indicator is hidden on both success and error, and the server message is
            // shown whether or not the result succeeded.
            override fun onNext(t: ResponseInfo<*>) {
                activity.hideLoading()
                if (t.isSuccessResult()) {
                    onSuccessCallback?.invoke()
                }
                ToastUtil.show(t.msg)
            }

            override fun onError(e: Throwable) {
                activity.hideLoading()
                super.onError(e)
            }
        })

    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pos_up_svip_popup)
    }

}
