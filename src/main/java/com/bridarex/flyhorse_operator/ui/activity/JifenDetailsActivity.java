/*
 * Reads a record id from the launching intent in initData, then in setData asks the point-details
 * endpoint for that record with the stored token. The reply reuses the row type of the point list,
 * and only the first entry of data.rows is shown. A missing data object and an empty row list both
 * lead to the same no-record toast. updataUi maps each row field onto a label: it turns the
 * numeric rebate_type and is_valid codes into a sign, a colour and words, and takes the
 * exchange-type wording from YouxiaoJifenListActivity.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.os.Bundle;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.JifenListResBean;
import com.bridarex.flyhorse_operator.bean.res.JiifenDetailsResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.StringUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Shows one point record, loaded by the int id passed under "id".
 */
public class JifenDetailsActivity extends BaseActivity {

    /**
     * Stays 0 when the intent carries no extras, and the request is then still sent with id "0".
     */
    private int recordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_details;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("积分详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent or holds a value that is not an int, so an
            // id passed as a String or a long is read as 0.
            recordId = bundle.getInt(Constants.ID);
        }
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {
        showProgressDialog("正在加载");
        OkHttpUtils.post()
                .url(Constants.getUserPointDetails)
                .addParams("token", DBUtils.getToken())
                .addParams("id", String.valueOf(recordId))
                .id(2)
                .build()
                .execute(new GenericsCallback<JiifenDetailsResBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hintProgressDialog();
                        showToast("获取失败，请重试");
                    }

                    @Override
                    public void onResponse(JiifenDetailsResBean response, int id) {
                        hintProgressDialog();
                        if (response.isSuccess()) {
                            JiifenDetailsResBean.DataBean data = response.getData();
                            if (data != null) {
                                List<JifenListResBean.DataBean.RebateListBean.RowsBean> rows = data.getRows();
                                // The early return skips the toast below. Any other success reply,
                                // such as one with an empty row list, reaches it.
                                if (rows != null && rows.size() != 0) {
                                    updataUi(rows.get(0));
                                    return;
                                }
                            }
                            showToast("没有该记录");
                        } else if (response.isNeedLogin()) {
                            App.getInstance().gotoLogin(mActivity);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    private void updataUi(JifenListResBean.DataBean.RebateListBean.RowsBean bean) {
        // Same reading as the point lists: rebate_type 1 is incoming, anything else outgoing.
        boolean in = bean.getRebate_type() == 1;
        // The sign is put in front of whatever removeNull returns for quota_pric. rebate_type 1
        // gives "+" and moneycolor; any other value gives "-" and appColor.
        setText(R.id.tv_money, (in ? "+" : "-") + StringUtils.removeNull(bean.getQuota_pric()));
        setTextColor(R.id.tv_money, in ? R.color.moneycolor : R.color.appColor);
        setText(R.id.tv_status, in ? "转入" : "转出");
        setText(R.id.tv_pointType, YouxiaoJifenListActivity.getExchangeType(bean.getPoint_type()));
        // is_valid 1 and 2 each get their own label. Any other value, including 0, leaves the
        // label empty rather than showing the code.
        setText(R.id.tv_valid, bean.getIs_valid() == 1 ? "有效积分" : (bean.getIs_valid() == 2 ? "预置积分" : ""));
        setText(R.id.tv_serverNo, StringUtils.removeNull(bean.getServer_no()));
        setText(R.id.tv_operator, StringUtils.removeNull(bean.getOperate_name()));
        setText(R.id.tv_time, StringUtils.removeNull(bean.getAdd_time()));
        setText(R.id.tv_remark, StringUtils.removeNull(bean.getRemarks()));
    }
}
