/*
 * Shows a pull-to-refresh list of announcements and opens one in a web view when it is tapped.
 * setData calls bindList, which wires the adapter, the empty view and a refresh listener, then
 * starts refreshing. The listener's getData fetches the list and refills the shared adapter field.
 * Tapping a row calls readPublishMessage, which requests that item's detail and starts
 * WebViewActivity with its page address and title. A response that asks for login sends the user
 * to the login screen instead.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.PublishMessageResBean;
import com.bridarex.flyhorse_operator.bean.res.PublishResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.DateTimeUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import okhttp3.Call;

public class MessagePublishActivity extends BaseActivity {

    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * Created in bindList and shared with getData's callback, which clears and refills it; it is
     * declared raw, but its rows are PublishResBean RowsBean items.
     */
    private RCommonAdapter adapter;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    @Override
    protected int getLayoutId() {
        // The layout is the same fragment_message used by MessageSystemActivity, which binds the
        // same listview and emptyView ids.
        return R.layout.fragment_message;
    }


    @Override
    protected void initData() {
        setHeaderMidTitle("公告");
    }

    @Override
    protected void setData() {
        bindList();
    }



    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        // Each row shows the title and brief, and add_time reformatted to yyyy-MM-dd. The picture
        // is loaded from the pic path appended to the server base address.
        adapter = new RCommonAdapter<PublishResBean.DataBean.RowsBean>(mContext, R.layout.item_message_publish) {
            @Override
            protected void convert(ViewHolder holder, PublishResBean.DataBean.RowsBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_brief, bean.getBrief());
                holder.setText(R.id.tv_time, DateTimeUtils.formatStr2Str(bean.getAdd_time(),"yyyy-MM-dd"));
                holder.setImageUrl(R.id.iv_pic, "https://app.operator.example" + bean.getPic());
            }
        };

        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<PublishResBean.DataBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, PublishResBean.DataBean.RowsBean data, int position) {

                // The numeric id becomes a string by concatenation with an empty string, because
                // request parameters are added as strings.
                readPublishMessage(data.getId()+"");
            }
        });

        // The list is given the wrapping LRecyclerViewAdapter, while rows are added to and cleared
        // from the inner adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Load-more is switched off, and getData is reached only through the refresh listener, so
        // every load comes from a refresh.
        listview.setLoadMoreEnable(false);
        // The refresh listener is the only caller of getData, so the first load depends on a
        // refresh being started here.
        listview.setRefreshing(true);
    }



    /**
     * Fetches the announcement list with the stored token and user type. Both callbacks end with
     * setDone to close the refresh, except in the login case.
     */
    private void getData() {
        OkHttpUtils.get().url("https://app.operator.example/app/v1/news/newsList")
                .addParams("token", DBUtils.getToken())
                .addParams("type", DBUtils.getUserType())
                .id(2).build()
                .execute(new GenericsCallback<PublishResBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, shows "fetch failed, please retry" and ends the refresh,
                        // leaving the current rows in place.
                        showToast("获取失败，请重试");
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(PublishResBean response, int id) {
                        // The clear runs before the success check. During a refresh, an
                        // unsuccessful response therefore still empties the list, even though no
                        // rows are added afterwards.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }

                        if (response.isSuccess()) {
                            PublishResBean.DataBean data = response.getData();
                            if (data != null) {
                                List<PublishResBean.DataBean.RowsBean> rows = data.getRows();
                                adapter.add(rows);

                            }
                        }else if (response.isNeedLogin()){
                            // The return skips the notifyDataSetChanged and setDone calls below.
                            App.getInstance().gotoLogin(mActivity);
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        listview.setDone();
                    }
                });
    }

    /**
     * Looks up one announcement by id and opens its page. The progress dialog shown first is
     * hidden in both callbacks.
     */
    private void readPublishMessage(String id){

        showProgressDialog("正在获取");
        OkHttpUtils.get().url("https://app.operator.example/app/v1/news/newsDetail")
                .addParams("token", DBUtils.getToken())
                .addParams("type", DBUtils.getUserType())
                .addParams("id", id)

                .id(2).build()
                .execute(new GenericsCallback<PublishMessageResBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取失败，请重试");
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(PublishMessageResBean response, int id) {
                        // The dialog is hidden before the result is checked, so it closes on
                        // success, on failure and on the login redirect alike.
                        hintProgressDialog();
                        if (response.isSuccess()) {
                            PublishMessageResBean.DataBean data = response.getData();
                            if (data != null) {
                               String h5Url = data.getH5Url();
                                Bundle bundle = new Bundle();
                                // h5Url is a path appended to the server base address. The title
                                // is passed under Constants.TITLE in the same bundle.
                                bundle.putString(Constants.INFO, "https://app.operator.example"+h5Url);
                                bundle.putString(Constants.TITLE, data.getTitle());
                                startActivity(WebViewActivity.class, bundle);

                            }
                        }else if (response.isNeedLogin()){
                            App.getInstance().gotoLogin(mActivity);
                        }
                    }
                });
    }


}
