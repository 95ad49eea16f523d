package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaOrderActivity;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the order tests: list rows, laid-out row views, direct server calls. */
abstract class OrderTestBase extends AppTestBase {
    protected static final String HOST = "https://app.service.example";

    /** A user's tap: the click, then the looper turn that follows it (re-enables bound clicks). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView rv) {
        RecyclerView.Adapter a = rv.getAdapter();
        if (a instanceof LRecyclerViewAdapter) {
            a = ((LRecyclerViewAdapter) a).getInnerAdapter();
        }
        return ((RMultiItemTypeAdapter<T>) a).getList();
    }

    /** Lays the list out and returns the row view at the adapter position. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static List<String> numbers(List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows) {
        List<String> out = new ArrayList<>();
        for (JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean r : rows) {
            out.add(r.getServer_order_no());
        }
        return out;
    }

    /** Opens the tester's list of that state and waits for its rows. */
    protected static ShiyaOrderActivity shiyaList(String state) throws Exception {
        Bundle b = new Bundle();
        b.putString("info", state);
        final ShiyaOrderActivity a = start(ShiyaOrderActivity.class, b);
        settle();
        return a;
    }

    protected static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.listview);
    }

    /** Posts a form straight to the stand-in server as the logged-in user. */
    protected JsonObject post(String route, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", user().getToken())
                .add("user_type", String.valueOf(user().getUser_type()));
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(HOST + "/api/order/" + route).post(form.build()).build();
        return JsonParser.parseString(server.client().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
