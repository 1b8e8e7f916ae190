/*
 * Keeps a ShapeBackground so that its fill colour can change at run time.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout with a rounded, filled and outlined background (attributes hc_solidColor,
 * hc_strokeColor, hc_strokeWidth, hc_radius); colours changed in code show after
 * refreshBackground.
 */
class HcLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val shape = ShapeBackground(this, context, attrs)

    fun setSolidColor(color: Int) {
        // Only stores the colour; the drawn background stays as it is until refreshBackground
        // builds a new one.
        shape.solidColor = color
    }

    fun refreshBackground() = shape.refresh()
}
