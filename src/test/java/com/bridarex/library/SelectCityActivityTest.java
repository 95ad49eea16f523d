/*
 * Runs SelectCityActivity against the test server's area data. Each pick loads the next level, tv1
 * and tv2 show the chosen names, and clicking ll1 or ll2 goes back to that level. The third pick
 * finishes the screen with the three chosen AreaListBeans. shows waits until the adapter's names
 * equal the expected list, pick lays the list out so rows exist and clicks one, and names maps
 * beans to their area names.
 */
package com.bridarex.library;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarex.flyhorse_operator.AppTestBase;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Bean.CityBean.DatasBean.AreaListBean;
import com.bridarex.library.Http.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The area picker. */
public class SelectCityActivityTest extends AppTestBase {

    @Test
    public void picksThreeLevelsAndTabsGoBack() throws Exception {
        SelectCityActivity a = start(SelectCityActivity.class, null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listview);
        shows(list, "浙江省", "江苏省");

        pick(list, 0);
        // Nothing of the first level is left to be taken as the second level's choice.
        assertEquals(0, list.getAdapter().getItemCount());
        shows(list, "杭州市", "宁波市");
        assertEquals("浙江省", text(a, R.id.tv1));
        pick(list, 1);
        shows(list, "海曙区", "鄞州区");
        assertEquals("宁波市", text(a, R.id.tv2));

        a.findViewById(R.id.ll2).performClick(); // back to the second level
        shows(list, "杭州市", "宁波市");
        // Going back resets the second tab to its placeholder text.
        assertEquals("二级地区", text(a, R.id.tv2));
        pick(list, 0);
        shows(list, "西湖区", "滨江区");
        a.findViewById(R.id.ll1).performClick(); // back to the first level
        shows(list, "浙江省", "江苏省");
        assertEquals("一级地区", text(a, R.id.tv1));

        pick(list, 1);
        shows(list, "南京市", "苏州市");
        pick(list, 0);
        shows(list, "玄武区", "鼓楼区");
        pick(list, 1);
        // Picking at the third level finishes with RESULT_OK; the "info" extra holds the province,
        // city and district in that order.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<AreaListBean> info = shadowOf(a).getResultIntent().getParcelableArrayListExtra("info");
        assertEquals(Arrays.asList("江苏省", "南京市", "鼓楼区"), names(info));
        assertEquals("212", info.get(2).getArea_id());
    }

    @Test
    public void aFailedFetchSaysSoAndLeavesNothingToPick() throws Exception {
        SelectCityActivity a = start(SelectCityActivity.class, null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listview);
        shows(list, "浙江省", "江苏省");
        // Swaps the client OkHttpUtils uses for one whose interceptor throws IOException on every
        // call, so the fetch that the next pick starts fails.
        OkHttpUtils.initClient(server.client().newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                throw new IOException("offline");
            }
        }).build());
        pick(list, 0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With no names given, shows waits for an empty list: the failed fetch leaves nothing to
        // pick, and the screen stays open.
        shows(list);
        assertFalse(a.isFinishing());
    }

    private static void shows(RecyclerView list, String... names) throws Exception {
        // The cast assumes the list's adapter is an RMultiItemTypeAdapter of AreaListBean; getList
        // is read inside the condition, so every check sees the current rows.
        final RMultiItemTypeAdapter<AreaListBean> adapter = (RMultiItemTypeAdapter<AreaListBean>) list.getAdapter();
        final List<String> expected = Arrays.asList(names);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(adapter.getList()).equals(expected);
            }
        });
    }

    private static void pick(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition would find no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> names(List<AreaListBean> beans) {
        List<String> names = new ArrayList<>();
        for (AreaListBean b : beans) {
            names.add(b.getArea_name());
        }
        return names;
    }
}
