/*
 * Its nested StoreBean is Serializable so it can be passed in an Intent; only storeNo is non-null,
 * and it defaults to "".
 */
package com.galbevo.commonbusiness.entity

import java.io.Serializable

/**
 * A list of warehouses to choose from.
 */
class StoreListBean {
    var storeList: MutableList<StoreBean> = ArrayList()

    class StoreBean : Serializable {
        var storeNo: String = ""
        var storeName: String? = null
        var storeAddress: String? = null
        var storeManager: String? = null
        var storeManagerMobile: String? = null
    }
}
