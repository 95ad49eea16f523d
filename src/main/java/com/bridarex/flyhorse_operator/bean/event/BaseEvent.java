/*
 * Empty common supertype for the event classes; it adds no state.
 */
package com.bridarex.flyhorse_operator.bean.event;

public class BaseEvent {
}
