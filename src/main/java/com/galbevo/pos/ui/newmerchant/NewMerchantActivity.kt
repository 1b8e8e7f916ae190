/*
 * Sets the title from the "title" extra or a default. It adds NewMerchantFragment, built from the
 * "activeStatus" and "defaultProduct" int extras, which both default to 0. showQualAmt fills the
 * amount label.
 */
package com.galbevo.pos.ui.newmerchant

import android.os.Bundle
import android.widget.TextView
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.util.MoneyFormatUtil
import com.galbevo.pos.R

/**
 * The partner's merchants (NewMerchantFragment), with the trade amount that qualifies them. The
 * extras "activeStatus" and "defaultProduct" pick the list's tab and product.
 */
class NewMerchantActivity : BaseActivity<BasePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pos_activity_new_merchant)
        initTitleBar(true, intent.getStringExtra("title") ?: "我的商户")
        // Runs only on a fresh start. After recreation the fragment manager restores the old
        // fragment, and adding another would put a second one in flFragment.
        if (savedInstanceState == null) {
            val fragment = NewMerchantFragment.newInstance(intent.getIntExtra("activeStatus", 0), intent.getIntExtra("defaultProduct", 0))
            supportFragmentManager.beginTransaction().replace(R.id.flFragment, fragment).commit()
        }
    }

    /** Shows the qualifying trade amount, given in fen. */
    fun showQualAmt(qualAmt: Long) {
        // findViewById runs on each call, so this works only after setContentView has run in
        // onCreate.
        findViewById<TextView>(R.id.tvQualAmt).text = "达标交易额：${MoneyFormatUtil.formatAmount(qualAmt)}元"
    }
}
