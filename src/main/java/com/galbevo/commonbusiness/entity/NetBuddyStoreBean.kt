/*
 * operList is null until set, so readers must allow for there being no list.
 */
package com.galbevo.commonbusiness.entity

/**
 * The warehouses the partner operates, and whether one of them needs attention.
 */
class NetBuddyStoreBean {
    var operList: MutableList<BuddyStoreBean.StoreListBean>? = null
    var reminderFlag: Boolean = false
}
