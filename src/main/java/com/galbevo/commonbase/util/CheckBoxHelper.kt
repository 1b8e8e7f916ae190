/*
 * Each box's click listener goes through select and then onChange, while code that calls select
 * directly reports nothing.
 */
package com.galbevo.commonbase.util

import android.widget.CheckBox

/**
 * Makes check boxes act as one choice: checking one unchecks the others. None is checked until
 * the user picks one.
 */
class CheckBoxHelper(vararg val boxes: CheckBox) {

    /** Told after the user changes the choice. */
    var onChange: (() -> Unit)? = null

    init {
        for (box in boxes) {
            box.setOnClickListener {
                // A click has already toggled the box, so select checks it again; tapping the
                // checked box therefore leaves it checked.
                select(box)
                onChange?.invoke()
            }
        }
    }

    /** Checks box (which stays checked when tapped again) and unchecks the rest. */
    fun select(box: CheckBox) {
        // The comparison is by identity, so exactly the passed box ends up checked.
        for (other in boxes) other.isChecked = other === box
    }

    /** The id of the checked box, 0 when none is. */
    fun getCheckedId(): Int = boxes.firstOrNull { it.isChecked }?.id ?: 0
}
