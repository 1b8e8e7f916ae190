/*
 * Binds the partner's stores, each row showing its name and number, and passes row taps to the
 * given listener.
 */
package com.galbevo.hckj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevo.commonbusiness.entity.BuddyStoreBean
import com.galbevo.hckj.R

/**
 * The partner's stores; a tap goes to the given listener.
 */
class HomeStoreAdapter(onClick: OnItemClickListener) :
    BaseQuickAdapter<BuddyStoreBean.StoreListBean, BaseViewHolder>(R.layout.item_home_store) {

    init {
        // Registered once at construction, so every adapter instance has its click handler from
        // the start.
        setOnItemClickListener(onClick)
    }

    override fun convert(helper: BaseViewHolder, item: BuddyStoreBean.StoreListBean) {
        helper.setText(R.id.tvStoreName, item.storeName).setText(R.id.tvStoreNo, item.storeNo)
    }
}
