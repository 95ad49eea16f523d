/*
 * Shows a refreshable list of point records fetched by an HTTP post, narrowed by a time panel and
 * a type panel hosted in one FilterPopuWindow. The fields condition, date_1, date_2 and point_type
 * are shared filter state. Each filter handler updates them and then calls
 * listview.setRefreshing(true), and the refresh listener runs getData, which posts the current
 * values and refills the adapter. Opening the time panel resets the type filter. A preset period
 * and a custom date range each clear the other when they are applied.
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

/**
 * Description : 预制积分列表
 */
public class YuzhiJifenListActivity extends BaseActivity {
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
     * Holds the rows of the current result; getData clears it during a refresh before adding the
     * new rows.
     */
    private RCommonAdapter<JifenListResBean.DataBean.RebateListBean.RowsBean> adapter;
    /**
     * Panel 0 is the time filter and panel 1 the type filter, in the order initFilterWindow adds
     * them; showIndexView and setSelectText use these indices.
     */
    private FilterPopuWindow filterPopuWindow;
    /**
     * Backs the type panel; it stays null until initFilterWindow runs.
     */
    private RCommonAdapter<BaseSelectResBeam> sortAdapter;

    /**
     * Preset period code: "" when none is chosen, otherwise "1", "2" or "3" from the ll_today,
     * ll_week and ll_month rows.
     */
    private String  condition = "";
    /**
     * Custom range bounds as yyyy-MM-dd text, empty when unset; selectTopFilter empties both when
     * a preset is chosen.
     */
    private String  date_1    = "";
    private String  date_2    = "";
    /**
     * Type code sent to the server; the entry whose code is -1 maps to "".
     */
    private String  point_type  = "";

    /**
     * These labels and typesId are parallel arrays read by the same index in setFilterType, so
     * they must keep the same length.
     */
    private String[] types   = {"全部", "订单积分", "转入积分", "兑换积分"};
    private int[]    typesId = {-1, 1, 3, 4};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("预置积分");
    }

    @Override
    protected void setData() {
        bindList();
        initFilterWindow();
    }

    @Override
    @OnClick({R.id.ll_right, R.id.ll_filter1, R.id.ll_filter2})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_filter1: //时间筛选
                // Opening the time panel resets the type filter and its label, but the list
                // reloads only when a time choice triggers a refresh.
                clearTypeSelected();//清除类型筛选
                filterPopuWindow.showIndexView(0);
                break;
            case R.id.ll_filter2://类型筛选
                filterPopuWindow.showIndexView(1);
                break;
        }
    }

    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<JifenListResBean.DataBean.RebateListBean.RowsBean>(mContext, R.layout
                .item_mybalance) {
            @Override
            protected void convert(ViewHolder holder, JifenListResBean.DataBean.RebateListBean.RowsBean bean, int
                    position) {
                // Rows with rebate_type 1 show as inbound with a plus sign and moneycolor, and any
                // other value shows as outbound with a minus sign and appColor. So a type-1 row
                // with quota_pric 50 reads "+50".
                holder.setText(R.id.tv_status, bean.getRebate_type() == 1 ? "转入" : "转出");
                holder.setText(R.id.tv_money, (bean.getRebate_type() == 1 ? "+" : "-") + bean.getQuota_pric());
                holder.setTextColor(R.id.tv_status, bean.getRebate_type() == 1 ? getResources().getColor(R.color
                        .moneycolor) : getResources().getColor(R.color.appColor));
                holder.setTextColor(R.id.tv_money, bean.getRebate_type() == 1 ? getResources().getColor(R.color
                        .moneycolor) : getResources().getColor(R.color.appColor));
                holder.setText(R.id.tv_time, bean.getAdd_time());
                // Shows the point type name from getExchangeType, which is empty for codes other
                // than 1, 3 and 4.
                holder.setText(R.id.tv_cardNumber, getExchangeType(bean.getPoint_type()));
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<JifenListResBean.DataBean.RebateListBean.RowsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, JifenListResBean.DataBean.RebateListBean.RowsBean data, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the record id under Constants.ID.
                bundle.putInt(Constants.ID, data.getId());
                startActivity(JifenDetailsActivity.class, bundle);
            }
        });

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        // With load-more off, the refresh listener below is the only caller of getData.
        listview.setLoadMoreEnable(false);
        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Starts the first load through the refresh listener; every filter change reloads with
        // this same call.
        listview.setRefreshing(true);
    }

    private void getData() {
        showProgressDialog("正在获取");
        // Filters are read from the shared fields at send time; is_valid and water_type are fixed
        // values.
        OkHttpUtils.post().url("https://app.example/api/v1/user/userPointList")
                .addParams("type", DBUtils.getUserType())
                .addParams("token", DBUtils.getToken())
                .addParams("date_1", TextUtils.isEmpty(date_2) ? "" : date_1) // a single date is never sent
                .addParams("date_2", TextUtils.isEmpty(date_1) ? "" : date_2)
                .addParams("condition", condition)
                .addParams("point_type", point_type)
                .addParams("is_valid", "2")
                .addParams("water_type", "1")
                .id(2)
                .build().execute(new GenericsCallback<JifenListResBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取失败，请重试");
                // Ends the refresh state; the rows already shown are kept.
                listview.setDone();
                hintProgressDialog();
            }

            @Override
            public void onResponse(JifenListResBean response, int id) {
                hintProgressDialog();
                if (response.isSuccess()) {
                    // Old rows are dropped only while a refresh is in progress; if rows are
                    // missing or empty, the list then stays empty.
                    if (listview.isRefresh())
                        adapter.clear();
                    JifenListResBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        JifenListResBean.DataBean.RebateListBean rebateListBean = dataBean.getRebateList();
                        if (rebateListBean != null) {
                            List<JifenListResBean.DataBean.RebateListBean.RowsBean> list = rebateListBean.getRows();
                            if (list != null && list.size() != 0)
                                adapter.add(list);
                        }
                    }
                } else {
                    // A failure that needs login hands off to the login flow and returns before
                    // notifyDataSetChanged and setDone. Any other failure keeps the old rows.
                    if (response.isNeedLogin()) {
                        App.getInstance().gotoLogin(mActivity);
                        return;
                    }
                }
                adapter.notifyDataSetChanged();
                listview.setDone();
            }
        });
    }

    private void initFilterWindow() {
        filterPopuWindow = new FilterPopuWindow(mActivity);

        // Both panels are inflated without a parent, and the type panel's root is the RecyclerView
        // itself.
        View timeFiltertView = LayoutInflater.from(mContext).inflate(R.layout.pop_moneyfilter_time, null);
        RecyclerView typeListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.popuwindow_only_list,
                null);
        setFilterType(typeListView);
        initTimeFiltert(timeFiltertView);
        // The order of addFilterView fixes the panel indices (time 0, type 1); each panel is tied
        // to its tab's text and arrow.
        filterPopuWindow.addFilterView(timeFiltertView, tvFilter1, ivFilter1);
        filterPopuWindow.addFilterView(typeListView, tvFilter2, ivFilter2);
        filterPopuWindow.setShowAsDropDownView(divView);
    }

    private void initTimeFiltert(final View rootFilterView) {
        // Each preset row writes its condition code and sets tab 0's label. It then clears the
        // custom dates, marks itself selected, refreshes the list and closes the panel.
        rootFilterView.findViewById(R.id.ll_All).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                condition = "";
                filterPopuWindow.setSelectText(0, "全部");
                //设置状态
                selectTopFilter(rootFilterView, v);
                //刷新列表
                listview.setRefreshing(true);
                //隐藏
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

        // The begin and end rows open a date picker that writes date_1 or date_2 and that row's
        // label; nothing reloads until tv_query.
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
                // A custom range needs both bounds, because getData sends neither date when one is
                // missing.
                if (TextUtils.isEmpty(date_1) || TextUtils.isEmpty(date_2)) {
                    showToast("请完善筛选时间");
                } else {
                    filterPopuWindow.setSelectText(0, "按照时间查询");
                    // The custom range cancels any preset period.
                    condition = "";
                    // Only the preset highlights are cleared; the picked date labels stay visible.
                    clearTopFilter(rootFilterView);
                    listview.setRefreshing(true);
                    filterPopuWindow.disMiss();
                }
            }
        });

    }

    /**
     * Choosing a preset drops any custom range, both its values and its labels, and leaves only
     * the clicked row highlighted.
     */
    private void selectTopFilter(View rootView, View view) {
        date_1 = "";
        date_2 = "";
        clearTopFilter(rootView);
        clearbottomFilter(rootView);
        view.setSelected(true);
    }

    private void clearTopFilter(View rootView) {
        rootView.findViewById(R.id.ll_All).setSelected(false);
        rootView.findViewById(R.id.ll_today).setSelected(false);
        rootView.findViewById(R.id.ll_week).setSelected(false);
        rootView.findViewById(R.id.ll_month).setSelected(false);
    }

    /**
     * Restores the placeholder labels only; the callers clear date_1 and date_2 themselves.
     */
    private void clearbottomFilter(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_beginTime)).setText("开始时间");
        ((TextView) rootView.findViewById(R.id.tv_endTime)).setText("结束时间");
    }

    private void showSelectTimeWindow(final View rootView, final View clickTextView) {
        // Each tap creates a new picker, shown below divView.
        DatePopuWindow datePopuWindow = new DatePopuWindow(mActivity);
        datePopuWindow.setBackgroundAlpha(1f);
        datePopuWindow.showAsBottom(divView);
        datePopuWindow.setonCheckListener(new DatePopuWindow.OnCheckListener() {
            @Override
            public void onSelected(int year, int monthOfYear, int dayOfMonth) {
                // The picked parts are joined as year-month-day and normalised to yyyy-MM-dd, so
                // both bounds are compared in one format.
                String date = DateTimeUtils.formatStr2Str(year + "-" + monthOfYear + "-" + dayOfMonth, "yyyy-MM-dd");
                if (clickTextView.getId() == R.id.tv_beginTime) { //点击开始时间
                    // A begin date is rejected when comPareTime reports it later than the current
                    // end. The check is skipped while no end date is set, and if it throws, the
                    // exception is logged and the date is kept.
                    if (!TextUtils.isEmpty(date_2)) {
                        try {
                            if (DateTimeUtils.comPareTime(date, date_2)) {
                                showToast("开始时间不能大于结束时间");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    date_1 = date;
                } else { //点击结束时间
                    if (!TextUtils.isEmpty(date_1)) {
                        try {
                            // An end date is rejected when the begin date is later than it. A
                            // thrown exception is logged and the date is kept.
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
                // The preset range stays in force until tv_query runs the custom range and clears
                // it. selectTopFilter clears the custom dates in turn.
                ((TextView) clickTextView).setText(date);

            }
        });

    }

    private void clearTypeSelected() {
        point_type = "";
        // Resets tab 1's header text through setText with the tab's id.
        setText(R.id.tv_filter2, "类型");
        // sortAdapter is null until initFilterWindow has run.
        if (sortAdapter != null) {
            List<BaseSelectResBeam> list = sortAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                BaseSelectResBeam baseSelectResBeam = list.get(i);
                baseSelectResBeam.setSelected(false);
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
                // Single choice: every entry is deselected before the tapped one is marked.
                List<BaseSelectResBeam> list = sortAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    BaseSelectResBeam baseSelectResBeam = list.get(i);
                    baseSelectResBeam.setSelected(false);
                }
                data.setSelected(true);
                // Code -1 maps to an empty point_type, and other codes are sent as decimal text;
                // the third entry, code 3, sends "3".
                point_type = data.getCode() == -1 ? "" : (data.getCode() + "");
                sortAdapter.notifyDataSetChanged();
                listview.setRefreshing(true);
                filterPopuWindow.setSelectText(1, data.getMsg());
                filterPopuWindow.disMiss();
            }

        });
        // Builds one entry per index from the parallel types and typesId arrays.
        for (int i = 0; i < types.length; i++) {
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
     * Maps codes 1, 3 and 4 to the same labels used in types; any other code returns an empty
     * string.
     */
    private String getExchangeType(int type) {
        String name = "";
        switch (type) {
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
