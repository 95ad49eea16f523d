/*
 * Four named kinds of list section: header, middle, bottom and bottom child.
 */
package com.bridarex.flyhorse_operator.enue;

public enum ListType {
    HEADER, MID, BOTTOM, BOTTOM_CHILD
}
