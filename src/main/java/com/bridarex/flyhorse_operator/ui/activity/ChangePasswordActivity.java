/*
 * Checks three password fields on the device, then posts the old and new password with the stored
 * token to the change-password endpoint. The click listener set in initData is the only way into
 * submit. Each failed check shows a toast and returns before any request is built, so nothing is
 * sent until all three fields are filled and the two new entries match. The callback hides the
 * progress dialog on every outcome, then closes the screen, hands over to login, or shows the
 * server message.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.BaseResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Changes the password: the old one is checked by the server, the new one is typed twice.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("修改密码");
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void setData() {

    }

    /**
     * The checks run in field order, so with every field empty only the first toast appears. The
     * final comparison uses equals, so it is case-sensitive: "Abc" against "abc" is refused.
     */
    private void submit() {
        String oldPassword = getTextStr(R.id.et_oldPassword);
        String newPassword = getTextStr(R.id.et_newPassword);
        String surePassword = getTextStr(R.id.et_surePassword);
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(surePassword)) {
            showToast("请再次输入新密码");
            return;
        }
        if (!newPassword.equals(surePassword)) {
            showToast("两次输入的新密码不一致");
            return;
        }
        // This dialog is hidden first in both onError and onResponse, so every path through the
        // callback removes it.
        showProgressDialog("正在提交");
        OkHttpUtils.post()
                .url(Constants.changePassword)
                .addParams("token", DBUtils.getToken())
                .addParams("old_password", oldPassword)
                .addParams("new_password", newPassword)
                .id(2)
                .build()
                .execute(new GenericsCallback<BaseResBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hintProgressDialog();
                        showToast("修改失败，请重试");
                    }

                    @Override
                    public void onResponse(BaseResBean response, int id) {
                        hintProgressDialog();
                        // Only a success reply closes the screen. A login demand leaves App to
                        // open the login route, and any other reply keeps the typed fields so the
                        // user can retry.
                        if (response.isSuccess()) {
                            showToast("修改成功");
                            finish();
                        } else if (response.isNeedLogin()) {
                            App.getInstance().gotoLogin(mActivity);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
