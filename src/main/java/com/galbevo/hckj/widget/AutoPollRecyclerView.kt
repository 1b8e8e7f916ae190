/*
 * A RecyclerView that scrolls itself by reposting a runnable on its own message queue until it is
 * detached.
 */
package com.galbevo.hckj.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that, once started, scrolls on by itself a few pixels at a time, like a news ticker.
 * It stops when detached.
 */
class AutoPollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val poll = object : Runnable {
        override fun run() {
            // Moves 2 px on both axes every 16 ms, about 125 px a second; RecyclerView ignores the
            // axis its layout manager cannot scroll.
            scrollBy(STEP_PX, STEP_PX)
            postDelayed(this, INTERVAL_MS)
        }
    }

    fun start() {
        // Removing the runnable first means calling start twice still leaves one loop running, not
        // two at double speed.
        removeCallbacks(poll)
        postDelayed(poll, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        // Without this, the runnable would keep reposting itself after the view leaves the screen.
        removeCallbacks(poll)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STEP_PX = 2
        private const val INTERVAL_MS = 16L
    }
}
