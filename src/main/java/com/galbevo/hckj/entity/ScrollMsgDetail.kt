/*
 * One element of ScrollingmsglistResult.msgList, passed on to HomeView.showScrollMessages.
 */
package com.galbevo.hckj.entity

/**
 * A line of the home page's scrolling news.
 */
class ScrollMsgDetail {
    var msgContent: String = ""
}
