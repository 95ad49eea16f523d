package com.bridarex.flyhorse_operator.bean.res;

/**
 * Common head of every server answer: code 200 is success, 401 means the token was refused (the
 * user must log in again), any other code is a failure explained by msg.
 */
public class BaseResBean {

    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isNeedLogin() {
        return code == 401;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
