/*
 * Shows a bottom popup where the user picks a service-fee tier for one merchant and submits a
 * change request for it. The fee tiers come from the user-info config as one comma-separated
 * string, which fills a five-column grid. bind() must run before submitting: it stores the
 * merchant, clears any earlier tier choice, fills the labels and shows the popup. Tapping a grid
 * cell records the tier in buddyProfit. submit() checks both values, posts them through
 * changeMerchant and reports the result through the onConfirm callback. The popup must be created
 * with a ModifyMerchantActivity as its context.
 */
package com.galbevo.pos.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbase.widget.HcTextView
import com.galbevo.commonbusiness.adapter.CommonSelectAdapter3
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.util.UserInfo
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.pos.R
import com.galbevo.pos.entity.MerchantListBean
import com.galbevo.pos.net.PosApiService
import com.galbevo.pos.ui.merchant.ModifyMerchantActivity
import razerdp.basepopup.BasePopupWindow

class ChangeMerchantPopup(context: Context): BasePopupWindow(context) {

    private val cancelText = findViewById<TextView>(R.id.tvCancel)
    private val submitText = findViewById<TextView>(R.id.tvSubmit)
    private val snText = findViewById<TextView>(R.id.tvSnNos)
    private val nameText = findViewById<TextView>(R.id.tvNames)
    private val productTypeText = findViewById<HcTextView>(R.id.productTypeMsg)
    private val closeImage = findViewById<ImageView>(R.id.imgDiss)
    private val tagRecycler = findViewById<RecyclerView>(R.id.tagRv)
    /**
     * Created lazily, but initView() runs from init, so the adapter is built while the popup is
     * constructed.
     */
    private val adapter: CommonSelectAdapter3 by lazy { CommonSelectAdapter3() }

    init {
        setPopupGravity(Gravity.BOTTOM)
        initView()
    }

    /**
     * Refuses to send a request with a toast when no tier is chosen (buddyProfit is empty) or no
     * merchant is bound.
     */
    private fun submit() {
        if (buddyProfit.isEmpty()) {
            ToastUtil.show("请选择服务费档位")
            return
        }
        if (merchant == null) {
            ToastUtil.show("商户信息异常")
            return
        }
        // The cast throws if the popup was built with any other context, so only a
        // ModifyMerchantActivity may host it.
        val activity = context as ModifyMerchantActivity
        val map = HashMap<String, Any>()
        // Copies the bound merchant's identifiers and the chosen tier into the request body;
        // merBuddyProfit carries the tier text exactly as split from the config.
        merchant?.run {
            map["productType"] = productType
            map["snNo"] = kqSnNo
            map["merName"] = merName
            map["kqMerNo"] = kqMerNo
            map["merNo"] = merNo
            map["merBuddyProfit"] = buddyProfit
        }
        // Each path out of the request calls hideLoading, in onNext and in onError, so the loading
        // view never stays up.
        activity.showLoading()
        val observable = PosApiService.getPosApi().changeMerchant(RequestBuilder.mapToRawBody(map))
        RxUtil.subscribe(observable, activity, object : ResponseObserver<ResponseInfo<*>>() {
            override fun onNext(t: ResponseInfo<*>) {
                activity.hideLoading()
                // onConfirm runs only on success, but the server message is shown and dismiss() is
                // called either way.
                if (t.isSuccessResult) {
                    onConfirm?.invoke(t.code, merchant!!)
                }
                ToastUtil.show(t.msg)
                dismiss()
            }
            override fun onError(e: Throwable) {
                activity.hideLoading()
                // Failures close neither the popup nor the loading view twice; the base observer
                // does its own error handling after loading is hidden.
                super.onError(e)
            }
        })
    }


    private fun initView() {
        val layoutManager = GridLayoutManager(context, 5)
        tagRecycler.layoutManager = layoutManager

        // The callback splits the config string, so "a,b,c" becomes ["a","b","c"]. If the config
        // or its svalue is null, the adapter receives null.
        UserInfoLoader.load(object : UserInfoLoader.UserInfoCallback {
            override fun onLoaded(info: UserInfo) {
                feeOption = info.buddyProfitConfig
                val chargeList = feeOption?.svalue?.split(",")

                adapter.setNewData(chargeList)
            }
        })
        tagRecycler.adapter = adapter
        // Only a different cell changes state. Both the old and the new position are refreshed so
        // that only one cell looks selected. For example, with 1 selected, tapping 3 rebinds cells
        // 1 and 3 and sets buddyProfit to data[3].
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectedPosition != position) {
                val oldSelected = adapter.selectedPosition
                adapter.selectedPosition = position
                buddyProfit = adapter.data[position]
                adapter.notifyItemChanged(oldSelected)
                adapter.notifyItemChanged(position)
            }
        }
        // Cancel and the close icon both dismiss without sending anything.
        cancelText.setOnClickListener {
            dismiss()
        }
        closeImage.setOnClickListener {
            dismiss()
        }
        submitText.setOnClickListener {
            submit()
        }
    }

    private var feeOption: StaticCommonBean? = null
    private var onConfirm: ((Int, MerchantListBean)-> Unit)? = null

    private var merchant: MerchantListBean? = null
    /**
     * An empty string means no tier is chosen; bind() resets it so that a choice for one merchant
     * never carries over to the next.
     */
    private var buddyProfit = ""

    /**
     * Resetting selectedPosition to -1 and calling notifyDataSetChanged clears the highlight left
     * by an earlier bind before the popup reopens.
     */
    fun bind(bean: MerchantListBean, onConfirm: ((Int, MerchantListBean)-> Unit)?) {
        merchant = bean
        adapter.selectedPosition = -1
        buddyProfit = ""
        adapter.notifyDataSetChanged()
        nameText.text = "商户姓名：${bean.merRealName}"
        snText.text = "SN：${bean.kqSnNo}"
        productTypeText.text = "${bean.productTypeMsg}"
        this.onConfirm = onConfirm
        showPopupWindow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pos_change_merchant_popup)
    }
}
