package com.bridarex.flyhorse_operator.bean.res;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of send_code: data.code is the SMS code sent to the phone. It is named codeX here
 * because the head already has a code field.
 */
public class PhoneCodeResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("code")
        private String codeX;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }
    }
}
