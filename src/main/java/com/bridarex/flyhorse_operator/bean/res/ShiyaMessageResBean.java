package com.bridarex.flyhorse_operator.bean.res;

/**
 * Adds only the data payload to whatever BaseResBean carries.
 */
public class ShiyaMessageResBean extends BaseResBean {

    /**
     * data : {"alreadyInspect":0,"toAppoint":1,"toInspect":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counts of records in each state, as the Javadoc sample shows.
     */
    public static class DataBean {
        /**
         * alreadyInspect : 0
         * toAppoint : 1
         * toInspect : 0
         */

        private int alreadyInspect;//已检测
        private int toAppoint;//已预约
        private int toInspect;//待检测

        public int getToAppoint() {
            return toAppoint;
        }

        public void setToAppoint(int toAppoint) {
            this.toAppoint = toAppoint;
        }

        public int getToInspect() {
            return toInspect;
        }

        public void setToInspect(int toInspect) {
            this.toInspect = toInspect;
        }

        public int getAlreadyInspect() {
            return alreadyInspect;
        }

        public void setAlreadyInspect(int alreadyInspect) {
            this.alreadyInspect = alreadyInspect;
        }
    }
}
