/*
 * Shows a pull-to-refresh list of system messages. setData calls bindList, which wires the
 * adapter, the empty view and a refresh listener, then starts refreshing. The listener's getData
 * fetches the messages with the stored token and user type and refills the shared adapter. Rows
 * carry no tap action. A response asking for login sends the user to the login screen.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.MessageResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import okhttp3.Call;

public class MessageSystemActivity extends BaseActivity {
    @Bind(R.id.listview)
    LRecyclerView listview;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Created in bindList and cleared and refilled by getData's callback. It is declared raw, but
     * holds MessageResBean RowsBean items.
     */
    private RCommonAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    protected void initData() {
        setHeaderMidTitle("系统消息");

    }

    @Override
    protected void setData() {
        bindList();
    }

    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        // Each row shows the content and the add_time text as received, with no date reformatting.
        adapter = new RCommonAdapter<MessageResBean.DataBean.RowsBean>(mContext, R.layout.item_message_system) {
            @Override
            protected void convert(ViewHolder holder, MessageResBean.DataBean.RowsBean bean, int position) {
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_time, bean.getAdd_time());

            }
        };

        // The listener body is empty, so tapping a row has no effect.
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<MessageResBean.DataBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, MessageResBean.DataBean.RowsBean data, int position) {

            }
        });
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        listview.setAdapter(mLRecyclerViewAdapter);

        // Load-more is switched off, and getData is reached only through the refresh listener, so
        // every load comes from a refresh.
        listview.setLoadMoreEnable(false);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The refresh listener is the only caller of getData, so the first load depends on a
        // refresh being started here.
        listview.setRefreshing(true);
    }


    /**
     * Both callbacks end the refresh with setDone, except when a login is required.
     */
    private void getData() {
        OkHttpUtils.get().url("https://app.operator.example/app/v1/message/messageList")
                .addParams("token", DBUtils.getToken())
                .addParams("type", DBUtils.getUserType())
                .id(2).build()
                .execute(new GenericsCallback<MessageResBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取失败，请重试");
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(MessageResBean response, int id) {
                        // The clear runs before the success check, so a failed response during a
                        // refresh leaves the list empty.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }

                        if (response.isSuccess()) {
                            MessageResBean.DataBean data = response.getData();
                            if (data != null) {
                                List<MessageResBean.DataBean.RowsBean> rows = data.getRows();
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

}
