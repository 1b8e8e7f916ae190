/*
 * Checks DateFormatUtil and MoneyFormatUtil as pure string-in, string-out functions.
 */
package com.galbevo.commonbase.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilTest {

    @Test
    public void datesWithTheDefaultDayPattern() {
        // An empty source pattern still parses the eight-digit date; '0' and '1' are not pattern
        // letters, so "01" is copied literally and the day is pinned to the first.
        assertEquals("20261201", DateFormatUtil.convertDateFormat("20261216", "", "yyyyMM01"));
        assertEquals("2026-12-16", DateFormatUtil.convertDateFormat("2026-12-16 08:30:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // February 2026 ends on the 28th; the 2024 case checks a month of 31 days.
        assertEquals("20260228", DateFormatUtil.getEndDateOfMonth("20260201"));
        assertEquals("20241231", DateFormatUtil.getEndDateOfMonth("20241215"));
        // Input that cannot be parsed comes back unchanged.
        assertEquals("bad", DateFormatUtil.convertDateFormat("bad", "yyyyMM", "MM月"));
    }

    @Test
    public void moneyInFenShowsAsYuan() {
        // Amounts are in fen: 123456 gives 1234.56, and 5 gives 0.05 with its leading zero kept.
        assertEquals("1234.56", MoneyFormatUtil.formatAmount(123456));
        assertEquals("0.05", MoneyFormatUtil.formatAmount(5));
        assertEquals("¥-1.00", MoneyFormatUtil.formatAmountWithSymbol(-100));
        // Eleven digits have the middle four masked; a shorter number is returned as it is.
        assertEquals("138****5678", MoneyFormatUtil.formatPhone("13812345678"));
        assertEquals("12345", MoneyFormatUtil.formatPhone("12345"));
    }
}
