/*
 * Builds a GradientDrawable from the fill colour, outline colour, outline width and corner radius,
 * and sets it as the given view's background. The init block reads these values from the HcShape
 * attributes, using transparent or 0 where one is absent, and draws once. solidColor and
 * strokeColor are public, but a change takes effect only on refresh.
 */
package com.galbevo.commonbase.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.galbevo.commonbase.R

/**
 * The rounded, filled and outlined background of the Hc views, read from their hc_* attributes
 * and changed by code.
 */
class ShapeBackground(private val view: View, context: Context, attrs: AttributeSet?) {

    var solidColor = Color.TRANSPARENT
    var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var radius = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.HcShape)
        solidColor = a.getColor(R.styleable.HcShape_hc_solidColor, solidColor)
        strokeColor = a.getColor(R.styleable.HcShape_hc_strokeColor, strokeColor)
        strokeWidth = a.getDimensionPixelSize(R.styleable.HcShape_hc_strokeWidth, 0)
        radius = a.getDimension(R.styleable.HcShape_hc_radius, 0f)
        a.recycle()
        // This runs during the owning view's construction, so it replaces any background the
        // view's XML set.
        refresh()
    }

    /** Draws the background again with the current colours. */
    fun refresh() {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            setStroke(strokeWidth, strokeColor)
            cornerRadius = radius
        }
    }
}
