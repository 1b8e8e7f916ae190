/*
 * Base activity for a paged list. It inflates a RecyclerView inside a SmartRefreshLayout,
 * registers itself for pull-to-refresh and load-more, then calls initView, where a subclass must
 * call setAdapter before either callback can run. Refresh resets page to 1 and calls loadData(0).
 * Load-more advances page and calls loadData(1) unless the adapter already holds totalCount items.
 * Subclasses hand a PageCallback to their request; it replaces or appends the list, stores
 * totalCount on refresh, and steps page back when a next-page load fails.
 */
package com.galbevo.commonbase.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.R
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.PagingBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.ResponseObserver
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

abstract class LoadMoreActivity<T : BasePresenter, K> : BaseActivity<T>(), com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnLoadMoreListener {

    /**
     * Set only by a successful refresh. While it is still 0, onLoadMore always reports no more
     * data.
     */
    private var totalCount = 0
    /**
     * This is the 1-based page last requested. onLoadMore raises it before requesting, and
     * PageCallback lowers it again if that request fails.
     */
    var page = 1

    lateinit var rvList: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var mAdapter: BaseQuickAdapter<K, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_more)
        rvList = findViewById(R.id.rvList)
        refreshLayout = findViewById(R.id.refreshLayout)
        rvList.layoutManager = LinearLayoutManager(getContext())
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)

        // Runs after the views and listeners exist, so subclasses can call setAdapter here.
        initView()
    }

    /**
     * 0 reloads the first page, 1 loads the next page.
     */
    abstract fun loadData(type: Int)

    abstract fun initView()

    // Load-more callback: stops when all items are loaded.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 items loaded and totalCount 45, page goes up and the next page is requested.
        // With 45 loaded, no-more-data is set.
        if (mAdapter.data.size >= totalCount) {
            refreshLayout.setNoMoreData(true)
        } else {
            page++
            this.loadData(1)
        }
    }

    fun setAdapter(adapter: BaseQuickAdapter<K, BaseViewHolder>): Unit {
        this.mAdapter = adapter
        rvList.adapter = adapter
    }

    // Refresh callback: restarts from the first page.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before loadData so the subclass requests page 1.
        page = 1
        this.loadData(0)
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    /**
     * loadType is the type passed to loadData: 0 replaces the list and resets totalCount, any other
     * value appends.
     */
    inner class PageCallback(private val loadType: Int) : ResponseObserver<ResponseInfo<PagingBean<K>>>() {

        override fun onNext(t: ResponseInfo<PagingBean<K>>) {
            // finishLoad and hideLoading run before the result is checked, so they happen for
            // failed results too.
            finishLoad(loadType, true, refreshLayout)
            hideLoading()
            if (t.isSuccessResult()) {
                if (loadType == 0) {
                    setTotalCount(t.data.totalCount)
                    mAdapter.setNewData(t.data.datas)
                    // Set after the new data, so this view applies when a refresh returns no
                    // items.
                    mAdapter.setEmptyView(View.inflate(getContext(), R.layout.common_no_data, null))
                } else {
                    mAdapter.addData(t.data.datas)
                }
            } else if (loadType != 0) page--
        }

        override fun onError(e: Throwable) {
            // This undoes the page++ from onLoadMore, so the next load-more asks for the same page
            // again. A refresh needs no undo because page is reset to 1.
            if (loadType != 0) page--
            finishLoad(loadType, false, refreshLayout)
            hideLoading()
        }
    }
}
