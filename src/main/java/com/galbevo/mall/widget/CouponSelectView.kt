/*
 * An inflated panel that fetches the coupons for its product, price and category once, when it is
 * first attached, and adds a check box for each. The listener hears setCouponEnable after loading.
 * It hears onSelectCouponSure when the sure button is pressed, which also hides the panel. The
 * listener should be set before the answer arrives, or the enable report is lost.
 */
package com.galbevo.mall.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.MoneyFormatUtil
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.mall.R
import com.galbevo.mall.entity.VoucherBean
import com.galbevo.mall.net.ShopApiUtil

/**
 * The coupons usable for a product and amount: loads them, tells whether there are any, lets
 * the user tick some and reports the ticked coupons with the amount they take off.
 */
class CouponSelectView(productNo: String, totalPrice: Long, context: Context, category: Int) : FrameLayout(context) {

    interface OnSelectCouponSureListener {
        fun onSelectCouponSure(selectDatas: MutableList<VoucherBean>, realAmount: Long)
        fun setCouponEnable(enable: Boolean)
    }

    private var listener: OnSelectCouponSureListener? = null
    private val llCoupons: LinearLayout
    /**
     * Keeps each box with its coupon in insertion order, so the selected list follows the order
     * shown on screen.
     */
    private val checked = LinkedHashMap<CheckBox, VoucherBean>()
    /**
     * Built once from the constructor values; a different amount or product needs a new view.
     */
    private val params = mapOf("productNo" to productNo, "orderAmount" to totalPrice, "category" to category)
    private var loaded = false

    init {
        LayoutInflater.from(context).inflate(R.layout.mall_view_coupon_select, this, true)
        llCoupons = findViewById(R.id.llCoupons)
        findViewById<View>(R.id.tvCouponSure).setOnClickListener {
            // Example: ticked coupons of 300 and 500 fen give a realAmount of 800.
            val selected = checked.filterKeys { it.isChecked }.values.toMutableList()
            // The panel hides itself before reporting, whether or not a listener is set.
            visibility = View.GONE
            listener?.onSelectCouponSure(selected, selected.sumOf { it.amount })
        }
    }

    /** The coupons are loaded once the view is shown in the screen, when its listener is set. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This guard stops a reattach from loading again and adding every box a second time.
        if (loaded) return
        loaded = true
        RxUtil.subscribe(ShopApiUtil.getApi().getVoucherList(RequestBuilder.mapToRawBody(params)),
            object : ResponseObserver<ResponseInfo<List<VoucherBean>>>() {
                override fun onNext(t: ResponseInfo<List<VoucherBean>>) {
                    // A failed answer or null data counts as having no coupons.
                    val vouchers = if (t.isSuccessResult) t.data.orEmpty() else emptyList()
                    vouchers.forEach { addCoupon(it) }
                    // Empty or failed results report false. An error never reaches onNext, so no
                    // report is made in that case.
                    listener?.setCouponEnable(vouchers.isNotEmpty())
                }
            })
    }

    private fun addCoupon(voucher: VoucherBean) {
        val box = CheckBox(context)
        // Shows the name, or the coupon number when the name is null, then the formatted amount
        // after a minus sign.
        box.text = "${voucher.voucherName ?: voucher.voucherNo}  -${MoneyFormatUtil.formatAmount(voucher.amount)}"
        checked[box] = voucher
        llCoupons.addView(box)
    }

    fun setOnSelectCouponSureListener(listener: OnSelectCouponSureListener) {
        this.listener = listener
    }
}
