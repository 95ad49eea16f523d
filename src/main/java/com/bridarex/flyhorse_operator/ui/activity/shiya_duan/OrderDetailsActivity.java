/*
 * Shows the details of one service order. initData reads the order number and the list's state
 * code from the launching intent, setData posts one detail request, and the callback fills the
 * screen from the first returned row through updataUi. The state code passed in, not the row's own
 * state, picks the status label, the action button and which time rows show. The exception is code
 * "-1", where the row's numeric state picks the label. The call row opens a dial confirmation, and
 * an OK result from any follow-up screen is passed back to the caller before this screen closes.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.library.Utils.StringUtils;
import com.bridarex.flyhorse_operator.weight.MakeSureDialog;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.DateTimeUtils;

import java.util.List;

import okhttp3.Call;

public class OrderDetailsActivity extends BaseActivity {
    private String orderNo;
    /**
     * Compared against "1", "2", "3" and "-1" in updataUi; any other value leaves the status empty
     * and gives the action button no action.
     */
    private String orderState;
    private String phone_number;

    @Bind(R.id.tv_function)
    TextView tvFunction;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK from any follow-up screen (codes 1, 2 or 3)
        // becomes this screen's own OK result. ShiyaOrderActivity, which starts this screen,
        // reloads its list on OK.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }


    @Override
    protected void initData() {
        setHeaderMidTitle("订单详情");
        // Extras must be present because getExtras is used without a check. The keys match what
        // ShiyaOrderActivity's row click puts: Constants.INFO holds the order number and
        // Constants.ID holds the state code.
        Bundle extras = getIntent().getExtras();
        orderNo = extras.getString(Constants.INFO);
        orderState = extras.getString(Constants.ID);
    }

    @Override
    protected void setData() {
        // setData only starts the load; all screen filling happens later, inside the network
        // callback.
        getData();
    }

    private void getData() {
        // The progress dialog opened here is closed in both onError and onResponse.
        showProgressDialog("正在加载");
        // Request id 2 comes back as the callback's id argument, but neither callback reads it.
        OkHttpUtils.post().
                url("https://app.service.example/api/order/OrderDetail")
                .addParams("token", DBUtils.getToken())
                .addParams("user_type", DBUtils.getUserType())
                .addParams("server_order_no", orderNo)
                .id(2)
                .build().execute(new GenericsCallback<JifenOrderResBean>(
        ) {
            @Override
            public void onError(Call call, Exception e,  int id) {
                showToast("暂时没有订单");
                hintProgressDialog();

            }

            @Override
            public void onResponse(JifenOrderResBean response, int id) {
                hintProgressDialog();
                // Only the first row of the service order list is shown; null data, a null list or
                // empty rows leave the layout untouched and show no message.
                if (response.isSuccess()) {
                    JifenOrderResBean.DataBean data = response.getData();
                    if (data != null) {
                        JifenOrderResBean.DataBean.ServiceOrderListBean serviceOrderList = data.getServiceOrderList();
                        if (serviceOrderList != null) {
                            List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows = serviceOrderList.getRows();
                            if (rows != null && rows.size() != 0) {
                                JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean rowsBean = rows.get(0);
                                updataUi(rowsBean);
                            }
                        }
                    }


                } else {
                    // A failure that needs a login sends the user to login; other failures are
                    // ignored silently.
                    if (response.isNeedLogin()) {
                        App.getInstance().gotoLogin(mActivity);
                    }
                }

            }

        });
    }

    @Override
    @OnClick(R.id.ll_call)
    public void setOnclick(View v) {
        // Only ll_call is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_call:
                showCallPhone();
                break;
        }

    }

    /**
     * phone_number is set only in updataUi, from the loaded order's owner phone; until then there is
     * nothing to call.
     */
    private void showCallPhone() {
        if (StringUtils.isEmpty(phone_number)) {
            showToast("暂无联系电话");
            return;
        }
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
                // phone_number is read when the button is tapped, not when the dialog was built.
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
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the number in the dialer, so no call is placed from here;
        // NEW_TASK opens the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 更新界面
     *
     * @param data
     */
    private void updataUi(JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean data) {
        setText(R.id.tv_number, data.getServer_order_no());
        int state = data.getState();
        int moneyColor = R.color.moneycolor;
        String staus = "";
        // ll_bottom is shown first so that only the "-1" branch, which hides it again, ends
        // without the action bar.
        setViewVisiable(R.id.ll_bottom, View.VISIBLE);
        // Example: code "2" sets the second action label, colours the status with moneycolor and
        // later routes the button to SubmitShiyaResultActivity with request code 2.
        if ("1".equals(orderState)) {
            setText(R.id.tv_function, "预约上门");
            setTextColor(R.id.tv_status, moneyColor);
            staus = "待预约";
        } else if ("2".equals(orderState)) {
            setText(R.id.tv_function, "试压完成");
            setTextColor(R.id.tv_status, moneyColor);
            staus = "待试压";
        } else if ("3".equals(orderState)) {
            setTextColor(R.id.tv_status, R.color.appColor);
            setText(R.id.tv_function, "试压结果");
            staus = "试压合格";
        } else if ("-1".equals(orderState)) {
            // For "-1" the label comes from the row's own state through getOrderState. States 1
            // and 4 use moneycolor and every other state uses appColor, so state 3 shows appColor.
            setTextColor(R.id.tv_status, state == 1 || state == 4 ? moneyColor : R.color.appColor);
            staus = getOrderState(state);
            // User type "4" sees the project point and every other type sees the operator point,
            // passed through removeNull before display.
            setText(R.id.tv_point, StringUtils.removeNull(DBUtils.getUserType().equals("4") ? data.getProject_point() : data.getOperator_point()));
            setViewVisiable(R.id.ll_bottom, View.GONE);
            setViewVisiable(R.id.ll_point, View.VISIBLE);
            setViewVisiable(R.id.view_point, View.VISIBLE);
        }

        // The listener reads orderState at tap time and does nothing for "-1" or any unknown code.
        // The row is serialized under Constants.INFO with the state code under Constants.TYPE, and
        // the request code (1, 2 or 3) equals the state.
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(orderState)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INFO, data);
                    bundle.putString(Constants.TYPE, orderState);
                    startActivityForResult(YuyueShangmenActivity.class, bundle,1);
                }else if ("2".equals(orderState)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INFO, data);
                    bundle.putString(Constants.TYPE,orderState);
                    startActivityForResult(SubmitShiyaResultActivity.class, bundle,2);
                } else if ("3".equals(orderState)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INFO, data);
                    bundle.putString(Constants.TYPE, orderState);
                    startActivityForResult(ShiyaResultActivity.class, bundle,3);
                }
            }
        });


        setText(R.id.tv_status, staus);
        setText(R.id.tv_name, data.getOwner_name());
        phone_number = data.getOwner_phone();
        setText(R.id.tv_contact, data.getOwner_phone());
        setText(R.id.tv_address, data.getFull_address());
        setText(R.id.tv_houseType, data.getHouse_name());
        setText(R.id.tv_manager, data.getProject_name());
        setText(R.id.tv_operator, data.getOperator_name());
        // User types "5" and "4" see all three time rows whatever the state. Other types see rows
        // up to the current stage: "1" shows the order time, "2" adds the appointment time, "3"
        // adds the test time, and "-1" shows none.
        if (DBUtils.getUserType().equals("5") || DBUtils.getUserType().equals("4")) {
            setViewVisiable(R.id.ll_orderTime, View.VISIBLE);
            setViewVisiable(R.id.ll_yuyueTime, View.VISIBLE);
            setViewVisiable(R.id.ll_shiyaTime, View.VISIBLE);
            // Each time string goes through removeNull and is reformatted by DateTimeUtils to
            // yyyy-MM-dd HH:mm.
            setText(R.id.tv_orderTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getCreateDate()), "yyyy-MM-dd HH:mm"));
            setText(R.id.tv_yuyueTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getDoor_time()), "yyyy-MM-dd HH:mm"));
            setText(R.id.tv_shiyaTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getInspect_time()), "yyyy-MM-dd HH:mm"));

        } else {
            if (orderState.equals("1")) {
                setViewVisiable(R.id.ll_orderTime, View.VISIBLE);
                setText(R.id.tv_orderTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getCreateDate()), "yyyy-MM-dd HH:mm"));
            } else if (orderState.equals("2")) {
                setViewVisiable(R.id.ll_orderTime, View.VISIBLE);
                setViewVisiable(R.id.ll_yuyueTime, View.VISIBLE);
                setText(R.id.tv_orderTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getCreateDate()), "yyyy-MM-dd HH:mm"));
                setText(R.id.tv_yuyueTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getDoor_time()), "yyyy-MM-dd HH:mm"));
            } else if (orderState.equals("3")) {
                setViewVisiable(R.id.ll_orderTime, View.VISIBLE);
                setViewVisiable(R.id.ll_yuyueTime, View.VISIBLE);
                setViewVisiable(R.id.ll_shiyaTime, View.VISIBLE);
                setText(R.id.tv_orderTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getCreateDate()), "yyyy-MM-dd HH:mm"));
                setText(R.id.tv_yuyueTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getDoor_time()), "yyyy-MM-dd HH:mm"));
                setText(R.id.tv_shiyaTime, DateTimeUtils.formatStr2Str(StringUtils.removeNull(data.getInspect_time()), "yyyy-MM-dd HH:mm"));

            }
        }
    }

    /**
     * Maps the row's numeric state 1 to 4 to a status label; any other value, such as 0, gives an
     * empty string.
     */
    private String getOrderState(int state) {
        String staus = "";
        switch (state) {
            case 1:
                staus = "待预约";
                break;
            case 2:
                staus = "待试压";
                break;
            case 3:
                staus = "已试压";
                break;
            case 4:
                staus="未分配试压工";
                break;
        }
        return staus;
    }
}
