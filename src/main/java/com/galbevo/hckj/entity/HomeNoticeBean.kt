/*
 * All fields are nullable; one item of HomeNoticeListBean.messageList.
 */
package com.galbevo.hckj.entity

/**
 * A notice shown in the home page's notice popup over its background picture.
 */
class HomeNoticeBean {
    var title: String? = null
    var content: String? = null
    var bgPicUrl: String? = null
}
