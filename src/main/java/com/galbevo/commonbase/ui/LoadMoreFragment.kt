/*
 * Base fragment for a paged list. It inflates a RecyclerView inside a SmartRefreshLayout. In a
 * block posted to the view, it binds both views, registers itself for refresh and load-more, and
 * calls initView, where a subclass must call setAdapter. Refresh sets page to 1 and calls
 * loadData(0). Load-more stops once the adapter holds totalCount items; otherwise it advances page
 * and calls loadData(1). A PageCallback given to the request replaces or appends data, stores
 * totalCount on refresh, notifies the optional loadCallback on each success, and steps page back
 * when a next-page load fails.
 */
package com.galbevo.commonbase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.R
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.PagingBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.ResponseObserver
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

abstract class LoadMoreFragment<T : BasePresenter, K> : BaseFragment<T>(), com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnLoadMoreListener {

    /**
     * This is the item total from the last successful refresh. While it is 0, load-more always
     * reports no more data.
     */
    var totalCount = 0
    var page = 1

    /**
     * 获取列表控件对象
     */
    lateinit var rvList: RecyclerView

    /**
     * 获取刷新控件对象
     */
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var mAdapter: BaseQuickAdapter<K, BaseViewHolder>
    /**
     * Optional listener called after a successful refresh or next-page load. When it is null,
     * nothing is notified.
     */
    var loadCallback: LoadCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_load_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The setup is deferred with post, so rvList, refreshLayout and anything set in initView
        // stay uninitialized until the block runs. Reading them before that throws.
        view.post {
            rvList = view.findViewById(R.id.rvList)
            refreshLayout = view.findViewById(R.id.refreshLayout)
            rvList.layoutManager = LinearLayoutManager(context)
            refreshLayout.setOnRefreshListener(this)
            refreshLayout.setOnLoadMoreListener(this)
            initView()
        }
    }

    abstract fun initView()

    /**
     * 0 reloads the first page, 1 loads the next page.
     */
    abstract fun loadData(type: Int)

    fun setAdapter(adapter: BaseQuickAdapter<K, BaseViewHolder>): Unit {
        this.mAdapter = adapter
        rvList.adapter = adapter
    }

    // Load-more callback: stops when all items are loaded.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 items loaded and totalCount 45, page goes up and loadData(1) runs. With 45 or
        // more loaded, no-more-data is set.
        if (mAdapter.data.size >= totalCount) {
            refreshLayout.setNoMoreData(true)
        } else {
            page++
            this.loadData(1)
        }
    }

    // Refresh callback: restarts from the first page.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before loadData so the subclass requests the first page.
        page = 1
        this.loadData(0)
    }

    /**
     * loadType is the type passed to loadData: 0 replaces the list and totalCount, any other value
     * appends.
     */
    inner class PageCallback(private val loadType: Int) : ResponseObserver<ResponseInfo<PagingBean<K>>>() {

        override fun onNext(t: ResponseInfo<PagingBean<K>>) {
            // Called before the success check, so the load state ends even for failed results.
            finishLoad(loadType, true, refreshLayout)
            hideLoading()
            if (t.isSuccessResult()) {
                if (loadType == 0) {
                    // Only a refresh updates the total; appended pages keep the count from the
                    // latest refresh.
                    totalCount = t.data.totalCount
                    mAdapter.setNewData(t.data.datas)
                    // Applied after setNewData, so this view covers a refresh that returns no
                    // items.
                    mAdapter.setEmptyView(View.inflate(context, R.layout.common_no_data, null))
                    loadCallback?.onRefreshSuccess()
                } else {
                    mAdapter.addData(t.data.datas)
                    loadCallback?.onLoadMoreSuccess()
                }
            } else if (loadType != 0) page--
        }

        override fun onError(e: Throwable) {
            // This reverts the page++ from onLoadMore so a retry fetches the same page. A refresh
            // is left alone because onRefresh already reset page to 1.
            if (loadType != 0) page--
            finishLoad(loadType, false, refreshLayout)
            hideLoading()
        }
    }
}
