/*
 * Adds MerchantInfoFragment in onCreate. In onPostCreate it reads the "merchant" extra and posts
 * that merchant's merNo and productType as a raw body to getMerchantDetail. A successful result
 * goes to the fragment's bindDetail, and a failed one shows the server's msg. Because the fragment
 * is attached in onCreate, it is always in place before the request goes out.
 */
package com.galbevo.pos.ui.merchant

import android.os.Bundle
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.pos.R
import com.galbevo.pos.entity.MerchantDetailBean
import com.galbevo.pos.entity.MerchantListBean
import com.galbevo.pos.net.PosApiService

/**
 * The details of the merchant in the "merchant" extra, shown by MerchantInfoFragment once its
 * view exists.
 */
class MerchantDetailActivity : BaseActivity<BasePresenter>() {

    private val fragment = MerchantInfoFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pos_activity_merchant_detail)
        initTitleBar(true, "商户详情")
        // commitNow runs the transaction before this method returns, instead of on a later pass as
        // commit would.
        supportFragmentManager.beginTransaction().replace(R.id.flFragment, fragment).commitNow()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The cast is nullable, so a missing extra makes the method return without a request
        // instead of throwing.
        val merchant = intent.getSerializableExtra("merchant") as MerchantListBean? ?: return
        val params = mapOf("merNo" to merchant.merNo, "productType" to merchant.productType)
        // hideLoading is called on any reply that reaches onNext, whether or not the result
        // succeeded.
        showLoading()
        RxUtil.subscribe(PosApiService.getPosApi().getMerchantDetail(RequestBuilder.mapToRawBody(params)), this,
            object : ResponseObserver<ResponseInfo<MerchantDetailBean>>(this@MerchantDetailActivity) {
                override fun onNext(t: ResponseInfo<MerchantDetailBean>) {
                    hideLoading()
                    // isSuccessResult decides between binding t.data and showing t.msg.
                    if (t.isSuccessResult) fragment.bindDetail(t.data) else showMsg(t.msg)
                }
            })
    }
}
