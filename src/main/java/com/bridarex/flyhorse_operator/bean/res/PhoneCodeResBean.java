package com.bridarex.flyhorse_operator.bean.res;

/**
 * Answer of send_code. The code itself goes to the phone by SMS, not into this answer.
 */
public class PhoneCodeResBean extends BaseResBean {
}
