/*
 * Drives the login screen through empty fields, a wrong password and the right one, checking
 * toasts, the stored login state and the next started activity, then reopens LoginAvtivity to see
 * a stored user forwarded straight to MainActivity. The home test logs in as the tester and then
 * the manager and checks that each role sees its own set of home entries, that each entry starts
 * its screen, and that the bottom tabs switch between the home content and the mine container.
 */
package com.bridarex.flyhorse_operator;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.MainActivity;
import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.flyhorse_operator.ui.activity.MessagePublishActivity;
import com.bridarex.flyhorse_operator.ui.activity.MessageSystemActivity;
import com.bridarex.flyhorse_operator.ui.activity.MyBalanceActivity;
import com.bridarex.flyhorse_operator.ui.activity.PointOrderQueryActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in and the home screen. */
public class LoginAndHomeTest extends AppTestBase {

    /**
     * Fills both fields and taps login; callers check the outcome, because empty-field errors show
     * at once while a server answer comes later.
     */
    private static void type(LoginAvtivity a, String name, String password) {
        ((TextView) a.findViewById(R.id.et_userName)).setText(name);
        ((TextView) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void logIn() throws Exception {
        LoginAvtivity login = start(LoginAvtivity.class, null);
        // Empty fields are rejected before any request, so the toast can be read without waiting.
        type(login, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, "tester", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, "tester", "654321");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login must leave nothing stored and the screen open, with no activity started.
        assertFalse(DBUtils.isLogin());
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));

        type(login, "tester", "123456");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DBUtils.isLogin();
            }
        });
        assertEquals("张试压", user().getFullname());
        assertFalse(DBUtils.getToken().isEmpty());
        // nextStarted takes the intent off the queue, so the later check on again sees only its
        // own start.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Next start of the app: the stored user skips the login screen.
        LoginAvtivity again = start(LoginAvtivity.class, null);
        // No credentials are typed this time; the stored user alone makes the screen forward and
        // finish.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    private static String opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void home() throws Exception {
        login("tester");
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_orderQuery).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_myPoint).getVisibility());
        int[] orders = {R.id.tv_order1, R.id.tv_order2, R.id.tv_order3};
        for (int i = 0; i < orders.length; i++) {
            assertEquals(View.VISIBLE, main.findViewById(orders[i]).getVisibility());
            main.findViewById(orders[i]).performClick();
            Intent intent = nextStarted(main);
            assertEquals(ShiyaOrderActivity.class.getName(), intent.getComponent().getClassName());
            // Each order entry passes its position as the string extra info, so the three entries
            // send 1, 2 and 3.
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("info"));
        }

        // login clears the stored tester before signing the manager in, so this new MainActivity
        // shows the manager's entries.
        login("manager");
        main = start(MainActivity.class, null);
        for (int id : orders) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        assertEquals(PointOrderQueryActivity.class.getName(), opened(main, R.id.tv_orderQuery));
        assertEquals(MyBalanceActivity.class.getName(), opened(main, R.id.tv_myPoint));
        assertEquals(MessagePublishActivity.class.getName(), opened(main, R.id.tv_publish));
        assertEquals(MessageSystemActivity.class.getName(), opened(main, R.id.tv_system));

        main.findViewById(R.id.tab_mine).performClick();
        // The mine tab hides the home content and shows fl_content, where the manager's name is
        // displayed.
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_content).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_content).getVisibility());
        assertEquals("李经理", text(main, R.id.tv_userName));
        main.findViewById(R.id.tab_home).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_content).getVisibility());
    }
}
