/*
 * Models a points account response: a data object with frozen, brokerage and current point totals,
 * plus a list of point records. The record list sits in the field pointList but is reachable
 * through two accessor pairs, getPointList/setPointList and getRebateList/setRebateList, which
 * read and write the same field. Each record row is also reused by JiifenDetailsResBean, so
 * changing the row class affects that response too.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

public class JifenListResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three point totals are Strings, so their decimal text is kept as received and must
         * be parsed before any arithmetic.
         */
        private String blocked_point;//冻结点数
        private String brokerage_point;//经纪人点数
        private String balance;//点数
        private RebateListBean pointList;

        public String getBlocked_point() {
            return blocked_point;
        }

        public void setBlocked_point(String blocked_point) {
            this.blocked_point = blocked_point;
        }

        public String getBrokerage_point() {
            return brokerage_point;
        }

        public void setBrokerage_point(String brokerage_point) {
            this.brokerage_point = brokerage_point;
        }

        public RebateListBean getPointList() {
            return pointList;
        }

        public void setPointList(RebateListBean pointList) {
            this.pointList = pointList;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * Alias of getPointList: both return pointList, so a value set through either setter is
         * visible through both getters.
         */
        public RebateListBean getRebateList() {
            return pointList;
        }

        public void setRebateList(RebateListBean rebateList) {
            this.pointList = rebateList;
        }

        /**
         * Holds a record count and a list of rows; recordCount is set independently of rows, so
         * nothing here keeps it equal to rows.size(), and rows is null until set.
         */
        public static class RebateListBean {

            private int recordCount;
            private List<RowsBean> rows;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {

                private int id;
                private int type;//	0	int(10)	类型
                private String server_no;//	服务单号
                /**
                 * Decimal points amount carried as text, for example "10.00", so its two decimal
                 * places are preserved.
                 */
                private String quota_pric;//	0	decimal(10,2)	点数
                private String add_time;//		添加时间
                private String remarks;//		备注
                private int point_type;//	0	int(2)	点数类型
                /**
                 * point_type and is_valid are int flags with a noted default of 0; this class does
                 * not limit them to particular values.
                 */
                private int is_valid;//	0	int(2)	是否有效
                private String operate_name;//何人操作

                public String getOperate_name() {
                    return operate_name;
                }

                public void setOperate_name(String operate_name) {
                    this.operate_name = operate_name;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getQuota_pric() {
                    return quota_pric;
                }

                public void setQuota_pric(String quota_pric) {
                    this.quota_pric = quota_pric;
                }

                /**
                 * Returns the same type field as getType; there is no matching setter under this
                 * name, so setType is the only way to change it.
                 */
                public int getRebate_type() {
                    return type;
                }

                public int getIs_valid() {
                    return is_valid;
                }

                public void setIs_valid(int is_valid) {
                    this.is_valid = is_valid;
                }

                public int getPoint_type() {
                    return point_type;
                }

                public void setPoint_type(int point_type) {
                    this.point_type = point_type;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getServer_no() {
                    return server_no;
                }

                public void setServer_no(String server_no) {
                    this.server_no = server_no;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
