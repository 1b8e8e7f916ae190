/*
 * Builds and shows the share dialog offered after a merchant upgrade. The init block fetches two
 * base URLs from the loaded user info. bindMerchant then stores the merchant, rebuilds both signed
 * links from it and shows the popup, so it is the call that opens the dialog. On a click, the
 * merchant's posType picks one of the two links, which is either shared to WeChat as a web card or
 * copied to the clipboard, and the dialog closes. Tapping outside does not close it.
 */
package com.galbevo.pos.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.util.EncryptUtil
import com.galbevo.commonbase.util.ShareUtil
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.pos.R
import com.galbevo.pos.entity.MerchantListBean
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import razerdp.basepopup.BasePopupWindow
import java.util.Date

/**
 * @Description 商户升级后的弹窗
 */
class MerchantResultPopup(context: Context) : BasePopupWindow(context), View.OnClickListener {
    // 商户实体
    var merchantBean: MerchantListBean? = null

    private val shareWeixinView by lazy { findViewById<View>(R.id.llShareWeixin) }
    private val shareLinkView by lazy { findViewById<View>(R.id.llShareLink) }
    private val closeView by lazy { findViewById<View>(R.id.ivClose) }

    // URL实体
    private var sharePrimary: StaticCommonBean? = null
    /**
     * Filled by the UserInfoLoader callback: primary from getUpgradeShareUrl, secondary from
     * getSignUpgradeShareUrl.
     */
    private var shareSecondary: StaticCommonBean? = null

    // 拼接URL
    private var primaryParams = StringBuilder()
    /**
     * Reused across bindMerchant calls; buildShareUrls clears them before appending, and a builder
     * stays empty when its base URL is null.
     */
    private var secondaryParams = StringBuilder()

    // 复制管理类
    private lateinit var clipboardManager: ClipboardManager

    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        UserInfoLoader.load { userInfo ->
            sharePrimary = userInfo.getUpgradeShareUrl()
            shareSecondary = userInfo.getSignUpgradeShareUrl()
        }
        bindClickListeners()
    }


    override fun onCreateContentView(): View = createPopupById(R.layout.pos_change_merchant_result_popup)

    private fun bindClickListeners() {
        shareWeixinView.setOnClickListener(this)
        shareLinkView.setOnClickListener(this)
        closeView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 复制/分享的链接，根据PosType往对应的链接，设置一键升级商户
        val copyUrl = when(merchantBean?.posType) {
            "LXJLSign", "PlusJl25s" -> secondaryParams.toString()
            else -> primaryParams.toString()
        }
        // copyUrl uses the secondary link only for posType LXJLSign or PlusJl25s; any other value,
        // including a null merchant, uses the primary one.
        when (v?.id) {
            R.id.llShareWeixin -> {
                // The context must be a FragmentActivity, or this cast throws when the WeChat
                // option is tapped.
                val shareUtil = ShareUtil(context as FragmentActivity)
                val title = "一键升为蓝海信息服务商"
                val content = "升级成功将获得机具交易分润！点击同意完成升级 >>"
                val icon = UMImage(context, R.drawable.pos_ic_launcher)
                shareUtil.shareWeb(title, content, copyUrl, icon, SHARE_MEDIA.WEIXIN)
                dismiss()
            }
            R.id.llShareLink -> {
                val clipData = ClipData.newPlainText("text", copyUrl)
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.show("复制成功")
                dismiss()
            }
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    /**
     * merchantBean is set first because buildShareUrls reads it for every query parameter.
     */
    fun bindMerchant(bean: MerchantListBean) {
        merchantBean = bean
        buildShareUrls()
        showPopupWindow()
    }

    /**
     * 签名跳转链接
     */
    private fun buildSignedUrl(param: String): String {
        val timeStamp = Date().time.toString()
        // Keeps the last 11 characters of the millisecond count, so a 13-digit value loses its two
        // leading digits.
        val signTimeStamp = timeStamp.substring(timeStamp.length - 11, timeStamp.length)
        // The same 11-digit stamp forms the key together with a fixed suffix, and is also appended
        // in clear after the encrypted data.
        val signString = signTimeStamp + "SIGN_KEY_SUFFIX"
        return EncryptUtil.encrypt(param, signString) + "&timestamp=$signTimeStamp"
    }

    private fun buildShareUrls() {
        // Clearing first keeps a second bindMerchant from appending onto the previous merchant's
        // link.
        primaryParams.clear()
        secondaryParams.clear()

        sharePrimary?.let {
            val parentBuddyNo = SpUtil.getString("BUDDY_NO")
            val buddyDetail = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?
            val loginName = if (buddyDetail != null) buddyDetail.buddyName else ""
            primaryParams.append(it.svalue)
            // The result is base?data=<signed>, where the signed text starts with an ampersand. A
            // null merMobile becomes empty and a null merNo becomes 0, while other null fields
            // appear as the text null.
            val data = StringBuilder()
                    .append("&loginName=$loginName")
                    .append("&loginPhone=${merchantBean?.merMobile ?: ""}")
                    .append("&refereeBuddyNo=$parentBuddyNo")
                    .append("&productType=${merchantBean?.productType}")
                    .append("&productName=${merchantBean?.productTypeMsg}")
                    .append("&merNo=${merchantBean?.merNo ?: "0"}")
                    .append("&sn=${merchantBean?.kqSnNo}")
            primaryParams.append("?data=${buildSignedUrl(data.toString())}")
        }
        shareSecondary?.let {
            val parentBuddyNo = SpUtil.getString("BUDDY_NO")
            val buddyDetail = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?
            val loginName = if (buddyDetail != null) buddyDetail.buddyName else ""
            secondaryParams.append(it.svalue)
            // Unlike the primary link, this one omits loginPhone, sends the buddy number as
            // buddyNo and spells productname in lower case.
            val data = StringBuilder()
                    .append("&loginName=$loginName")
                    .append("&buddyNo=$parentBuddyNo")
                    .append("&productType=${merchantBean?.productType}")
                    .append("&productname=${merchantBean?.productTypeMsg}")
                    .append("&merNo=${merchantBean?.merNo ?: "0"}")
                    .append("&sn=${merchantBean?.kqSnNo}")
            secondaryParams.append("?data=${buildSignedUrl(data.toString())}")
        }
    }
}
