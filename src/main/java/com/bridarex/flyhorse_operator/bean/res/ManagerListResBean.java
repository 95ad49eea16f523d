/*
 * Project manager list response: data holds projectManagerList, which holds a record count and a
 * list of manager rows. Each row carries a manager id and code, name, avatar path, phone, identity
 * number, a disable flag, the dealer id, and the owned city's id and name. ManagerDetailsResBean
 * reuses this row class for its detail rows, so fields added here appear in both responses. Every
 * reference level starts null until its setter is called.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.util.List;

public class ManagerListResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ProjectManagerListBean projectManagerList;

        public ProjectManagerListBean getProjectManagerList() {
            return projectManagerList;
        }

        public void setProjectManagerList(ProjectManagerListBean projectManagerList) {
            this.projectManagerList = projectManagerList;
        }

        public static class ProjectManagerListBean {

            /**
             * Independent of rows; no code here keeps it equal to rows.size().
             */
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

            /**
             * A static nested class, so rows can be created without an enclosing
             * ProjectManagerListBean instance.
             */
            public static class RowsBean {

                /**
                 * project_manager_id and dealer_id are ints that default to 0 when not set, while
                 * owned_city_id is a String, so matching it against an int city id needs a
                 * conversion.
                 */
                private int project_manager_id;
                private String manager_code;
                private String head_pic;
                private String manager_name;
                /**
                 * An int flag rather than a boolean; this class stores any value and leaves its
                 * meaning to callers.
                 */
                private int is_disable;
                private String phone_number;
                /**
                 * The identity number is kept as a String, which preserves leading zeros or a
                 * trailing letter that an integer type would lose.
                 */
                private String identity_no;
                private int dealer_id;
                /**
                 * owned_city_id and city_name are set separately, so nothing here keeps the name
                 * in step with the id.
                 */
                private String owned_city_id;
                private String city_name;

                public String getIdentity_no() {
                    return identity_no;
                }

                public void setIdentity_no(String identity_no) {
                    this.identity_no = identity_no;
                }

                public int getProject_manager_id() {
                    return project_manager_id;
                }

                public void setProject_manager_id(int project_manager_id) {
                    this.project_manager_id = project_manager_id;
                }

                public String getManager_code() {
                    return manager_code;
                }

                public void setManager_code(String manager_code) {
                    this.manager_code = manager_code;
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

                public String getPhone_number() {
                    return phone_number;
                }

                public void setPhone_number(String phone_number) {
                    this.phone_number = phone_number;
                }

                public int getDealer_id() {
                    return dealer_id;
                }

                public void setDealer_id(int dealer_id) {
                    this.dealer_id = dealer_id;
                }

                public String getManager_name() {
                    return manager_name;
                }

                public void setManager_name(String manager_name) {
                    this.manager_name = manager_name;
                }

                public String getOwned_city_id() {
                    return owned_city_id;
                }

                public void setOwned_city_id(String owned_city_id) {
                    this.owned_city_id = owned_city_id;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }
            }
        }
    }
}
