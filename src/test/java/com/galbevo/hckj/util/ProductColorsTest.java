/*
 * Reads the bank-code colour map from the ProductColors companion and checks that three known
 * codes give their hex colours while an unknown code has no entry.
 */
package com.galbevo.hckj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

public class ProductColorsTest {

    @Test
    public void colourByBankCode() {
        Map<String, String> colours = ProductColors.Companion.getColorByCode();
        assertEquals("#FF5448", colours.get("104100000004"));
        assertEquals("#2E7FFC", colours.get("105100000017"));
        assertEquals("#FF9500", colours.get("307584007998"));
        assertNull(colours.get("999999999999"));
    }
}
