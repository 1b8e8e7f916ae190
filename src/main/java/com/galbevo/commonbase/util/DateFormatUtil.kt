/*
 * Every call makes its own SimpleDateFormat with the China locale, so no formatter is shared
 * between threads.
 */
package com.galbevo.commonbase.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date text in and out. An empty pattern means the plain day form "yyyyMMdd".
 */
object DateFormatUtil {

    private fun formatter(pattern: String) = SimpleDateFormat(pattern.ifEmpty { "yyyyMMdd" }, Locale.CHINA)

    @JvmStatic
    fun format(date: Date, pattern: String): String = formatter(pattern).format(date)

    @JvmStatic
    fun getCurrentDate(pattern: String): String = format(Date(), pattern)

    /**
     * Rewrites date text from one pattern to another; text that does not parse comes back as it
     * was.
     */
    @JvmStatic
    fun convertDateFormat(date: String?, fromPattern: String, toPattern: String): String {
        // Null or empty text gives "" rather than the input.
        if (date.isNullOrEmpty()) return ""
        return try {
            // Only ParseException is caught; a malformed pattern still throws.
            format(formatter(fromPattern).parse(date)!!, toPattern)
        } catch (e: ParseException) {
            date
        }
    }

    /** The last day of the month of a "yyyyMMdd" date, as "yyyyMMdd". */
    @JvmStatic
    fun getEndDateOfMonth(date: String): String {
        val calendar = Calendar.getInstance()
        // Text that is not a day in "yyyyMMdd" throws ParseException here. The date's own month
        // decides the end, so any day of a 30-day month gives its 30th.
        calendar.time = formatter("").parse(date)!!
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return format(calendar.time, "")
    }
}
