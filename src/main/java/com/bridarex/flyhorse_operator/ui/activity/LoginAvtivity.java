/*
 * Acts as the entry gate. initData first asks DBUtils whether a user is stored; if so, it opens
 * MainActivity and closes itself before any login view is set up. Otherwise the login click trims
 * the username, checks both fields, and posts them under the Constants.USERNAME and
 * Constants.PASSWORD keys with no token. Only a success reply that also carries a data object is
 * passed to DBUtils.saveUserInfo.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.bean.res.UserInfoResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.MainActivity;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Launcher. A stored user goes straight to MainActivity; otherwise username and password are
 * posted to the login endpoint and the returned user (token, user_type, ...) is stored.
 */
public class LoginAvtivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        if (DBUtils.isLogin()) {
            startActivity(MainActivity.class);
            finish();
            // Returning here skips the title, the hidden back control and the click listener, none
            // of which the closing screen needs.
            return;
        }
        setHeaderMidTitle("登录");
        // The login screen is the first screen, so there is nothing to go back to.
        setViewVisiable(R.id.ll_left, View.GONE);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void setData() {

    }

    private void login() {
        String userName = getTextStr(R.id.et_userName).trim();
        // Unlike the username, the password is not trimmed here, so any spaces typed into it are
        // sent as part of it.
        String password = getTextStr(R.id.et_password);
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        showProgressDialog("正在登录");
        OkHttpUtils.post()
                .url(Constants.login)
                .addParams(Constants.USERNAME, userName)
                .addParams(Constants.PASSWORD, password)
                .id(2)
                .build()
                .execute(new GenericsCallback<UserInfoResBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hintProgressDialog();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void onResponse(UserInfoResBean response, int id) {
                        hintProgressDialog();
                        UserBean data = response.getData();
                        // A success flag that arrives without data is treated as a failure:
                        // nothing is stored and the screen stays open.
                        if (response.isSuccess() && data != null) {
                            DBUtils.saveUserInfo(data);
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            // A null or empty server message falls back to a fixed failure text,
                            // so the toast always has words in it.
                            showToast(TextUtils.isEmpty(response.getMsg()) ? "登录失败" : response.getMsg());
                        }
                    }
                });
    }
}
