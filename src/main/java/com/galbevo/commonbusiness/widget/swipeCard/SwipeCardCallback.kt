/*
 * An ItemTouchHelper callback for the card stack. It allows no dragging and allows left or right
 * swipes on the top card only. A swiped card is moved to the end of the adapter's data list, and
 * the whole list is redrawn, so the stack turns round.
 */
package com.galbevo.commonbusiness.widget.swipeCard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Lets the top card of the stack be swiped away left or right; the swiped card goes to the bottom
 * of the stack, so the cards go round.
 */
class SwipeCardCallback(private val adapter: BaseQuickAdapter<*, *>, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Cards are never reordered by dragging; the drag directions passed to the constructor are 0.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * Only position 0 can be swiped, and only when there are at least two cards. With a single
     * card there would be nothing to show beneath it.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.adapterPosition == 0 && adapter.itemCount > 1) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        @Suppress("UNCHECKED_CAST")
        val data = adapter.data as MutableList<Any?>
        // Rotates the list. For example, [A, B, C] becomes [B, C, A] when A is swiped.
        data.add(data.removeAt(viewHolder.adapterPosition))
        // A full refresh makes the layout manager lay out the stack again from the new first item.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
