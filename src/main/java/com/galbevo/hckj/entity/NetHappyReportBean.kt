/*
 * Passed whole to HomeView.showHappyReport; reportList defaults to an empty list.
 */
package com.galbevo.hckj.entity

/**
 * The good-news report: the partners who did best, for the report popup.
 */
class NetHappyReportBean {
    var title: String? = null
    var reportList: List<String> = emptyList()
}
