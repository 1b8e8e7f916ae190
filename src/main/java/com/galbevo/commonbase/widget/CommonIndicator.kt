/*
 * Draws page dots as ImageView children from two drawable resources and marks the one at index
 * current. setCount rebuilds the dots and resets the selection to 0. The resource setters and
 * select only redraw them, and bindBanner feeds a Banner's page changes into select.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.galbevo.commonbase.R
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

/**
 * A row of dots, one a page, with the current page's dot drawn selected.
 */
open class CommonIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var selectedResId = R.drawable.indicator_selected
    private var unSelectedResId = R.drawable.indicator_unselected
    private var current = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setCount(count: Int) {
        removeAllViews()
        // The padding on each side is three times the density truncated to an integer: at density
        // 2.75 that is 2 * 3 = 6 px.
        val gap = resources.displayMetrics.density.toInt() * 3
        repeat(count) {
            addView(ImageView(context).apply { setPadding(gap, 0, gap, 0) })
        }
        current = 0
        refreshDots()
    }

    fun setIndicatorSelectedResId(resId: Int) {
        selectedResId = resId
        refreshDots()
    }

    fun setIndicatorUnSelectedResId(resId: Int) {
        unSelectedResId = resId
        refreshDots()
    }

    /** Marks position's dot as selected. */
    fun select(position: Int) {
        current = position
        refreshDots()
    }

    /** Follows the banner's pages. */
    fun bindBanner(banner: Banner<*, *>) {
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) = select(position)

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun refreshDots() {
        // A position outside 0 until childCount leaves every dot unselected. Every child must be
        // an ImageView, as setCount makes them.
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(if (i == current) selectedResId else unSelectedResId)
        }
    }
}
