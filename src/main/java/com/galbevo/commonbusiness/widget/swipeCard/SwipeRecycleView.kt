/*
 * A RecyclerView that, from the first touch of each gesture, asks its ancestors not to intercept
 * the events.
 */
package com.galbevo.commonbusiness.widget.swipeCard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The card stack's list: while a finger is on it, scrolling parents leave the gesture to it, so
 * a sideways swipe moves the card.
 */
class SwipeRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The request is made on ACTION_DOWN, before any scrolling parent can claim a sideways or
        // vertical move as its own.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
