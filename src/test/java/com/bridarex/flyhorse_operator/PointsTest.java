/*
 * Covers the manager's points screens: the balance screen with its totals and newest records, the
 * valid and preset lists, and the time and type filters of the valid list. Each test logs in
 * through loginAs and starts a screen. It reads rows through loaded, which waits for the
 * LRecyclerView to stop refreshing and then unwraps its inner adapter. Filters are driven through
 * the screen's FilterPopuWindow, read by reflection, and the date pop-up is taken as the newest
 * root view of WindowManagerGlobal. Expected dates come from day, which counts from the device
 * clock like pickDate, so the checks hold on any run day.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bridarex.flyhorse_operator.bean.res.JifenListResBean.DataBean.RebateListBean.RowsBean;
import com.bridarex.flyhorse_operator.ui.activity.JifenDetailsActivity;
import com.bridarex.flyhorse_operator.ui.activity.MyBalanceActivity;
import com.bridarex.flyhorse_operator.ui.activity.YouxiaoJifenListActivity;
import com.bridarex.flyhorse_operator.ui.activity.YuzhiJifenListActivity;
import com.bridarex.flyhorse_operator.weight.FilterPopuWindow;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** My points, the valid and the preset points lists, and the date checks of the filters. */
public class PointsTest extends AppTestBase {

    /** Seeded records of manager (user 2), newest first: valid 1,3,4,6,7 (days 0,3,5,15,45), preset 2,5. */
    @Test
    public void myPointsShowTotalsAndTenNewestAndOpenListsAndDetail() throws Exception {
        // Adds records straight to the server's points list, read by field name.
        List<JsonObject> points = ReflectionHelpers.getField(server, "points");
        for (int i = 0; i < 8; i++) { // older than every seeded record: 13 valid records in all
            // Each copy keeps every field of the first seeded record except id, amount and time,
            // so owner and validity stay the same.
            JsonObject p = points.get(0).deepCopy();
            p.addProperty("id", 100 + i);
            p.addProperty("quota_pric", "1.00");
            // i = 0 gives day 8 and i = 7 day 1, so ids 100 to 107 run newest to oldest and all
            // sort after the seeded records.
            p.addProperty("add_time", "2000-01-0" + (8 - i) + " 10:00:00");
            points.add(p);
        }
        loginAs("manager");
        MyBalanceActivity a = start(MyBalanceActivity.class, null);
        List<RowsBean> rows = loaded(a);

        assertEquals("123.00", text(a, R.id.tv_balance));
        assertEquals("123.00", text(a, R.id.tv_effectPoint));
        assertEquals("40.00", text(a, R.id.tv_yuzhiPoint));
        assertEquals("最新10次记录", text(a, R.id.tv_count));
        // Ten of the thirteen valid records, newest first: the five seeded ones, then ids 100 to
        // 104. Preset records 2 and 5 are left out.
        assertEquals(Arrays.asList(1, 3, 4, 6, 7, 100, 101, 102, 103, 104), ids(rows));

        tap(a.findViewById(R.id.ll_youxiaoJifen));
        assertEquals(YouxiaoJifenListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        tap(a.findViewById(R.id.ll_yuzhiJIfen));
        assertEquals(YuzhiJifenListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Row 1 is record 3, so the detail screen gets id 3.
        clickRow((RecyclerView) a.findViewById(R.id.listview), 1);
        Intent detail = nextStarted(a);
        assertEquals(JifenDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    @Test
    public void validListFiltersByPeriodDateRangeAndType() throws Exception {
        loginAs("manager");
        YouxiaoJifenListActivity a = start(YouxiaoJifenListActivity.class, null);
        List<RowsBean> rows = loaded(a);
        assertEquals(Arrays.asList(1, 3, 4, 6, 7), ids(rows));
        for (RowsBean r : rows) {
            assertEquals(1, r.getIs_valid());
        }

        // Panel 0 of the pop-up is the time filter.
        View time = filterView(a, R.id.ll_filter1, 0);
        time.findViewById(R.id.ll_week).performClick();
        // One week keeps the records dated 0, 3 and 5 days back: ids 1, 3 and 4.
        assertEquals(Arrays.asList(1, 3, 4), ids(loaded(a)));
        assertEquals("最近一周", text(a, R.id.tv_filter1));

        // A choice closes the pop-up, so it is opened again for the custom range.
        time = filterView(a, R.id.ll_filter1, 0);
        pickDate(time, R.id.ll_beginTime, -20);
        pickDate(time, R.id.ll_endTime, -4);
        pickDate(time, R.id.ll_beginTime, 0); // after the end: refused, the start stays
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(day(-20), text(time, R.id.tv_beginTime));
        time.findViewById(R.id.tv_query).performClick();
        // Days 20 to 4 back contain records 4 and 6, dated 5 and 15 days ago.
        assertEquals(Arrays.asList(4, 6), ids(loaded(a)));

        RecyclerView types = (RecyclerView) filterView(a, R.id.ll_filter2, 1);
        clickRow(types, 3); // 兑换积分
        // The type filter applies on top of the date range, leaving only record 4.
        assertEquals(Arrays.asList(4), ids(loaded(a)));
        assertEquals("兑换积分", text(a, R.id.tv_filter2));
    }

    @Test
    public void presetListShowsIsValidTwoRecords() throws Exception {
        loginAs("manager");
        YuzhiJifenListActivity a = start(YuzhiJifenListActivity.class, null);
        List<RowsBean> rows = loaded(a);
        assertEquals(Arrays.asList(2, 5), ids(rows));
        for (RowsBean r : rows) {
            assertEquals(2, r.getIs_valid());
        }
    }

    /** A custom range needs both ends; an end before the start is refused, one on the start day kept; nothing is sent meanwhile. */
    @Test
    public void dateRangeChecksOfTheFilter() throws Exception {
        loginAs("manager");
        YouxiaoJifenListActivity a = start(YouxiaoJifenListActivity.class, null);
        loaded(a);
        View time = filterView(a, R.id.ll_filter1, 0);
        // Querying with no dates, and then with only a start, gives the same toast and loads
        // nothing.
        time.findViewById(R.id.tv_query).performClick();
        assertEquals("请完善筛选时间", ShadowToast.getTextOfLatestToast());
        pickDate(time, R.id.ll_beginTime, -10);
        time.findViewById(R.id.tv_query).performClick();
        assertEquals("请完善筛选时间", ShadowToast.getTextOfLatestToast());
        // An end one day before the start is refused, and the field keeps its placeholder text.
        pickDate(time, R.id.ll_endTime, -11);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("结束时间", text(time, R.id.tv_endTime));
        // The list is still not refreshing, which shows no request was sent after the refusals.
        assertFalse(((LRecyclerView) a.findViewById(R.id.listview)).isRefresh());
        pickDate(time, R.id.ll_endTime, -10); // the start's own day ends a one-day range
        assertEquals(day(-10), text(time, R.id.tv_endTime));
        time.findViewById(R.id.tv_query).performClick();
        // A one-day range ten days back holds no seeded record.
        assertEquals(Arrays.asList(), ids(loaded(a)));
    }

    private void loginAs(String name) throws Exception {
        login(name);
        settle();
        // Loops until the queue is empty, so later nextStarted calls return only starts the test
        // itself caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop MainActivity started by the login screen
        }
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the list's refresh to end and returns its rows. */
    private static List<RowsBean> loaded(Activity a) throws Exception {
        final LRecyclerView list = (LRecyclerView) a.findViewById(R.id.listview);
        // Polls until the list stops refreshing; a refresh that never ends is left to waitUntil to
        // fail.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.isRefresh();
            }
        });
        RMultiItemTypeAdapter<RowsBean> inner =
                (RMultiItemTypeAdapter<RowsBean>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        return inner.getList();
    }

    private static List<Integer> ids(List<RowsBean> rows) {
        List<Integer> ids = new ArrayList<>();
        for (RowsBean r : rows) {
            ids.add(r.getId());
        }
        return ids;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Lays the list out at 1080 by 1920 so view holders exist; a position outside that area
        // has no holder and throws here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks a filter header (the pop-up being closed) and returns the pop-up panel it shows (0 time, 1 type). */
    private static View filterView(Activity a, int header, int index) {
        FilterPopuWindow filter = ReflectionHelpers.getField(a, "filterPopuWindow");
        // Runs 200 ms of looper time first, so a pop-up closed 100 ms after an earlier choice is
        // really gone before the header is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200)); // a choice closes the pop-up after 100 ms
        assertFalse(filter.getPopWindow().isShowing());
        tap(a.findViewById(header));
        assertTrue(filter.getPopWindow().isShowing());
        // The content view holds both panels as children; index picks one, which must be the
        // visible one.
        View panel = ((ViewGroup) filter.getPopWindow().getContentView()).getChildAt(index);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /** Opens the date pop-up from a field of the time panel and confirms the day offset from today. */
    private static void pickDate(View timePanel, int field, int daysFromToday) throws Exception {
        timePanel.findViewById(field).performClick();
        settle();
        // The date pop-up has no accessor, so it is taken as the newest root view in
        // WindowManagerGlobal's mViews list.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        View popup = roots.get(roots.size() - 1);
        DatePicker picker = (DatePicker) popup.findViewById(R.id.datePicker);
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year, so -20 near the start of a month lands in the
        // previous month.
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        popup.findViewById(R.id.tv_sure).performClick();
        settle();
        // roots is the field's own list, so the pop-up's removal after confirming shows up here.
        assertFalse("date pop-up closed", roots.contains(popup));
    }

    private static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Uses the same yyyy-MM-dd pattern the fields show, with Locale.ROOT so the digits are not
        // localized.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }
}
