/*
 * Keeps the signed-in user as one database row with the fixed id 1 and derives login state, token
 * and user type from it. Saving assigns id 1 and replaces any earlier row. Clearing also deletes
 * the push alias and stops push. Each getter calls isLogin first so it never reads a user that is
 * absent.
 */
package com.bridarex.flyhorse_operator.db;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.utils.Constants;

import java.util.List;

/**
 * 本地数据库操作工具类
 *
 */
public class DBUtils {

    
    /**
     * 保存用户信息到数据库中
     * @param userInfo
     */
    public static void saveUserInfo(UserBean userInfo) {
        // Forcing id 1 makes insertOrReplace overwrite the previous user, so at most one user row
        // holds id 1.
        userInfo.setId(1L);
        DBManger.getInstant().insertOrReplace(userInfo);
    }

    /**
     * 获取本地的用户信息 ,可能为null
     */
    public static UserBean getUserInfo() {
        // Takes the first row of all users instead of loading id 1. It returns null when the table
        // is empty or the load failed.
        List<UserBean> userBeen = DBManger.getInstant().loadAll(UserBean.class);
        UserBean user = null;
        if (userBeen != null && userBeen.size() != 0) {
            user = userBeen.get(0);
        }
        return user;
    }

    /**
     * 清空用户资料
     * @param mContext
     */
    public static void clearUserInfo(Context mContext) {//清除用户信息
        UserBean user = DBManger.getInstant().load(UserBean.class, 1L);
        // The push alias is deleted and push is stopped even when no user row exists.
        JPushInterface.deleteAlias(mContext,0);
        JPushInterface.stopPush(mContext);
        if (user != null) {
            DBManger.getInstant().delete(user);
        }
    }

    /**
     * 判断用户是否登录
     * @param mActivity
     * @return true {已登录}
     */
    public static boolean isLoginOr2Login(BaseActivity mActivity) {

        return isLogin();
    }


    public static boolean isLogin(){
        // Signed in means a row with id 1 exists. A failed load also returns null, which reads as
        // signed out.
        return DBManger.getInstant().load(UserBean.class, 1L) != null;
    }

    public static String getToken(){
        // Returns an empty string when signed out. Otherwise it runs a second query through
        // getUserInfo to read the token.
        return  isLogin()?getUserInfo().getToken():"";
    }
    public static String getUserType(){
        // Concatenating with an empty string turns the stored user type into its text form.
        return isLogin()?(""+getUserInfo().getUser_type()):"";
    }
    public static boolean isShiya(){
        // Compares the stored user_type with the tester role.
        return isLogin()&&getUserInfo().getUser_type()==Constants.ID_SHIYA;
    }

}
