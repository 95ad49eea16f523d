/*
 * Lets the user bind a phone number to their account. The number starts prefilled from the
 * starting intent. Tapping tv_code checks it and posts a send-code request, and tapping tv_comment
 * checks number and code and sends them, with the stored token, user type, name and head picture,
 * to the update endpoint. Each request shows a progress dialog that both of its callbacks hide,
 * and a successful update returns RESULT_OK and closes the activity.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.bean.res.PhoneCodeResBean;
import com.bridarex.flyhorse_operator.bean.res.UserInfoResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.TimecountUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.StringUtils;

import okhttp3.Call;

public class VertificationPhoneActivity extends BaseActivity {


    /**
     * Set by the generated binder before any click can arrive; it is handed to TimecountUtils as
     * the view the countdown runs on.
     */
    @Bind(R.id.tv_code)
    TextView tvCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_phone;
    }

    @Override
    protected void initData() {

        setHeaderMidTitle("绑定手机号码");
    }

    @Override
    protected void setData() {
        // Callers must start this activity with extras holding the current number under
        // Constants.INFO, because getExtras returns null when there are none.
        Bundle bundle = this.getIntent().getExtras();
        String phoneStr = bundle.getString(Constants.INFO);
        setText(R.id.et_phone, phoneStr);

    }

    @OnClick(R.id.tv_code)
    public void getCode() {
        getVerityCode();
    }

    @OnClick(R.id.tv_comment)
    public void comment() {

        changeUserInfo();
    }

    private void getVerityCode() {
        // The number is read from the field at tap time, so edits to the prefilled value are used.
        String phone = getTextStr(R.id.et_phone);

        // Empty is checked before format so each case gets its own message; a request goes out
        // only for a number that StringUtils.isMobile accepts.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!StringUtils.isMobile(phone)) {
            showToast("手机号码格式不正确");
        } else {
            showProgressDialog("获取验证码");
            OkHttpUtils
                    .post()
                    .url("https://app.vendor.example/api/v1/user/send_code")
                    .addParams("phone", phone)
                    .addParams("type", "1")
                    .build()
                    .execute(new GenericsCallback<PhoneCodeResBean>() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hintProgressDialog();
                            showToast("获取验证码失败，请重试");
                        }

                        @Override
                        public void onResponse(PhoneCodeResBean response, int id) {
                            hintProgressDialog();
                            // When isSuccess is false, no countdown starts and no message is
                            // shown.
                            if (response.isSuccess()) {
                                // The code goes to the phone by SMS; the server checks it on save.
                                // Starts the 60 s countdown on the "get code" button
                                new TimecountUtils(60000L, 1000L, tvCode);

                            }
                        }
                    });


        }
    }

    public void changeUserInfo() {

        String phoneNum = getTextStr(R.id.et_phone);
        String verityCode = getTextStr(R.id.et_code);


        // Checks run in this order: empty number, bad format, empty code. The first failure shows
        // its toast and nothing is sent.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("手机号码不能为空");
        } else if (!StringUtils.isMobile(phoneNum)) {
            showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(verityCode)) {
            showToast("请输入验证码");
        } else {
            // A stored user must exist, since its name and head picture are read directly and sent
            // unchanged beside the new number.
            UserBean userInfo = DBUtils.getUserInfo();

            showProgressDialog("正在修改");
            OkHttpUtils.get().url("https://app.vendor.example/api/v1/user/updateUserDetail")
                    .addParams("token", DBUtils.getToken())
                    .addParams("type", DBUtils.getUserType())
                    .addParams("name", userInfo.getFullname())
                    .addParams("headPic", userInfo.getHead_pic())
                    .addParams("phone", phoneNum)
                    .addParams("code", verityCode)
                    .build().execute(new GenericsCallback<UserInfoResBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failure leaves the activity open with its inputs filled, so the user can
                    // tap again.
                    showToast("修改失败，请重试");
                    hintProgressDialog();
                }

                @Override
                public void onResponse(UserInfoResBean response, int id) {
                    hintProgressDialog();
                    // The server's message is shown either way; only success sets RESULT_OK and
                    // finishes, which tells the caller the number changed.
                    showToast(response.getMsg());
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

}
