/*
 * Shows a paged, pull-to-refresh list of activities from the main API and opens one when its row
 * is tapped. The refresh layout's refresh and load-more callbacks both go through loadList.
 * loadList keeps pageIndex and totalCount in step with the adapter: a refresh restarts at page 1
 * and replaces the rows, while a load-more asks for the next page and appends it. initViews has to
 * run after the layout is inflated, because it wires the list and the listeners and then starts
 * the first load. A tapped row is reported as read, its local read count goes up, and actType
 * picks a text screen or a web screen.
 */
package com.galbevo.hckj.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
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
import com.galbevo.hckj.adapter.ActDetailAdapter
import com.galbevo.hckj.entity.ActDetail
import com.galbevo.hckj.net.ApiServices
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.act_fragment_policy_explain.*

class PolicyExplainFragment : BaseFragment<BasePresenter>(), OnRefreshListener, OnLoadMoreListener {

    // Created on first use; it holds the rows that onLoadMore counts and that the click handler
    // reads.
    private val adapter: ActDetailAdapter by lazy { ActDetailAdapter() }
    // One-based number of the last page requested; it is raised before a load-more and lowered
    // again if that request fails.
    private var pageIndex = 1
    // Total row count from the last successful response; until one arrives it is 0, so a load-more
    // then marks the list as having no more data.
    private var totalCount = 0

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, 20 rows held of a total of 20 stops paging, while 10 of 23 fetches the next
        // page.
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
            // After pages 1 and 2 have loaded, a load-more asks for page 3; every other mode
            // starts again at page 1.
            LoadModel.LoadMore -> pageIndex++
            else -> pageIndex = 1
        }

        val paramsMap = HashMap<String, Any>()
        paramsMap["pageIndex"] = pageIndex
        paramsMap["pageSize"] = 10

        ApiServices.getMainApi().queryActivityList(RequestBuilder.mapToRawBody(paramsMap)).bindAndSubscribe(this, object : ResponseObserver<ResponseInfo<PagingBean<ActDetail>>>() {
            override fun onNext(responseInfo: ResponseInfo<PagingBean<ActDetail>>) {
                // The spinner is stopped before the result is checked, so it ends on success and
                // non-success alike.
                finishLoad(model, true, refreshLayout)
                // A non-success on load-more undoes the increment so the same page is asked for
                // next time; a non-success refresh leaves the rows as they were.
                if (responseInfo.isSuccessResult()) {
                    responseInfo.data.run {
                        // Qualified to write the fragment's field, because inside run the bare
                        // name totalCount is the PagingBean's own property.
                        this@PolicyExplainFragment.totalCount = totalCount
                        when (model) {
                            LoadModel.LoadMore -> adapter.addData(datas)
                            else -> adapter.setNewData(datas)
                        }
                    }
                } else if (model == LoadModel.LoadMore) pageIndex--
            }

            override fun onError(e: Throwable) {
                // The same rollback happens for transport errors, and the layout is then told the
                // load failed.
                if (model == LoadModel.LoadMore) pageIndex--
                super.onError(e)
                finishLoad(model, false, refreshLayout)
            }
        })
    }

    fun initViews() {
        rvList.layoutManager = LinearLayoutManager(requireActivity())
        rvList.adapter = adapter

        // Transparent divider of divider_height, so it only adds space between rows.
        HorizontalDividerItemDecoration.Builder(requireActivity()).size(resources.getDimension(R.dimen.divider_height).toInt())
                .color(ContextCompat.getColor(requireActivity(), R.color.transparent))
                .build()
                .run {
                    rvList.addItemDecoration(this)
                }

        with(refreshLayout) {
            setOnRefreshListener(this@PolicyExplainFragment)
            setOnLoadMoreListener(this@PolicyExplainFragment)
            // autoRefresh triggers onRefresh, which makes the first loadList call.
            autoRefresh()
        }

        adapter.setOnItemClickListener { adapter, _, position ->

            val item = adapter.data[position] as ActDetail
            // The read report runs alongside the navigation, and its reply is not used.
            requestActDetail(item.actCode)

            (adapter.data[position] as ActDetail).apply {
                // The count changes only in memory; notifyItemChanged at the end redraws the row
                // without reloading the list.
                readNum++
            }

            // An actType outside 0, 1 and 2 opens nothing, but the row is still reported and
            // redrawn.
            when (item.actType) {
                // plain text message
                0 -> {
                    ARouter.getInstance().build("/business/msgDetail")
                            .withString("MSG_TITLE", item.actName)
                            .withString("MSG_DETAIL", item.acDetail)
                            .withString("extendColumn", item.extendColumn)
                            .navigation()
                }
                // web page
                1 -> {
                    ARouter.getInstance().build("/business/commonWeb")
                            .withString("path", item.actReferUrl)
                            .withString("title", item.actName)
                            .withString("extendColumn", item.extendColumn)
                            .navigation()
                }
                // web page that needs the buddy number
                2 -> {
                    val buddy = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean
                    // With buddyNo 7 and actCode A1, the URL becomes actReferUrl followed by
                    // "?buddyNo=7&actNo=A1".
                    val urlBuild = StringBuilder(item.actReferUrl).append("?buddyNo=${buddy.buddyNo}")
                            .append("&actNo=${item.actCode}")

                    // Unlike types 0 and 1, this route passes no extendColumn.
                    ARouter.getInstance().build("/business/commonWeb")
                            .withString("path", urlBuild.toString())
                            .withString("title", item.actName)
                            .navigation()
                }
            }
            adapter.notifyItemChanged(position)
        }
    }

    // Posts actCode to markActivityRead; onNext is empty, so only the base ResponseObserver
    // handles the outcome.
    fun requestActDetail(actCode: String) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["actCode"] = actCode
        ApiServices.getMainApi().markActivityRead(RequestBuilder.mapToRawBody(paramsMap)).bindAndSubscribe(this, object : ResponseObserver<ResponseInfo<Any>>() {
            override fun onNext(responseInfo: ResponseInfo<Any>) {
            }
        })
    }


    companion object {
        /**
         * Returns a new fragment with an empty argument bundle.
         */
        fun newInstance() = PolicyExplainFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    // Inflated without attaching; the container only supplies layout parameters.
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.act_fragment_policy_explain, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The synthetic view properties used in initViews resolve only once the view exists, so
        // setup happens here.
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
