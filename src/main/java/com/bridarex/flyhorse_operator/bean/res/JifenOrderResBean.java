/*
 * Models a service order list response: data holds serviceOrderList, which holds a record count
 * and a list of order rows. Each row gathers order numbers, project and points figures, owner
 * contact details, a state, an inspection result and several times, mostly as Strings. Only the
 * row class implements Serializable, so a single row can be written with Java serialization while
 * the wrapper objects cannot. Every level starts with a null reference until its setter runs, so
 * readers must check data, serviceOrderList and rows before walking down.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.io.Serializable;
import java.util.List;

public class JifenOrderResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns it unchecked, so chaining
         * getData().getServiceOrderList().getRows() throws NullPointerException if any level is
         * missing.
         */
        private ServiceOrderListBean serviceOrderList;

        public ServiceOrderListBean getServiceOrderList() {
            return serviceOrderList;
        }

        public void setServiceOrderList(ServiceOrderListBean serviceOrderList) {
            this.serviceOrderList = serviceOrderList;
        }

        public static class ServiceOrderListBean {

            /**
             * Stored separately from rows, so it may differ from rows.size(); code that shows a
             * total must choose which of the two it relies on.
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
             * Serializable on its own, so one row can be passed along as a serialized object; its
             * fields are all Strings and ints, which Java serialization handles without extra
             * code.
             */
            public static class RowsBean implements Serializable {

                /**
                 * Only id, state and inspect_result are ints; the other identifiers, such as
                 * project_id, operator_id and inspector_id, are Strings, so comparing them with
                 * int ids needs a conversion.
                 */
                private int id;
                private String inspector_order_no;
                private String project_name;
                /**
                 * The points values operator_point, project_point and pressure_point are kept as
                 * text, so callers parse them before summing; a null or empty value reaches the
                 * caller unchanged.
                 */
                private String operator_point;
                private String server_order_no;
                private String inspector_id;
                private String project_point;
                private String pressure_point;
                private String project_id;
                private String operator_id;
                /**
                 * Owner name and phone are plain Strings; nothing here validates them.
                 */
                private String owner_name;
                private String owner_phone;
                /**
                 * Integer state with a noted default of 0; this class stores any int value and
                 * does not check it against a set of states.
                 */
                private int state;//	0	int(10)	状态
                /**
                 * The time fields createDate, inspect_time and door_time are Strings in whatever
                 * format they arrive in, with no parsing here.
                 */
                private String createDate;//		创建时间
                private String full_address;//		联系地址
                private String house_name;//		小区名称
                /**
                 * An int, so it reads 0 when unset rather than null, which cannot be told apart
                 * from a real result of 0.
                 */
                private int inspect_result;
                private String inspect_time;
                private String operator_name;
                private String door_time;

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getDoor_time() {
                    return door_time;
                }

                public void setDoor_time(String door_time) {
                    this.door_time = door_time;
                }

                public String getInspect_time() {
                    return inspect_time;
                }

                public void setInspect_time(String inspect_time) {
                    this.inspect_time = inspect_time;
                }

                public String getProject_point() {
                    return project_point;
                }

                public void setProject_point(String project_point) {
                    this.project_point = project_point;
                }

                public String getInspector_id() {
                    return inspector_id;
                }

                public void setInspector_id(String inspector_id) {
                    this.inspector_id = inspector_id;
                }

                public String getProject_id() {
                    return project_id;
                }

                public void setProject_id(String project_id) {
                    this.project_id = project_id;
                }

                public String getOperator_id() {
                    return operator_id;
                }

                public void setOperator_id(String operator_id) {
                    this.operator_id = operator_id;
                }

                public String getPressure_point() {
                    return pressure_point;
                }

                public void setPressure_point(String pressure_point) {
                    this.pressure_point = pressure_point;
                }

                public String getOperator_name() {
                    return operator_name;
                }

                public void setOperator_name(String operator_name) {
                    this.operator_name = operator_name;
                }

                public String getProject_name() {
                    return project_name;
                }

                public void setProject_name(String project_name) {
                    this.project_name = project_name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getServer_order_no() {
                    return server_order_no;
                }

                public void setServer_order_no(String server_order_no) {
                    this.server_order_no = server_order_no;
                }

                public String getOwner_name() {
                    return owner_name;
                }

                public void setOwner_name(String owner_name) {
                    this.owner_name = owner_name;
                }

                public String getOwner_phone() {
                    return owner_phone;
                }

                public void setOwner_phone(String owner_phone) {
                    this.owner_phone = owner_phone;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getOperator_point() {
                    return operator_point;
                }

                public void setOperator_point(String operator_point) {
                    this.operator_point = operator_point;
                }

                public String getFull_address() {
                    return full_address;
                }

                public void setFull_address(String full_address) {
                    this.full_address = full_address;
                }

                public String getHouse_name() {
                    return house_name;
                }

                public void setHouse_name(String house_name) {
                    this.house_name = house_name;
                }

                public String getInspector_order_no() {
                    return inspector_order_no;
                }

                public void setInspector_order_no(String inspector_order_no) {
                    this.inspector_order_no = inspector_order_no;
                }

                public int getInspect_result() {
                    return inspect_result;
                }

                public void setInspect_result(int inspect_result) {
                    this.inspect_result = inspect_result;
                }
            }
        }
    }
}
