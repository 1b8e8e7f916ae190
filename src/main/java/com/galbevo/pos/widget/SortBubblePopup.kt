/*
 * The init block wires the three choice views and uses each one's index in the id list as its sort
 * type, so the list order fixes the numbers: tvSortDefault 0, tvSortAmountDesc 1, tvSortAmountAsc
 * 2. A tap first dismisses the popup, then calls the listener, if one is set, with the index and
 * the view's current text.
 */
package com.galbevo.pos.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.galbevo.pos.R
import razerdp.basepopup.BasePopupWindow

/**
 * The merchant list's sort choices: 0 the default order, 1 trade amount high to low, 2 low to
 * high. A choice closes the popup and is told with its text.
 */
class SortBubblePopup(context: Context) : BasePopupWindow(context) {

    interface Listener {
        fun onSortSelected(sortType: Int, sortTypetxt: String)
    }

    /**
     * Null until setListener is called; until then a tap only dismisses.
     */
    private var listener: Listener? = null

    init {
        // Reordering this list changes the sort type each choice reports.
        listOf(R.id.tvSortDefault, R.id.tvSortAmountDesc, R.id.tvSortAmountAsc).forEachIndexed { sortType, id ->
            val choice = findViewById<TextView>(id)
            choice.setOnClickListener {
                dismiss()
                listener?.onSortSelected(sortType, choice.text.toString())
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pos_popup_sort_bubble)

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
