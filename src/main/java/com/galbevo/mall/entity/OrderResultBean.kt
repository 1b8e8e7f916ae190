/*
 * Holds the placed order's number, which is empty until it is filled.
 */
package com.galbevo.mall.entity

/**
 * A placed order.
 */
class OrderResultBean {
    var orderNo: String = ""
}
