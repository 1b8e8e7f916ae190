/*
 * Bottom popup that fetches policies and lists them for single selection. It works like
 * PolicyQueryPopup, but the request has no queryType and there is no guarded show method. When
 * showAllOption is set, a 全部 entry is put at index 0 and preselected. A tap updates the selection,
 * redraws the affected rows, passes the item to the callback and dismisses.
 */
package com.galbevo.machine.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestHelp
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.subscribeSimple
import com.galbevo.machine.R
import com.galbevo.machine.adapter.SelectActListAdapter
import com.galbevo.machine.entity.PolicyBean
import com.galbevo.machine.entity.PolicyResult
import com.galbevo.machine.net.MachineNetwork
import razerdp.basepopup.BasePopupWindow

class PolicySelectPopup(context: Context, val showAllOption: Boolean, val productType: Int, val deviceType: String) : BasePopupWindow(context) {

    lateinit var recyclerView: RecyclerView
    private var adapter: SelectActListAdapter ?= null
    /**
     * The callback is invoked with the tapped item, possibly null; it is set through
     * setPolicyCallback.
     */
    private var onPolicySelected: ((PolicyBean?) -> Unit)? = null

    init {
        setPopupGravity(Gravity.BOTTOM)
        recyclerView = findViewById(R.id.rvList)
        setupAdapter()
        bindItemClick()
        loadPolicies()
    }

    /**
     * The entry is added to the response's list itself before it is handed to the adapter.
     */
    fun addAllOption(datas: MutableList<PolicyBean>) {
        val item = PolicyBean("全部")
        datas.add(0, item)
    }

    fun loadPolicies() {
        val params = HashMap<String, Any>()
        params["productType"] = productType
        // The deviceType key is sent only when it is non-empty.
        if (deviceType.isNotEmpty()) {
            params["deviceType"] = deviceType
        }
        RequestHelp.mapToRawBody(params).let {
            MachineNetwork.getMachineApi().getPlatSnPolicy(it)
        }.subscribeSimple(object : ResponseObserver<ResponseInfo<PolicyResult>>() {
            override fun onNext(t: ResponseInfo<PolicyResult>) {
                if (t.isSuccessResult()) {
                    if (showAllOption) {
                        addAllOption(t.data.policyList)
                    }
                    adapter?.setNewData(t.data.policyList)
                }
            }
        })
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.machine_select_act_popup)
    }

    fun setPolicyCallback(callback: ((PolicyBean?) -> Unit)?) {
        onPolicySelected = callback
    }

    private fun setupAdapter() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = SelectActListAdapter()
        recyclerView.adapter = adapter
        // Position 0 is valid only because loadPolicies prepends 全部 in the same case.
        if (showAllOption) {
            adapter?.setSelectPosition(0)
        } else {
            adapter?.setSelectPosition(-1)
        }
    }

    private fun bindItemClick() {
        adapter?.setOnItemClickListener { _, _, position ->
            val oldPosition = adapter?.getSelectPosition()
            adapter?.setSelectPosition(position)
            adapter?.notifyItemChanged(position)
            // With -1 there was no previous row; otherwise, for example, going from 1 to 3 redraws
            // rows 3 and 1.
            if (oldPosition != -1) {
                adapter?.notifyItemChanged(oldPosition ?: 0)
            }
            onPolicySelected?.invoke(adapter?.getItem(position))
            dismiss()
        }
    }
}
