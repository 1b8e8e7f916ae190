/*
 * Extends the flow layout with tags built by a TagAdapter and a selection driven by taps, kept in
 * selected. refresh rebuilds every view and restarts selected from the adapter's preselected set,
 * so taps made before a refresh are lost. A refresh runs when an adapter is set or when the
 * adapter's selection changes.
 */
package com.galbevo.commonbase.widget.FlowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galbevo.commonbase.R

/**
 * A flow of tags from a TagAdapter; a tap selects or unselects a tag (selected views have
 * isSelected set), up to the max_select attribute (no limit when it is -1).
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseFlowLayout(context, attrs) {

    interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: BaseFlowLayout): Boolean
    }

    private val maxSelect: Int
    private val selected = LinkedHashSet<Int>()
    private var listener: OnTagClickListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout)
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1)
        a.recycle()
    }

    private var tagAdapter: TagAdapter<*>? = null

    /** Read only after one is set. */
    var adapter: TagAdapter<*>
        get() = tagAdapter!!
        set(value) {
            // Unlinks the old adapter, so its setSelectedList no longer rebuilds this layout.
            tagAdapter?.layout = null
            tagAdapter = value
            value.layout = this
            refresh()
        }

    /** The selected positions, in the order they were selected. */
    val selectedList: Set<Int>
        get() = selected

    fun setOnTagClickListener(listener: OnTagClickListener) {
        this.listener = listener
    }

    internal fun refresh() {
        removeAllViews()
        selected.clear()
        val adapter = tagAdapter ?: return
        // Preselected positions are taken as they are, even past maxSelect.
        selected.addAll(adapter.preselected)
        for (position in 0 until adapter.getCount()) {
            val view = adapter.viewAt(this, position)
            view.isSelected = position in selected
            view.setOnClickListener { onTagTapped(view, position) }
            addView(view)
        }
    }

    private fun onTagTapped(view: View, position: Int) {
        if (position in selected) {
            selected.remove(position)
        } else if (maxSelect == -1 || selected.size < maxSelect) {
            selected.add(position)
        }
        view.isSelected = position in selected
        listener?.onTagClick(view, position, this)
    }

    /**
     * Binds the adapter's type parameter, so getItem and getView agree despite the star-projected
     * field.
     */
    private fun <T> TagAdapter<T>.viewAt(parent: BaseFlowLayout, position: Int): View = getView(parent, position, getItem(position))
}
