/*
 * Serves only as a namespace: its nested, Serializable StoreListBean holds one warehouse's number
 * and name.
 */
package com.galbevo.commonbusiness.entity

import java.io.Serializable

/**
 * The partner's warehouses (stores) of terminals.
 */
class BuddyStoreBean {

    class StoreListBean : Serializable {
        var storeNo: String? = null
        var storeName: String? = null
    }
}
