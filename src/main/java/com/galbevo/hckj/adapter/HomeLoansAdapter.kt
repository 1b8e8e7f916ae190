/*
 * Binds StaticCommonBean entries to loan rows; remark is the name and skey is the image address.
 */
package com.galbevo.hckj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.hckj.R

/**
 * The loan entries: the picture in skey and the name in remark.
 */
class HomeLoansAdapter : BaseQuickAdapter<StaticCommonBean, BaseViewHolder>(R.layout.item_home_loan) {
    override fun convert(helper: BaseViewHolder, item: StaticCommonBean) {
        helper.setText(R.id.tvLoanName, item.remark)
        // The image comes from skey, not from svalue.
        ImageLoader.loadImage(item.skey, helper.getView<ImageView>(R.id.ivLoan))
    }
}
