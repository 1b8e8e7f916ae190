/*
 * Searches merchants by a typed keyword and shows the results as a paged list whose merchant
 * number and serial number can be copied. The search button calls loadMerchants(0), which resets
 * to page 1 and replaces the list. Pulling up calls onLoadMore, which either marks the list
 * complete or advances pageIndex and calls loadMerchants(1) to append. pageIndex and totalCount
 * are shared by these paths: totalCount comes from each successful response, and pageIndex is
 * rolled back when an appended page fails. Pull-to-refresh is disabled, so a new search starts
 * only from the button.
 */
package com.galbevo.pos.ui.merchant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseMapper
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.NetworkUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.pos.MerchantItem
import com.galbevo.pos.MerchantItemRepository
import com.galbevo.pos.R
import com.galbevo.pos.adapter.MerchantInfoAdapter
import com.galbevo.pos.entity.MerchantInfoPagingBean
import com.galbevo.pos.entity.MerchantListBean
import com.galbevo.pos.net.PosApiService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.pos_activity_search_merchant.*

class SearchMerchantActivity : BaseActivity<BasePresenter>(), OnLoadMoreListener {
    // Looked up on the first copy, not when the activity is created.
    private val clipboardManager by lazy { this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
    // A new list filled with what MerchantItemRepository.getAll() returns when the activity object
    // is constructed.
    val merchantItems: List<MerchantItem> = mutableListOf<MerchantItem>().apply { addAll(MerchantItemRepository.getAll()) }
    // One-based page number sent with each request.
    private var pageIndex = 1
    private lateinit var mAdapter: MerchantInfoAdapter
    // Total matches reported by the last successful response; it is 0 before any search.
    private var totalCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pos_activity_search_merchant)
        setStatusBarColor(R.color.common_bg_white, true)
        init()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> finish()
            // loadType = 0 starts a new search: page 1, and the list is replaced.
            R.id.ll_right -> loadMerchants(0)
        }
    }

    fun init() {
        setListener()
        getActivityContext()
        rvList.layoutManager = LinearLayoutManager(this)
        mAdapter = MerchantInfoAdapter()
        rvList.adapter = mAdapter
        // Both copy views in a row use that row's bean; other child views do nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MerchantListBean
            when (view.id) {
                R.id.tvCopyId -> copyToClipboard(bean.merNo)
                R.id.tvCopy -> copyToClipboard(bean.kqSnNo)
            }
        }
    }

    /**
     * 复制内容
     */
    fun copyToClipboard(copy: String) {
        val clipData = ClipData.newPlainText("text", copy)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.show("复制成功")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This compares the rows already shown with the server total. With totalCount 23 and pages
        // of 10, the 20 rows after two pages still ask for page 3, and the 23 rows after that stop
        // it. Before any search, 0 >= 0 marks no more data at once.
        if (mAdapter.data.size >= totalCount) {
            refreshLayout.setNoMoreData(true)
        } else {
            // The page number is advanced before requesting, and loadType = 1 appends the result.
            pageIndex++
            loadMerchants(1)
        }
    }

    /**
     * 加载商户
     */
    fun loadMerchants(loadType: Int) {
        // 新的搜索从第一页开始
        if (loadType == 0) {
            pageIndex = 1
        }
        val map = HashMap<String, Any>()
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        // The keyword is trimmed before it is sent, so spaces around it do not change the search.
        map["searchMsg"] = etSearch.text.toString().trim()
        // The spinner is hidden again in both onNext and onError.
        showLoading()
        // The request runs on the io scheduler and is tied to the activity lifecycle by
        // bindToLifecycle. It then passes through ResponseMapper and reaches the observer on the
        // main thread, where the views are touched.
        PosApiService.getPosApi()
            .getMerchantList(RequestBuilder.buildBody(map))
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .map(ResponseMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseInfo<MerchantInfoPagingBean<MerchantListBean>>>() {
                override fun onNext(t: ResponseInfo<MerchantInfoPagingBean<MerchantListBean>>) {
                    // finishLoad is told the call returned, even when the result itself is not a
                    // success.
                    finishLoad(loadType, true, refreshLayout)
                    hideLoading()
                    // On a failed result the list and totalCount keep their previous values, and
                    // a failed next page is asked for again on the next load.
                    if (t.isSuccessResult()) {
                        val result = t.data
                        totalCount = result.totalCount
                        if (loadType == 0) {
                            mAdapter.setNewData(result.datas)
                            getActivityContext()
                            // The empty view is set only after a fresh search, so a search with no
                            // rows shows the no-data layout.
                            mAdapter.setEmptyView(View.inflate(this@SearchMerchantActivity, R.layout.common_no_data, null))
                        } else {
                            mAdapter.addData(result.datas)
                        }
                    } else if (loadType == 1) pageIndex--
                }

                override fun onError(e: Throwable) {
                    finishLoad(loadType, false, refreshLayout)
                    hideLoading()
                    // A failed append rolls back the increment from onLoadMore, so the same page
                    // is requested next time.
                    if (loadType == 1) pageIndex--
                    if (!NetworkUtil.isNetworkConnected(BaseApplication.getAppContext())) {
                        getActivityContext()
                        mAdapter.setEmptyView(View.inflate(this@SearchMerchantActivity, R.layout.common_no_net, null))
                    }
                }
            })
    }

    /**
     * 设置监听
     */
    fun setListener() {
        // With refresh off, the layout offers only load-more, which feeds onLoadMore.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener(this)
    }
}
