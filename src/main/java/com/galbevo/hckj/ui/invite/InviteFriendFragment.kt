/*
 * A fragment that shows a paged list of invite items from queryInviteStatistics, optionally
 * filtered by a type passed in its arguments, and lets the user share any item as a composed
 * image. Pull-to-refresh and load-more both go through requestData, which shares pageIndex and
 * totalCount with onLoadMoreRequested. The user info callback builds shareUrl and baseUrl, then
 * fills the three info panels that composeShareBitmap later draws. Sharing runs in order: a stored
 * permission flag or popup gate, then a Glide image load into ShareImageTarget, then a storage
 * permission request, then PermissionResultConsumer copies the text, composes the bitmap and opens
 * the share sheet.
 */
package com.galbevo.hckj.ui.invite

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.base.RefreshMode
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.entity.PagingBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbase.util.QrCodeUtil
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbase.util.ShareHelper
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbase.widget.popup.PrivacyAgreementPopup
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.adapter.InviteFriendInfoAdapter
import com.galbevo.hckj.entity.InviteInfoBean
import com.galbevo.hckj.net.ApiServices
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_list.*

class InviteFriendFragment : BaseFragment<BasePresenter>(), BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshListener {

    // Empty until the UserInfoLoader callback runs; fillShareInfo encodes it into the card QR
    // code.
    private var shareUrl: String = ""
    // Prefix for the loan QR code in composeShareBitmap; buildQuery's result is appended to it.
    private var baseUrl: String = ""
    private lateinit var adapter: InviteFriendInfoAdapter
    // Read from the arguments in onCreate and 0 when there are none; -1 leaves queryType out of
    // the request.
    private var queryType: Int = 0
    private val typeKey = "TYPE"
    // One-based page number, raised before a load-more request and lowered again if that request
    // fails, so a retry asks for the same page.
    private var pageIndex: Int = 1
    // Server total from the last successful response; while it is still 0, a load-more request
    // just ends loading.
    private var totalCount: Int = 0
    private lateinit var clipboard: ClipboardManager
    // May be null; names are then null and the codes fall back to empty strings.
    private var buddyDetail: BuddydetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            queryType = it.getInt(typeKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        buddyDetail = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?

        UserInfoLoader.load {
            // With a shareIndex value "S" and buddyNo "B1" this gives "S#/shareIndex?buddyNo=B1".
            shareUrl = "${it.shareIndex?.svalue ?: ""}#/shareIndex?buddyNo=${buddyDetail?.buddyNo ?: ""}"
            baseUrl = it.loanShare?.svalue ?: ""
            // Runs inside the callback because it reads shareUrl, which is only set here.
            fillShareInfo()
        }

        rvList.layoutManager = LinearLayoutManager(requireContext())
        adapter = InviteFriendInfoAdapter()
        rvList.adapter = adapter

        refreshLayout.setOnRefreshListener(this)
        adapter.setOnLoadMoreListener(this, rvList)
        // Fires onRefresh, so the first page loads through the PulltoRefresh branch, which does
        // not call showLoading.
        refreshLayout.autoRefresh()

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as InviteInfoBean
            when (view.id) {
                R.id.ivShareCover -> {
                    val intent = Intent(requireContext(), ImageShowActivity::class.java)
                    intent.putExtra("imgUrl", data.skipUrl)
                    // The "showImg" name pairs this view with the shared element in the opened
                    // activity.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view, "showImg")
                    startActivity(intent, options.toBundle())
                }
                R.id.tvShare -> {
                    // "1": storage permission granted before, "2": denied before
                    if (SpUtil.getString("PERMISSION_PRIVACY_11") == "1") {
                        loadShareImage(data)
                    } else if (SpUtil.getString("PERMISSION_PRIVACY_11") == "2") {
                        ToastUtil.show("权限已拒绝")
                    } else {
                        // No stored decision yet, so tips type 7 is shown; a false callback does
                        // nothing, and the flag is only written later by PermissionResultConsumer.
                        popup.showTipsForType(7)
                        popup.setCallback {
                            if (it) {
                                loadShareImage(data)
                            }
                        }
                    }
                }
            }
        }
    }

    // Created on the first share that has no stored flag, so it needs an attached context at that
    // point.
    val popup: PrivacyAgreementPopup by lazy {
        PrivacyAgreementPopup(requireContext())
    }

    private fun loadShareImage(data: InviteInfoBean) {
        showLoading()
        // ShareImageTarget continues the share and hides the loading indicator whether or not the
        // load succeeds.
        ImageLoader.loadImageWithTarget(data.skipUrl, ivSelect, 8f, ShareImageTarget(data, ivSelect))
    }

    override fun onLoadMoreRequested() {
        // Once the adapter holds at least totalCount items, no further page is requested;
        // loadMoreEnd is posted to rvList's queue rather than called directly.
        if (adapter.data.size >= totalCount) {
            rvList.post {
                adapter.loadMoreEnd()
            }
        } else {
            requestData(RefreshMode.LoadMore)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestData(RefreshMode.PulltoRefresh)
    }

    // For example, a load-more after page 1 sends pageIndex=2, pageSize=10 and queryType unless it
    // is -1.
    fun requestData(refreshMode: RefreshMode) {
        val param = HashMap<String, Any>()
        when (refreshMode) {
            RefreshMode.FirstLoad -> {
                pageIndex = 1
                param["pageIndex"] = pageIndex
                showLoading()
            }
            RefreshMode.PulltoRefresh -> {
                pageIndex = 1
                param["pageIndex"] = pageIndex
            }
            RefreshMode.LoadMore -> {
                pageIndex += 1
                param["pageIndex"] = pageIndex
            }
            else -> {

            }
        }
        param["pageSize"] = 10
        if (queryType != -1) {
            param["queryType"] = queryType
        }
        val observable = ApiServices.getMainApi().queryInviteStatistics(RequestBuilder.mapToRawBody(param))
        RxUtil.subscribe(observable, this, object : ResponseObserver<ResponseInfo<PagingBean<InviteInfoBean>>>() {

            override fun onNext(t: ResponseInfo<PagingBean<InviteInfoBean>>) {
                // Called before the success check, so the refresh or load-more indicator stops
                // even for a failed result.
                finishLoad(refreshMode, true, refreshLayout)

                if (t.isSuccessResult()) {
                    val resData = t.data
                    totalCount = resData.totalCount
                    when (refreshMode) {
                        RefreshMode.FirstLoad, RefreshMode.PulltoRefresh -> {
                            // A first page replaces the list; load-more pages are appended below.
                            adapter.setNewData(resData.datas)
                        }
                        RefreshMode.LoadMore -> {
                            rvList.post {
                                adapter.addData(resData.datas)
                                adapter.loadMoreComplete()
                            }
                        }
                        else->{}
                    }
                } else if (refreshMode == RefreshMode.LoadMore) pageIndex--
            }

            override fun onError(e: Throwable) {
                if (refreshMode == RefreshMode.LoadMore) pageIndex--
                finishLoad(refreshMode, true, refreshLayout)
                super.onError(e)
            }
        })
    }

    fun fillShareInfo() {
        // Fills the plain, card and loan panels; composeShareBitmap later draws one of them under
        // the shared image.
        tvName.text = buddyDetail?.buddyName
        tvNameCard.text = buddyDetail?.buddyName
        tvNameLoan.text = buddyDetail?.buddyName
        tvRecommendCode.text = "展业码: ${buddyDetail?.buddyNo ?: ""}"
        tvRecommendCodeCard.text = "展业码: ${buddyDetail?.buddyNo ?: ""}"
        tvRecommendCodeLoan.text = "展业码: ${buddyDetail?.buddyNo ?: ""}"
        ImageLoader.loadImage(buddyDetail?.referenceQrCode, ivQrCode)
        // The !! throws if the drawable cannot be resolved; its bitmap is combined with shareUrl
        // into the card QR code.
        val drawable = requireContext().getDrawable(R.drawable.ic_qr_card)!!
        val bitmap = drawable.toBitmap()
        val bitmapQrCode = QrCodeUtil.composeQrCode(shareUrl, bitmap)
        ivQrCodeCard.setImageBitmap(bitmapQrCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun copyToClipboard(bean: InviteInfoBean) {
        // Runs just before the share sheet opens, so the item's resContent is already on the
        // clipboard, as the share hint says.
        val clip = ClipData.newPlainText("text", bean.resContent)
        clipboard.setPrimaryClip(clip)
    }

    // Glide target for the image being shared: failure hides loading and shows a toast, success
    // hides loading and asks for storage permission with the loaded bitmap.
    inner class ShareImageTarget(private val bean: InviteInfoBean, view: ImageView) : BitmapImageViewTarget(view) {

        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            hideLoading()
            super.onLoadFailed(e, errorDrawable)
            ToastUtil.show("分享失败")
        }

        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
            hideLoading()
            super.onResourceReady(resource, glideAnimation)
            with(this@InviteFriendFragment.requireActivity()) {
                RxPermissions(this).request(WRITE_EXTERNAL_STORAGE)
                        .subscribe(PermissionResultConsumer(resource))
            }
        }

        /**
         * A grant copies the text, composes and shares the image, logs the "inviteFriend" event
         * and stores "1"; a denial stores "2", so later taps only toast without asking again.
         */
        inner class PermissionResultConsumer(private val bitmap: Bitmap) : Consumer<Boolean> {

            override fun accept(granted: Boolean) {
                if (granted) {
                    copyToClipboard(bean)
                    val bitmapShare = composeShareBitmap(bean.type, bitmap, buildQuery(bean.chanLoanCode, bean.loanId, buddyDetail?.buddyNo ?: ""))
                    ShareHelper(this@InviteFriendFragment.requireActivity()).share(bitmapShare, true, true, "微信、朋友圈分享时将自动复制文案")
                    MobclickAgent.onEvent(requireContext(), "inviteFriend")
                    SpUtil.putString("PERMISSION_PRIVACY_11", "1")
                } else {
                    SpUtil.putString("PERMISSION_PRIVACY_11", "2")
                    ToastUtil.show("没有存储权限")
                }
            }
        }

    }

    // The first non-empty value is prefixed with "?" and later ones with "&", and isShare=1 always
    // ends the string: chanLoanCode null, id "7" and buddyNo "B1" give
    // "?id=7&buddyNo=B1&isShare=1", and all empty gives "?isShare=1".
    private fun buildQuery(chanLoanCode: String?, id: String?, buddyNo: String?): String {
        val strBuild = StringBuilder()

        if (!chanLoanCode.isNullOrEmpty()) {
            if (strBuild.isEmpty())
                strBuild.append("?chanLoanCode=$chanLoanCode")
            else
                strBuild.append("&chanLoanCode=$chanLoanCode")
        }

        if (!id.isNullOrEmpty()) {
            if (strBuild.isEmpty())
                strBuild.append("?id=$id")
            else
                strBuild.append("&id=$id")
        }

        if (!buddyNo.isNullOrEmpty()) {
            if (strBuild.isEmpty())
                strBuild.append("?buddyNo=$buddyNo")
            else
                strBuild.append("&buddyNo=$buddyNo")
        }

        if (strBuild.isEmpty())
            strBuild.append("?isShare=1")
        else
            strBuild.append("&isShare=1")

        return strBuild.toString()
    }

    // The bitmap is size_62px wide and size_130px plus size_50px tall, with the shared image
    // scaled into the top size_130px. The canvas is then moved down so the chosen panel is drawn
    // into the lower part. Types other than 0, 1 and 2 leave that lower part blank.
    fun composeShareBitmap(type: Int, shareImgBitmap: Bitmap, loanParam: String): Bitmap {
        val w = resources.getDimensionPixelOffset(com.galbevo.commonbusiness.R.dimen.size_62px)
        val h1 = resources.getDimensionPixelOffset(com.galbevo.commonbusiness.R.dimen.size_130px)
        val h2 = resources.getDimensionPixelOffset(com.galbevo.commonbusiness.R.dimen.size_50px)
        val newBit = Bitmap.createBitmap(w, h1 + h2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBit)
        val sw = resources.getDimensionPixelOffset(com.galbevo.commonbusiness.R.dimen.size_62px)
        val sh = resources.getDimensionPixelOffset(com.galbevo.commonbusiness.R.dimen.size_130px)
        canvas.drawBitmap(shareImgBitmap, null, Rect(0, 0, sw, sh), Paint())
        canvas.translate(0f, resources.getDimension(com.galbevo.commonbusiness.R.dimen.size_130px))

        when (type) {
            0 -> {
                rlInfo.draw(canvas)
            }
            1 -> {
                rlInfoCard.draw(canvas)
            }
            2 -> {
                // The QR code is set on ivQrCodeLoan before rlInfoLoan is drawn so the loan panel
                // shows the code for this item.
                val bitmapQrCode = QrCodeUtil.createQrCode("$baseUrl$loanParam")
                ivQrCodeLoan.setImageBitmap(bitmapQrCode)
                rlInfoLoan.draw(canvas)
            }
        }
        return newBit
    }

    companion object FragmentFactory {
        /**
         * Stores the type under typeKey, where onCreate reads it back.
         */
        fun newInstance(type: Int): InviteFriendFragment {
            val fragment = InviteFriendFragment()
            val args = Bundle()
            args.putInt(fragment.typeKey, type)
            fragment.arguments = args
            return fragment
        }
    }
}
