/*
 * Lists service orders filtered by one order state. The state is passed in through getInstance and
 * sent as order_state to the order-list endpoint. bindList sets up the row adapter, item clicks
 * and a refresh listener, and that listener is the only caller of getData. The response replaces
 * the adapter contents during a refresh. Each row shows a state label from getOrderState and
 * offers a call button that goes through a confirmation dialog before opening the phone dialer.
 */
package com.bridarex.flyhorse_operator.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseFragment;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.OrderDetailsActivity;
import com.bridarex.library.Utils.StringUtils;
import com.bridarex.flyhorse_operator.weight.MakeSureDialog;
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

public class OrderQueryFragment extends BaseFragment {
    @Bind(R.id.listview)
    LRecyclerView listview;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Holds the rows currently shown. getData clears and refills it, and item clicks read the
     * bound bean from it.
     */
    private RCommonAdapter<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> adapter;
    /**
     * Set from the fragment arguments in initData and sent unchanged as the order_state request
     * parameter.
     */
    private String orderState = "";//1待预约，2待试压，3已试压，4未分配试压工


    @Override
    protected int getLayoutId() {
        return R.layout.include_only_lrrecycleview;
    }

    /**
     * The state goes into the arguments under Constants.INFO. initData reads it back, so creating
     * the fragment without this factory leaves getArguments null there.
     */
    public static OrderQueryFragment getInstance(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INFO, state);
        OrderQueryFragment fragment = new OrderQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        orderState = getArguments().getString(Constants.INFO);
        showLoadingLayout();
        bindList();
    }

    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        // convert fills one row from its bean, and the call button's listener captures that row's
        // bean so it dials that row's owner.
        adapter = new RCommonAdapter<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>(mContext, R.layout.item_order_query) {
            @Override
            protected void convert(ViewHolder holder, final JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean bean, int position) {
                holder.setText(R.id.tv_serverNumber, bean.getServer_order_no());
                holder.setText(R.id.tv_orderType, getOrderState(bean.getState()));
                // States 1 and 4 draw the label in moneycolor and all others in appColor. For
                // example, state 2 gets appColor.
                holder.setTextColor(R.id.tv_orderType, bean.getState() == 1 || bean.getState() == 4 ? getResources().getColor(R.color.moneycolor) : getResources().getColor(R.color.appColor));
                holder.setText(R.id.tv_name, "业主姓名：" + bean.getOwner_name());
                // Users of type "4" see the project points and all other types see the operator
                // points. StringUtils.removeNull is applied to the chosen value before display.
                holder.setText(R.id.tv_jifen, "本单积分：" + StringUtils.removeNull(DBUtils.getUserType().equals("4") ? bean.getProject_point() : bean.getOperator_point()));
                holder.setText(R.id.tv_phone, "联系电话：" + bean.getOwner_phone());
                holder.setText(R.id.tv_houseType, "房屋类型：" + StringUtils.removeNull(bean.getHouse_name()));
                holder.setText(R.id.tv_address, "用户地址：" + bean.getFull_address());
                holder.setOnClickListener(R.id.ll_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallPhone(bean.getOwner_phone());
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean bean, int position) {
                Bundle bundle = new Bundle();
                // The details screen receives the order number under Constants.INFO and the fixed
                // ID "-1", and it is started with request code 0.
                bundle.putString(Constants.INFO, bean.getServer_order_no());
                bundle.putString(Constants.ID, "-1");
                startActivityForResult(OrderDetailsActivity.class, bundle, 0);
            }
        });
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        // Load-more is turned off, so pull-to-refresh is the only way data is requested.
        listview.setLoadMoreEnable(false);
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Puts the list into its refreshing state at setup. getData is reached only through the
        // refresh listener set just above.
        listview.setRefreshing(true);
    }

    /**
     * 拨打电话
     */
    private void showCallPhone(final String phone_number) {
        // The number appears in the confirmation text, and only onSure goes on to call.
        final MakeSureDialog dialog = new MakeSureDialog(mActivity);
        dialog.setContent("确定要呼叫" + phone_number + "？");
        dialog.show();
        dialog.setOnDialogClickListener(new MakeSureDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                dialog.dismiss();
                call(phone_number);
            }
        });
    }


    /**
     * 调用系统打电话功能
     *
     * @param phone:电话号码
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));//跳转到拨号界面，同时传递电话号码
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void getData() {
        OkHttpUtils.post().url("https://app.operator-service.example/app/api/order/serviceOrderList")
                .addParams("token", DBUtils.getToken())
                .addParams("user_type", DBUtils.getUserType())
                .addParams("order_state", orderState)
                .id(2)
                .build().execute(new GenericsCallback<JifenOrderResBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request the existing rows stay, and setDone ends the refreshing
                // state.
                showToast("暂时没有订单");
                listview.setDone();
                hideLoadingLayout();
            }

            @Override
            public void onResponse(JifenOrderResBean response, int id) {
                hideLoadingLayout();
                // During a refresh the old rows are cleared before the new ones are added. Since
                // load-more is disabled, each response replaces the whole list.
                if (listview.isRefresh()) {
                    adapter.clear();
                }
                if (response.isSuccess()) {
                    final JifenOrderResBean.DataBean data = response.getData();
                    // A missing data block or order list leaves the adapter as cleared above, and
                    // the empty view set in bindList covers that case.
                    if (data != null) {
                        JifenOrderResBean.DataBean.ServiceOrderListBean serviceOrderList = data.getServiceOrderList();
                        if (serviceOrderList != null) {
                            List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows = serviceOrderList.getRows();
                            adapter.add(rows);
                        }
                    }
                } else if (response.isNeedLogin()) {
                    App.getInstance().gotoLogin(mActivity);
                    return;
                }
                adapter.notifyDataSetChanged();
                listview.setDone();
            }
        });
    }


    @Override
    protected void setData() {

    }

    /**
     * 订单状态：1待预约，2待试压，3已试压，4未分配试压工
     */
    private String getOrderState(int orderState) {
        String orderStr = "";
        switch (orderState) {
            case 1:
                orderStr = "待预约";
                break;
            case 2:
                orderStr = "待试压";
                break;
            case 3:
                orderStr = "已试压";
                break;
            case 4:
                orderStr = "未分配试压工";
                break;
        }
        return orderStr;
    }


}
