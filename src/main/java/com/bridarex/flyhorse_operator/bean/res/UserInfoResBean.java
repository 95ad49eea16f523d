package com.bridarex.flyhorse_operator.bean.res;

import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;

/**
 * Answer of getUserDetail / updateUserDetail: data is the user record.
 */
public class UserInfoResBean extends BaseResBean {

    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }
}
