/*
 * Applies the hc_* shape background once at construction. The ShapeBackground is not kept, so its
 * colours cannot change later.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout with a rounded, filled and outlined background (attributes hc_solidColor,
 * hc_strokeColor, hc_strokeWidth, hc_radius).
 */
class HcFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        ShapeBackground(this, context, attrs)
    }
}
