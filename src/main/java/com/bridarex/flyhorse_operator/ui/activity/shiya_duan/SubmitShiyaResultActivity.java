/*
 * Holds the chosen result, the picked media and the uploaded paths as fields, and drives both the
 * grid and the submit from them. initData reads the order and its state, registers for events so
 * recordings can arrive, wires the pass, fail and submit views, and builds the three-column grid.
 * setData and every later media change redraw that grid through refreshList. submit starts a
 * chain: uploadFile calls itself from each success callback with the next index, and commitResult
 * sends the form only once the index passes the end of medias. A missing file or a failed upload
 * stops the chain and hides the dialog, leaving medias unchanged for another attempt.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.event.RecordingEvent;
import com.bridarex.flyhorse_operator.bean.res.AlbumAndVedioResBean;
import com.bridarex.flyhorse_operator.bean.res.BaseResBean;
import com.bridarex.flyhorse_operator.bean.res.FileResbean;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.flyhorse_operator.utils.FastUtils;
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.stubs.recorder.VideoRecorder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Submits the pressure-test result of an order waiting for its test (the order row under "info",
 * the list state under "type"): pass or fail, a remark, photos from the gallery and videos from
 * the recorder. Each picked file is uploaded in turn, then commitResult gets the uploaded paths as
 * a comma-joined "pics" list (the list ShiyaResultActivity reads back; a path with "mp4" is a
 * video). On success the screen returns RESULT_OK.
 */
public class SubmitShiyaResultActivity extends BaseActivity {

    private static final int REQUEST_CODE_GALLERY = 1001;
    /**
     * inspect_result values: 1 passed, 2 failed; 0 means not chosen yet.
     */
    private static final int RESULT_PASS = 1;
    private static final int RESULT_FAIL = 2;

    /**
     * The order row from the intent. commitResult reads its inspector and server order numbers.
     */
    private JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean bean;
    /**
     * The list state from the intent. It is sent as order_state, and a null value is sent as an
     * empty string.
     */
    private String orderState = "";
    /**
     * submit refuses to start while this is still 0.
     */
    private int inspectResult = 0;

    private View tvPass;
    private View tvFail;
    private RecyclerView listview;
    private RCommonAdapter<AlbumAndVedioResBean> adapter;
    /**
     * One third of the screen width, so three cells fill one row of the three-column grid set in
     * bindList.
     */
    private int imageWidth;

    /**
     * Picked photos and recorded videos, in the order they were added.
     */
    private final List<AlbumAndVedioResBean> medias = new ArrayList<>();
    /**
     * The two trailing cells that add a photo or a video.
     */
    private final AlbumAndVedioResBean addPhotoCell = new AlbumAndVedioResBean();
    private final AlbumAndVedioResBean addVideoCell = new AlbumAndVedioResBean();
    /**
     * Server paths of the files uploaded during the current submit.
     */
    private final List<String> uploadedPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_shiya_result;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("提交试压结果");
        Bundle bundle = getIntent().getExtras();
        // The cast requires the extra stored under INFO to be exactly this RowsBean type.
        bean = (JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean) bundle.getSerializable(Constants.INFO);
        orderState = bundle.getString(Constants.TYPE);
        // Needed for the @Subscribe method onEvent below to receive the RecordingEvent of a
        // finished recording.
        regiestEventBus(true);

        tvPass = findViewById(R.id.tv_pass);
        tvFail = findViewById(R.id.tv_fail);
        listview = (RecyclerView) findViewById(R.id.listview);
        // One listener serves all three views and tells them apart by view id. Any other id
        // matches no case and does nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pass:
                        selectResult(RESULT_PASS);
                        break;
                    case R.id.tv_fail:
                        selectResult(RESULT_FAIL);
                        break;
                    case R.id.tv_submit:
                        submit();
                        break;
                }
            }
        };
        tvPass.setOnClickListener(clickListener);
        tvFail.setOnClickListener(clickListener);
        findViewById(R.id.tv_submit).setOnClickListener(clickListener);

        addPhotoCell.setTitle("添加照片");
        addVideoCell.setTitle("添加视频");
        imageWidth = ScreenUtils.getScreenWidth(mContext) / 3;
        bindList();
    }

    @Override
    protected void setData() {
        refreshList();
    }

    private void selectResult(int result) {
        inspectResult = result;
        // Both views are updated on every call, so only the chosen one shows as selected; picking
        // pass after fail clears fail.
        tvPass.setSelected(result == RESULT_PASS);
        tvFail.setSelected(result == RESULT_FAIL);
    }

    private void bindList() {
        listview.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter = new RCommonAdapter<AlbumAndVedioResBean>(mContext, R.layout.item_square_image_vedio) {
            @Override
            protected void convert(ViewHolder holder, AlbumAndVedioResBean item, int position) {
                View cell = holder.itemView;
                // A cell with no layout params yet keeps its inflated width.
                ViewGroup.LayoutParams layoutParams = cell.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = imageWidth;
                    cell.setLayoutParams(layoutParams);
                }
                ImageView ivPic = (ImageView) cell.findViewById(R.id.iv_pic);
                // The add cells are recognised by identity, not by content, so a media bean with
                // the same title is still drawn as media.
                if (item == addPhotoCell || item == addVideoCell) {
                    ivPic.setImageResource(R.drawable.ic_add);
                    holder.setVisible(R.id.iv_begin, false);
                    holder.setVisible(R.id.tv_content, true);
                    holder.setText(R.id.tv_content, item.getTitle());
                } else {
                    holder.setVisible(R.id.tv_content, false);
                    // Only video cells show the play mark over the picture; photo cells hide it.
                    holder.setVisible(R.id.iv_begin, item.isVedio());
                    String picPath = item.getLocalPicPath();
                    // When imageManager is null, even a photo that has a path falls back to the
                    // play image.
                    if (!TextUtils.isEmpty(picPath) && imageManager != null) {
                        imageManager.loadLocalImage(picPath, ivPic);
                    } else {
                        // A video without a screenshot shows the play mark only.
                        ivPic.setImageResource(R.drawable.ic_play);
                    }
                }
            }
        };
        // Taps on media cells do nothing; only the two add cells react.
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<AlbumAndVedioResBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, AlbumAndVedioResBean data, int position) {
                if (data == addPhotoCell) {
                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, mOnHanlderResultCallback);
                } else if (data == addVideoCell) {
                    // A false return is reported at once. A recording that does start comes back
                    // later through onEvent.
                    if (!VideoRecorder.start(mActivity)) {
                        showToast("录像失败");
                    }
                }
            }
        });
        listview.setAdapter(adapter);
    }

    /**
     * Shows the media cells followed by the two add cells.
     */
    private void refreshList() {
        // Clearing first stops the add cells from piling up, and adding them last keeps them after
        // every media cell. For example, two photos give the cells photo, photo, add photo, add
        // video.
        adapter.clear();
        adapter.add(medias);
        adapter.add(addPhotoCell);
        adapter.add(addVideoCell);
        adapter.notifyDataSetChanged();
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // An empty pick changes nothing and skips the redraw.
            if (resultList == null || resultList.size() == 0) {
                return;
            }
            // Each picked photo is appended after any earlier media, so upload order follows the
            // order in which media were added.
            for (int i = 0; i < resultList.size(); i++) {
                AlbumAndVedioResBean photo = new AlbumAndVedioResBean();
                photo.setVedio(false);
                photo.setLocalPicPath(resultList.get(i).getPhotoPath());
                medias.add(photo);
            }
            refreshList();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(errorMsg);
        }
    };

    /**
     * A finished recording, posted by RecordingFinishActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordingEvent event) {
        // A recording without a video path is reported as a failure and is not added. An empty
        // thumbnail is accepted, and its cell then shows the play image.
        if (event == null || TextUtils.isEmpty(event.getVedioUrl())) {
            showToast("录像失败");
            return;
        }
        AlbumAndVedioResBean video = new AlbumAndVedioResBean();
        video.setVedio(true);
        video.setLocalPicPath(event.getThumb());
        video.setLocalVedioPath(event.getVedioUrl());
        medias.add(video);
        refreshList();
    }

    private void submit() {
        // This check runs before the dialog appears, so a missing choice only shows a toast.
        if (inspectResult == 0) {
            showToast("请选择试压结果");
            return;
        }
        showProgressDialog("正在提交");
        // Paths from an earlier, interrupted attempt are dropped, so every submit uploads all
        // media again and sends only the paths it uploaded itself.
        uploadedPaths.clear();
        // With no media, uploadFile(0) goes straight to commitResult, and pics is built from an
        // empty list.
        uploadFile(0);
    }

    /**
     * Uploads the media at index, then the next one; after the last one the result is committed.
     */
    private void uploadFile(final int index) {
        // This is the chain's only way to commitResult. With three media it is reached after the
        // success callbacks for indices 0, 1 and 2.
        if (index >= medias.size()) {
            commitResult();
            return;
        }
        AlbumAndVedioResBean media = medias.get(index);
        // A video uploads its video file and a photo its picture; the thumbnail of a video is not
        // uploaded.
        String path = media.isVedio() ? media.getLocalVedioPath() : media.getLocalPicPath();
        File file = path == null ? null : new File(path);
        // A file deleted or moved since it was picked stops the whole submit here, before any
        // request is made for this index.
        if (file == null || !file.isFile()) {
            hintProgressDialog();
            showToast("文件不存在，请重新选择");
            return;
        }
        String name = file.getName();
        // The report screen tells a video from a photo by "mp4" in its path.
        if (media.isVedio() && !name.toLowerCase().endsWith(".mp4")) {
            name = name + ".mp4";
        }
        OkHttpUtils.post()
                .url(Constants.upLoadImageUrl)
                .addParams("token", DBUtils.getToken())
                .addFile("file", name, file)
                .id(2)
                .build()
                .execute(new GenericsCallback<FileResbean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hintProgressDialog();
                        showToast("上传失败，请重试");
                    }

                    @Override
                    public void onResponse(FileResbean response, int id) {
                        // A success reply without a path counts as a failure. The dialog stays up
                        // only while the chain goes on, so each branch that stops the chain hides
                        // it.
                        if (response.isSuccess() && !TextUtils.isEmpty(response.getPath())) {
                            uploadedPaths.add(response.getPath());
                            uploadFile(index + 1);
                        } else if (response.isNeedLogin()) {
                            hintProgressDialog();
                            App.getInstance().gotoLogin(mActivity);
                        } else {
                            hintProgressDialog();
                            showToast(TextUtils.isEmpty(response.getMsg()) ? "上传失败，请重试" : response.getMsg());
                        }
                    }
                });
    }

    /**
     * Called only from uploadFile after every media has uploaded, with the dialog from submit
     * still showing; both callbacks here hide it. The remark is read at this point, so edits made
     * while files were uploading are included. uploadedPaths follows the order of medias.
     */
    private void commitResult() {
        OkHttpUtils.post()
                .url(Constants.commitResult)
                .addParams("token", DBUtils.getToken())
                .addParams("user_type", DBUtils.getUserType())
                .addParams("order_state", orderState == null ? "" : orderState)
                .addParams("inspector_order_no", bean.getInspector_order_no())
                .addParams("server_order_no", bean.getServer_order_no())
                .addParams("inspect_result", String.valueOf(inspectResult))
                .addParams("remark", getTextStr(R.id.et_remark).trim())
                .addParams(Constants.PICS, FastUtils.iosFroAndroidStr(uploadedPaths))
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
                            showToast("提交成功");
                            // RESULT_OK is returned to the screen that started this one for a
                            // result.
                            setResult(RESULT_OK);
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
