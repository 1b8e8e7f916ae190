/*
 * requestNotices passes this whole to HomeView.loadNoticeBackground.
 */
package com.galbevo.hckj.entity

/**
 * The notices to show when the home page opens.
 */
class HomeNoticeListBean {
    var messageList: MutableList<HomeNoticeBean> = ArrayList()
}
