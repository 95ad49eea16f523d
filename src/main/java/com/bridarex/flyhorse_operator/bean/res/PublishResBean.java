/*
 * Holds the reply that lists announcements: the inherited code and msg, plus data whose rows give
 * each announcement's numeric id, title, brief text, add_time string and pic path. All fields are
 * plain holders with getters and setters. Object fields start null and id starts at 0 until set,
 * so a reader must check data and rows before walking them.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

/**
 * Answer of newsList: the announcements in data.rows.
 */
public class PublishResBean extends BaseResBean {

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
            /**
             * id is a primitive int, so it reads 0 until set, while the text fields beside it read
             * null.
             */
            private int id;
            private String title;
            private String brief;
            /**
             * Kept as the raw text from the server; no date parsing happens here.
             */
            private String add_time;
            /**
             * Path relative to the server host.
             */
            private String pic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * Returns the path as stored; it still has to be joined to the server host before an
             * image can be loaded from it.
             */
            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
