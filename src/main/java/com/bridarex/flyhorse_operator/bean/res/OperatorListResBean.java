/*
 * Response model for a paged list of operators, with no logic of its own. The layers nest in this
 * order: this bean, then DataBean, then OperatorInfoListBean (a record count plus rows), then one
 * RowsBean per operator. Every accessor stores or returns the value it is given, so callers share
 * the same objects and list.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

/**
 * Adds only the data payload to whatever BaseResBean carries.
 */
public class OperatorListResBean extends BaseResBean {

    /**
     * Stays null until setData is called, so a response without a data object leaves callers
     * holding null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OperatorInfoListBean operatorInfoList;

        public OperatorInfoListBean getOperatorInfoList() {
            return operatorInfoList;
        }

        public void setOperatorInfoList(OperatorInfoListBean operatorInfoList) {
            this.operatorInfoList = operatorInfoList;
        }

        /**
         * One page of operators together with a total count.
         */
        public static class OperatorInfoListBean {

            /**
             * Stored separately from rows, and nothing here keeps it equal to rows.size(). It can
             * describe the whole result set while rows holds only one page.
             */
            private int recordCount;
            /**
             * getRows hands back this same list reference, so changes made through it change the
             * bean. It is null until setRows is called.
             */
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

            /**
             * One operator record, with fields named exactly as they stand and no conversion of
             * any value.
             */
            public static class RowsBean {

                /**
                 * Kept as raw text and never parsed into a date here.
                 */
                private String add_time;
                private String city_name;
                private int dealer_id;
                private String head_pic;
                private String identity_no;
                /**
                 * Held as a plain int, and the bean attaches no meaning to its values.
                 */
                private int is_disable;
                private String operator_code;
                private int operator_id;
                private String operator_name;
                private String phone_number;

                public String getIdentity_no() {
                    return identity_no;
                }

                public void setIdentity_no(String identity_no) {
                    this.identity_no = identity_no;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public int getOperator_id() {
                    return operator_id;
                }

                public void setOperator_id(int operator_id) {
                    this.operator_id = operator_id;
                }

                public String getOperator_code() {
                    return operator_code;
                }

                public void setOperator_code(String operator_code) {
                    this.operator_code = operator_code;
                }

                public String getPhone_number() {
                    return phone_number;
                }

                public void setPhone_number(String phone_number) {
                    this.phone_number = phone_number;
                }

                public String getHead_pic() {
                    return head_pic;
                }

                public void setHead_pic(String head_pic) {
                    this.head_pic = head_pic;
                }

                public int getIs_disable() {
                    return is_disable;
                }

                public void setIs_disable(int is_disable) {
                    this.is_disable = is_disable;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public int getDealer_id() {
                    return dealer_id;
                }

                public void setDealer_id(int dealer_id) {
                    this.dealer_id = dealer_id;
                }


                public String getOperator_name() {
                    return operator_name;
                }

                public void setOperator_name(String operator_name) {
                    this.operator_name = operator_name;
                }
            }
        }
    }
}
