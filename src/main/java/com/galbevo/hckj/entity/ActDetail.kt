/*
 * HomePresenter passes the first page of these to HomeView.showActDetails. SupportRewardAdapter
 * shows actName on each row.
 */
package com.galbevo.hckj.entity

/**
 * An activity (campaign): its code, name, kind (0 a text message, 1 a web page, 2 a web page
 * given the partner number), its texts and pages, and how often it was read.
 */
class ActDetail {
    var actCode: String = ""
    var actName: String = ""
    var actType: Int = 0
    var actImg: String? = null
    var acDetail: String? = null
    var extendColumn: String? = null
    var actReferUrl: String = ""
    var recordReferUrl: String = ""
    var dxReferUrl: String = ""
    var readNum: Int = 0
}
