/*
 * Wraps the list of tags, which starts empty rather than null.
 */
package com.galbevo.pos.entity

/**
 * The merchant tags a partner can filter by.
 */
class MerchantTagBean {
    var tagInfoList: List<TagInfo> = emptyList()
}
