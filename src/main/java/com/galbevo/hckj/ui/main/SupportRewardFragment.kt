/*
 * Shows a paged, pull-to-refresh list of support activities from queryActivityHelpList. It uses
 * the same paging as a refresh-or-append list: refresh resets to page 1 and replaces the rows,
 * load-more requests the next page and appends, and totalCount decides when paging stops.
 * initViews first wires the list and adapter, then the refresh listeners, and autoRefresh starts
 * the first load. Only clicks on child views of a row are handled. A stateless nested listener
 * builds web URLs from the row's fields plus the cached buddy record and routes them to the common
 * web screen.
 */
package com.galbevo.hckj.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.base.LoadModel
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.entity.PagingBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.bindAndSubscribe
import com.galbevo.hckj.R
import com.galbevo.hckj.adapter.SupportRewardAdapter
import com.galbevo.hckj.entity.ActDetail
import com.galbevo.hckj.net.ApiServices
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.act_fragment_support_reward.*

class SupportRewardFragment : BaseFragment<BasePresenter>(), OnRefreshListener, OnLoadMoreListener {

    // Created on first use; its data is what onLoadMore compares with totalCount and what the
    // child-click listener reads by position.
    private val adapter: SupportRewardAdapter by lazy { SupportRewardAdapter() }
    // One-based page of the last request; a failed load-more lowers it again.
    private var pageIndex = 1
    // Server total from the last success; it is 0 before the first response.
    private var totalCount = 0

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 30 rows held and a total of 30, no more is requested; with 10 of 25, page 2 is
        // fetched.
        if (adapter.data.size >= totalCount) {
            refreshLayout.setNoMoreData(true)
        } else {
            loadList(LoadModel.LoadMore)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadList(LoadModel.PulltoRefresh)
    }

    fun loadList(model: LoadModel) {
        when (model) {
            // Load-more goes from page n to n+1; refresh and every other mode go back to 1.
            LoadModel.LoadMore -> pageIndex++
            else -> pageIndex = 1
        }

        val paramsMap = HashMap<String, Any>()
        paramsMap["pageIndex"] = pageIndex
        paramsMap["pageSize"] = 10

        ApiServices.getMainApi().queryActivityHelpList(RequestBuilder.mapToRawBody(paramsMap)).bindAndSubscribe(this, object : ResponseObserver<ResponseInfo<PagingBean<ActDetail>>>() {
            override fun onNext(responseInfo: ResponseInfo<PagingBean<ActDetail>>) {
                // Stopping the spinner first means it ends whether or not the response is a
                // success.
                finishLoad(model, true, refreshLayout)
                if (responseInfo.isSuccessResult()) {
                    responseInfo.data.run {
                        // Qualified because inside run the bare name totalCount means the
                        // PagingBean's field, not the fragment's.
                        this@SupportRewardFragment.totalCount = totalCount
                        when (model) {
                            LoadModel.LoadMore -> adapter.addData(datas)
                            else -> adapter.setNewData(datas)
                        }
                    }
                } else if (model == LoadModel.LoadMore) pageIndex--
            }

            override fun onError(e: Throwable) {
                // The rollback comes before the layout is told the load failed, so a retry asks
                // for the same page.
                if (model == LoadModel.LoadMore) pageIndex--
                finishLoad(model, false, refreshLayout)
                super.onError(e)
            }
        })
    }

    fun initViews() {
        // The list and adapter are set up before setupRefresh starts the first load.
        setupRecyclerView()
        setupRefresh()
    }

    fun setupRefresh() {
        with(refreshLayout) {
            setOnRefreshListener(this@SupportRewardFragment)
            setOnLoadMoreListener(this@SupportRewardFragment)
            // autoRefresh runs onRefresh, which loads page 1.
            autoRefresh()
        }
    }

    fun setupRecyclerView() {
        rvList.layoutManager = LinearLayoutManager(requireActivity())
        rvList.adapter = adapter
        // Transparent divider sized by divider_height_2, used as spacing only.
        HorizontalDividerItemDecoration.Builder(requireActivity()).size(resources.getDimension(R.dimen.divider_height_2).toInt())
                .color(ContextCompat.getColor(requireActivity(), R.color.transparent))
                .build()
                .run {
                    rvList.addItemDecoration(this)
                }

        // One shared listener serves every row, since it keeps no state and reads the row from the
        // adapter it receives.
        adapter.setOnItemChildClickListener(ChildClickListener.instance)
    }

    // Nested rather than inner, so it holds no reference to the fragment and depends only on the
    // adapter and position it is given.
    private class ChildClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.data[position] as ActDetail
            when (view.id) {
                R.id.tvClick -> {//活动详情
                    // The cached record is cast to a nullable type, so a null from the cache makes
                    // the tap do nothing.
                    val buddy = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?
                    buddy?.apply {
                        // With buddyNo 7 and actCode A1, the URL becomes actReferUrl followed by
                        // "?buddyNo=7&actNo=A1"; the title is the activity name.
                        val urlBuild = StringBuilder(item.actReferUrl).append("?buddyNo=$buddyNo")
                                .append("&actNo=${item.actCode}")
                        ARouter.getInstance().build("/business/commonWeb")
                                .withString("path", urlBuild.toString())
                                .withString("title", item.actName)
                                .navigation()
                    }

                }
                R.id.tvEnterActDetail -> {//报名记录
                    val buddy = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?
                    buddy?.apply {
                        // Same query string, appended to recordReferUrl instead, with a fixed
                        // title in place of the activity name.
                        val urlBuild = StringBuilder(item.recordReferUrl).append("?buddyNo=$buddyNo")
                                .append("&actNo=${item.actCode}")
                        ARouter.getInstance().build("/business/commonWeb")
                                .withString("path", urlBuild.toString())
                                .withString("title", "报名记录")
                                .navigation()
                    }
                }
                R.id.tvQuaDx -> {
                    val buddy = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?
                    buddy?.apply {
                        // Same query string, appended to dxReferUrl, also with a fixed title.
                        val urlBuild = StringBuilder(item.dxReferUrl).append("?buddyNo=$buddyNo")
                                .append("&actNo=${item.actCode}")
                        ARouter.getInstance().build("/business/commonWeb")
                                .withString("path", urlBuild.toString())
                                .withString("title", "活动详情")
                                .navigation()
                    }
                }
                else -> {
                }
            }
        }

        companion object {
            /**
             * The single instance that setupRecyclerView registers for every row.
             */
            val instance = ChildClickListener()
        }
    }


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    // Inflated without attaching; the container only supplies layout parameters.
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.act_fragment_support_reward, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews uses the synthetic views rvList and refreshLayout, which exist only after
        // inflation.
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
