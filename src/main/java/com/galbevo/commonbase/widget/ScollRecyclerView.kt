/*
 * Advances a RecyclerView on its own, using a Runnable posted on the view every INTERVAL_MS.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that, once started, moves on by one row every few seconds, wrapping at the end.
 */
class ScollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var position = 0

    private val step = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count == 0) return
            // With 3 items the steps go to 1, then 2, then wrap to 0 with an instant jump instead
            // of a smooth scroll back.
            position = (position + 1) % count
            if (position == 0) scrollToPosition(0) else smoothScrollToPosition(position)
            postDelayed(this, INTERVAL_MS)
        }
    }

    fun startScroll() {
        removeCallbacks(step)
        position = 0
        // RecyclerView.scrollToPosition calls stopScroll, which here cancels the step, so the new
        // step must be posted after it.
        scrollToPosition(0)
        postDelayed(step, INTERVAL_MS)
    }

    override fun stopScroll() {
        removeCallbacks(step)
        super.stopScroll()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL_MS = 3000L
    }
}
