/*
 * Bottom popup that fetches policies with queryType 1 and lists them for single selection. When
 * showAllOption is set, a 全部 entry is put at index 0 and preselected. Tapping a row moves the
 * selection, redraws the old and new rows, passes the item to the callback and dismisses.
 * refreshIfNonEmpty shows the popup only when the list has data.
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

class PolicyQueryPopup(context: Context, val showAllOption: Boolean, val productType: Int, val deviceType: String) : BasePopupWindow(context) {

    lateinit var recyclerView: RecyclerView
    private var adapter: SelectActListAdapter ?= null
    /**
     * Receives the tapped item, or null if the adapter has none at that position.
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
     * Inserting at index 0 shifts the server items down by one, so the preselected position 0
     * lands on 全部.
     */
    fun addAllOption(datas: MutableList<PolicyBean>) {
        val item = PolicyBean("全部")
        datas.add(0, item)
    }

    fun loadPolicies() {
        val params = HashMap<String, Any>()
        params["productType"] = productType
        params["queryType"] = 1
        // An empty deviceType leaves the key out of the request.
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
                    // Replaces the rows only on success; the selection set in setupAdapter is
                    // kept.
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
        // 0 marks the 全部 row, which only exists when showAllOption is true; -1 means no row is
        // selected.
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
            // If the previous selection was 2 and the user taps 4, both rows 4 and 2 are redrawn;
            // -1 had no row, so it is skipped.
            if (oldPosition != -1) {
                adapter?.notifyItemChanged(oldPosition ?: 0)
            }
            onPolicySelected?.invoke(adapter?.getItem(position))
            dismiss()
        }
    }

    fun refreshIfNonEmpty() {
        // When the adapter is null, size is null rather than 0, so the popup is still shown.
        if (adapter?.data?.size == 0) return
        this.showPopupWindow()
    }
}
