/*
 * Only the interface: an implementation colours the views it is given. The two tab calls get the
 * tab's index, and styleHeaderIcons gets aggregatorOpen as it stands.
 */
package com.galbevo.hckj.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * How the home and main screens are coloured: header icons, banner indicators, the ad badge,
 * the bottom tabs and the profit layout.
 */
interface ThemeStyle {
    fun styleHeaderIcons(headerView: View, aggregatorOpen: Boolean)
    fun styleIndicators(iconContainer: View, pageIndicator: View)
    fun styleAdBadge(adImage: ImageView, profitBg: View, profitText: TextView)
    fun styleTabActive(tabIcon: ImageView, tabLabel: TextView, index: Int)
    fun styleTabInactive(tabIcon: ImageView, tabLabel: TextView, index: Int)
    fun styleLayoutBackground(icon: ImageView, bgView: View)
}
