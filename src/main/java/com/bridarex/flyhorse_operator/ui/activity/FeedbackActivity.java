/*
 * Posts a single feedback text with the stored token to the feedback endpoint when the submit view
 * is clicked. As on the password screen, both callbacks hide the progress dialog before anything
 * else. A success reply closes the screen, and a login demand hands control to App's login route.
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
 * Sends a feedback text to the server; empty text is refused.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("意见反馈");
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

    private void submit() {
        // The trimmed text is both what gets checked and what gets sent. Input made only of spaces
        // is refused like empty input, and "  ok " is posted as "ok".
        String content = getTextStr(R.id.et_content).trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        showProgressDialog("正在提交");
        OkHttpUtils.post()
                .url(Constants.addFeedBack)
                .addParams("token", DBUtils.getToken())
                .addParams("content", content)
                .id(2)
                .build()
                .execute(new GenericsCallback<BaseResBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hintProgressDialog();
                        showToast("提交失败，请重试");
                    }

                    @Override
                    public void onResponse(BaseResBean response, int id) {
                        hintProgressDialog();
                        if (response.isSuccess()) {
                            showToast("提交成功，感谢您的反馈");
                            finish();
                        } else if (response.isNeedLogin()) {
                            // Other failures leave the screen open with the text still in the
                            // field, so the user can submit again.
                            App.getInstance().gotoLogin(mActivity);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
