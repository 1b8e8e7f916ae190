/*
 * Holds one terminal's SN, which SnListAdapter shows after its label.
 */
package com.galbevo.pos.entity

/**
 * A terminal bound to a merchant.
 */
class TagSnBean {
    var merSn: String = ""
}
