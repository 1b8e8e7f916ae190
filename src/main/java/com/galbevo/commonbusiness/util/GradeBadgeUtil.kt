/*
 * Draws the grade badges as bitmaps and turns amounts in fen into grade figures and text. Both
 * badge methods share the private label drawer and differ only in size and fill colour. The
 * progress and amount methods are pure arithmetic and keep no state.
 */
package com.galbevo.commonbusiness.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.galbevo.commonbase.util.MoneyFormatUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The partner grade as pictures and numbers: a small badge and a larger grade mark, each a
 * rounded label "V<grade>", the progress towards the next grade, and amounts as text.
 */
object GradeBadgeUtil {

    /**
     * 36×18 dp, so at density 3 the bitmap is 108×54 px.
     */
    @JvmStatic
    fun getBadge(grade: Int, context: Context): Bitmap = label(grade, context, 36, 18, Color.parseColor("#FFFF9500"))

    /**
     * 56×28 dp: the same label as the badge, twice as large and in its own colour.
     */
    @JvmStatic
    fun getGradeBitmap(grade: Int, context: Context): Bitmap = label(grade, context, 56, 28, Color.parseColor("#FF2E7FFC"))

    /** How far, 0 to 100, this month's trade has come towards the next grade. */
    @JvmStatic
    fun getProgress(nextAmount: Long, beforeAmount: Long): Int {
        // A next amount of zero or less counts as the grade being reached, so the result is full
        // progress.
        if (nextAmount <= 0) return 100
        if (beforeAmount <= 0) return 0
        // Trade done over the total needed. For example, beforeAmount 300 and nextAmount 700 give
        // 300*100/1000 = 30. Long division truncates, so 299.9 becomes 299.
        return (beforeAmount * 100 / (beforeAmount + nextAmount)).toInt()
    }

    /** Fen as yuan text: "856.00元" below ten thousand yuan, "1.23万元" from there. */
    @JvmStatic
    fun formatAmount(fen: Long): String {
        if (fen < 1_000_000) return MoneyFormatUtil.formatAmount(fen) + "元"
        // 1,000,000 fen is ten thousand yuan. For example, 12,345,678 fen / 1,000,000 = 12.345678,
        // which rounds down to "12.34万元".
        return BigDecimal.valueOf(fen).divide(BigDecimal(1_000_000), 2, RoundingMode.DOWN).toPlainString() + "万元"
    }

    private fun label(grade: Int, context: Context, widthDp: Int, heightDp: Int, color: Int): Bitmap {
        val density = context.resources.displayMetrics.density
        // Bitmap sizes come from dp times the screen density, truncated to whole pixels.
        val bitmap = Bitmap.createBitmap((widthDp * density).toInt(), (heightDp * density).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        val height = bitmap.height.toFloat()
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), height), height / 2, height / 2, paint)
        paint.color = Color.WHITE
        paint.textSize = height * 0.6f
        paint.textAlign = Paint.Align.CENTER
        // The baseline is moved by half of ascent+descent, so the text sits centred vertically
        // rather than resting on the middle line.
        canvas.drawText("V$grade", bitmap.width / 2f, height / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
