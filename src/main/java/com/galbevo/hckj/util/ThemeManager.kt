/*
 * Static entry point for theming. applyDefaultTheme puts a DefaultTheme into the shared theme
 * field, and each style method forwards its views to that theme. Until a theme is set, theme is
 * null and every style call does nothing, so applyDefaultTheme must run before any views are
 * styled.
 */
package com.galbevo.hckj.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ThemeManager {
    companion object {
        var theme: ThemeStyle? = null

        @JvmStatic
        fun init(context: Context) {
        }

        // 不论参数如何，始终使用默认主题
        @JvmStatic
        fun applyDefaultTheme(defaultThemeApp: Boolean) {
            // Each call creates a new DefaultTheme, which also resets that theme's lastSelected
            // header cache.
            theme = DefaultTheme()
        }

        @JvmStatic
        fun styleTabInactive(icon: ImageView, label: TextView, index: Int) {
            theme?.styleTabInactive(icon, label, index)
        }

        @JvmStatic
        fun styleTabActive(icon: ImageView, label: TextView, index: Int) {
            theme?.styleTabActive(icon, label, index)
        }

        fun styleHeaderIcons(headerView: View, aggregatorOpen: Boolean) {
            theme?.styleHeaderIcons(headerView, aggregatorOpen)
        }

        fun styleIndicators(iconContainer: View, pageIndicator: View) {
            theme?.styleIndicators(iconContainer, pageIndicator)
        }

        fun styleAdBadge(adView: ImageView, profitBg: View, profitText: TextView) {
            theme?.styleAdBadge(adView, profitBg, profitText)
        }

        fun styleLayoutBackground(icon: ImageView, bgView: View) {
            theme?.styleLayoutBackground(icon, bgView)
        }
    }
}
