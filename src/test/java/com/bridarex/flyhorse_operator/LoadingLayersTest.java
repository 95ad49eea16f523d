/*
 * Holds every backend request behind a latch so that the loading layer over the first fragment of
 * PointOrderQueryActivity can be seen before the orders arrive, then releases the latch and waits
 * for the layer to hide. The fragment's view is a container whose children are, in order, the
 * fragment's rootView, the loading layer and the error layer. The test then calls showErrorLayout
 * with its click listener, showLoadingLayout and the hide methods directly.
 */
package com.bridarex.flyhorse_operator;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.flyhorse_operator.ui.activity.PointOrderQueryActivity;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.View.LoadingView;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** A fragment's content sits under the loading and error layers of LoadingView. */
public class LoadingLayersTest extends AppTestBase {

    @Test
    public void loadingLayerCoversTheContentUntilTheOrdersArriveAndTheErrorLayerShowsAndHides() throws Exception {
        login("manager");
        // Requests wait until the test lets them through, so the loading state can be seen.
        final CountDownLatch answer = new CountDownLatch(1);
        // This replaces the client set in AppTestBase for this test only; the next @Before call
        // installs a fresh one.
        OkHttpUtils.initClient(server.client().newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                try {
                    // The 10-second bound keeps a forgotten countDown from blocking the request
                    // thread for good; once it expires the request proceeds anyway.
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return chain.proceed(chain.request());
            }
        }).build());
        FragmentActivity a = start(PointOrderQueryActivity.class, null);
        final BaseFragment f = (BaseFragment) a.getSupportFragmentManager().getFragments().get(0);
        ViewGroup layers = (ViewGroup) f.getView();
        // Index 0 must be the content itself, so the layers at 1 and 2 are drawn above it.
        assertSame(f.rootView, layers.getChildAt(0));
        final View loading = layers.getChildAt(1);
        View error = layers.getChildAt(2);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // Releasing the latch lets the held order request reach the backend, and its answer is
        // what should hide the loading layer.
        answer.countDown();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });

        final int[] retries = {0};
        f.showErrorLayout(new LoadingView.LayoutUIListener() {
            @Override
            public void onClick() {
                retries[0]++;
            }
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        // The retry count of 1 shows that a tap on the error layer reaches the listener given to
        // showErrorLayout.
        assertEquals(1, retries[0]);
        f.showLoadingLayout();
        // Showing the loading layer hides the error layer, so the two are not visible at once.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        f.hideLoadingLayout();
        f.hideErrorLayout();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
