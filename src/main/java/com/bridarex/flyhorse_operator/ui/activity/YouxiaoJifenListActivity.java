/*
 * Shows the user's valid points records with two filters, a time period and a record type, both
 * held in a drop-down FilterPopuWindow. Filter choices only update condition, date_1, date_2 and
 * point_type and then call listview.setRefreshing(true). The refresh listener calls getData, which
 * posts those fields with the user's type and token and rebuilds the list from the response.
 * setData must run bindList before initFilterWindow, because the filter handlers use listview and
 * adapter, and setOnclick needs filterPopuWindow to exist. Tapping a row opens that record's
 * details by id.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.App;
import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.res.BaseSelectResBeam;
import com.bridarex.flyhorse_operator.bean.res.JifenListResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.weight.FilterPopuWindow;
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
import com.bridarex.library.View.Popuwindow.DatePopuWindow;

import java.util.List;

import okhttp3.Call;

public class YouxiaoJifenListActivity extends BaseActivity {

    @Bind(R.id.listview)
    LRecyclerView listview;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.tv_filter1)
    TextView tvFilter1;
    @Bind(R.id.iv_filter1)
    ImageView ivFilter1;
    @Bind(R.id.tv_filter2)
    TextView tvFilter2;
    @Bind(R.id.iv_filter2)
    ImageView ivFilter2;
    @Bind(R.id.divView)
    View divView;

    /**
     * Empty means no preset period. Choosing a preset clears the custom dates, and running a custom
     * query clears the preset.
     */
    private String condition = ""; //查询条件 1.今天 2.最近一周 3.最近一月
    /**
     * date_1 and date_2 are both cleared whenever a preset period or 全部 is picked.
     */
    private String date_1 = ""; //开始时间  格式 yyyy-MM-dd
    private String date_2 = "";  //结束时间
    /**
     * Empty means every type. Otherwise it holds the chosen type's code as text, for example "3".
     */
    private String point_type = ""; //类型筛选
    /**
     * Holds the rows shown in listview. getData clears it on a refresh and appends to it
     * otherwise.
     */
    private RCommonAdapter<JifenListResBean.DataBean.RebateListBean.RowsBean> adapter;
    private FilterPopuWindow filterPopuWindow;
    /**
     * Built in setFilterType and null until initFilterWindow runs, which is why clearTypeSelected
     * checks it.
     */
    private RCommonAdapter<BaseSelectResBeam> sortAdapter;

    /**
     * types and typesId are parallel, so label i goes with code i and both arrays must keep the
     * same length and order. The code -1 stands for all types and is sent as an empty point_type.
     */
    private String[] types = {"全部","订单积分","转入积分","兑换积分"};
    private int[] typesId = {-1,1,3,4};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("有效积分明细");
    }

    @Override
    protected void setData() {
        bindList();
        initFilterWindow();
    }

    /**
     * Opening the time panel first resets the type filter without reloading, so the reset only
     * takes effect with the next query. The type panel opens unchanged. Indexes 0 and 1 follow the
     * panel order set in initFilterWindow.
     */
    @Override
    @OnClick({R.id.ll_right, R.id.ll_filter1, R.id.ll_filter2})
    public void setOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter1:
                clearTypeSelected();
                filterPopuWindow.showIndexView(0);
                break;
            case R.id.ll_filter2:
                filterPopuWindow.showIndexView(1);
                break;
        }
    }


    /**
     * Builds the row adapter, wraps it for LRecyclerView and requests the first load. getData is
     * called only from the refresh listener, so the setRefreshing(true) at the end is what asks
     * for data.
     */
    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<JifenListResBean.DataBean.RebateListBean.RowsBean>(mContext, R.layout.item_mybalance) {
            @Override
            protected void convert(ViewHolder holder, final JifenListResBean.DataBean.RebateListBean.RowsBean bean, int position) {
                // rebate_type 1 shows 转入 with a plus sign in moneycolor, and any other value shows
                // 转出 with a minus sign in appColor. For example, type 1 with quota_pric 20 gives
                // "+20".
                holder.setText(R.id.tv_status, bean.getRebate_type() == 1 ? "转入" : "转出");
                holder.setText(R.id.tv_money, (bean.getRebate_type() == 1 ? "+" : "-") + bean.getQuota_pric());
                holder.setTextColor(R.id.tv_status, bean.getRebate_type() == 1 ? getResources().getColor(R.color.moneycolor) : getResources().getColor(R.color.appColor));
                holder.setTextColor(R.id.tv_money, bean.getRebate_type() == 1 ? getResources().getColor(R.color.moneycolor) : getResources().getColor(R.color.appColor));
                holder.setText(R.id.tv_time, bean.getAdd_time());
                // This slot shows the type name from getExchangeType, which is empty for codes it
                // does not know.
                holder.setText(R.id.tv_cardNumber,getExchangeType(bean.getPoint_type()));
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<JifenListResBean.DataBean.RebateListBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, JifenListResBean.DataBean.RebateListBean.RowsBean data, int position) {
                Bundle bundle = new Bundle();
                // Only the record id goes to the details screen, under Constants.ID.
                bundle.putInt(Constants.ID, data.getId());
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
        listview.setRefreshing(true);
    }

    /**
     * Sends every current filter field at once, so changing one filter keeps the others in force.
     * is_valid and water_type are fixed at 1 for this list, and id(2) comes back to both callbacks
     * as id, which they do not read.
     */
    private void getData() {
        showProgressDialog("正在获取");
        OkHttpUtils.post().url("https://app.operator.example/app/v1/user/userPointList")
                .addParams("type", DBUtils.getUserType())
                .addParams("token", DBUtils.getToken())
                .addParams("date_1", TextUtils.isEmpty(date_2) ? "" : date_1) // a single date is never sent
                .addParams("date_2", TextUtils.isEmpty(date_1) ? "" : date_2)
                .addParams("condition", condition)
                .addParams("point_type", point_type) //明细类型
                .addParams("is_valid", "1") //积分有效性: 有效积分
                .addParams("water_type", "1")//积分流水类型
                .id(2).build()
                .execute(new GenericsCallback<JifenListResBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取失败，请重试");
                        listview.setDone();
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(JifenListResBean response, int id) {
                        hintProgressDialog();
                        if (response.isSuccess()) {
                            // Rows are replaced only during a refresh; otherwise they are added
                            // after the existing ones.
                            if (listview.isRefresh()) {
                                adapter.clear();
                            }
                            JifenListResBean.DataBean data = response.getData();
                            if (data != null) {
                                JifenListResBean.DataBean.RebateListBean rebateList = data.getRebateList();
                                if (rebateList != null) {
                                    List<JifenListResBean.DataBean.RebateListBean.RowsBean> rows = rebateList.getRows();
                                    // Missing data, a missing list or rows, or an empty rows list
                                    // add nothing, so a refresh with no rows leaves the list
                                    // empty.
                                    if (rows != null && rows.size() != 0) {
                                        adapter.add(rows);
                                    }
                                }
                            }
                        } else {
                            // A failure that needs login sends the user to the login screen and
                            // returns at once. Other failures keep the current rows and show no
                            // message.
                            if (response.isNeedLogin()) {
                                App.getInstance().gotoLogin(mActivity);
                                return;
                            }
                        }
                        // Notifying the inner adapter after a clear or add redraws the rows, and
                        // setDone ends the pull-to-refresh state.
                        adapter.notifyDataSetChanged();
                        listview.setDone();
                    }
                });
    }

    /**
     * Panel index follows addFilterView order: the time panel is 0 and the type list is 1,
     * matching the indexes passed to showIndexView and setSelectText. Each panel is paired with
     * its header text and arrow, and the window drops down below divView.
     */
    private void initFilterWindow() {
        filterPopuWindow = new FilterPopuWindow(mActivity);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_moneyfilter_time, null);
        RecyclerView typeListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.popuwindow_only_list, null);
        setFilterType(typeListView);
        initTimeFiltert(view);
        filterPopuWindow.addFilterView(view, tvFilter1, ivFilter1);
        filterPopuWindow.addFilterView(typeListView, tvFilter2, ivFilter2);
        filterPopuWindow.setShowAsDropDownView(divView);
    }

    /**
     * Each preset sets condition, labels header 0, highlights itself while clearing the custom
     * dates, reloads and closes the window. 全部 sets an empty condition, today sets 1, week sets 2
     * and month sets 3.
     */
    private void initTimeFiltert(final View rootFilterView) {
        rootFilterView.findViewById(R.id.ll_All).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                condition = "";
                filterPopuWindow.setSelectText(0, "全部");
                selectTopFilter(rootFilterView, v);
                listview.setRefreshing(true);
                filterPopuWindow.disMiss();
            }
        });
        rootFilterView.findViewById(R.id.ll_today).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                condition = "1";
                filterPopuWindow.setSelectText(0, "今天");
                selectTopFilter(rootFilterView, v);
                listview.setRefreshing(true);
                filterPopuWindow.disMiss();
            }
        });
        rootFilterView.findViewById(R.id.ll_week).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopuWindow.setSelectText(0, "最近一周");
                condition = "2";
                selectTopFilter(rootFilterView, v);
                listview.setRefreshing(true);
                filterPopuWindow.disMiss();
            }
        });
        rootFilterView.findViewById(R.id.ll_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopuWindow.setSelectText(0, "最近一个月");
                condition = "3";
                selectTopFilter(rootFilterView, v);
                listview.setRefreshing(true);
                filterPopuWindow.disMiss();
            }
        });
        // Both date rows open a picker that writes into the matching label and date field without
        // reloading.
        rootFilterView.findViewById(R.id.ll_beginTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimeWindow(rootFilterView, rootFilterView.findViewById(R.id.tv_beginTime));
            }
        });
        rootFilterView.findViewById(R.id.ll_endTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimeWindow(rootFilterView, rootFilterView.findViewById(R.id.tv_endTime));
            }
        });
        rootFilterView.findViewById(R.id.tv_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are required, so a range with one end open is refused with a toast.
                if (TextUtils.isEmpty(date_1) || TextUtils.isEmpty(date_2)) {
                    showToast("请完善筛选时间");
                    return;
                }
                filterPopuWindow.setSelectText(0, "按照时间查询");
                // The custom range cancels any preset period.
                condition = "";
                // Only the preset highlights are cleared; the chosen date labels stay visible.
                clearTopFilter(rootFilterView);
                listview.setRefreshing(true);
                filterPopuWindow.disMiss();
            }
        });
    }

    /**
     * Clears the custom range in both the fields and the labels, then leaves only v highlighted
     * among the presets.
     */
    private void selectTopFilter(View rootView, View v) {
        date_1 = "";
        date_2 = "";
        clearTopFilter(rootView);
        clearbottomFilter(rootView);
        v.setSelected(true);
    }


    /**
     * Deselects all four preset rows but does not touch condition.
     */
    private void clearTopFilter(View rootView) {
        rootView.findViewById(R.id.ll_All).setSelected(false);
        rootView.findViewById(R.id.ll_today).setSelected(false);
        rootView.findViewById(R.id.ll_week).setSelected(false);
        rootView.findViewById(R.id.ll_month).setSelected(false);
    }

    /**
     * Resets only the label texts; its one caller, selectTopFilter, clears the date fields itself.
     */
    private void clearbottomFilter(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_beginTime)).setText("开始时间");
        ((TextView) rootView.findViewById(R.id.tv_endTime)).setText("结束时间");
    }

    /**
     * Opens a new date picker below divView on every call. When a day is chosen, it is stored in
     * date_1 or date_2 depending on which label was tapped.
     */
    private void showSelectTimeWindow(final View rootView, final View clickTextView) {
        DatePopuWindow datePopuWindow = new DatePopuWindow(mActivity);
        datePopuWindow.setBackgroundAlpha(1f);
        datePopuWindow.showAsBottom(divView);
        datePopuWindow.setonCheckListener(new DatePopuWindow.OnCheckListener() {
            @Override
            public void onSelected(int year, int month, int day) {
                // The picked parts are joined as year-month-day and reformatted to the yyyy-MM-dd
                // pattern that the range check and the request both use.
                String date = DateTimeUtils.formatStr2Str(year + "-" + month + "-" + day, "yyyy-MM-dd");
                if (clickTextView.getId() == R.id.tv_beginTime) {
                    if (!TextUtils.isEmpty(date_2)) {
                        try {
                            // When comPareTime returns true for the new start against date_2, the
                            // choice is refused with a toast and neither the field nor the label
                            // changes.
                            if (DateTimeUtils.comPareTime(date, date_2)) {
                                showToast("开始时间不能大于结束时间");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    date_1 = date;
                } else {
                    if (!TextUtils.isEmpty(date_1)) {
                        try {
                            // The same comparison as for the start date, so an end on the start
                            // day is kept.
                            if (DateTimeUtils.comPareTime(date_1, date)) {
                                showToast("结束时间不能小于开始时间");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    date_2 = date;
                }
                // The preset period stays in force until tv_query runs the range.
                ((TextView) clickTextView).setText(date);
            }
        });
    }


    /**
     * Returns the type filter to all types: empty point_type, default header text and no
     * highlighted item. It does not reload.
     */
    private void clearTypeSelected() {
        point_type = "";
        setText(R.id.tv_filter2, "类型");
        if (sortAdapter != null) {
            List<BaseSelectResBeam> list = sortAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
            sortAdapter.notifyDataSetChanged();
        }
    }

    private void setFilterType(RecyclerView typeListView) {
        sortAdapter = new RCommonAdapter<BaseSelectResBeam>(mContext, R.layout.pop_item_moneyfilter_type) {
            @Override
            protected void convert(ViewHolder holder, BaseSelectResBeam bean, int position) {
                holder.setText(R.id.tv_content, bean.getMsg());
                holder.itemView.setSelected(bean.isSelected());
            }
        };
        sortAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<BaseSelectResBeam>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, BaseSelectResBeam data, int position) {
                // Single choice: every item is unselected before the tapped one is marked.
                List<BaseSelectResBeam> list = sortAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    BaseSelectResBeam selectResBeam = list.get(i);
                    selectResBeam.setSelected(false);
                }
                data.setSelected(true);
                int code = data.getCode();
                // The ternary mixes a String and an int, so it yields an Object that the
                // concatenation turns into text. Code -1 gives "" and code 3 gives "3".
                point_type = (code == -1 ? "" : code) + "";
                sortAdapter.notifyDataSetChanged();
                // Reloads with the new type, shows its label in header 1 and closes the window.
                listview.setRefreshing(true);
                filterPopuWindow.setSelectText(1, data.getMsg());
                filterPopuWindow.disMiss();
            }
        });
        // Items are created from the parallel arrays in order, so the list shows 全部 first.
        for (int i =0;i<types.length;i++){
            BaseSelectResBeam baseSelectResBeam = new BaseSelectResBeam();
            baseSelectResBeam.setMsg(types[i]);
            baseSelectResBeam.setCode(typesId[i]);
            sortAdapter.add(baseSelectResBeam);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        typeListView.setLayoutManager(manager);
        typeListView.setAdapter(sortAdapter);
    }

    /**
     * Maps a record's point_type to the same labels the filter list uses. Codes other than 1, 3
     * and 4, such as 2, give an empty string.
     */
    static String getExchangeType(int type){
        String name = "";
        switch (type){
            case 1:
                name = "订单积分";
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
