/*
 * Opens the mine tab of MainActivity for each seed role and checks the name and role-code lines,
 * the screens its entries start and the about page's title and URL extra. The logout tests walk
 * the confirm dialog: cancel changes nothing, confirm waits for the sign-out request to clear the
 * stored user and open the login screen, and destroying the activity while that request is pending
 * must close the loading dialog.
 */
package com.bridarex.flyhorse_operator;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.MainActivity;
import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.flyhorse_operator.ui.activity.PersonCenterActivity;
import com.bridarex.flyhorse_operator.ui.activity.SettingActivity;
import com.bridarex.flyhorse_operator.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The mine tab and logging out. */
public class MineTest extends AppTestBase {

    private MainActivity mineTab(String userName) throws Exception {
        login(userName);
        // Starting from an empty queue means nextStarted later sees only what the mine tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_mine).performClick();
        return main;
    }

    private static String opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // ButterKnife takes the next click only after its re-enable runnable has run.
        shadowOf(getMainLooper()).idle();
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void mineTab() throws Exception {
        // Each role shows its own code.
        String[][] users = {{"tester", "张试压", "杭州市试压工  SY0001"},
                {"manager", "李经理", "杭州市项目经理  XM0001"}, {"operator", "王师傅", "宁波市水电工  SD0001"}};
        // After the loop, main is the operator's screen from the last login, and the entries below
        // are checked there.
        MainActivity main = null;
        for (String[] u : users) {
            main = mineTab(u[0]);
            assertEquals(u[1], text(main, R.id.tv_userName));
            assertEquals(u[2], text(main, R.id.tv_number));
        }
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.ll_setting));
        assertEquals(PersonCenterActivity.class.getName(), opened(main, R.id.ll_personCenter));
        main.findViewById(R.id.ll_about).performClick();
        Intent about = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于云帆", about.getStringExtra("title"));
        // The extra carries the page URL, whose query must end with the about code.
        assertTrue(about.getStringExtra("info").endsWith("code=about"));
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = mineTab("tester");
        main.findViewById(R.id.ll_loginout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_cancle).performClick();
        // settle is used instead of waitUntil because the cancelled path changes nothing that
        // could be polled; it only gives any stray request time to show.
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(DBUtils.isLogin());
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());

        main.findViewById(R.id.ll_loginout).performClick();
        // This time the confirm button is tapped, which sends the sign-out request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DBUtils.isLogin();
            }
        });
        // The server's answer to sign_out.
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The user record is gone as well as the login flag, and the next screen is the login.
        assertNull(user());
        assertEquals(LoginAvtivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingWhileSigningOutClosesTheLoadingDialog() throws Exception {
        login("tester");
        // Keeping the controller lets the lifecycle be driven down to destroy while the sign-out
        // request is still pending.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick();
        controller.get().findViewById(R.id.ll_loginout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The latest dialog is now the loading dialog opened for the sign-out, not the confirm
        // dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The looper is not idled before destroy, so the sign-out answer has not been handled and
        // the dialog can close only through the lifecycle.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
