/*
 * Shows a paged, filterable merchant list inside a fragment and reloads it from the server
 * whenever a filter changes. One shared params map gathers every filter (active status, product,
 * tags, time range, sort order, checkbox filters). loadData adds the page index and a page size of
 * 10 to that map and sends it to getMerchantList. onCreate reads the arguments, and onViewCreated
 * applies the active status before initPopups builds the popups, adapter and checkbox groups.
 * bindListeners then starts the first load through autoRefresh. Every filter change restarts at
 * page 1, while load-more moves pageIndex forward and steps it back when the request fails.
 */
package com.galbevo.pos.ui.newmerchant

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.base.RefreshMode
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.ResponseMapper
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.util.CheckBoxGroup
import com.galbevo.commonbase.util.DateFormatUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbase.widget.BubblePopup
import com.galbevo.commonbusiness.widget.CommonSelectPopup
import com.galbevo.pos.MerchantItem
import com.galbevo.pos.MerchantItemRepository
import com.galbevo.pos.R
import com.galbevo.pos.adapter.MerchantInfoAdapter
import com.galbevo.pos.entity.MerchantInfoPagingBean
import com.galbevo.pos.entity.MerchantListBean
import com.galbevo.pos.entity.TagInfo
import com.galbevo.pos.net.PosApiService
import com.galbevo.pos.product.ProductConstants
import com.galbevo.pos.ui.merchant.MerchantDetailActivity
import com.galbevo.pos.widget.SortBubblePopup
import com.galbevo.pos.widget.TagSelectPopup
import com.galbevo.pos.widget.TimeSortPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.intentFor

import java.util.Calendar

@SuppressLint("CheckResult")
class NewMerchantFragment : BaseFragment<BasePresenter>(),
    BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshListener, CommonSelectPopup.Listener, View.OnClickListener,
    SortBubblePopup.Listener, TagSelectPopup.TagSelectListener {
    /**
     * Null until onCreate reads the arguments; applyActiveStatusParam converts it into the
     * request's activeStatus value.
     */
    private var activeStatus: Int? = null
    private lateinit var adapter: MerchantInfoAdapter
    /**
     * Total taken from the last successful response; onLoadMoreRequested compares the loaded row
     * count against it to decide whether another page exists.
     */
    private var totalCount: Int = 0

    private lateinit var commonSelectPopup : CommonSelectPopup
    private lateinit var tagSelectPopup : TagSelectPopup
    private lateinit var sortBubblePopup : SortBubblePopup
    private lateinit var popupBubble : BubblePopup
    /**
     * Created in setupFilterCheckboxes, which runs after the possible default-product selection in
     * initPopups. On that path the select(0) calls in onProductSelected find these null and do
     * nothing.
     */
    private var reachFilter: CheckBoxGroup? = null
    private var svipFilter: CheckBoxGroup? = null
    /**
     * Product code to preselect. A value of 0 means no preselection, and initPopups skips the
     * lookup.
     */
    private var defaultProduct: Int = 0
    /**
     * Index 0 is always ALL_PRODUCT, followed by the repository items in order. initPopups passes
     * these names to commonSelectPopup in the same order, so a popup index can be used directly as
     * an index into this list.
     */
    private val products: MutableList<MerchantItem> = mutableListOf(ProductConstants.ALL_PRODUCT)
        .apply { addAll(MerchantItemRepository.getAll()) }

    /**
     * Lazy, so the popup is created only on first use and needs the fragment to be attached to an
     * activity by then.
     */
    private val timeSortPopup: TimeSortPopup by lazy {
        TimeSortPopup(requireActivity())
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate, or the fragment falls back to the
         * Bundle default of 0 for both values.
         */
        fun newInstance(activeStatus: Int, defaultProduct: Int) = NewMerchantFragment().apply {
            arguments = Bundle().apply {
                putInt("ACTIVE_STATUS", activeStatus)
                putInt("DEFAULT_PRODUCT", defaultProduct)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, activeStatus stays null and applyActiveStatusParam leaves params
        // untouched.
        arguments?.let {
            activeStatus = it.getInt("ACTIVE_STATUS")
            defaultProduct = it.getInt("DEFAULT_PRODUCT")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pos_fragment_new_merchant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before initPopups so that activeStatus is already in params when the first request
        // goes out, whether that request comes from the default product selection or from
        // autoRefresh.
        applyActiveStatusParam()
        initPopups()
    }

    override fun onLoadMoreRequested() {
        // Stops paging once every row is loaded. For example, with totalCount 23, pages of 10 give
        // 10, 20, then 23 rows, and the next request ends load-more instead of asking for page 4.
        if (adapter.data.size >= totalCount) {
            view?.post { adapter.loadMoreEnd() }
        } else loadData(RefreshMode.LoadMore)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh (including the autoRefresh in bindListeners) resets to page 1 and
        // shows the loading indicator.
        loadData(RefreshMode.PulltoRefresh)
    }

    override fun onSortSelected(sortType: Int, sortTypetxt: String) {
        // A sortType of 0 drops orderBy from the request and greys the sort label. Any other value
        // is sent as orderBy and highlights the label.
        if (sortType == 0) {
            params.remove("orderBy")
            requireView().findViewById<TextView>(R.id.tvSort)?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.custom_light_txt_color
                )
            )
        } else {
            params["orderBy"] = sortType
            requireView().findViewById<TextView>(R.id.tvSort)?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.custom_txt_color
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvSort)?.text = sortTypetxt
        loadData(RefreshMode.NoPullToRefresh)
    }

    override fun onTagsSelected(selectedTags: List<TagInfo>) {
        var tagCodes = ""
        // Joins the tag codes with commas. For example, tags with codes A and B give "A,B", and an
        // empty selection leaves tagCodes empty while still writing it into params.
        selectedTags.forEachIndexed { index, tagInfo ->
            tagCodes = if (index == 0) {
                tagInfo.tagCode
            } else {
                "$tagCodes,${tagInfo.tagCode}"
            }
        }
        params["tagCodes"] = tagCodes
        // The reload is started before the label is updated, so the label change does not delay
        // the request.
        loadData(RefreshMode.NoPullToRefresh)

        // A non-empty selection shows the tag names joined by commas and tints the label and arrow
        // blue. Otherwise the label is cleared and the default colour is restored.
        if (selectedTags.size != 0) {
            var showTagName = ""
            for ((i, tagInfo) in selectedTags.withIndex()) {
                showTagName += "${if (i == 0) "" else ","}${tagInfo.tagName}"
            }
            requireView().findViewById<TextView>(R.id.tvLabelSelect).text = showTagName
            requireView().findViewById<TextView>(R.id.tvLabelSelect)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.common_nav_blue))
            requireView().findViewById<ImageView>(R.id.ivTagSelectArrow).imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.common_nav_blue
                    )
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvLabelSelect).text = ""
            requireView().findViewById<TextView>(R.id.tvLabelSelect)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
            requireView().findViewById<ImageView>(R.id.ivTagSelectArrow).imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.custom_txt_color
                    )
                )
        }
    }

    /**
     * Places the text on the clipboard as plain text labelled "text", then shows a toast.
     */
    fun copyText(text: String) {
        val mClipData = ClipData.newPlainText("text", text)
        clipboardManager.setPrimaryClip(mClipData)
        ToastUtil.show("")
    }

    /**
     * Lazy, so the system service is looked up on the first copy, when the fragment must be
     * attached to an activity.
     */
    private val clipboardManager: ClipboardManager by lazy {
        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Page currently loaded. It starts at 1, is reset by refresh modes and is incremented by
     * load-more.
     */
    private var pageIndex = 1
    /**
     * Shared filter state for every request. Filter handlers only change entries here, and
     * loadData sends the whole map each time.
     */
    private val params: HashMap<String, Any> = hashMapOf()

    /**
     * Both refresh modes restart at page 1; only PulltoRefresh also shows the loading indicator.
     * LoadMore pre-increments pageIndex, so after page 2 the next call requests page 3.
     */
    private fun loadData(mode: RefreshMode) {
        when (mode) {
            RefreshMode.PulltoRefresh -> {
                pageIndex = 1
                params.put("pageIndex", 1)
                showLoading()
            }

            RefreshMode.NoPullToRefresh -> {
                pageIndex = 1
                params.put("pageIndex", 1)
            }

            RefreshMode.LoadMore -> params["pageIndex"] = ++pageIndex

            else -> {}
        }
        // Page size is fixed at 10. onLoadMoreRequested relies on totalCount rather than page size
        // to know when to stop.
        params["pageSize"] = 10
        PosApiService.getPosApi()
            .getMerchantList(RequestBuilder.build(params))
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseMapper())
            .subscribe(object :
                ResponseObserver<ResponseInfo<MerchantInfoPagingBean<MerchantListBean>>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Rolls back the pre-increment so the next load-more asks for the same page
                    // again. For example, if page 3 fails, pageIndex returns to 2, and the retry
                    // requests 3.
                    if (mode == RefreshMode.LoadMore) pageIndex--
                    finishLoad(
                        mode,
                        false,
                        this@NewMerchantFragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    )
                }

                override fun onNext(t: ResponseInfo<MerchantInfoPagingBean<MerchantListBean>>) {
                    // finishLoad runs before the result check, so the refresh or load-more
                    // indicator stops even when the server reports a failure.
                    finishLoad(
                        mode,
                        true,
                        this@NewMerchantFragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    )
                    if (t.isSuccessResult()) {
                        val paging = t.data
                        totalCount = paging.totalCount
                        this@NewMerchantFragment.view?.findViewById<TextView>(R.id.tvTotal)?.text =
                            totalCount.toString()
                        (requireActivity() as NewMerchantActivity).showQualAmt(paging.qualAmt)
                        when (mode) {
                            RefreshMode.PulltoRefresh, RefreshMode.NoPullToRefresh -> {
                                // Both refresh modes replace the list contents, while LoadMore
                                // appends rows.
                                adapter.setNewData(paging.datas)
                            }

                            RefreshMode.LoadMore -> {
                                // The append and the load-more completion are posted to the list's
                                // message queue instead of running immediately.
                                requireView().findViewById<RecyclerView>(R.id.rvList).post {
                                    adapter.addData(paging.datas)
                                    adapter.loadMoreComplete()
                                }
                            }

                            else -> {}
                        }
                    } else if (mode == RefreshMode.LoadMore) pageIndex--
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llProductSelect -> {
                // 显示产品选择弹窗
                commonSelectPopup.showPopupWindow()
            }

            R.id.llLabelSelect -> {
                tagSelectPopup.showPopupWindow()
            }

            R.id.llSort -> {
                // Only registers the confirm handler on timeSortPopup. On confirm, the chosen time
                // range and sort order are written into params, and the list reloads from page 1.
                timeSortPopup.setOnConfirm { timeRangeIndex, sortIndex ->
                    if (timeRangeIndex == -1) {
                        params.remove("startDate")
                        params.remove("endDate")
                    } else if (timeRangeIndex == 0) {
                        params.remove("startDate")
                        params.remove("endDate")
                    } else if (timeRangeIndex == 1) {
                        val date = DateFormatUtil.getCurrentDate("")
                        params.put(
                            "startDate",
                            DateFormatUtil.convertDateFormat(date, "", "yyyyMM01")
                        )
                        params.put(
                            "endDate",
                            DateFormatUtil.getEndDateOfMonth(date)
                        )
                    } else {
                        // Moves a calendar back one month, formats it as yyyyMM and appends 01 to
                        // get the first day. The month's end date is then derived from that same
                        // day.
                        val date = Calendar.getInstance()
                        date.add(Calendar.MONTH, -1)
                        val endDate = DateFormatUtil.format(date.time, "yyyyMM")
                        params.put("startDate", "$endDate" + "01")
                        params.put(
                            "endDate",
                            DateFormatUtil.getEndDateOfMonth("$endDate" + "01")
                        )
                    }
                    // Sort index -1 removes orderBy, 0 sends orderBy 3 and any other index sends
                    // 4. This uses the same key that onSortSelected writes, so whichever runs last
                    // decides the order.
                    if (sortIndex == -1) {
                        params.remove("orderBy")
                    } else if (sortIndex == 0) {
                        params.put("orderBy", 3)
                    } else {
                        params.put("orderBy", 4)
                    }
                    loadData(RefreshMode.NoPullToRefresh)
                }
            }
        }
    }

    private fun bindListeners() {
        // Registers the popup callbacks that land in onProductSelected and onTagsSelected.
        commonSelectPopup.setListener(this)
        tagSelectPopup.setListener(this)
        // The refresh listener must be set before autoRefresh runs below, because autoRefresh
        // triggers it through onRefresh. That is what issues the fragment's first PulltoRefresh
        // request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        adapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.rvList))
        adapter.setOnItemClickListener { listAdapter, _, position ->
            listAdapter.getItem(position) as MerchantListBean
            // Opens the detail screen and passes the tapped item as the "merchant" extra.
            startActivity(activity?.intentFor<MerchantDetailActivity>("merchant" to listAdapter.getItem(position)))
        }
        adapter.setOnItemChildClickListener { listAdapter, view, position ->
            val bean = listAdapter.getItem(position) as MerchantListBean
            // Copies kqMerNo for the tvCopyId child and kqSnNo for the tvCopy child. Clicks on
            // other child views are ignored.
            if (view.id == R.id.tvCopyId) {
                copyText(bean.kqMerNo)
            } else if (view.id == R.id.tvCopy) {
                copyText(bean.kqSnNo)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        sortBubblePopup.setListener(this)
        requireView().findViewById<LinearLayout>(R.id.llProductSelect).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llLabelSelect).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llSort)?.setOnClickListener(this)
    }

    /**
     * Index 0 is the all-products entry, so it removes the productType filter. Any other index
     * sends that product's code. The label and arrow are tinted blue only when a specific product
     * is chosen.
     */
    override fun onProductSelected(selectIndex: Int) {
        if (selectIndex != 0) {
            params.put("productType", products[selectIndex].code)
        } else {
            params.remove("productType")
        }
        requireView().findViewById<TextView>(R.id.tvProductName).text = products[selectIndex].name
        if (selectIndex != 0) {
            requireView().findViewById<TextView>(R.id.tvProductName)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.common_nav_blue))
            requireView().findViewById<ImageView>(R.id.ivProductArrow).imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.common_nav_blue
                    )
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvProductName)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
            requireView().findViewById<ImageView>(R.id.ivProductArrow).imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.custom_txt_color
                    )
                )
        }
        // Chooses which extra filter row to show from the product's kind and code. Kind 2 shows
        // the reach row, with the warning icon hidden only for codes 40 and 45. Kind 1 with code
        // 40 or 35 shows the reach row, with the warning icon only for 35. Other kind 1 products
        // show the svip row, and all other kinds hide both rows.
        if (products[selectIndex].kind == 2) {
            requireView().findViewById<RelativeLayout>(R.id.rlReachSelect)?.visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlSvipSelect)?.visibility = View.GONE
            if (products[selectIndex].code != 40 && products[selectIndex].code != 45) {
                requireView().findViewById<ImageView>(R.id.ivWarning)?.visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.ivWarning)?.visibility =
                    View.GONE
            }
        } else if (products[selectIndex].kind == 1) {
            if (products[selectIndex].code == 40
                || products[selectIndex].code == 35
            ) {
                requireView().findViewById<RelativeLayout>(R.id.rlReachSelect).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlSvipSelect)?.visibility =
                    View.GONE
                if (products[selectIndex].code == 35) {
                    requireView().findViewById<ImageView>(R.id.ivWarning)?.visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.ivWarning)?.visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlSvipSelect)?.visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlReachSelect)?.visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlReachSelect)?.visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlSvipSelect)?.visibility = View.GONE
        }
        // Changing the product resets both checkbox groups to their first box and drops their
        // params before a single reload from page 1.
        reachFilter?.select(0)
        params.remove("")
        svipFilter?.select(0)
        params.remove("flagVip")
        loadData(RefreshMode.NoPullToRefresh)
    }

    private fun setupFilterCheckboxes() {
        // Tapping the warning icon shows popupBubble anchored to that icon.
        requireView().findViewById<ImageView>(R.id.ivWarning)?.let { warningView ->
            warningView.setOnClickListener {
                val ivWarning = requireView().findViewById<ImageView>(R.id.ivWarning)!!
                popupBubble.showPopupWindow(ivWarning)
            }
        }

        // Each group starts with its first (all) box checked, matching the state where its filter
        // is absent from params.
        reachFilter=CheckBoxGroup(
            default = 0,
            allCheckbox = requireView().findViewById(R.id.cbAll),
            checkbox1 = requireView().findViewById(R.id.cbHadReach),
            checkbox2 = requireView().findViewById(R.id.cbNoReach)
            )
        // On each change, the entry for the checked box is updated and the list reloads from page
        // 1.
        reachFilter?.setListener(object : CheckBoxGroup.OnChangeListener {
            override fun onChanged() {
                when (getReachSelectHelper()?.checkedId()) {
                    R.id.cbAll -> params.remove("")
                    R.id.cbHadReach -> params.put("", 1)
                    R.id.cbNoReach -> params.put("", 0)
                }
                loadData(RefreshMode.NoPullToRefresh)
            }

        })
        svipFilter = CheckBoxGroup(
            default = 0,
            allCheckbox = requireView().findViewById(R.id.cbSvipAll),
            checkbox1 = requireView().findViewById(R.id.cbSvip),
            checkbox2 = requireView().findViewById(R.id.cbNoSvip))
        svipFilter?.setListener(object : CheckBoxGroup.OnChangeListener {
            override fun onChanged() {
                val selectHelper = getSvipSelectHelper()
                // The svip group sends flagVip 1 or 0, or removes it for the all box.
                when (selectHelper?.checkedId()) {
                    R.id.cbSvipAll -> params.remove("flagVip")
                    R.id.cbSvip -> params.put("flagVip", 1)
                    R.id.cbNoSvip -> params.put("flagVip", 0)
                }
                loadData(RefreshMode.NoPullToRefresh)
            }
        })
    }

    private fun getReachSelectHelper(): CheckBoxGroup? = reachFilter

    private fun getSvipSelectHelper(): CheckBoxGroup? = svipFilter

    private fun initPopups() {
        // Product names are passed in products order, so the popup's selected index maps straight
        // back into products in onProductSelected.
        commonSelectPopup = CommonSelectPopup(requireContext())
        // 设置默认选择
        if (defaultProduct != 0) {
            // If no product has defaultProduct as its code, indexOfFirst returns -1. The popup
            // then opens without a preselection and no filter is applied.
            val idx = products.indexOfFirst { it.code == defaultProduct }
            if (idx != -1) {
                commonSelectPopup.setItems(products.map { it.name }.toMutableList(), idx)
                // Runs before the adapter, checkbox groups and listeners exist. Its request
                // completes asynchronously on the main thread, after this method has assigned the
                // adapter.
                onProductSelected(idx)
            } else {
                commonSelectPopup.setItems(products.map { it.name }.toMutableList())
            }
        } else {
            commonSelectPopup.setItems(products.map { it.name }.toMutableList())
        }
        tagSelectPopup = TagSelectPopup(requireContext())
        sortBubblePopup = SortBubblePopup(requireContext())
        popupBubble = BubblePopup(requireContext()).apply {
            setMessage("快闪刷电签POS达标情况仅统计2020年10月19日以后新增的激活商户")
        }
        // The layout manager and adapter must be set before bindListeners, which attaches
        // load-more to this RecyclerView and starts autoRefresh.
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        adapter = MerchantInfoAdapter()
        setupFilterCheckboxes()
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        bindListeners()
    }

    // Maps the tab's active status to the request's "activeStatus" parameter
    private fun applyActiveStatusParam() {
        // Tab 0 sends no activeStatus, 1 sends 1, 2 sends 0 and 3 sends 11. Any other value,
        // including null, leaves params unchanged.
        when (activeStatus) {
            0 -> {
                params.remove("activeStatus")
            }
            1 -> {
                params["activeStatus"] = 1
            }
            2 -> {
                params["activeStatus"] = 0
            }
            3 -> {
                params["activeStatus"] = 11
            }
        }
    }
}
