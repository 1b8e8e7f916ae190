/*
 * Shows a list of strings at the bottom of the screen and reports which index was tapped. setItems
 * rebuilds the rows every time it is called. A tap rebuilds them again with the tapped row
 * highlighted, then closes the popup, then calls the listener.
 */
package com.galbevo.commonbusiness.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galbevo.commonbusiness.R
import razerdp.basepopup.BasePopupWindow

/**
 * A bottom list of choices; a tap marks the choice, closes the list and tells the listener its
 * index.
 */
class CommonSelectPopup(context: Context) : BasePopupWindow(context) {

    interface Listener {
        fun onProductSelected(selectIndex: Int)
    }

    /**
     * Stays null until setListener is called; taps still mark the row and close the popup without
     * one.
     */
    private var listener: Listener? = null
    private val llItems: LinearLayout = findViewById(R.id.llItems)

    init {
        // Opens the popup at the bottom of the screen.
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.business_popup_common_select)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** The choices, with the one at selected (if any) marked. */
    fun setItems(items: MutableList<String>, selected: Int = -1) {
        // Old rows are removed first, so each call replaces the list instead of adding to it.
        llItems.removeAllViews()
        items.forEachIndexed { index, name ->
            val item = LayoutInflater.from(context).inflate(R.layout.business_item_common_select, llItems, false) as TextView
            item.text = name
            // Only the row whose index equals selected gets common_blue. The default of -1 matches
            // no row, so no row is highlighted.
            item.setTextColor(ContextCompat.getColor(context, if (index == selected) R.color.common_blue else R.color.text1))
            item.setOnClickListener {
                // Re-marks the list before closing, so the popup shows the last choice if it is
                // opened again. For example, tapping "B" in ["A","B"] gives setItems(items, 1).
                setItems(items, index)
                dismiss()
                listener?.onProductSelected(index)
            }
            llItems.addView(item)
        }
    }
}
