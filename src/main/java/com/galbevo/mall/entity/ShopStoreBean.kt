/*
 * A new row asks for one item per ordered product and has no warehouse chosen yet.
 */
package com.galbevo.mall.entity

import com.galbevo.commonbusiness.entity.StoreListBean

/**
 * One warehouse row of an order: the product type it ships, how many per ordered item, and the
 * warehouse chosen (none yet when null).
 */
class ShopStoreBean {
    var productType: Int = 0
    var productRequireNum: Int = 1
    var storeBean: StoreListBean.StoreBean? = null
}
