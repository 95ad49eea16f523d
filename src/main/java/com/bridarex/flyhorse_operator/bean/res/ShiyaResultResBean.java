/*
 * Models the reply carrying one order's test outcome, nested three levels deep: data, then
 * serviceOrderList, then rows, each row holding a remark, an inspect_result number and a pics
 * string. A reader reaches a result through data.getServiceOrderList().getRows() and has to check
 * each step, because every object field starts null until it is set.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

/**
 * Answer of orderReportOrResult: the test result of one order in data.serviceOrderList.rows.
 */
public class ShiyaResultResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This extra serviceOrderList level wraps rows, so a result sits one step deeper than in
         * the other list replies.
         */
        private ServiceOrderListBean serviceOrderList;

        public ServiceOrderListBean getServiceOrderList() {
            return serviceOrderList;
        }

        public void setServiceOrderList(ServiceOrderListBean serviceOrderList) {
            this.serviceOrderList = serviceOrderList;
        }

        public static class ServiceOrderListBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {
                private String remark;
                /**
                 * 1 = passed, anything else failed.
                 */
                private int inspect_result;
                /**
                 * Comma-separated paths of the photos and videos.
                 */
                private String pics;

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                /**
                 * A row whose value was never set reads 0, which counts as failed under the rule
                 * on the field; only exactly 1 counts as passed.
                 */
                public int getInspect_result() {
                    return inspect_result;
                }

                public void setInspect_result(int inspect_result) {
                    this.inspect_result = inspect_result;
                }

                /**
                 * Returns the joined string as stored; splitting it into single paths is left to
                 * the caller.
                 */
                public String getPics() {
                    return pics;
                }

                public void setPics(String pics) {
                    this.pics = pics;
                }
            }
        }
    }
}
