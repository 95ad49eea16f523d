/*
 * Sends JPush broadcasts through the application so that the receivers registered for them handle
 * them as they would on a device. It then checks MainActivity's message view and the activity
 * started when a notification is opened. push puts the message and extra strings into the intent
 * and calls settle before the test asserts anything.
 */
package com.bridarex.flyhorse_operator;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bridarex.flyhorse_operator.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom push message and an opened push notification: broadcasts to the manifest's MyReceiver. */
public class PushTest extends AppTestBase {

    /** Sends a JPush broadcast as the push service does (with the app's category). */
    private static void push(String action, String message, String extra) throws Exception {
        Intent intent = new Intent(action);
        intent.addCategory("com.bridarex.flyhorse_operator");
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
    }

    @Test
    public void customMessageShownOnlyWhileHomeInFront() throws Exception {
        login("tester");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // The message and its JSON extra are shown joined by a newline.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "新订单", "{\"order\":\"7\"}");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message).getVisibility());
        assertEquals("新订单\n{\"order\":\"7\"}", text(main, R.id.tv_message));
        // Extras that are no JSON object are left out, the message still comes.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "第二条", "not json");
        assertEquals("第二条", text(main, R.id.tv_message));

        // Pausing puts the home screen in the background, so a message that arrives then leaves
        // the old text unchanged.
        controller.pause();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "后台消息", null);
        assertEquals("第二条", text(main, R.id.tv_message));
    }

    @Test
    public void notificationOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no user logged in, opening a notification only shows a toast and starts nothing.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "通知", "{\"id\":\"3\"}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        login("tester");
        // Drops any activities queued by the login, so the next read returns the one this push
        // started.
        shadowOf(app).clearNextStartedActivities();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "通知", "{\"id\":\"3\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"id\":\"3\"}", started.getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals("通知", started.getStringExtra("cn.jpush.android.MESSAGE"));
        // The start comes from a receiver rather than an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
