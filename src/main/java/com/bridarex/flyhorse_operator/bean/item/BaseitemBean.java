/*
 * Adds a ListType tag to the BaseResBean fields; its sole constructor requires that tag, so every
 * subclass constructor must pass one.
 */
package com.bridarex.flyhorse_operator.bean.item;

import com.bridarex.flyhorse_operator.bean.res.BaseResBean;
import com.bridarex.flyhorse_operator.enue.ListType;

public class BaseitemBean extends BaseResBean {
    private ListType listType;

    public BaseitemBean(ListType listType) {
        this.listType = listType;
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }
}
