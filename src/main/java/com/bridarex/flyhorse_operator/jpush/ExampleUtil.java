package com.bridarex.flyhorse_operator.jpush;

/**
 * Small helpers for the push receiver.
 */
public class ExampleUtil {

    /**
     * True for null, an empty or blank text, and the literal "null" (as a JSON extra may arrive).
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        String trimmed = s.trim();
        return trimmed.length() == 0 || "null".equalsIgnoreCase(trimmed);
    }
}
