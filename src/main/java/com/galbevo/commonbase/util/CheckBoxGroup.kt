/*
 * Wraps a CheckBoxHelper over the three boxes in the order given, so index 0 is allCheckbox, 1 is
 * checkbox1 and 2 is checkbox2.
 */
package com.galbevo.commonbase.util

import android.widget.CheckBox

/**
 * A filter of three check boxes, "all" and two choices, of which exactly one is checked; the box
 * at index default (0 is "all") starts checked.
 */
class CheckBoxGroup(default: Int, allCheckbox: CheckBox, checkbox1: CheckBox, checkbox2: CheckBox) {

    interface OnChangeListener {
        fun onChanged()
    }

    private val helper = CheckBoxHelper(allCheckbox, checkbox1, checkbox2)

    init {
        // select does not call the listener, so the starting choice is not reported.
        select(default)
    }

    /** The user's changes are told to listener; select is not. */
    fun setListener(listener: OnChangeListener) {
        helper.onChange = { listener.onChanged() }
    }

    /**
     * Indexes outside 0 to 2 throw.
     */
    fun select(index: Int) = helper.select(helper.boxes[index])

    fun checkedId(): Int = helper.getCheckedId()
}
