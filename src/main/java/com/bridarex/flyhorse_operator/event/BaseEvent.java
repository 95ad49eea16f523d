package com.bridarex.flyhorse_operator.event;

/**
 * base 事件
 *
 */
public class BaseEvent {

}
