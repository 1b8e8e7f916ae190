/*
 * Lays out at most MAX_SHOW_COUNT items as a stack. All cards share the same top edge and are
 * centred horizontally. Each card further down is scaled by SCALE_GAP and moved down by transYGap
 * per step, so the edges of the cards beneath show below the top card.
 */
package com.galbevo.commonbusiness.widget.swipeCard

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the first cards of the list as a stack, the first card on top and centred, each card
 * under it a little smaller and lower.
 */
class SwipeCardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass starts from a scrapped state, so items that rotated away are detached again.
        detachAndScrapAttachedViews(recycler)
        // Items beyond the first three are never added, so they have no views until they move up.
        val shown = minOf(itemCount, SwipeCardHelper.MAX_SHOW_COUNT)
        // The lowest card is added first so that the first card is drawn on top.
        for (position in shown - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            // Centres the card in the RecyclerView's width; a card wider than the list gets a
            // negative left.
            val left = (this.width - width) / 2
            layoutDecoratedWithMargins(view, left, 0, left + width, height)
            // Position 0 keeps scale 1, position 1 gets 0.95, and position 2 gets 0.9.
            view.scaleX = 1 - SwipeCardHelper.SCALE_GAP * position
            view.scaleY = 1 - SwipeCardHelper.SCALE_GAP * position
            // Moves each card down by transYGap per position. Position 2 with a 22 px step is
            // moved down 44 px.
            view.translationY = (SwipeCardHelper.transYGap * position).toFloat()
        }
    }
}
