/*
 * Holds the server's reply to a message list request as nested plain holders: the inherited code
 * and msg, then data, whose rows list has one entry per message with its content text and add_time
 * string. Every object field starts null until it is set, so data and rows must be checked before
 * use.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

/**
 * Answer of messageList: the system messages in data.rows.
 */
public class MessageResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String content;
            /**
             * add_time stays the text the server sent; nothing here parses it as a date.
             */
            private String add_time;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
