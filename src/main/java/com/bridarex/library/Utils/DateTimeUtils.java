package com.bridarex.library.Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Forms read by the loose parser, tried in this order; the whole (trimmed) text must match.
     * One-digit months, days, hours and minutes are accepted ("2024-3-5", "9:5").
     */
    private static final String[] LOOSE_PATTERNS = {
            "yyyy-M-d H:m:s.S",
            "yyyy-M-d H:m:s",
            "yyyy-M-d H:m",
            "yyyy-M-d",
            "H:m:s",
            "H:m"
    };

    /**
     * Rewrites a date/time text in pattern, e.g. ("2024-3-5 ", "yyyy-MM-dd") gives "2024-03-05",
     * ("9:5", "HH:mm") gives "09:05", ("2024-03-05 12:00:00", "yyyy-MM-dd HH:mm") gives
     * "2024-03-05 12:00". "" (and null) give ""; a text none of the forms reads is returned as it
     * is.
     */
    public static String formatStr2Str(String date, String pattern) {
        if (date == null || date.trim().length() == 0) {
            return "";
        }
        Date parsed = parseLoose(date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
    }

    /**
     * true when a is later than b (equal gives false). Both are read like formatStr2Str reads
     * them.
     *
     * @throws ParseException when either text cannot be read
     */
    public static boolean comPareTime(String a, String b) throws ParseException {
        Date dateA = parseLoose(a);
        if (dateA == null) {
            throw new ParseException("Unparseable date: \"" + a + "\"", 0);
        }
        Date dateB = parseLoose(b);
        if (dateB == null) {
            throw new ParseException("Unparseable date: \"" + b + "\"", 0);
        }
        return dateA.getTime() > dateB.getTime();
    }

    private static Date parseLoose(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        if (value.length() == 0) {
            return null;
        }
        for (String pattern : LOOSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }
}
