/*
 * Shows the signed-in user's profile page and menu. Each onResume reloads the stored user from
 * DBUtils to fill the avatar, name and role line, so edits made on other screens appear on return.
 * The four menu rows route through setOnclick by view ID. Logout runs from the confirmation dialog
 * to loginOut, which sends a server sign-out request. It then reaches clearUserInfo, which wipes
 * local user data, opens the login screen and finishes the host activity.
 */
package com.bridarex.flyhorse_operator.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.BaseFragment;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.bean.res.BaseResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.flyhorse_operator.ui.activity.PersonCenterActivity;
import com.bridarex.flyhorse_operator.ui.activity.SettingActivity;
import com.bridarex.flyhorse_operator.ui.activity.WebViewActivity;
import com.bridarex.flyhorse_operator.weight.MakeSureDialog;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.View.TranslucentScrollView;

import okhttp3.Call;

public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.ll_zoom)
    LinearLayout llZoom;
    @Bind(R.id.scrollView)
    TranslucentScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // initData runs once per view, so it holds the header, full-screen and left-button setup
        // and connects the pull-zoom header.
        setHeaderMidTitle("我的");
        setFullScreen(true);
        setVisiable(R.id.ll_left, false);
        // Gives llZoom to the scroll view as the area that stretches when the page is pulled down.
        scrollView.setPullZoomView(llZoom);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume rather than cached, so the displayed values
        // follow the stored record.
        UserBean userInfo = DBUtils.getUserInfo();
        // The stored head_pic path is appended to a fixed server base and loaded as a circular
        // image into ivHeader.
        imageManager.loadCircleImage("https://app.operator-service.example" + userInfo.getHead_pic(), ivHeader);
        setText(R.id.tv_userName, userInfo.getFullname());
        // The user type code picks which code field follows the role label. For type "4" the
        // manager code is shown, for "5" the operator code and for "2" the inspector code. Any
        // other type leaves this empty, so tv_number shows only the city name.
        String numbert = "";
        if (DBUtils.getUserType().equals("4")) {
            numbert = "项目经理  " + userInfo.getManager_code();
        } else if (DBUtils.getUserType().equals("5")) {
            numbert = "水电工  " + userInfo.getOperator_code();
        } else if (DBUtils.getUserType().equals("2")) {
            numbert = "试压工  " + userInfo.getInspector_code();
        }
        setText(R.id.tv_number, userInfo.getCity_name() + numbert);
    }

    @Override
    @OnClick({R.id.ll_about, R.id.ll_loginout, R.id.ll_personCenter, R.id.ll_setting})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_personCenter:
                startActivity(PersonCenterActivity.class);
                break;
            case R.id.ll_loginout:
                showLoginOutWindow();
                break;
            case R.id.ll_about:
                // The about page opens in WebViewActivity, with the page address under
                // Constants.INFO and the title under Constants.TITLE.
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INFO, "https://app.operator-service.example/app/v1/signPage/signPage/content?code=about");
                bundle.putString(Constants.TITLE, "关于云帆");
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    private void showLoginOutWindow() {
        // Both dialog buttons dismiss the dialog first. Only onSure goes on to the network
        // sign-out.
        final MakeSureDialog dialog = new MakeSureDialog(mActivity);
        dialog.setContent("确定要退出登录？");
        dialog.show();
        dialog.setOnDialogClickListener(new MakeSureDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                dialog.dismiss();
                loginOut();
            }
        });
    }


    private void loginOut() {
        // The progress dialog stays up until one of the two callbacks below hides it.
        showProgressDialog("正在退出");

        // Sends the stored token and user type as query parameters, and the request id 2 comes
        // back as the id argument of the callbacks.
        OkHttpUtils.get().url("https://app.operator-service.example/app/v1/user/sign_out").addParams("token", DBUtils.getToken())
                .addParams("type", DBUtils.getUserType()).id(2).build().execute(new GenericsCallback<BaseResBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves local user data untouched, so the user stays signed in
                // and can retry.
                showToast("退出失败，请重试");
                hintProgressDialog();
            }

            @Override
            public void onResponse(BaseResBean response, int id) {
                hintProgressDialog();
                showToast(response.getMsg());
                if (response.isSuccess()) {
                }
                clearUserInfo();

            }
        });

    }

    /**
     * 退出登录
     */
    private void clearUserInfo() {
        // Local user data is cleared, then the login screen is started. Finishing mActivity
        // removes the current screen from the back stack, so Back does not return to the signed-in
        // pages.
        DBUtils.clearUserInfo(mContext);
        startActivity(LoginAvtivity.class);
        mActivity.finish();
    }


}
