/*
 * Measures every child that is not GONE, margins included, then runs one shared row-breaking walk,
 * flow, twice. onMeasure runs it with a no-op callback to learn the widest row and the total
 * height, and onLayout runs it to place each child. Both passes must break rows the same way,
 * which is why they share flow. The layout-param overrides make sure every child carries
 * MarginLayoutParams, which flow casts to.
 */
package com.galbevo.commonbase.widget.FlowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children left to right, starting a new row where the next child does not fit.
 */
open class BaseFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        // If the available width is 0 or less, every child after the first starts its own row.
        val (widest, height) = flow(MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) { _, _, _, _ -> }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight) { child, lp, x, y ->
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    /**
     * Walks the visible, measured children in rows no wider than maxWidth, handing each its offset
     * (x, y) in the rows; returns the widest row and the rows' total height.
     */
    private inline fun flow(maxWidth: Int, place: (View, MarginLayoutParams, Int, Int) -> Unit): Pair<Int, Int> {
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A row breaks only if it already holds a child, so a child wider than maxWidth takes
            // a row alone. With maxWidth 100 and widths 40, 50 and 30, the first two sit at x 0
            // and 40, the third starts row two, and widest is 90.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            place(child, lp, x, y)
            x += w
            rowHeight = maxOf(rowHeight, h)
            widest = maxOf(widest, x)
        }
        return Pair(widest, y + rowHeight)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
