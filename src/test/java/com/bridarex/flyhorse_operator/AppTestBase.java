package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.stubs.server.BackendServer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend for each test and points the app's OkHttpUtils at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    /**
     * ButterKnife's click debounce is a static flag re-enabled by a posted runnable; a test that ends
     * before the paused looper runs it would leave every bound click dead for the next tests.
     */
    @Before
    public void startServer() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server = BackendServer.start();
        OkHttpUtils.initClient(server.client());
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(server.client()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", condition.call());
    }

    /** Lets pending requests answer and their callbacks run. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in through the login screen as a user of the seed data. */
    protected void login(final String userName) throws Exception {
        DBUtils.clearUserInfo(RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_userName)).setText(userName);
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DBUtils.isLogin();
            }
        });
        // The MainActivity that login starts is not what a test looks for next.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static UserBean user() {
        return DBUtils.getUserInfo();
    }
}
