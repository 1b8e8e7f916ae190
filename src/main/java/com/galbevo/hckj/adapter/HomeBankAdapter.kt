/*
 * Binds BankInfo rows for the bank list: the name from chanBankName, the description from
 * bankDesc, and the logo loaded through ImageLoader.
 */
package com.galbevo.hckj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.BankInfo

/**
 * The banks whose cards the partner can recommend: logo, name and description.
 */
class HomeBankAdapter : BaseQuickAdapter<BankInfo, BaseViewHolder>(R.layout.item_home_bank) {
    override fun convert(helper: BaseViewHolder, item: BankInfo) {
        helper.setText(R.id.tvBankName, item.chanBankName).setText(R.id.tvBankDesc, item.bankDesc)
        // The logo is loaded on every bind, so a recycled row gets the new bank's logo.
        ImageLoader.loadImage(item.bankLogo, helper.getView<ImageView>(R.id.ivBankLogo))
    }
}
