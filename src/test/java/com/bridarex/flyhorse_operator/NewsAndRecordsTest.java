/*
 * Checks three screens against the seed data: the point record detail for id 4, the announcements
 * list whose rows open WebViewActivity on the news page, and the operator's system messages.
 * loadedRows is the shared step for both lists: it waits until the LRecyclerView has stopped
 * refreshing and its inner adapter holds rows, lays the list out at a fixed size so getChildAt
 * returns row views, and confirms that the empty view is hidden.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bridarex.flyhorse_operator.bean.res.MessageResBean;
import com.bridarex.flyhorse_operator.bean.res.PublishResBean;
import com.bridarex.flyhorse_operator.ui.activity.JifenDetailsActivity;
import com.bridarex.flyhorse_operator.ui.activity.MessagePublishActivity;
import com.bridarex.flyhorse_operator.ui.activity.MessageSystemActivity;
import com.bridarex.flyhorse_operator.ui.activity.WebViewActivity;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The point record detail, announcements and system messages. */
public class NewsAndRecordsTest extends AppTestBase {

    /** The rows of the screen's list once loaded, the list laid out so its row views exist. */
    private static <T> List<T> loadedRows(Activity a) throws Exception {
        final LRecyclerView list = (LRecyclerView) a.findViewById(R.id.listview);
        // The LRecyclerView wraps the app's adapter, so the rows come from getInnerAdapter; the
        // cast is unchecked, and T is whatever row type the caller expects.
        final RMultiItemTypeAdapter<T> rows = (RMultiItemTypeAdapter<T>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring both the ended refresh and a non-zero count means the load has
                // finished and filled the adapter.
                return !list.isRefresh() && rows.getItemCount() > 0;
            }
        });
        // An exact 1080x1920 measure and layout make the list create views for its visible rows,
        // which callers then read with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
        return rows.getList();
    }

    @Test
    public void pointRecordDetailShowsTheRecordOfTheGivenId() throws Exception {
        login("manager");
        Bundle extras = new Bundle();
        // The detail screen takes the record id from the Constants.ID int extra.
        extras.putInt(Constants.ID, 4);
        final Activity a = start(JifenDetailsActivity.class, extras);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "积分兑换礼品".equals(text(a, R.id.tv_remark));
            }
        });
        assertEquals("-50.00", text(a, R.id.tv_money));
        assertEquals("转出", text(a, R.id.tv_status));
        assertEquals("兑换积分", text(a, R.id.tv_pointType));
        assertEquals("有效积分", text(a, R.id.tv_valid));
        assertEquals("李经理", text(a, R.id.tv_operator));
        // A space at index 10 means the time text starts with a ten-character date part, followed
        // by the clock time.
        assertEquals(10, text(a, R.id.tv_time).indexOf(' '));
    }

    @Test
    public void announcementsListNewsAndATapOpensItsPage() throws Exception {
        login("tester");
        Activity a = start(MessagePublishActivity.class, null);
        List<PublishResBean.DataBean.RowsBean> rows = loadedRows(a);
        assertEquals(3, rows.size());
        assertEquals("春节期间服务安排", rows.get(0).getTitle());
        LRecyclerView list = (LRecyclerView) a.findViewById(R.id.listview);
        assertEquals("春节期间服务安排", text(list.getChildAt(0), R.id.tv_title));

        // Child 0 showed row 0's title, so child 1 is the second row, and its title and id are
        // what the opened page must show.
        list.getChildAt(1).performClick();
        final Intent[] opened = new Intent[1];
        final Activity screen = a;
        // The queue is polled inside the wait and the intent is kept, because the page may be
        // started only after the tap's handling has run.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                opened[0] = nextStarted(screen);
                return opened[0] != null;
            }
        });
        assertEquals(WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, opened[0]).setup().get();
        assertEquals(rows.get(1).getTitle(), text(web, R.id.tv_mid));
        // The page URL is built from the row's id, so opening any other row would load a different
        // page.
        assertEquals("https://app.operator.example/app/v1/news/newsPage?id=" + rows.get(1).getId(),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void systemMessagesListTheCallersMessages() throws Exception {
        login("operator");
        Activity a = start(MessageSystemActivity.class, null);
        List<MessageResBean.DataBean.RowsBean> rows = loadedRows(a);
        assertEquals(2, rows.size());
        LRecyclerView list = (LRecyclerView) a.findViewById(R.id.listview);
        assertEquals("系统将于本周六凌晨2点维护，届时暂停服务。", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("订单FW20240005试压合格，积分已到账。", text(list.getChildAt(1), R.id.tv_content));
        // The time text must equal the row's add_time exactly, so the list shows it without
        // reformatting.
        assertEquals(rows.get(1).getAdd_time(), text(list.getChildAt(1), R.id.tv_time));
    }
}
