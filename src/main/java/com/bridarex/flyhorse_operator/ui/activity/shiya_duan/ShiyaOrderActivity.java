/*
 * Lists the service orders of one state for the current user. initData reads the state code from
 * the launching intent, sets the title and wires the adapter. The refresh listener then posts the
 * list request, and its returned rows replace the adapter's contents. Each row offers a dial
 * confirmation for the owner and an action button that opens the follow-up screen for its state.
 * Tapping a row opens OrderDetailsActivity, and any OK result from a launched screen starts a
 * fresh refresh.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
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

public class ShiyaOrderActivity extends BaseActivity {
    /**
     * Read from Constants.INFO and expected as "1", "2" or "3". It is sent as order_state and read
     * by every row at bind time and again at tap time.
     */
    private String orderState = "";
    @Bind(R.id.listview)
    LRecyclerView listview;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    private RCommonAdapter<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Starting the refresh calls getData again through the refresh listener, and
            // onResponse then clears the old rows because isRefresh is true.
            listview.setRefreshing(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_header_lrrecycleview;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Extras must be present; an unknown code leaves the title empty.
        orderState = bundle.getString(Constants.INFO);
        String title = "";
        if ("1".equals(orderState)) {
            title = "待预约订单";
        } else if ("2".equals(orderState)) {
            title = "待试压订单";
        } else if ("3".equals(orderState)) {
            title = "已试压订单";
        }
        setHeaderMidTitle(title);
        bindList();
    }

    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>(mContext, R.layout.item_shiya_order_query) {
            @Override
            protected void convert(ViewHolder holder, final JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean bean, int position) {
                holder.setText(R.id.tv_serverNumber, bean.getServer_order_no());
                // This colour is overwritten below for codes "1" to "3", so the row's own state
                // decides the colour only for other codes.
                holder.setTextColor(R.id.tv_orderType, bean.getState() == 2 ? getResources().getColor(R.color.moneycolor) : getResources().getColor(R.color.appColor));
                holder.setText(R.id.tv_name, "业主姓名：" + bean.getOwner_name());
                holder.setText(R.id.tv_phone, "联系电话：" + bean.getOwner_phone());
                holder.setText(R.id.tv_houseType, "房屋类型：" + StringUtils.removeNull(bean.getHouse_name()));
                holder.setText(R.id.tv_address, "用户地址：" + bean.getFull_address());
                holder.setOnClickListener(R.id.ll_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is captured per bind, so each row dials its own owner.
                        showCallPhone(bean.getOwner_phone());
                    }
                });
                String staus = "";
                if ("1".equals(orderState)) {
                    holder.setVisible(R.id.ll_function, true);
                    holder.setText(R.id.tv_function, "预约上门");
                    holder.setTextColor(R.id.tv_orderType, getResources().getColor(R.color.moneycolor));
                    staus = "待预约";
                } else if ("2".equals(orderState)) {
                    holder.setVisible(R.id.ll_function, true);
                    holder.setText(R.id.tv_function, "试压完成");
                    holder.setTextColor(R.id.tv_orderType, getResources().getColor(R.color.moneycolor));
                    staus = "待试压";
                } else if ("3".equals(orderState)) {
                    // For code "3" the ll_function area is hidden, and the status shows the pass
                    // label in appColor.
                    holder.setVisible(R.id.ll_function, false);
                    holder.setTextColor(R.id.tv_orderType, getResources().getColor(R.color.appColor));
                    holder.setText(R.id.tv_function, "试压完成");
                    staus = "试压合格";
                }
                holder.setText(R.id.tv_orderType, staus);
                // The listener is reset on every bind because row views are recycled. It reads
                // orderState at tap time, sends the row under Constants.INFO and the code under
                // Constants.TYPE, and uses the state as the request code.
                holder.setOnClickListener(R.id.tv_function, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(orderState)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(Constants.INFO, bean);
                            bundle.putString(Constants.TYPE, orderState);
                            startActivityForResult(YuyueShangmenActivity.class, bundle, 1);
                        } else if ("2".equals(orderState)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(Constants.INFO, bean);
                            bundle.putString(Constants.TYPE, orderState);
                            startActivityForResult(SubmitShiyaResultActivity.class, bundle, 2);
                        } else if ("3".equals(orderState)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(Constants.INFO, bean);
                            bundle.putString(Constants.TYPE, orderState);
                            startActivityForResult(ShiyaResultActivity.class, bundle, 3);
                        }
                    }
                });

            }
        };
        // Row taps pass the order number under Constants.INFO and the state code under
        // Constants.ID, the keys OrderDetailsActivity reads. Request code 0 is not checked on
        // return; only RESULT_OK matters.
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INFO, data.getServer_order_no());
                bundle.putString(Constants.ID, orderState);
                startActivityForResult(OrderDetailsActivity.class, bundle, 0);

            }
        });
        // LRecyclerView takes the wrapping LRecyclerViewAdapter instead of the plain adapter.
        // Load-more is turned off because the request sends no paging parameter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        listview.setLoadMoreEnable(false);
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // setData is empty, so this refresh is what performs the first load through onRefresh.
        listview.setRefreshing(true);
    }

    private void getData() {
        OkHttpUtils.post().
                url("https://app.service.example/api/order/serviceOrderList")
                .addParams("token", DBUtils.getToken())
                .addParams("user_type", DBUtils.getUserType())
                .addParams("order_state", orderState)
                .id(2)
                .build().execute(new GenericsCallback<JifenOrderResBean>(
        ) {
            // On failure setDone ends the refresh indicator and the existing rows are kept.
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("暂时没有订单");
                hintProgressDialog();
                listview.setDone();
            }

            @Override
            public void onResponse(JifenOrderResBean response, int id) {
                hintProgressDialog();
                // Rows are cleared for a refresh before the success check, so a failed refresh
                // leaves the list empty.
                if (listview.isRefresh()) {
                    adapter.clear();
                }
                if (response.isSuccess()) {
                    JifenOrderResBean.DataBean data = response.getData();
                    if (data != null) {
                        JifenOrderResBean.DataBean.ServiceOrderListBean serviceOrderList = data.getServiceOrderList();
                        if (serviceOrderList != null) {
                            List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows = serviceOrderList.getRows();
                            // All returned rows are appended as one batch; with load-more off,
                            // each successful refresh fully replaces the list.
                            adapter.add(rows);
                        }
                    }

                } else {
                    // Returns early, which skips the notify and setDone calls below.
                    if (response.isNeedLogin()) {
                        App.getInstance().gotoLogin(mActivity);
                        return;
                    }
                }
                // Both a success and a failure that needs no login reach this point, so the list
                // redraws and the refresh indicator ends.
                adapter.notifyDataSetChanged();
                listview.setDone();
            }

        });

    }

    @Override
    protected void setData() {

    }

    /**
     * Unlike the details screen, the number comes from the tapped row; the dialog is local and
     * either button dismisses it.
     */
    private void showCallPhone(final String phone_number) {
        MakeSureDialog dialog = new MakeSureDialog(mActivity);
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
     * 拨打电话
     *
     * @param phone
     */
    private void call(String phone) {
        // ACTION_DIAL fills in the number in the dialer rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
