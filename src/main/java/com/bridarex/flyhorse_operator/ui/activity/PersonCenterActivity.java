/*
 * Shows and edits the signed-in user's profile. setData loads it from the server, saves it through
 * DBUtils and fills the name, role, phone and circular avatar; headerPicUrl and phoneNumber keep
 * the last loaded or uploaded values. Tapping the header row opens a single-photo gallery picker,
 * and the chosen photo is compressed and uploaded, with the returned path replacing headerPicUrl.
 * The comment button sends name, headerPicUrl and phone to the update endpoint and reloads on
 * success; the phone row opens a verification screen, and a RESULT_OK return reloads the profile.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.bean.res.FileResbean;
import com.bridarex.flyhorse_operator.bean.res.UserInfoResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.BitmapUtils;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.StringUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class PersonCenterActivity extends BaseActivity {


    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;


    /**
     * A server-relative path: it is prefixed with the host for display and sent unchanged as
     * headPic on update, so it stays empty until a load or an upload sets it.
     */
    private String headerPicUrl = "";
    /**
     * Set only when the loaded phone passes the mobile check, and handed to the verification
     * screen under Constants.INFO.
     */
    private String phoneNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persionalcenter;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("个人资料");
    }

    @Override
    protected void setData() {
        getUserInfo();
    }

    /**
     * The binder routes all three bound ids to this one method, which tells them apart by view id.
     */
    @Override
    @OnClick({R.id.tv_comment,
            R.id.ll_headerimg, R.id.ll_phone})
    public void setOnclick(View view) {
        switch (view.getId()) {

            case R.id.tv_comment:

                changeUserInfo();

                break;

            case R.id.ll_headerimg:

                openGrally();

                break;
            case R.id.ll_phone:
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INFO, phoneNumber);
                // Request code 0 is never checked; onActivityResult reloads the profile on any
                // RESULT_OK.
                startActivityForResult(VertificationPhoneActivity.class, bundle, 0);
                break;
        }
    }

    //打开相册
    private void openGrally() {
        // The callback ignores the request code.
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO,
                mOnHanlderResultCallback);
    }

    /**
     * Only the first picked photo is used. A null or empty list returns before the progress dialog
     * is shown, so the dialog is never left open on that path.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode,
                                     List<PhotoInfo> resultList) {

            if (resultList == null || resultList.size() == 0) {

                return;
            }

            LogUtils.i("resultList:" + resultList.get(0).getPhotoPath());
            final String photoPath = resultList.get(0).getPhotoPath();
            showProgressDialog("正在上传");
            // The upload starts 200 ms later through a Handler on the current thread's looper; the
            // dialog shown just before is closed by the upload callbacks.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    upLoad(photoPath);
                }
            }, 200);


        }

        @Override
        public void onHanlderFailure(int requestCode,
                                     String errorMsg) {

            showToast(errorMsg);
        }
    };


    /**
     * 上传图片
     */
    private void upLoad(final String photoPath) {

        // The compressed copy is what gets uploaded, always under the part name "file" and the
        // file name "always.jpg", while the uncompressed photoPath is still used for the local
        // avatar preview.
        String tempPath = BitmapUtils.getCompressImagePath(mContext, photoPath);
        OkHttpUtils.post()
                .url("https://app.service.example/app/upload/uploadFile")
                .addFile("file", "always.jpg", new File(tempPath))
                .build()
                .execute(new GenericsCallback<FileResbean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("UpLoad", "Exception: " + e.toString());
                        showToast("上传失败，请重试");
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(FileResbean response, int id) {
                        // The dialog is closed before success is checked, so it never stays up
                        // once a response arrives.
                        hintProgressDialog();
                        showToast(response.getMsg());
                        if (response.isSuccess()) {

                            // Only the returned path is kept; the server profile changes only when
                            // changeUserInfo later sends headerPicUrl as headPic.
                            headerPicUrl = response.getPath();
                            imageManager.loadCircleLocalImage(photoPath, ivHeader);
                        }
                    }
                });

    }


    /**
     * Runs without a progress dialog; a network error shows only a toast and leaves the screen as
     * it was.
     */
    public void getUserInfo() {
        OkHttpUtils
                .get()
                .url("https://app.service.example/app/v1/user/getUserDetail")
                .addParams("token", DBUtils.getToken())
                .addParams("type", DBUtils.getUserType())
                .build().execute(new GenericsCallback<UserInfoResBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("加载失败，请重试");


            }

            @Override
            public void onResponse(UserInfoResBean response, int id) {

                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    // The user type and token are overwritten with the DBUtils values before
                    // saving, and the record is then read back from DBUtils to fill the screen.
                    userBean.setUser_type(Integer.parseInt(DBUtils.getUserType()));
                    userBean.setToken(DBUtils.getToken());
                    DBUtils.saveUserInfo(userBean);

                    userBean = DBUtils.getUserInfo();
                    setText(R.id.et_name, userBean.getFullname());
                    setText(R.id.et_level, getUserType(userBean.getUser_type()));

                    String phone = userBean.getPhone_number();

                    // A phone that is empty or fails the check leaves the previous phoneNumber and
                    // tv_phone text unchanged.
                    if (!TextUtils.isEmpty(phone) && StringUtils.isMobile(phone)) {
                        phoneNumber = userBean.getPhone_number();
                        setText(R.id.tv_phone, userBean.getPhone_number());
                    }

                    // This overwrites any uploaded path that has not yet been sent through
                    // changeUserInfo.
                    headerPicUrl = userBean.getHead_pic();

                    imageManager.loadCircleImage("https://app.service.example" + headerPicUrl, ivHeader);


                }
            }

        });

    }

    /**
     * Maps a role constant to its display label; any other value gives the empty string.
     */
    private String getUserType(int user_type) {
        String name = "";

        switch (user_type) {
            case Constants.ID_SHIYA:
                name = "试压工";

                break;
            case Constants.ID_MANAGER:

                name = "项目经理";

                break;
            case Constants.ID_OPERATOR:

                name = "水电工";

                break;
        }


        return name;


    }


    /**
     * Checks an empty name first, then a phone that fails StringUtils.isMobile. The phone is read
     * from the tv_phone text, so it is whatever the screen currently shows.
     */
    public void changeUserInfo() {


        String name = getTextStr(R.id.et_name);
        String phone = getTextStr(R.id.tv_phone);


        if (TextUtils.isEmpty(name)) {

            showToast("昵称不能为空");
            return;
        }


        if (!StringUtils.isMobile(phone)) {

            showToast("请绑定手机号码");
            return;
        }

        showProgressDialog("正在修改");
        OkHttpUtils
                .get()
                .url("https://app.service.example/app/v1/user/updateUserDetail")
                .addParams("token", DBUtils.getToken())
                .addParams("type", DBUtils.getUserType())
                .addParams("name", name)
                .addParams("headPic", headerPicUrl)
                .addParams("phone", phone)
                .addParams("code", "")
                .build().execute(new GenericsCallback<UserInfoResBean>() {


            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("修改失败，请重试");
                hintProgressDialog();
            }

            @Override
            public void onResponse(UserInfoResBean response, int id) {
                hintProgressDialog();
                showToast(response.getMsg());
                // On success the profile is fetched again so the screen and the stored record
                // match the server; on failure, isNeedLogin sends the user to login.
                if (response.isSuccess()) {

                    getUserInfo();
                } else {
                    if (response.isNeedLogin()) {
                        App.getInstance().gotoLogin(mActivity);
                    }
                }
            }

        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {

            getUserInfo();


        }
    }
}
