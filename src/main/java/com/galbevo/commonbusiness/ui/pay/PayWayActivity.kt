/*
 * Fills the payment screen from the Intent that opened it: the order number as text and the order
 * amount through MoneyFormatUtil.
 */
package com.galbevo.commonbusiness.ui.pay

import android.os.Bundle
import android.widget.TextView
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.util.MoneyFormatUtil
import com.galbevo.commonbusiness.R

/**
 * Where a placed order is paid: shows the order number and the amount due. Paying goes through a
 * payment service that is not part of this app.
 */
class PayWayActivity : BaseActivity<BasePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.business_activity_pay_way)
        initTitleBar(true, "选择支付方式")
        // A missing "orderNo" extra leaves the view with no text.
        findViewById<TextView>(R.id.tvOrderNo).text = intent.getStringExtra("orderNo")
        // The amount is read as a Long extra; when "orderAmt" is missing, 0 is formatted.
        findViewById<TextView>(R.id.tvOrderAmt).text = MoneyFormatUtil.formatAmountWithSymbol(intent.getLongExtra("orderAmt", 0))
    }
}
