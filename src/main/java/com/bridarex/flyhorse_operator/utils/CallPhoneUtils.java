/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridarex.flyhorse_operator.utils;

public class CallPhoneUtils {
}
