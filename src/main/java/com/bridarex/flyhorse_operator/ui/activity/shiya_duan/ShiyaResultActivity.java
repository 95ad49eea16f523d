/*
 * Shows a pressure-test report for one order: it reads the order from the launching intent, posts
 * its order number to the server, then fills a status text, a remark text and a four-column grid
 * of photos and videos from the first report row returned. The grid and its adapter are built
 * before the request goes out, so the response can add items to them. Tapping a grid item opens
 * either a video player or a full-screen image viewer, depending on its path.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.bean.res.ShiyaResultResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.vedio.VideoPlayerActivity;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.ScreenUtils;
import com.bridarex.library.View.imagelooker.ImageLookerActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShiyaResultActivity extends BaseActivity {
    @Bind(R.id.listview)
    RecyclerView listview;
    /**
     * Holds relative media paths; the full address is built in convert and in the click handler by
     * putting the service host in front of each path.
     */
    private RCommonAdapter<String> adapter;
    /**
     * Set once in initData to a quarter of the screen width, so four items fill one grid row;
     * convert reads it for every item.
     */
    private int imageWidth;
    private JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean bean;
    private String orderState;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shiya_result;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with a serialized order row under Constants.INFO; getResult
        // reads its inspector order number, so a missing row fails at the request.
        bean = (JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean) bundle.getSerializable(Constants.INFO);
        orderState = bundle.getString(Constants.TYPE);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Integer division, e.g. a 1080 px wide screen gives items 270 px wide; any remainder of
        // up to 3 px is left unused.
        imageWidth = (screenWidth) / 4;
        // bindList has to run before getResult, because the response handler adds items to the
        // adapter that bindList creates.
        bindList();
        getResult();
    }

    @Override
    protected void setData() {
        setHeaderMidTitle("试压报告");

    }

    private void bindList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        listview.setLayoutManager(gridLayoutManager);
        // Each grid cell is sized to imageWidth, and its play icon is shown only when the path
        // contains "mp4". The text label is always hidden.
        adapter = new RCommonAdapter<String>(mContext, R.layout.item_square_image_vedio) {
            @Override
            protected void convert(ViewHolder holder, String path, int position) {
               View imageLayout= holder.itemView;
                ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
               layoutParams.width=imageWidth;
                imageLayout.setLayoutParams(layoutParams);
                // The check looks for "mp4" anywhere in the path, not only at its end, and the
                // click handler uses the same check.
                holder.setVisible(R.id.iv_begin, path.contains("mp4"));
                holder.setImageUrl(R.id.iv_pic, "https://app.service.example" + path);
                holder.setVisible(R.id.tv_content,false);
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, String data, int position) {
                // A path with "mp4" opens the video player with its full URL. Any other path opens
                // the image viewer.
                if (data.contains("mp4")) {
                    Intent intent = new Intent(mActivity, VideoPlayerActivity.class);
                    intent.putExtra("path","https://app.service.example" + data);
                    startActivity(intent);
                    LogUtils.i("跳转activityu");
                } else {
                    // The viewer receives the full URL of every entry, videos included, in adapter
                    // order, so the clicked position points to the same item there.
                    List<String> list = adapter.getList();
                    ArrayList<String> bigPicUr=new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        bigPicUr.add("https://app.service.example" +adapter.getList().get(i));
                    }
                    ImageLookerActivity.startActivity(mContext, bigPicUr, position);
                }
            }
        });
        listview.setAdapter(adapter);
    }

    //获取试压报告
    private void getResult() {
        // Both the error and the response callback hide this dialog, so it is closed whichever way
        // the request ends.
        showProgressDialog("正在加载");
        OkHttpUtils
                .post()
                .url("https://app.service.example/service/api/order/orderReportOrResult")
                .addParams("token", DBUtils.getToken())
                .addParams("user_type", DBUtils.getUserType())
                .addParams("inspector_order_no", bean.getInspector_order_no())
                .id(2)
                .build()
                .execute(new GenericsCallback<ShiyaResultResBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取失败，请重试");
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(ShiyaResultResBean response, int id) {
                        hintProgressDialog();
                        // Only the first row is shown. A successful response with no data, no list
                        // or an empty row list leaves the screen unchanged.
                        if (response.isSuccess()) {
                            ShiyaResultResBean.DataBean data = response.getData();
                            if (data != null) {
                                ShiyaResultResBean.DataBean.ServiceOrderListBean serviceOrderList = data.getServiceOrderList();
                                if (serviceOrderList != null) {
                                    List<ShiyaResultResBean.DataBean.ServiceOrderListBean.RowsBean> rows = serviceOrderList.getRows();
                                    if (rows != null && rows.size() != 0) {
                                        ShiyaResultResBean.DataBean.ServiceOrderListBean.RowsBean rowsBean = rows.get(0);
                                        updataUi(rowsBean);
                                    }

                                }
                            }
                        } else if (response.isNeedLogin()) {
                            App.getInstance().gotoLogin(mActivity);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    private void updataUi(ShiyaResultResBean.DataBean.ServiceOrderListBean.RowsBean report) {
        setText(R.id.tv_remak, report.getRemark());
        // Only the value 1 counts as passed; every other value, including 0, shows the failed text
        // in the money colour.
        if (report.getInspect_result() == 1) {
            setText(R.id.tv_status, "试压合格");
            setTextColor(R.id.tv_status, R.color.appColor);
        } else {
            setText(R.id.tv_status, "试压不合格");
            setTextColor(R.id.tv_status, R.color.moneycolor);
        }
        String pics = report.getPics();
        // An empty or null pics string adds nothing to the grid.
        if (!TextUtils.isEmpty(pics)) {
            List<String> strings=new ArrayList<>();
            if (pics.contains(",")) {
                // A comma-separated string is split into one entry per path; e.g. "a.jpg,b.mp4"
                // gives two cells, and the second shows the play icon. String.split drops trailing
                // empty pieces, so "a.jpg," gives one entry.
                String[] split = pics.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
            } else {
                strings.add(pics);
            }
            // The new paths are handed to the adapter, then the whole list is redrawn.
            adapter.add(strings);
            adapter.notifyDataSetChanged();
        }
    }
}
