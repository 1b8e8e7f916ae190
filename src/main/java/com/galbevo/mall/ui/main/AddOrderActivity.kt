/*
 * Confirm-order screen for one product. The intent supplies the product detail, quantity, prices,
 * spec and colour; init parses them, and initView builds one warehouse row per product type, loads
 * the first saved address and attaches a hidden coupon picker. The user picks warehouses (request
 * 100), an address (request 101), a delivery method and coupons. submitOrder validates, posts the
 * order through shopAddOrder and opens PayWayActivity with the discounted amount. storeList is the
 * shared state: the adapter, the result handler and the submit code all read or write the same row
 * objects, and pendingStoreIndex ties each store-select launch to its result.
 */
package com.galbevo.mall.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.PagingBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseMapper
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.CheckBoxHelper
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbase.util.MoneyFormatUtil
import com.galbevo.commonbase.util.ToastUtil
import com.galbevo.commonbusiness.entity.AddressBean
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.entity.StoreListBean
import com.galbevo.commonbusiness.net.CommonApiUtil
import com.galbevo.commonbusiness.ui.pay.PayWayActivity
import com.galbevo.commonbusiness.util.ProductTypeUtil
import com.galbevo.commonbusiness.util.UserInfo
import com.galbevo.commonbusiness.util.UserInfoLoader
import com.galbevo.commonbusiness.widget.TipPopup
import com.galbevo.mall.R
import com.galbevo.mall.entity.CommodityDetailBean
import com.galbevo.mall.entity.OrderResultBean
import com.galbevo.mall.entity.ShopStoreBean
import com.galbevo.mall.entity.VoucherBean
import com.galbevo.mall.net.ShopApiUtil
import com.galbevo.mall.widget.ConfirmDialog
import com.galbevo.mall.widget.CouponSelectView
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.mall_activity_add_order.*
import org.jetbrains.anko.startActivity

/**
 * 确认订单
 */
class AddOrderActivity : BaseActivity<BasePresenter>(), CouponSelectView.OnSelectCouponSureListener {

    /**
     * Set from the "detailBean" extra in init; later code dereferences it with !!, so the screen
     * cannot run without that extra.
     */
    private var commodityDetail: CommodityDetailBean? = null
    private lateinit var tipPopup: TipPopup
    /**
     * Holds the purchase notice text shown in the popup; its svalue is the popup body.
     */
    private var tipBean: StaticCommonBean? = null
    /**
     * Its svalue is compared with the product number to decide whether the purchase notice popup
     * appears.
     */
    private var exemptProductBean: StaticCommonBean? = null

    private var productNum = 0
    /**
     * Pre-discount total from the intent; the discount is subtracted only when displaying and
     * submitting, never stored back here.
     */
    private var totalPrice: Long = 0
    private var unitPrice: Long = 0

    private var address: AddressBean? = null
    private lateinit var cbHelper: CheckBoxHelper
    private val confirmDialog : ConfirmDialog by lazy { ConfirmDialog (this) }

    private lateinit var couponSelectView: CouponSelectView
    /**
     * Set by onSelectCouponSure; 0 means submitOrder sends no discount, payable amount or voucher
     * fields.
     */
    private var discountAmount: Long = 0

    private var selectedVouchers: List<VoucherBean> = ArrayList()

    //sku规格
    private var spec = ""
    /**
     * Filled only for category 2, one "type,requiredNum" string per entry, which initView turns
     * into warehouse rows.
     */
    private val specList = arrayListOf<String>()

    //颜色
    private var color = ""

    /**
     * Incremented only inside the confirm dialog callback, so the dialog guard in setupStoreList
     * applies until the user confirms once.
     */
    private var storeSelectCount = 0
    /**
     * One row per product type needing a warehouse; this same list is handed to storeAdapter, so
     * edits to its entries show up after notifyItemChanged.
     */
    private var storeList = mutableListOf<ShopStoreBean>()
    private val storeAdapter: StoreAdapter by lazy { StoreAdapter() }
    /**
     * Row whose store-select screen is open, or -1; onActivityResult writes the returned store
     * into this row.
     */
    private var pendingStoreIndex = -1

    /** 加载首个收货地址 */
    private fun loadDefaultAddress() {
        showLoading()
        CommonApiUtil.getApi().getAddressList(RequestBuilder.buildEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ResponseObserver<ResponseInfo<PagingBean<AddressBean>>>() {
                override fun onNext(t: ResponseInfo<PagingBean<AddressBean>>) {
                    hideLoading()
                    if (t.isSuccessResult()) {
                        val data = t.data
                        // Only the first address is used; an empty list leaves address null.
                        if (data.datas.size > 0) {
                            address = data.datas[0]
                            showAddress(address)
                        }
                    }
                }

                // On failure the address simply stays unset and the user must pick one.
                override fun onError(e: Throwable) {
                    hideLoading()
                }
            })
    }

    /**
     * Every entry after the first adds a comma, empty or not, so ["", "b"] yields ",b" and
     * ["a", ""] yields "a,".
     */
    private fun joinStrings(list: MutableList<String>): String {
        val strs = StringBuilder()
        list.mapIndexed { index, s ->
            if (index == 0) strs.append(s) else strs.append(",$s")
        }
        return strs.toString()
    }

    /**
     * Unlike joinStrings, a comma is skipped while the text so far is empty, so numbers ["", "a"]
     * give "a" and ["a", "b"] give "a,b".
     */
    private fun joinVoucherNos(): String {
        var s = ""
        selectedVouchers.mapIndexed { _, bean ->
            s = if (TextUtils.isEmpty(s)) s + bean.voucherNo else s + "," + bean.voucherNo
        }
        return s
    }

    private fun init() {
        // A missing or wrongly typed extra makes this cast throw.
        commodityDetail = (intent.getSerializableExtra("detailBean") as CommodityDetailBean)
        productNum = intent.getIntExtra("num", 0)
        totalPrice = intent.getLongExtra("totalPrice", 0)
        unitPrice = intent.getLongExtra("unitPrice", 0)
        // Category 2 spec extras have the form "spec&type,num|type,num": "L&1,2|3,1" gives spec
        // "L" and specList ["1,2", "3,1"]; without '&' the whole extra is the spec.
        if(commodityDetail?.category == 2) {
            val specExtra = intent.getStringExtra("spec") ?: ""
            val index = specExtra.indexOf("&")
            if (index != -1) {
                spec = specExtra.substring(0, index)
                val endInfo = specExtra.substring(index + 1)
                specList.addAll(endInfo.split("|"))
            } else {
                spec = intent.getStringExtra("spec") ?: ""
            }
        } else {
            spec = intent.getStringExtra("spec") ?: ""
        }
        color = intent.getStringExtra("color") ?: ""
        // The notice fields are filled by this callback; the check below reads whatever values
        // they hold at that point.
        UserInfoLoader.load(object : UserInfoLoader.UserInfoCallback {
            override fun onLoaded(userInfo: UserInfo) {
                tipBean = userInfo.getPurchaseNotice()
                exemptProductBean = userInfo.getPurchaseNoticeProduct()
            }
        })
        // The popup is shown only when the product number equals the exempt-product svalue.
        if (commodityDetail?.productNo == exemptProductBean?.svalue) {
            tipPopup = TipPopup(this).apply {
                setTipContent("购买须知", tipBean?.svalue ?: "", "我已知晓")
                showPopupWindow()
            }
        }

        // Must follow the spec parsing, because initView builds warehouse rows from specList.
        initView()
    }

    private fun initView() {
        //提货商品
        commodityDetail?.let {
            ImageLoader.loadRoundImage(it.iconImg, findViewById(R.id.ivImg), resources.getDimension(R.dimen.dp_8).toInt())
            findViewById<TextView>(R.id.tvProductName).text = it.productName
            findViewById<TextView>(R.id.tvUnitPrice).text = MoneyFormatUtil.formatAmount(it.unitPrice)
            // Spec and colour are joined with no separator.
            findViewById<TextView>(R.id.tvSpecColor).text = spec + color
            findViewById<TextView>(R.id.tvNum).text = "x$productNum"
            findViewById<TextView>(R.id.tvRealTotalPrice).text = MoneyFormatUtil.formatAmountWithSymbol(totalPrice)
        }
        //提货方式
        cbHelper = CheckBoxHelper(cbMail, cbSelfGet)

        // Category 1 adds a single blank row and category 2 adds one row per spec entry ("1,2"
        // gives productType 1 and productRequireNum 2); other categories add none. An entry
        // without a comma or with non-numeric parts throws here.
        commodityDetail?.let<CommodityDetailBean, Unit> {
            if(it.category == 1) {
                storeList.add(ShopStoreBean())
            } else if(it.category == 2) {
                specList.forEach { item ->
                    val shopStoreBean = ShopStoreBean()
                    shopStoreBean.productType = item.split(",")[0].toInt()
                    shopStoreBean.productRequireNum = item.split(",")[1].toInt()
                    storeList.add(shopStoreBean)
                }
            }
        }

        // The picker receives the pre-discount total and stays hidden until rlCoupon is tapped;
        // its callbacks are setCouponEnable and onSelectCouponSure.
        couponSelectView = CouponSelectView(commodityDetail!!.productNo, totalPrice, this, commodityDetail?.category ?: 0)
        couponSelectView.visibility = View.GONE
        couponSelectView.setOnSelectCouponSureListener(this)
        flContainer.addView(couponSelectView)

        //地址
        loadDefaultAddress()
        // Runs after storeList is filled, so the adapter starts with every row.
        setupStoreList()
    }

    /**
     * Stores the address for submitOrder as well as showing it; null switches back to the hint
     * view.
     */
    private fun showAddress(addressBean: AddressBean?) {
        address = addressBean
        if (null == address) {
            tvAddressHint.visibility = View.VISIBLE
            rlAddressInfo.visibility = View.GONE
        } else {
            tvAddressHint.visibility = View.GONE
            rlAddressInfo.visibility = View.VISIBLE
            tvName.text = address?.recieverName
            tvPhone.text = address?.recieverPhone
            tvAddress.text = address!!.province + address!!.city + address?.address
        }
    }

    /**
     * Called by the coupon picker; when none are usable, the coupon row stops reacting to taps.
     */
    override fun setCouponEnable(enable: Boolean) {
        rlCoupon.isClickable = enable
        if (enable) {
            findViewById<TextView>(R.id.tvDiscountPrice).text = "有可用"
        } else {
            findViewById<TextView>(R.id.tvDiscountPrice).text = "无可用"
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.rlSelectAddress -> {
                // Passes the current address id, or -1 when none is set; the choice returns
                // through onActivityResult with request code 101.
                ARouter.getInstance().build("/mall/addressSelect")
                    .withInt("id", address?.id ?: -1)
                    .navigation(this,101)
            }
            R.id.btSubmit -> {
                submitOrder()
            }
            R.id.rlCoupon -> {
                couponSelectView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends nothing unless checkOrderInput passes.
     */
    private fun submitOrder() {
        if (checkOrderInput()) {
            val params = HashMap<String, Any>()
            params["productNo"] = commodityDetail!!.productNo
            params["productNum"] = productNum
            params["unitPrice"] = unitPrice
            // productAmount and orderAmount both carry the pre-discount total.
            params["productAmount"] = totalPrice
            params["orderAmount"] = totalPrice
            if(color.isNotEmpty()) params["productColor"] = color
            if(spec.isNotEmpty()) params["productSpec"] = spec
            // Each store field is a comma list with one position per storeList row, in row order;
            // a row without a store adds an empty entry at its position.
            params["storeNo"] = joinStrings(storeList.map { it.storeBean?.storeNo ?: "" }.toMutableList())
            params["storeName"] = joinStrings(storeList.map { it.storeBean?.storeName ?: "" }.toMutableList())
            params["storeAddress"] = joinStrings(storeList.map { it.storeBean?.storeAddress ?: "" }.toMutableList())
            params["storeManager"] = joinStrings(storeList.map { it.storeBean?.storeManager ?: "" }.toMutableList())
            params["storeManagerMobile"] = joinStrings(storeList.map { it.storeBean?.storeManagerMobile ?: "" }.toMutableList())
            // 1 for mail and 2 for any other checked id.
            params["deliveryType"] = if (cbHelper.getCheckedId() == R.id.cbMail) {1} else {2}
            params["orderRemark"] = etRemark.text.toString()
            // The address is sent whenever one is set, even for self pickup.
            address?.let {
                params["address"] = it.province + it.city + it.address
                params["recieverName"] = it.recieverName
                params["recieverPhone"] = it.recieverPhone
            }
            // With total 10000 and discount 1500, actPayAmount is 8500, and the same 8500 goes to
            // PayWayActivity.
            if(discountAmount != 0L) {
                params["discountAmount"] = discountAmount
                params["actPayAmount"] = totalPrice - discountAmount
                params["voucherNos"] = joinVoucherNos()
            }
            showLoading()
            ShopApiUtil.getApi().shopAddOrder(RequestBuilder.buildWithParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(ResponseMapper())
                .subscribe(object : ResponseObserver<ResponseInfo<OrderResultBean>>() {
                    override fun onNext(t: ResponseInfo<OrderResultBean>) {
                        hideLoading()
                        if (t.isSuccessResult()) {
                            val productNo = commodityDetail?.productNo
                            startActivity<PayWayActivity>("orderNo" to t.data.orderNo, "orderAmt" to (totalPrice - discountAmount), "productNo" to productNo)
                            MobclickAgent.onEvent(this@AddOrderActivity, "MallOrderSure", commodityDetail!!.productName)
                            // This screen closes only after a successful order; a failed result
                            // leaves it open for another try.
                            finish() }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideLoading()
                    }
                })
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Warehouse rows come first,
     * unless category is 0; then the delivery method; the address is needed only for mail.
     */
    private fun checkOrderInput(): Boolean {
        if (commodityDetail!!.category != 0 ) {
            storeList.forEach {
                if (it.storeBean?.storeNo.isNullOrEmpty()) {
                    ToastUtil.show("请选择发货仓库")
                    return false
                }
            }
        }
        if (0 == cbHelper.getCheckedId()) {
            ToastUtil.show("请选择提货方式")
            return false
        } else if (cbHelper.getCheckedId() == R.id.cbMail) {
            if (null == address) {
                ToastUtil.show("请填写收货地址")
                return false
            }
        }
        return true
    }

    /**
     * realAmount is the discount itself. The shown total is always recomputed from totalPrice, so
     * repeated selections replace each other rather than stacking. An empty selection restores the
     * label but still stores realAmount.
     */
    override fun onSelectCouponSure(selectDatas: MutableList<VoucherBean>, realAmount: Long) {
        discountAmount = realAmount
        selectedVouchers = selectDatas
        if(selectDatas.isEmpty()) {
            findViewById<TextView>(R.id.tvDiscountPrice).text = "有可用"
        } else {
            findViewById<TextView>(R.id.tvDiscountPrice).text = "-" + MoneyFormatUtil.formatAmount(realAmount)
        }
        findViewById<TextView>(R.id.tvRealTotalPrice).text = MoneyFormatUtil.formatAmountWithSymbol(totalPrice - realAmount)
    }

    private fun setupStoreList() {
        rvStoreList.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        rvStoreList.adapter = storeAdapter
        // Fires for rlSelectWarehouse taps registered in StoreAdapter.convert.
        storeAdapter.setOnItemChildClickListener { _, _, position ->
            val item = storeAdapter.data[position]
            // For these two product numbers, the first warehouse pick goes through the confirm
            // dialog; later picks open the selector directly.
            if(storeSelectCount <= 0 && (commodityDetail?.productNo == "P862665" || commodityDetail?.productNo == "P365400")) {
                confirmDialog.showConfirm {
                    storeSelectCount++
                    ARouter.getInstance().build("/mall/storeSelect")
                        .withObject("storeNo", item.storeBean?.storeNo)
                        .withString("productNo", commodityDetail?.productNo)
                        .withInt("amount", productNum * item.productRequireNum)
                        .withInt("giftPorductType", item.productType)
                        .navigation(this@AddOrderActivity, 100)
                    // Setting it after navigation is enough, because the result arrives only after
                    // this listener returns.
                    pendingStoreIndex = position
                }
            } else {
                ARouter.getInstance().build("/mall/storeSelect")
                    .withObject("storeNo", item.storeBean?.storeNo)
                    .withString("productNo", commodityDetail?.productNo)
                    .withInt("amount", productNum * item.productRequireNum)
                    .withInt("giftPorductType", item.productType)
                    .navigation(this@AddOrderActivity, 100)
                pendingStoreIndex = position
            }
        }
        storeAdapter.setNewData(storeList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves the row unchanged; a successful result with no data
        // makes the non-null cast throw.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            val store = data?.getSerializableExtra("store") as StoreListBean.StoreBean
            if(pendingStoreIndex != -1) {
                storeList[pendingStoreIndex].storeBean = store
                storeAdapter.notifyItemChanged(pendingStoreIndex)
                // Reset so a later result cannot land on a stale row.
                pendingStoreIndex = -1
            }
        } else if(requestCode == 101 && resultCode == RESULT_OK) {
            // The nullable cast lets a missing address fall back to the hint view.
            showAddress(data?.getSerializableExtra("address") as AddressBean?)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.mall_activity_add_order)
        initTitleBar(true, "确认订单")
        setStatusBarColor(R.color.common_blue, false)
        init()
    }

    inner class StoreAdapter : BaseQuickAdapter<ShopStoreBean, BaseViewHolder>(R.layout.mall_rv_store_item) {
        override fun convert(helper: BaseViewHolder, item: ShopStoreBean) {
            // The title comes from the product-type names list indexed by productType, so
            // productType must be a valid index into that list.
            helper.setText(R.id.tvStoreTitle, ProductTypeUtil.getProductTypeNames()[item.productType] + "发货仓库")
            helper.setText(R.id.tvStoreName, item.storeBean?.storeName ?: "")
            helper.setText(R.id.tvContact, (item.storeBean?.storeManager ?: "") + "  " + (item.storeBean?.storeManagerMobile ?: ""))
            helper.setText(R.id.tvStoreAddress, item.storeBean?.storeAddress ?: "")
            // The hint is shown while the row has no store, and the store details are shown once
            // one is chosen.
            if(null == item.storeBean) {
                helper.setGone(R.id.tvStoreHint, true)
                helper.setGone(R.id.rlStoreInfo, false)
            } else {
                helper.setGone(R.id.tvStoreHint, false)
                helper.setGone(R.id.rlStoreInfo, true)
            }
            // Registers the child click that setupStoreList handles.
            helper.addOnClickListener(R.id.rlSelectWarehouse)
        }
    }
}
