/*
 * Pins how DateTimeUtils formats and compares the loose date strings callers pass: unpadded
 * fields, a trailing space, seconds or fractions, empty or null input, and text that is not a
 * date.
 */
package com.bridarex.library;

import com.bridarex.library.Utils.DateTimeUtils;

import org.junit.Test;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The date rules the points filters, booking and order screens rest on. */
public class DateTimeUtilsTest {

    @Test
    public void formatsTheLooseFormsCallersPass() {
        // Unpadded month and day and a trailing space are still read; the result is zero-padded.
        assertEquals("2024-03-05", DateTimeUtils.formatStr2Str("2024-3-5 ", "yyyy-MM-dd"));
        assertEquals("2024-03-05 12:00", DateTimeUtils.formatStr2Str("2024-03-05 12:00:00", "yyyy-MM-dd HH:mm"));
        assertEquals("2024-03-05", DateTimeUtils.formatStr2Str("2024-03-05 12:00:00.0", "yyyy-MM-dd"));
        assertEquals("09:05", DateTimeUtils.formatStr2Str("9:5", "HH:mm"));
        assertEquals("", DateTimeUtils.formatStr2Str("", "yyyy-MM-dd HH:mm"));
        assertEquals("", DateTimeUtils.formatStr2Str(null, "yyyy-MM-dd"));
        // A date that does not exist comes back unchanged, as non-date text does on the next line.
        assertEquals("2024-2-30", DateTimeUtils.formatStr2Str("2024-2-30", "yyyy-MM-dd")); // no such day: as it is
        assertEquals("明天", DateTimeUtils.formatStr2Str("明天", "yyyy-MM-dd"));
    }

    @Test
    public void comparesLaterEarlierAndEqual() throws Exception {
        // comPareTime(a, b) is true only when a is strictly later than b. Equal dates, however
        // they are written, give false.
        assertTrue(DateTimeUtils.comPareTime("2024-03-06", "2024-03-05"));
        assertTrue(DateTimeUtils.comPareTime("2024-3-6", "2024-03-05 23:59:59"));
        assertFalse(DateTimeUtils.comPareTime("2024-03-05", "2024-03-06"));
        assertFalse(DateTimeUtils.comPareTime("2024-12-31", "2025-01-01"));
        assertFalse(DateTimeUtils.comPareTime("2024-03-05", "2024-3-5"));
        assertFalse(DateTimeUtils.comPareTime("2024-03-05 00:00:00", "2024-03-05"));
        // An empty date makes comPareTime throw ParseException instead of returning false.
        try {
            DateTimeUtils.comPareTime("2024-03-05", "");
            fail("an empty date is not comparable");
        } catch (ParseException expected) {
            // the filters catch it and keep the pick
        }
    }
}
