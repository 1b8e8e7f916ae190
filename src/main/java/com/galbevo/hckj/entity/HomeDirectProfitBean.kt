/*
 * Passed whole to HomeView.showDirectProfit. dirAmt stays null unless set, and bonusBeans defaults
 * to an empty list.
 */
package com.galbevo.hckj.entity

/**
 * The direct-profit amount shown on its icon, and the bonuses paid, for the scrolling line.
 */
class HomeDirectProfitBean {
    var dirAmt: String? = null
    var bonusBeans: List<Bonus> = emptyList()

    class Bonus {
        var tradeMonth: String = ""
        var bonusTypeName: String = ""
        var bAmt: Long = 0
    }
}
