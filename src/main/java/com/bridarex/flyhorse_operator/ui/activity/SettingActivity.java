/*
 * Runs the settings screen. setData shows the cache size and "V" followed by the installed version
 * name, and each row click opens another screen, checks for an update or asks before clearing the
 * cache. The update check fetches the remote version and compares it part by part with the local
 * one. If the remote version is newer, a dialog offers to open the download URL in a browser. Both
 * the check and the cache clear show a progress dialog that their own callbacks close.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.VersionResBean;
import com.bridarex.flyhorse_operator.weight.MakeSureDialog;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.AppUtils;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

        setHeaderMidTitle("设置");

    }

    @Override
    @OnClick({R.id.ll_changePassword
            , R.id.ll_version
            , R.id.ll_feedback
            , R.id.ll_clearCatch})
    public void setOnclick(View view) {

        switch (view.getId()) {

            case R.id.ll_changePassword:

                startActivity(ChangePasswordActivity.class);

                break;

            case R.id.ll_version:

                checkVersion();

                break;

            case R.id.ll_feedback:

                startActivity(FeedbackActivity.class);

                break;

            case R.id.ll_clearCatch:


                showClearCatcheWindow();

                break;

        }

    }

    @Override
    protected void setData() {

        // Re-read each time setData runs and again after a clear, so the label follows whatever
        // App reports.
        String cache = App.getInstance().getCacheSize();
        setText(R.id.tv_catch, cache);
        setText(R.id.tv_version, "V" + AppUtils.getVersionName(mContext));

    }


    /**
     * 显示清除缓存窗口
     */
    private void showClearCatcheWindow() {
        final MakeSureDialog dialog = new MakeSureDialog(mActivity);

        dialog.setContent("确定要清除缓存？");
        dialog.show();
        // The listener is set after show(), and each button dismisses the dialog itself.
        dialog.setOnDialogClickListener(new MakeSureDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {

                dialog.dismiss();
            }

            @Override
            public void onSure() {

                dialog.dismiss();

                showProgressDialog("正在清除");

                App.getInstance().clearCache();

                // The size is re-read 2000 ms after clearCache is called, with the progress dialog
                // up meanwhile; the delay is fixed and does not wait for any signal from the
                // clear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hintProgressDialog();

                        setText(R.id.tv_catch, App.getInstance().getCacheSize());

                        showToast("已清空");

                    }
                }, 2000);


            }
        });

    }


    /**
     * 检测更新
     */

    public void checkVersion() {

        // A network error or an unreadable version says that the check failed. An empty remote
        // version shows nothing.
        showProgressDialog("正在检测");
        OkHttpUtils.get().url("https://app.service.example/app/api/v1/app/guanjiaedition")
                .build()
                .execute(new GenericsCallback<VersionResBean>() {


                    @Override
                    public void onError(Call call, Exception e, int id) {

                        hintProgressDialog();
                        showToast("检测失败，请重试");

                    }

                    @Override
                    public void onResponse(VersionResBean response, int id) {

                        hintProgressDialog();

                        // A failed response shows nothing at all unless isNeedLogin is set, in
                        // which case the user is sent to login.
                        if (response.isSuccess()) {

                            final VersionResBean.DataBean data = response.getData();

                            String version = data.getGuanjia_appversion();

                            if (!TextUtils.isEmpty(version)) {


                                // After the loop these hold the remote and local parts at the
                                // first position that differs, or the last pair compared if every
                                // part is equal.
                                int zhifuai = 0;
                                int bendi = 0;

                                try {
                                    // Compared part by part as numbers, so "1.10.0" is newer than
                                    // "1.9.0"; a missing part counts as 0. The loop stops at the
                                    // first part that differs.
                                    String[] remote = version.split("\\.");
                                    String[] local = AppUtils.getVersionName(mContext).split("\\.");
                                    // Example: remote "2.0" against local "2.0.1" compares 2 with
                                    // 2 and 0 with 0, then 0 (missing remote part) with 1 and
                                    // stops; 0 - 1 is negative, so no update is offered.
                                    for (int i = 0; i < Math.max(remote.length, local.length) && zhifuai == bendi; i++) {
                                        zhifuai = i < remote.length ? Integer.parseInt(remote[i]) : 0;
                                        bendi = i < local.length ? Integer.parseInt(local[i]) : 0;
                                    }

                                } catch (NumberFormatException e) {
                                    showToast("检测失败，请重试");
                                    return;

                                }

                                // Only a strictly newer remote version opens the dialog; equal
                                // versions and a local version ahead of the remote both show the
                                // up-to-date toast.
                                if ((zhifuai - bendi) > 0) {

                                    showUpdataVersionWindow(data);

                                } else {
                                    showToast("已是最新版本");
                                }

                            }


                        } else {
                            if (response.isNeedLogin()) {
                                App.getInstance().gotoLogin(mActivity);
                            }
                        }

                    }
                });
    }

    /**
     * 弹出更新版本弹窗
     */
    private void showUpdataVersionWindow(final VersionResBean.DataBean data) {

        // The dialog body is the description from the response, and the right button is relabeled
        // only after show().
        final MakeSureDialog dialog = new MakeSureDialog(mActivity);
        dialog.setContent(data.getGuanjia_appdescription());
        dialog.show();
        dialog.setRightText("升级");
        dialog.setOnDialogClickListener(new MakeSureDialog.OnDialogClickListener() {

            @Override
            public void onCancel() {

                dialog.dismiss();

            }

            @Override
            public void onSure() {
                dialog.dismiss();

                // The URL comes straight from the version response, and the intent opens it in
                // whatever app handles viewing that URI.
                Uri uri = Uri.parse(data.getGuanjia_appurl());
                // 打开浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }


}
