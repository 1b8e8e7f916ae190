/*
 * Bottom popup that fetches a store list when it is built and submits a transfer of machines into
 * the store the user picks. Callers open it through showRangeTips or showSelectedTips, which set
 * the mode, productType and SN data before showing. The sure button reads the adapter's selected
 * position and builds a request from the mode. On success it opens DivideResultActivity and posts
 * EventCode.TYPE_ONE on the default EventBus. The context must be a BaseActivity, since both
 * requests cast it to one.
 */
package com.galbevo.machine.widget

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestHelp
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbase.util.subscribeWithLifecycle
import com.galbevo.commonbusiness.entity.StoreListBean
import com.galbevo.machine.R
import com.galbevo.machine.adapter.DivideStoreSelectAdapter
import com.galbevo.machine.entity.MachineDetailBean
import com.galbevo.machine.event.EventCode
import com.galbevo.machine.net.MachineNetwork
import com.galbevo.machine.ui.machineStoreDivide.DivideResultActivity
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * productType is a var because the show methods overwrite it, but the store list is fetched once
 * in init with the constructor's value.
 */
class DivideStorePopup(private var productType: Int, context: Context) : BasePopupWindow(context) {

    private val adapter by lazy {
        DivideStoreSelectAdapter()
    }

    /**
     * Property initializers run before the init block, so these views are assigned before
     * bindListeners uses them.
     */
    val storeList: RecyclerView = findViewById(R.id.rvStoreList)

    val tipsView: TextView = findViewById(R.id.tvTips)

    val sureButton: TextView = findViewById(R.id.tvSureDivide)

    val closeButton: ImageView = findViewById(R.id.ivClose)

    /** 1：勾选机具划拨，2：SN 范围划拨 */
    private var transferMode = 1

    /**
     * startSn and endSn are sent only when transferMode is 2.
     */
    private var startSn = ""

    private var endSn = ""

    /**
     * Sent only in mode 1; if it is null the request gets an empty machineSnNos.
     */
    private var selectedMachines: List<MachineDetailBean>? = null

    init {
        // loadStores runs before bindListeners, but the adapter is lazy, so a fast response still
        // lands in the same instance that is attached later.
        setPopupGravity(Gravity.BOTTOM)
        loadStores()
        bindListeners()
    }

    private fun bindListeners() {
        storeList.layoutManager = LinearLayoutManager(context)
        storeList.adapter = adapter
        // The adapter keeps the chosen row, and submitDivide reads it; -1 means nothing was
        // picked.
        adapter.setOnItemClickListener { _, _, position -> adapter.setSelectPosition(position) }
        closeButton.setOnClickListener { dismiss() }
        // dismiss runs even when submitDivide returns early after the no-store toast.
        sureButton.setOnClickListener {
            submitDivide()
            dismiss()
        }
    }

    /** SN 范围划拨 */
    fun showRangeTips(productType: Int, startSn: String, endSn: String) {
        this.productType = productType
        this.transferMode = 2
        this.startSn = startSn
        this.endSn = endSn
        // The SNs are concatenated straight into the HTML string and shown in bold with colour.
        tipsView.text = HtmlCompat.fromHtml("选择SN：<span style='color:#FF5A32;'><strong>" + startSn + "</strong></span>至<span style='color:#FF5A32;'><strong>" + endSn + "</strong></span>，请选择要入库的分仓", HtmlCompat.FROM_HTML_MODE_COMPACT)
        showPopupWindow()
    }

    /** 勾选机具划拨 */
    fun showSelectedTips(productType: Int, machines: List<MachineDetailBean>) {
        this.productType = productType
        this.selectedMachines = machines
        this.transferMode = 1
        // For example, three machines render as 共选择3台机具 with the count highlighted.
        tipsView.text = HtmlCompat.fromHtml("共选择<span style='color:#FF5A32;'><strong>" + machines.size + "</strong></span>台机具，请选择要入库的分仓", HtmlCompat.FROM_HTML_MODE_COMPACT)
        showPopupWindow()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.machine_popup_machine_divide)

    private fun loadStores() {
        // The cast throws ClassCastException if the popup was built with any other context.
        val baseActivity = context as BaseActivity<*>
        val params = HashMap<String, Any>()
        params["productType"] = productType
        params["attachType"] = 1
        val observable = RequestHelp.mapToRawBody(params).let {
            MachineNetwork.getMachineApi().getBuddyStore(it)
        }
        observable.subscribeWithLifecycle(baseActivity, object : ResponseObserver<ResponseInfo<StoreListBean>>() {
            override fun onNext(t: ResponseInfo<StoreListBean>) {
                if (t.isSuccessResult()) {
                    // The list is filled only on a success result; otherwise it stays empty and
                    // nothing can be selected.
                    adapter.setNewData(t.data.storeList)
                }
            }
        })
    }

    private fun submitDivide() {
        val baseActivity = context as BaseActivity<*>
        val params = HashMap<String, Any>()
        if (adapter.getSelectPosition() == -1) {
            ToastUtil.show("未选择调拨仓库")
            return
        }
        // The selected position indexes the adapter's current data, which is the list from
        // loadStores.
        val selectedStore = adapter.data[adapter.getSelectPosition()]
        params["storeNo"] = selectedStore.storeNo
        params["productType"] = productType
        when (transferMode) {
            1 -> {
                params["transFlag"] = 0
                // SNs are joined with a pipe, so machines A1 and A2 give "A1|A2".
                params["machineSnNos"] = selectedMachines?.map { it.snNo }?.joinToString(separator = "|") ?: ""
            }
            else -> {
                params["transFlag"] = 1
                params["startSn"] = startSn
                params["endSn"] = endSn
            }
        }
        // The loading indicator is hidden inside onNext.
        baseActivity.showLoading()
        MachineNetwork.getMachineApi().commitTrans(RequestHelp.mapToRawBody(params)).subscribeWithLifecycle(baseActivity, object : ResponseObserver<ResponseInfo<*>>(baseActivity) {
            override fun onNext(t: ResponseInfo<*>) {
                baseActivity.hideLoading()
                if (t.isSuccessResult()) {
                    baseActivity.startActivity(Intent(baseActivity, DivideResultActivity::class.java))
                    // The event is posted after the result screen is started, so listeners can
                    // refresh their machine lists.
                    EventBus.getDefault().post(EventCode(EventCode.TYPE_ONE))
                }
            }
        })
    }
}
