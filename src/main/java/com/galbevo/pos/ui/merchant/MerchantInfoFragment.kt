/*
 * Shows one merchant's detail record and lets the user copy its channel merchant number and each
 * device serial number to the clipboard. onViewCreated sets up the copy button and fetches the
 * ClipboardManager. bindDetail fills the synthetic views and builds the serial list, so it has to
 * be called after the view exists. bindDetail also stores the record that onClick reads for the
 * channel-number copy, and it picks which rows are visible from productType and merType.
 */
package com.galbevo.pos.ui.merchant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.pos.R
import com.galbevo.pos.adapter.SnListAdapter
import com.galbevo.pos.entity.MerchantDetailBean
import com.galbevo.pos.entity.TagSnBean
import kotlinx.android.synthetic.main.pos_fragment_merchant_info.*

class MerchantInfoFragment : BaseFragment<BasePresenter>(), View.OnClickListener {
    // Set only by bindDetail; onClick reads channelMerNo from it.
    private lateinit var mDetailBean: MerchantDetailBean
    fun initCopyListener(view: View) {
        view.findViewById<View>(R.id.flCopyChannelMerNo).setOnClickListener(this)
    }

    fun bindDetail(detail: MerchantDetailBean) {
        mDetailBean = detail
        tvProductName.text = "${detail.productTypeMsg}"
        tvDeviceRate.text = "${detail.rateName}"
        tvActiveStatus.text = "${detail.activeStatusMsg}"
        tvRegTime.text = "${detail.regTime}"
        tvMerRemark.text = textOrNone(detail.merRemark)
        tvMerchantTypeMsg.text = textOrNone(detail.merchantTypeMsg)
        // Product type 5 leaves the channel number row at the visibility the layout gives it and
        // does not fill its text; every other type shows the row.
        if (detail.productType != 5) {
            rlChannelMerNo.visibility = View.VISIBLE
            tvChannelMerNo.text = detail.channelMerNo
        }
        // Rate info appears only for product types 80 and 85; for example, 85 makes it VISIBLE and
        // 5 makes it GONE.
        if (85 == detail.productType || 80 == detail.productType) {
            rlRateInfo.visibility = View.VISIBLE
        } else {
            rlRateInfo.visibility = View.GONE
        }
        // A merType of 1 hides the serial section and returns before the list and mAdapter are set
        // up.
        if (1 == detail.merType) {
            rlSnInfo.visibility = View.GONE
            return
        }
        rvSnList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // The adapter is built with productType and is replaced on every bind.
        mAdapter = SnListAdapter(detail.productType)
        rvSnList.adapter = mAdapter
        mAdapter.setNewData(detail.snLists)
        mAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes the adapter's current data, so this is the row whose copy view
                // was tapped.
                val bean = mAdapter.data[position] as TagSnBean
                if (view.id == R.id.tvCopySn) {
                    val data = ClipData.newPlainText("text", bean.merSn)
                    mClipboard.setPrimaryClip(data)
                    ToastUtil.show("复制成功")
                }
            }
        }
    }

    // TextUtils.isEmpty treats an empty string as missing, so "" is shown as the placeholder
    // instead of a blank field.
    fun textOrNone(s: String): String = if (TextUtils.isEmpty(s)) "无" else s

    override fun onClick(v: View) {
        if (v.id == R.id.flCopyChannelMerNo) {
            val data = ClipData.newPlainText("text", mDetailBean.channelMerNo)
            mClipboard.setPrimaryClip(data)
            ToastUtil.show("复制成功")
        }
    }

    private lateinit var mClipboard: ClipboardManager


    companion object {
        fun newInstance(): MerchantInfoFragment = MerchantInfoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.pos_fragment_merchant_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCopyListener(view)
        // Both copy paths, the channel number here and the serial list in bindDetail, write
        // through this manager.
        mClipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    private lateinit var mAdapter: SnListAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
