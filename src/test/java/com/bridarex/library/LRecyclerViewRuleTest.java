/*
 * Checks LRecyclerView's refresh and empty-view rules with a plain string adapter wrapped in
 * LRecyclerViewAdapter. A refresh that is already running calls onRefresh no second time, and
 * setDone or setRefreshing(false) ends it. The empty view is visible exactly while the adapter has
 * no rows.
 */
package com.bridarex.library;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bridarex.flyhorse_operator.AppTestBase;
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rule every list's first load rests on: refresh calls onRefresh, and the empty view follows the rows. */
public class LRecyclerViewRuleTest extends AppTestBase {

    @Test
    public void refreshCallsOnRefreshOnceUntilDoneAndEmptyViewFollowsTheRows() {
        LRecyclerView list = new LRecyclerView(RuntimeEnvironment.getApplication());
        View empty = new View(RuntimeEnvironment.getApplication());
        RCommonAdapter<String> rows = new RCommonAdapter<String>(RuntimeEnvironment.getApplication(), R.layout.item_filter) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_name, s);
            }
        };
        // A one-element array, so the anonymous listener can increment a count the test reads.
        final int[] refreshes = {0};
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setEmptyView(empty);
        list.setAdapter(new LRecyclerViewAdapter(rows));
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        // No rows yet, so the empty view shows straight after the adapter is set.
        assertEquals(View.VISIBLE, empty.getVisibility());

        list.setRefreshing(true);
        // A second setRefreshing(true) while a refresh is running must not call onRefresh again,
        // so the count stays 1.
        list.setRefreshing(true);
        assertEquals(1, refreshes[0]);
        assertTrue(list.isRefresh());
        rows.add("第一行");
        // Notifying the change after adding a row is what hides the empty view.
        rows.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        list.setDone();
        assertFalse(list.isRefresh());

        // setDone ended the refresh, so this call counts again and the total becomes 2.
        list.setRefreshing(true);
        assertEquals(2, refreshes[0]);
        rows.clear();
        rows.notifyDataSetChanged();
        // setRefreshing(false) ends the refresh as setDone does, and the cleared rows bring the
        // empty view back.
        list.setRefreshing(false);
        assertFalse(list.isRefresh());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
