/*
 * Adapts CommonIndicator to a ViewPager by implementing its page listener.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The guide pages' dots; added to the ViewPager as its page listener, it follows the pages.
 */
class GuideIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CommonIndicator(context, attrs), ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Only page selection matters here; the dot count must still be set with setCount.
     */
    override fun onPageSelected(position: Int) = select(position)

    override fun onPageScrollStateChanged(state: Int) {}
}
