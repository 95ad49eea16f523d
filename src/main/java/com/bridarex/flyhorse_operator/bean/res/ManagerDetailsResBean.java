/*
 * Project manager detail response, nested as data, then projectManagerDetail, then a record count
 * and rows. The rows reuse ManagerListResBean's row class, so a detail row has exactly the fields
 * of a list row, and changes to that class reach both responses.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

public class ManagerDetailsResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ProjectManagerDetailBean projectManagerDetail;

        public ProjectManagerDetailBean getProjectManagerDetail() {
            return projectManagerDetail;
        }

        public void setProjectManagerDetail(ProjectManagerDetailBean projectManagerDetail) {
            this.projectManagerDetail = projectManagerDetail;
        }

        public static class ProjectManagerDetailBean {

            /**
             * Set independently of rows, so nothing here ties it to rows.size().
             */
            private int recordCount;
            private List<ManagerListResBean.DataBean.ProjectManagerListBean.RowsBean> rows;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<ManagerListResBean.DataBean.ProjectManagerListBean.RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<ManagerListResBean.DataBean.ProjectManagerListBean.RowsBean> rows) {
                this.rows = rows;
            }
        }
    }
}
