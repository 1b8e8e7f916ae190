/*
 * Forwards ScrollView's scroll changes, after the platform has handled them, to one optional
 * listener.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that tells a listener of each scroll change.
 */
class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    interface ScrollViewListener {
        fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
    }

    private var listener: ScrollViewListener? = null

    fun setScrollViewListener(listener: ScrollViewListener) {
        this.listener = listener
    }

    /**
     * Values are in pixels: l and t are the new horizontal and vertical scroll offsets, and oldl
     * and oldt are the previous ones.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(l, t, oldl, oldt)
    }
}
