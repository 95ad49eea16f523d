package com.bridarex.flyhorse_operator.bean.res;

public class VersionResBean extends BaseResBean {

    /**
     * Stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String guanjia_appdescription;
        /**
         * Stored as given, and nothing here checks that it is a well-formed URL.
         */
        private String guanjia_appurl;
        /**
         * Kept as a String. Any newer-or-older comparison has to be done by the caller.
         */
        private String guanjia_appversion;

        public String getGuanjia_appdescription() {
            return guanjia_appdescription;
        }

        public void setGuanjia_appdescription(String guanjia_appdescription) {
            this.guanjia_appdescription = guanjia_appdescription;
        }

        public String getGuanjia_appurl() {
            return guanjia_appurl;
        }

        public void setGuanjia_appurl(String guanjia_appurl) {
            this.guanjia_appurl = guanjia_appurl;
        }

        public String getGuanjia_appversion() {
            return guanjia_appversion;
        }

        public void setGuanjia_appversion(String guanjia_appversion) {
            this.guanjia_appversion = guanjia_appversion;
        }
    }
}
