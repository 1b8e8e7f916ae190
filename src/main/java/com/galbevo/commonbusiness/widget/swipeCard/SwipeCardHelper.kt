/*
 * Holds the stack's shared constants and the vertical step per card in pixels. The step is
 * computed from the screen density when init is called.
 */
package com.galbevo.commonbusiness.widget.swipeCard

import android.content.Context

/**
 * The look of the card stack: how many cards show, and how much smaller and lower each card
 * under the top one is. init reads the screen density once.
 */
object SwipeCardHelper {

    const val MAX_SHOW_COUNT = 3
    const val SCALE_GAP = 0.05f
    /**
     * Stays 0 until init is called, so the cards under the top one are not moved down before that.
     */
    var transYGap = 0
        private set

    @JvmStatic
    fun init(context: Context) {
        // 8 dp in pixels, truncated; at density 2.75 this gives 22.
        transYGap = (8 * context.resources.displayMetrics.density).toInt()
    }
}
