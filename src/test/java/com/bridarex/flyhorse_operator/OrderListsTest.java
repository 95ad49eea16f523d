/*
 * Checks the two order lists that lead into the details screen: the order query with three tabs
 * and the tester list opened per state. Tests log in as different seeded users and load a list.
 * They lay rows out through the shared row helper, then compare row text, label colours and the
 * intents that clicks start. The query keeps one fragment per tab, found by the state string in
 * its arguments. The tester list takes its state from the Bundle that shiyaList passes.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.ui.activity.PointOrderQueryActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.OrderDetailsActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaOrderActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaResultActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.SubmitShiyaResultActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.YuyueShangmenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order query and the tester order lists, plus the list-state rules of both lists. */
public class OrderListsTest extends OrderTestBase {

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /**
     * Pairs with color so a row label's current colour can be compared with a resource.
     */
    private static int colorOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /** The list of the query tab at that position, after selecting it. */
    private static RecyclerView queryTab(PointOrderQueryActivity a, int position) throws Exception {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle();
        // Tab position maps to the fragment's state argument: 0 to "100", 1 to "2", 2 to "3". A
        // position above 2 throws ArrayIndexOutOfBoundsException.
        String state = new String[]{"100", "2", "3"}[position];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Every fragment is checked by its "info" argument; a fragment without arguments would
            // throw a NullPointerException here.
            if (state.equals(f.getArguments().getString("info"))) {
                return (RecyclerView) f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no tab " + state);
    }

    @Test
    public void orderQueryListsTheCallersOrdersCallsAndOpensDetails() throws Exception {
        login("manager");
        PointOrderQueryActivity a = start(PointOrderQueryActivity.class, null);
        settle();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabLayout);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("待试压", tabs.getTabAt(1).getText().toString());
        assertEquals("已试压", tabs.getTabAt(2).getText().toString());
        // Tabs 1 and 2 filter by state; the seeded rows come back in descending order number.
        assertEquals(Arrays.asList("FW20240004", "FW20240003"),
                numbers(OrderListsTest.<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>rows(queryTab(a, 1))));
        assertEquals(Arrays.asList("FW20240005"),
                numbers(OrderListsTest.<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>rows(queryTab(a, 2))));
        RecyclerView all = queryTab(a, 0);
        List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows = rows(all);
        // the manager is on every order but FW20240006
        assertEquals(6, rows.size());
        assertTrue(!numbers(rows).contains("FW20240006"));

        View first = row(all, 0);
        // For the manager the points line uses project_point; the operator test below expects
        // operator_point.
        assertEquals("本单积分：" + rows.get(0).getProject_point(), text(first, R.id.tv_jifen));
        first.findViewById(R.id.ll_call).performClick();
        // The call button first asks for confirmation in a dialog that names the owner's phone.
        // Only confirming starts ACTION_DIAL, which opens the dialer without placing the call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要呼叫" + rows.get(0).getOwner_phone() + "？", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + rows.get(0).getOwner_phone(), dial.getDataString());

        row(all, 1).performClick();
        Intent details = nextStarted(a);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows.get(1).getServer_order_no(), details.getStringExtra("info"));
        // Rows opened from the query pass "-1" as the list state.
        assertEquals("-1", details.getStringExtra("id"));
    }

    @Test
    public void testerListShowsItsStateOpensDetailsAndReloadsOnResult() throws Exception {
        login("tester");
        ShiyaOrderActivity a = shiyaList("1");
        assertEquals("待预约订单", text(a, R.id.tv_mid));
        RecyclerView rv = list(a);
        List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows = rows(rv);
        // Only the tester's two pending-booking orders, in descending order number.
        assertEquals(Arrays.asList("FW20240002", "FW20240001"), numbers(rows));

        row(rv, 1).performClick();
        Intent details = nextStarted(a);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("FW20240001", details.getStringExtra("info"));
        assertEquals("1", details.getStringExtra("id"));

        // the order gets booked elsewhere; a child's RESULT_OK reloads the list, another result does not
        assertEquals(200, post("appointDoor", "server_order_no", "FW20240001", "door_time", "2030-1-5 9:30").get("code").getAsInt());
        // A cancelled result keeps the old rows even though the server has changed.
        shadowOf(a).receiveResult(details, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(2, rows(rv).size());
        shadowOf(a).receiveResult(details, Activity.RESULT_OK, null);
        settle();
        // After RESULT_OK the reload drops the booked order, leaving one row.
        assertEquals(Arrays.asList("FW20240002"), numbers(OrderListsTest.<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean>rows(rv)));
    }

    /** ShiyaOrderActivity: the list state, not the order, decides title, label, colour and action. */
    @Test
    public void testerListStateDecidesLabelColourAndAction() throws Exception {
        login("tester");
        String[] titles = {"待预约订单", "待试压订单", "已试压订单"};
        String[] labels = {"待预约", "待试压", "试压合格"};
        int[] colors = {R.color.moneycolor, R.color.moneycolor, R.color.appColor};
        int[] shown = {View.VISIBLE, View.VISIBLE, View.GONE};
        String[] actions = {"预约上门", "试压完成", "试压完成"};
        Class<?>[] targets = {YuyueShangmenActivity.class, SubmitShiyaResultActivity.class, ShiyaResultActivity.class};
        for (int i = 0; i < 3; i++) {
            // States go in as strings "1" to "3", the same value the row's action passes on as
            // "type".
            String state = String.valueOf(i + 1);
            ShiyaOrderActivity a = shiyaList(state);
            assertEquals(titles[i], text(a, R.id.tv_mid));
            View row = row(list(a), 0);
            assertEquals(labels[i], text(row, R.id.tv_orderType));
            assertEquals(color(colors[i]), colorOf(row, R.id.tv_orderType));
            assertEquals(shown[i], row.findViewById(R.id.ll_function).getVisibility());
            assertEquals(actions[i], text(row, R.id.tv_function));
            // For state "3" the action bar is gone, yet clicking the button directly still starts
            // the report screen.
            row.findViewById(R.id.tv_function).performClick();
            Intent action = nextStarted(a);
            assertEquals(targets[i].getName(), action.getComponent().getClassName());
            assertEquals(state, action.getStringExtra("type"));
            assertEquals(JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean.class,
                    action.getSerializableExtra("info").getClass());
        }
        // an unknown state gets no title
        assertEquals("", text(shiyaList("9"), R.id.tv_mid));
    }

    /** OrderQueryFragment: the order's own state gives the label; states 1 and 4 the money colour; operator points. */
    @Test
    public void queryRowLabelAndColourFollowTheOrderState() throws Exception {
        // The operator sees five orders that between them cover states 1 to 4.
        login("operator");
        PointOrderQueryActivity a = start(PointOrderQueryActivity.class, null);
        settle();
        RecyclerView all = queryTab(a, 0);
        List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> rows = rows(all);
        assertEquals(5, rows.size());
        // Indexed by the order's state; index 0 is never expected, and a state above 4 would throw
        // here.
        String[] labels = {"", "待预约", "待试压", "已试压", "未分配试压工"};
        boolean[] seen = new boolean[5];
        for (int i = 0; i < rows.size(); i++) {
            int state = rows.get(i).getState();
            View row = row(all, i);
            assertEquals(labels[state], text(row, R.id.tv_orderType));
            // For example, a state-3 row must show labels[3] in appColor, and a state-4 row
            // labels[4] in moneycolor.
            assertEquals(color(state == 1 || state == 4 ? R.color.moneycolor : R.color.appColor), colorOf(row, R.id.tv_orderType));
            assertEquals("本单积分：" + rows.get(i).getOperator_point(), text(row, R.id.tv_jifen));
            seen[state] = true;
        }
        // Fails if the seed data stops covering a state, since the loop alone would still pass.
        assertTrue(seen[1] && seen[2] && seen[3] && seen[4]);
    }
}
