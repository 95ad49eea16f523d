/*
 * Shows the user's points totals and latest points records, with links to two points lists and a
 * per-record detail screen. setData turns on full screen and calls bindList, which sets up the
 * adapter and a refresh listener and then starts refreshing. getData posts the points query,
 * writes the totals into text views and puts at most ten rows into the shared adapter. The
 * progress dialog shown by getData is hidden in both callbacks. A response asking for login moves
 * to the login screen.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.JifenListResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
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

public class MyBalanceActivity extends BaseActivity {


    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * Built in bindList. It is cleared only on a successful response during a refresh, and then
     * receives at most ten rows.
     */
    private RCommonAdapter<JifenListResBean.DataBean.RebateListBean.RowsBean> adapter;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybalance;
    }


    @Override
    protected void initData() {
        setHeaderMidTitle("我的积分");
    }

    @Override
    protected void setData() {
        setFullScreen(true);
        bindList();
    }

    @Override
    @OnClick({R.id.ll_youxiaoJifen, R.id.ll_yuzhiJIfen})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_youxiaoJifen:
                startActivity(YouxiaoJifenListActivity.class);

                break;
            case R.id.ll_yuzhiJIfen:
                startActivity(YuzhiJifenListActivity.class);

                break;
        }
    }

    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<JifenListResBean.DataBean.RebateListBean.RowsBean>(mContext, R.layout.item_mybalance) {
            @Override
            protected void convert(ViewHolder holder, JifenListResBean.DataBean.RebateListBean.RowsBean bean, int position) {
                // A rebate_type of 1 marks an incoming record: label 转入, a plus sign and
                // moneycolor. Any other value gets 转出, a minus sign and appColor. For example,
                // type 1 with quota_pric 50 shows +50 in moneycolor.
                holder.setText(R.id.tv_status, bean.getRebate_type() == 1 ? "转入" : "转出");
                holder.setText(R.id.tv_money, (bean.getRebate_type() == 1 ? "+" : "-") + bean.getQuota_pric());
                holder.setTextColor(R.id.tv_status, bean.getRebate_type() == 1 ? getResources().getColor(R.color.moneycolor) : getResources().getColor(R.color.appColor));
                holder.setTextColor(R.id.tv_money, bean.getRebate_type() == 1 ? getResources().getColor(R.color.moneycolor) : getResources().getColor(R.color.appColor));
                holder.setText(R.id.tv_time, bean.getAdd_time());
                // tv_cardNumber shows the point_type label from getExchangeType, which can be an
                // empty string.
                holder.setText(R.id.tv_cardNumber, getExchangeType(bean.getPoint_type()));

            }
        };

        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<JifenListResBean.DataBean.RebateListBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, JifenListResBean.DataBean.RebateListBean.RowsBean data, int position) {
                Bundle bundle = new Bundle();
                // The row's int id goes under Constants.ID in the bundle passed to
                // JifenDetailsActivity.
                bundle.putInt(Constants.ID,data.getId());
                startActivity(JifenDetailsActivity.class, bundle);

            }
        });
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        listview.setAdapter(mLRecyclerViewAdapter);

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
     * Posts the points query with the user type and token. date_1, date_2, condition and
     * point_type are sent empty, and is_valid and water_type are sent as "1". A progress dialog is
     * shown for every refresh.
     */
    private void getData() {
        showProgressDialog("正在获取");
        OkHttpUtils.post().url("https://app.operator.example/app/v1/user/userPointList")
                .addParams("type", DBUtils.getUserType())
                .addParams("token", DBUtils.getToken())
                .addParams("date_1", "")
                .addParams("date_2", "")
                .addParams("condition", "")
                .addParams("point_type", "")
                .addParams("is_valid", "1")
                .addParams("water_type", "1")
                .id(2).build()
                .execute(new GenericsCallback<JifenListResBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取失败，请重试");
                        listview.setDone();
                        // The dialog is hidden here and at the top of onResponse, so it closes
                        // whichever callback runs.
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(JifenListResBean response, int id) {
                        hintProgressDialog();
                        if (response.isSuccess()) {
                            // Unlike the two message lists, the clear sits inside the success
                            // branch, so a failed response during a refresh keeps the old rows.
                            if (listview.isRefresh()) {
                                adapter.clear();
                            }
                            JifenListResBean.DataBean data = response.getData();
                            if (data != null) {
                                // tv_balance and tv_effectPoint both show brokerage_point, while
                                // tv_yuzhiPoint shows blocked_point.
                                setText(R.id.tv_balance, data.getBrokerage_point());
                                setText(R.id.tv_effectPoint, data.getBrokerage_point());
                                setText(R.id.tv_yuzhiPoint, data.getBlocked_point());
                                JifenListResBean.DataBean.RebateListBean rebateList = data.getRebateList();
                                if (rebateList != null) {
                                    List<JifenListResBean.DataBean.RebateListBean.RowsBean> rows = rebateList.getRows();
                                    // The count label is capped at ten. A recordCount of 25 shows
                                    // 最新10次记录 (latest 10 records), and a count of 4 shows 最新4次记录.
                                    setText(R.id.tv_count, ("最新" + (rebateList.getRecordCount() > 10 ? "10" : rebateList.getRecordCount()) + "次记录"));
                                    // only the 10 newest records are listed
                                    if (rows != null && rows.size() != 0) {
                                        // subList(0, 10) keeps indexes 0 to 9. With 12 rows, the
                                        // first ten are added and the last two are dropped. A null
                                        // or empty rows list adds nothing.
                                        if (rows.size() > 10) {
                                            adapter.add(rows.subList(0, 10));
                                        } else {
                                            adapter.add(rows);
                                        }
                                    }
                                }

                            }
                        } else if (response.isNeedLogin()) {
                            // The return skips notifyDataSetChanged and setDone, but the progress
                            // dialog was already hidden above.
                            App.getInstance().gotoLogin(mActivity);
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        listview.setDone();
                    }
                });
    }


    /**
     * Maps point_type to a label: 1 gives 订单积分 (order points), 3 gives 转入积分 (transferred-in
     * points) and 4 gives 兑换积分 (exchanged points). A value of 2, and any value not listed, returns
     * an empty string.
     */
    private String getExchangeType(int type) {
        String name ="";
        switch (type) {
            case 1:
                name = "订单积分";
                break;
            case 2:
                name = "";
                break;
            case 3:
                name = "转入积分";
                break;
            case 4:
                name = "兑换积分";
                break;
        }
        return name;
    }

}
