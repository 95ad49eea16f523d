/*
 * Lets the user book an on-site visit for an order. They pick a date in a popup and a time in a
 * 24-hour dialog, then submit. Each click goes through setOnclick to the matching picker or to
 * submit, and each picker stores its formatted value in a field and shows it in the layout. submit
 * posts both values as one door time, together with the order numbers and the state passed in the
 * intent. On success it returns RESULT_OK and closes.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.BaseResBean;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.builder.PostFormBuilder;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.DateTimeUtils;
import com.bridarex.library.View.Popuwindow.DatePopuWindow;

import java.util.Calendar;

import okhttp3.Call;

public class YuyueShangmenActivity extends BaseActivity {
    @Bind(R.id.tv_data)
    TextView tvData;
    /**
     * Chosen date and time text; both stay null until their picker is used, which is what lets
     * submit refuse to send a request without them.
     */
    private String data;
    private String time;
    private JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean bean;
    /**
     * The empty default is replaced in initData by the intent's Constants.TYPE value, which can be
     * null when that extra is missing.
     */
    private String orderState="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuyue_shangmen;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        bean = (JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean) bundle.getSerializable(Constants.INFO);
        orderState  = bundle.getString(Constants.TYPE);
    }

    @Override
    protected void setData() {
        setHeaderMidTitle("预约上门");
    }


    /**
     * Called from the generated binder for all three annotated views, which it tells apart by view
     * id.
     */
    @Override
    @OnClick({R.id.ll_data,R.id.ll_time,R.id.tv_comment})
    public void setOnclick(View v) {
        switch (v.getId()){
            case R.id.ll_data:
                showSelectDataWindow();
                break;
            case R.id.ll_time:
                showSelectTimeWindow();
                break;
            case R.id.tv_comment:
                submit();
                break;

        }
    }
    private void showSelectDataWindow() {
        final DatePopuWindow datePopuWindow = new DatePopuWindow(mActivity);
        // The popup is anchored to the date text view and dismisses itself after a date is picked.
        datePopuWindow.showAsBottom(tvData);
        datePopuWindow.setonCheckListener(new DatePopuWindow.OnCheckListener() {
            @Override
            public void onSelected(int year, int month, int day) {
                // Year, month and day are joined with hyphens plus a trailing space, then
                // DateTimeUtils reformats the result to the yyyy-MM-dd pattern before it is stored
                // and shown.
                String date = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day) +" ";
                data =DateTimeUtils.formatStr2Str(date,"yyyy-MM-dd");
                setText(R.id.tv_data,data);
                datePopuWindow.dismiss();
            }
        });
    }
    private void showSelectTimeWindow() {
          Calendar now = Calendar.getInstance();
          // The dialog opens at the current hour and minute in 24-hour mode (the final true
          // argument).
          final TimePickerDialog  timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
             @Override
             public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                 // Builds unpadded text, e.g. hour 9 and minute 5 give "9:5", which is then
                 // reformatted to the HH:mm pattern.
                 time = hourOfDay + ":" + minute;
                 time = DateTimeUtils.formatStr2Str(time,"HH:mm");

                 setText(R.id.tv_time,time);
             }
         }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
         timePickerDialog.show();
    }
    private void submit() {
        // The date is checked first, so if neither value is set, only the date prompt appears.
        if (TextUtils.isEmpty(data)) {
            showToast("请选择日期");
        } else if (TextUtils.isEmpty(time)) {
            showToast("请选择时间");
        } else {
            showProgressDialog("正在提交");

            PostFormBuilder postFormBuilder = OkHttpUtils
                    .post()
                    .url("https://app.service.example/service/api/order/appointDoor")
                    .addParams("token", DBUtils.getToken())
                    .addParams("user_type", DBUtils.getUserType())
                    .addParams("order_state", orderState)
                    .addParams("inspector_order_no", bean.getInspector_order_no())
                    .addParams("server_order_no", bean.getServer_order_no())
                    .addParams("door_time", data + " " + time)
                    .id(2);
            postFormBuilder.build().execute(new GenericsCallback<BaseResBean>() {


                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("请求失败，请重试");
                    hintProgressDialog();
                }

                @Override
                public void onResponse(BaseResBean response, int id) {
                    hintProgressDialog();
                    // The server's message is shown for every response, success or failure.
                    showToast(response.getMsg());
                    if (response.isSuccess()) {
                        // Reports RESULT_OK to the activity that launched this screen, then closes
                        // it. On a login failure the login flow starts and this screen stays open.
                        setResult(RESULT_OK);
                        finish();
                    } else if (response.isNeedLogin()) {
                        App.getInstance().gotoLogin(mActivity);
                    }

                }
            });
        }
    }
}
