/*
 * Adds one selection flag to BaseResBean; the no-arg constructor leaves it false, and the other
 * constructor sets it directly.
 */
package com.bridarex.flyhorse_operator.bean.res;

public class BaseSelectResBeam extends BaseResBean {
    private boolean isSelected;//是否被选中

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public BaseSelectResBeam(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public BaseSelectResBeam() {
    }
}
