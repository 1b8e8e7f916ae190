/*
 * Passed whole to HomeView.showStatistics. teamTradeAmt is in fen, so 100 yuan arrives as 10000.
 */
package com.galbevo.hckj.entity

/**
 * The team's figures: trade amount in fen, new partners, new and all merchants.
 */
class DataStatisticsBean {
    var teamTradeAmt: Long = 0
    var teamDevBuddyNum: Int = 0
    var teamDevMerNum: Int = 0
    var teamMerNum: Int = 0
}
