/*
 * Pins StringUtils' and FastUtils' checks and conversions with examples that must pass or fail.
 * These cover mobile and email formats, identity card numbers, bank cards by the Luhn check,
 * number parsing with fallbacks, text that counts as null, splitting and joining, and MD5 hex
 * digests.
 */
package com.bridarex.library;

import com.bridarex.flyhorse_operator.AppTestBase;
import com.bridarex.flyhorse_operator.utils.FastUtils;
import com.bridarex.library.Utils.StringUtils;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The string checks and conversions of StringUtils and FastUtils. */
public class StringChecksTest extends AppTestBase {

    @Test
    public void mobileAndEmail() {
        assertTrue(StringUtils.isMobile("13800000001"));
        assertTrue(StringUtils.isMobile("18912345678"));
        // Rejected: second digit 2, ten digits, twelve digits, and a comma in place of a digit.
        assertFalse(StringUtils.isMobile("12800000001"));
        assertFalse(StringUtils.isMobile("1380000000"));
        assertFalse(StringUtils.isMobile("138000000012"));
        assertFalse(StringUtils.isMobile("1,800000000"));
        assertTrue(StringUtils.isEmail("li.jingli+1@fm-test.example.com"));
        assertFalse(StringUtils.isEmail("li@example"));
        assertFalse(StringUtils.isEmail("@example.com"));
    }

    @Test
    public void idCard() {
        // An 18-digit number passes with an upper- or lower-case X check character, and the
        // 15-digit form passes as well.
        assertTrue(StringUtils.isIdentityId("11010519491231002X"));
        assertTrue(StringUtils.isIdentityId("11010519491231002x"));
        assertTrue(StringUtils.isIdentityId("330106199003071236"));
        assertTrue(StringUtils.isIdentityId("110105491231002"));
        // Rejected in turn: last digit changed, different leading digits, month 13, birth year
        // 1899, birth year 2099, and 16 digits.
        assertFalse(StringUtils.isIdentityId("330106199003071235"));
        assertFalse(StringUtils.isIdentityId("990106199003071239"));
        assertFalse(StringUtils.isIdentityId("33010619901307123X"));
        assertFalse(StringUtils.isIdentityId("330106189903071232"));
        assertFalse(StringUtils.isIdentityId("110105209901010012"));
        assertFalse(StringUtils.isIdentityId("3301061990030712"));
        assertFalse(StringUtils.isIdentityId(null));
    }

    @Test
    public void bankCardLuhn() {
        assertTrue(StringUtils.isBankCard("6222600260001072444"));
        // 79927398713 passes the Luhn sum. Raising the last digit of a valid card by one breaks
        // it, and a letter is rejected outright.
        assertTrue(StringUtils.isBankCard("79927398713"));
        assertFalse(StringUtils.isBankCard("6222600260001072445"));
        assertFalse(StringUtils.isBankCard("62226002600010a2444"));
    }

    @Test
    public void numbersAndEmptiness() {
        assertTrue(StringUtils.isInt("2024"));
        // isInt accepts digits only, so a sign or a decimal point fails it.
        assertFalse(StringUtils.isInt("-5"));
        assertFalse(StringUtils.isInt("1.5"));
        assertEquals(7, StringUtils.toInt("12a", 7));
        assertEquals(12, StringUtils.toInt("12", 7));
        assertEquals(2.5, StringUtils.toDouble("2.5", 0), 0);
        assertEquals(-1, StringUtils.toDouble(null, -1), 0);
        // Rounds to two places with a trailing 5 going up: 2.675 becomes 2.68.
        assertEquals(new BigDecimal("2.68"), StringUtils.toDecimal("2.675", 2));
        // StringUtils treats "null" with surrounding spaces as empty, while FastUtils.isNull
        // counts "null" but not blank text.
        assertTrue(StringUtils.isEmpty(" null "));
        assertEquals("", StringUtils.removeNull("null"));
        assertEquals("a", StringUtils.removeNull("a"));
        assertTrue(FastUtils.isNull("null"));
        assertFalse(FastUtils.isNull(" "));
    }

    @Test
    public void splitAndJoin() {
        // toList drops blank and "null" pieces. toArray drops the empty middle piece and pads to
        // length 3 with "", whereas toIntArray keeps its position as 0.
        assertEquals(Arrays.asList("a", "b"), StringUtils.toList("a, ,b,,null", ","));
        assertArrayEquals(new String[]{"a", "b", ""}, StringUtils.toArray("a,,b", ",", 3));
        assertArrayEquals(new int[]{1, 0, 3}, StringUtils.toIntArray("1,,3", ",", 3));
        // A trailing separator adds no empty piece, and empty input gives null, not an empty list.
        assertEquals(Arrays.asList("a", "b"), StringUtils.splitSign("a=b=", "="));
        assertNull(StringUtils.splitSign("", "="));
        // "." splits only at literal dots, and text without a dot comes back as one piece.
        assertEquals(Arrays.asList("a", "b"), FastUtils.splitSign("a.b", "."));
        assertEquals(Collections.singletonList("ab"), FastUtils.splitSign("ab", "."));
        assertNull(FastUtils.splitSign(null, "."));
        // Joins with commas and no trailing comma; an empty list gives "".
        assertEquals("u1.jpg,u2.mp4", FastUtils.iosFroAndroidStr(Arrays.asList("u1.jpg", "u2.mp4")));
        assertEquals("", FastUtils.iosFroAndroidStr(Collections.<String>emptyList()));
        assertEquals("a,b", StringUtils.iosFroAndroidStr(Arrays.asList("a", "b")));
    }

    @Test
    public void md5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.md5("abc"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", StringUtils.md5("a"));
        // Empty input gives an empty string rather than a digest.
        assertEquals("", StringUtils.md5(""));
        assertEquals("ec0405c5aef93e771cd80e0db180b88b", StringUtils.md5("abc", 1));
        // md5("abc", 3) equals two more rounds of md5 over the result of md5("abc", 1), so each
        // step in the count adds one round.
        assertEquals(StringUtils.md5(StringUtils.md5("ec0405c5aef93e771cd80e0db180b88b")), StringUtils.md5("abc", 3));
    }
}
