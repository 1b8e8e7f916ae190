/*
 * requestInitData passes msgList, which is empty by default, to HomeView.showScrollMessages.
 */
package com.galbevo.hckj.entity

/**
 * The home page's scrolling news.
 */
class ScrollingmsglistResult {
    var msgList: List<ScrollMsgDetail> = emptyList()
}
