/*
 * Wraps one data object holding a dealer code, an integer platform ratio and the remaining
 * exchangeable points; data stays null until setData is called.
 */
package com.bridarex.flyhorse_operator.bean.res;

public class DunhuanbiResBean extends BaseResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String dealer_code;//经销商代码
        private int proportion;// 平台比例
        /**
         * Kept as a String, not a number, so callers must parse it before comparing or computing
         * with it.
         */
        private String canChangePoint;//剩余可兑换点数

        public String getDealer_code() {
            return dealer_code;
        }

        public void setDealer_code(String dealer_code) {
            this.dealer_code = dealer_code;
        }

        public int getProportion() {
            return proportion;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        public String getCanChangePoint() {
            return canChangePoint;
        }

        public void setCanChangePoint(String canChangePoint) {
            this.canChangePoint = canChangePoint;
        }
    }
}
