/*
 * Supplies tag views and a starting selection to the TagFlowLayout held in layout, which that
 * layout sets when it takes the adapter. Any change to the selection makes that layout rebuild all
 * its views.
 */
package com.galbevo.commonbase.widget.FlowLayout

import android.view.View

/**
 * Makes the tag views of a TagFlowLayout and holds which positions start selected.
 */
abstract class TagAdapter<T>(private val datas: List<T>) {

    internal val preselected = HashSet<Int>()
    internal var layout: TagFlowLayout? = null

    fun getCount(): Int = datas.size

    fun getItem(position: Int): T = datas[position]

    abstract fun getView(parent: BaseFlowLayout, position: Int, t: T): View

    /** The positions shown selected when the layout next takes this adapter. */
    fun setSelectedList(positions: Set<Int>) {
        preselected.clear()
        preselected.addAll(positions)
        layout?.refresh()
    }

    /** Clears every selection. */
    fun reset() = setSelectedList(emptySet())
}
