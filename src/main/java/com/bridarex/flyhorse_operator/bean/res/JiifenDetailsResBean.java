/*
 * Flattened points detail response: data directly holds a record count and rows of the same row
 * type as JifenListResBean's point list, so both responses share one row shape.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

public class JiifenDetailsResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int recordCount;
        /**
         * Any field added to that nested RowsBean also appears in these rows.
         */
        private List<JifenListResBean.DataBean.RebateListBean.RowsBean> rows;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public List<JifenListResBean.DataBean.RebateListBean.RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<JifenListResBean.DataBean.RebateListBean.RowsBean> rows) {
            this.rows = rows;
        }
    }
}
