/*
 * Defines the package's custom permission name as a string constant.
 */
package com.bridarex.flyhorse_operator;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE="com.bridarex.flyhorse_operator.permission.JPUSH_MESSAGE";
    }
}
