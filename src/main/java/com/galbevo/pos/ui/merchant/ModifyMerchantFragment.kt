/*
 * Lists the merchants from getDirMerchantList, ten to a page, using MerchantInfoAdapter with its
 * actions shown, and handles each row's four buttons. The two copy buttons put the merchant number
 * or the terminal SN on the clipboard. The fee button opens ChangeMerchantPopup and reloads page
 * one when the popup reports back. The SVIP button opens UpgradeSvipPopup, and a successful
 * upgrade opens MerchantResultPopup for the same merchant. Paging uses LoadMoreFragment's page
 * field and PageCallback.
 */
package com.galbevo.pos.ui.merchant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.ui.LoadMoreFragment
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.pos.R
import com.galbevo.pos.adapter.MerchantInfoAdapter
import com.galbevo.pos.entity.MerchantListBean
import com.galbevo.pos.net.PosApiService
import com.galbevo.pos.widget.ChangeMerchantPopup
import com.galbevo.pos.widget.MerchantResultPopup
import com.galbevo.pos.widget.UpgradeSvipPopup

/**
 * The merchants the partner maintains, a page at a time. A row can change its fee tier or be
 * upgraded to SVIP; after an upgrade the signed link to share opens. Hosted by
 * ModifyMerchantActivity, which the popups need.
 */
class ModifyMerchantFragment : LoadMoreFragment<BasePresenter, MerchantListBean>() {

    /**
     * showActions is set before any row is bound, so every row offers the fee and SVIP buttons.
     */
    private val adapter = MerchantInfoAdapter().apply { showActions = true }

    override fun initView() {
        setAdapter(adapter)
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            when (view.id) {
                R.id.tvCopyId -> copy(bean.merNo)
                R.id.tvCopy -> copy(bean.kqSnNo)
                // The popup's callback ignores both values and reloads from page 1, so the list is
                // fetched again after a fee change.
                R.id.tvChangeFee -> ChangeMerchantPopup(requireActivity()).bind(bean) { _, _ -> loadData(0) }
                R.id.tvUpgradeSvip -> UpgradeSvipPopup(requireActivity()).apply {
                    merchantBean = bean
                    // The callback captures bean, so the result popup shows the merchant whose
                    // button was tapped.
                    onSuccessCallback = { MerchantResultPopup(requireActivity()).bindMerchant(bean) }
                    showPopupWindow()
                }
            }
        }
        loadData(0)
    }

    private fun copy(text: String?) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null number is copied as an empty string, and the toast shows either way.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtil.show("复制成功")
    }

    /** 0 reloads the first page, any other type loads the next page. */
    override fun loadData(type: Int) {
        // Resetting page before building params makes type 0 always ask for page 1. Any other type
        // sends the current page as it stands.
        if (type == 0) page = 1
        val params = mapOf("pageIndex" to page, "pageSize" to 10)
        RxUtil.subscribe(PosApiService.getPosApi().getDirMerchantList(RequestBuilder.mapToRawBody(params)), this, PageCallback(type))
    }

    companion object {
        fun newInstance() = ModifyMerchantFragment()
    }
}
