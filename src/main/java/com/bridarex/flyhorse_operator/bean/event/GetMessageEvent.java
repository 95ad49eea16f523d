/*
 * Carries no data; its type alone distinguishes it from other events.
 */
package com.bridarex.flyhorse_operator.bean.event;

public class GetMessageEvent extends BaseEvent {
}
