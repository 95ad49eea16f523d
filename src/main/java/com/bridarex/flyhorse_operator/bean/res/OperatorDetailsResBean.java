/*
 * Operator detail response, nested as data, then operatorInfoDetail, then a record count and rows.
 * The rows reuse the row class nested in OperatorListResBean, so their fields are defined there,
 * and any change to that class reaches this response too.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

public class OperatorDetailsResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OperatorInfoDetailBean operatorInfoDetail;

        public OperatorInfoDetailBean getOperatorInfoDetail() {
            return operatorInfoDetail;
        }

        public void setOperatorInfoDetail(OperatorInfoDetailBean operatorInfoDetail) {
            this.operatorInfoDetail = operatorInfoDetail;
        }

        public static class OperatorInfoDetailBean {

            /**
             * Set independently of rows, so nothing here makes it equal rows.size(); rows is null
             * until setRows runs.
             */
            private int recordCount;
            private List<OperatorListResBean.DataBean.OperatorInfoListBean.RowsBean> rows;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<OperatorListResBean.DataBean.OperatorInfoListBean.RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<OperatorListResBean.DataBean.OperatorInfoListBean.RowsBean> rows) {
                this.rows = rows;
            }

        }
    }
}
