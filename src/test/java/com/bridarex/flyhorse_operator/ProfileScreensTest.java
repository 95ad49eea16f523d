/*
 * Drives the settings, change-password, feedback, person-center and phone-binding screens under
 * Robolectric against the test server, and checks view text, toasts, started intents and the
 * stored user. The helpers set text on a view, click and then run the main looper, or build
 * Callable conditions for waitUntil that look at the latest toast, an activity finishing or a
 * view's text. Dialogs are reached through ShadowDialog's latest dialog. Every test logs in first,
 * and the stub gallery photo path that the avatar test sets is cleared after each test so it
 * cannot reach a later one.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.activity.ChangePasswordActivity;
import com.bridarex.flyhorse_operator.ui.activity.FeedbackActivity;
import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.flyhorse_operator.ui.activity.PersonCenterActivity;
import com.bridarex.flyhorse_operator.ui.activity.SettingActivity;
import com.bridarex.flyhorse_operator.ui.activity.VertificationPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Settings, change password, feedback, person center and bind phone. */
public class ProfileScreensTest extends AppTestBase {

    /**
     * Runs after every test, whether it passed or failed, so the photo path set in
     * personCenterLoadsSavesNameAndUploadsThePickedAvatar never carries over.
     */
    @After
    public void clearPhoto() {
        System.clearProperty("stub.gallery.photo");
    }

    /**
     * Sets the text directly through setText rather than sending key events; this works for
     * EditText fields because they are TextViews.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Clicks and idles: ButterKnife's debouncing listener takes clicks again only after a looper pass. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only the latest toast counts, so a matching toast that a later one has replaced makes the
     * condition read false.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    private static Callable<Boolean> shows(final Activity a, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(a, id));
            }
        };
    }

    /**
     * Acts on the most recently created dialog, so it must follow the click that opened that
     * dialog, before any other dialog appears.
     */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void settingsShowCacheAndVersionClearCacheAfterConfirmAndOfferTheUpdate() throws Exception {
        login("tester");
        // A known 2048-byte file in the cache dir fixes the size the screen shows: 2048 / 1024 =
        // 2.0, read as "2.0KB".
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();
        SettingActivity a = start(SettingActivity.class, null);
        assertEquals("2.0KB", text(a, R.id.tv_catch));
        // The app is 1.0.0, so the seed's 1.1.0 is offered.
        assertEquals("V1.0.0", text(a, R.id.tv_version));

        // Cancel must leave the file in place; only the second round, with confirm, deletes it.
        click(a, R.id.ll_clearCatch);
        clickInDialog(R.id.tv_cancle);
        assertTrue(junk.exists());
        click(a, R.id.ll_clearCatch);
        clickInDialog(R.id.tv_sure);
        // Moves the main looper 2 seconds ahead so that anything the confirm posted within that
        // time has run before the file and label are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(junk.exists());
        assertEquals("0B", text(a, R.id.tv_catch));
        assertEquals("已清空", getTextOfLatestToast());

        click(a, R.id.ll_version);
        // The earlier confirm dialog also carries tv_sure, so the condition also requires the
        // latest dialog to be showing.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d.isShowing() && d.findViewById(R.id.tv_sure) != null;
            }
        });
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_content)).getText().toString().contains("新增积分明细筛选"));
        assertEquals("升级", ((TextView) update.findViewById(R.id.tv_sure)).getText().toString());
        clickInDialog(R.id.tv_sure);
        // Upgrading hands the download to a VIEW intent for the 1.1.0 apk, which the next two
        // asserts check.
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.service.example/download/flyhorse_operator_1.1.0.apk", view.getDataString());

        // Versions compare part by part: an installed 1.0.10 is older than 1.1.0.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "1.0.10";
        click(a, R.id.ll_version);
        // The dialog must open again for 1.0.10, because the second parts, 0 against 1, already
        // decide the comparison.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d.isShowing() && d.findViewById(R.id.tv_sure) != null;
            }
        });
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndWorksForTheNextLogin() throws Exception {
        login("manager");
        ChangePasswordActivity a = start(ChangePasswordActivity.class, null);
        // "000000" is not the manager's old password, so the server's wrong-old-password toast
        // comes and the screen stays open.
        type(a, R.id.et_oldPassword, "000000");
        type(a, R.id.et_newPassword, "abc999");
        type(a, R.id.et_surePassword, "abc999");
        click(a, R.id.tv_submit);
        waitUntil(toast("原密码错误"));
        assertFalse(a.isFinishing());
        // Only the old password changes; the new pair typed above is still in its fields.
        type(a, R.id.et_oldPassword, "123456");
        click(a, R.id.tv_submit);
        waitUntil(finishing(a));
        assertEquals("修改成功", getTextOfLatestToast());

        // Clears the stored user, so isLogin turns true again only if the login with the new
        // password succeeds.
        DBUtils.clearUserInfo(a);
        Activity login = Robolectric.buildActivity(LoginAvtivity.class).setup().get();
        type(login, R.id.et_userName, "manager");
        type(login, R.id.et_password, "abc999");
        click(login, R.id.tv_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DBUtils.isLogin();
            }
        });
        assertEquals(4, user().getUser_type());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() throws Exception {
        login("operator");
        FeedbackActivity a = start(FeedbackActivity.class, null);
        // Submitting with no text is refused at once with a toast and no request. The single entry
        // that server.feedbacks returns at the end shows that nothing was sent for it.
        click(a, R.id.tv_submit);
        assertEquals("请输入反馈内容", getTextOfLatestToast());
        type(a, R.id.et_content, "预约时间希望能选到晚上");
        click(a, R.id.tv_submit);
        waitUntil(finishing(a));
        assertEquals(Arrays.asList("预约时间希望能选到晚上"), server.feedbacks());
    }

    @Test
    public void personCenterLoadsSavesNameAndUploadsThePickedAvatar() throws Exception {
        login("tester");
        PersonCenterActivity a = start(PersonCenterActivity.class, null);
        // Waits for the profile request, then reads the name, level and phone it filled in.
        waitUntil(shows(a, R.id.et_name, "张试压"));
        assertEquals("试压工", text(a, R.id.et_level));
        assertEquals("13800000001", text(a, R.id.tv_phone));

        // An empty nickname is refused at once with a toast, before any request.
        type(a, R.id.et_name, "");
        click(a, R.id.tv_comment);
        assertEquals("昵称不能为空", getTextOfLatestToast());

        // Writes a real 40x30 PNG and points the stub gallery at it through the system property,
        // so picking the avatar yields a file that can be decoded and uploaded.
        File photo = File.createTempFile("pick", ".png");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        System.setProperty("stub.gallery.photo", photo.getPath());
        click(a, R.id.ll_headerimg);
        // Lets the pick result, which is delivered through the looper, arrive before waiting for
        // the upload toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(toast("上传成功"));

        type(a, R.id.et_name, "张三");
        click(a, R.id.tv_comment);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张三".equals(user().getFullname());
            }
        });
        // The stored head_pic path starting with "/upload/" shows that the saved user carries the
        // uploaded avatar as well as the new name.
        assertTrue(user().getHead_pic().startsWith("/upload/"));
        assertEquals("张三", text(a, R.id.et_name));
    }

    @Test
    public void bindPhoneChecksNumberAndCodeThenPersonCenterReloads() throws Exception {
        login("tester");
        PersonCenterActivity center = start(PersonCenterActivity.class, null);
        // Waits for the loaded phone so that the intent built by the click carries it; the bind
        // screen built from that intent starts prefilled.
        waitUntil(shows(center, R.id.tv_phone, "13800000001"));
        click(center, R.id.ll_phone);
        Intent intent = nextStarted(center);
        VertificationPhoneActivity a = Robolectric.buildActivity(VertificationPhoneActivity.class, intent).setup().get();
        assertEquals("13800000001", text(a, R.id.et_phone));

        // Ten digits fail the mobile check, so no code is requested.
        type(a, R.id.et_phone, "1380000000");
        click(a, R.id.tv_code);
        assertEquals("手机号码格式不正确", getTextOfLatestToast());
        String phone = "13912345678";
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_code);
        waitUntil(shows(a, R.id.tv_code, "60秒后重试"));
        assertFalse(a.findViewById(R.id.tv_code).isEnabled());
        // After 5 seconds the countdown from 60 reads 55 or 54, depending on whether a tick lands
        // exactly on the boundary.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(a, R.id.tv_code).matches("5[45]秒后重试"));

        String code = server.lastCode(phone);
        // Replaces the last character of the real code with a different digit ("1" becomes "2",
        // anything else becomes "1"), so the typed code always differs from the real one.
        type(a, R.id.et_code, code.substring(0, code.length() - 1) + (code.endsWith("1") ? "2" : "1"));
        click(a, R.id.tv_comment);
        // The code reaches only the phone; the server checks it.
        waitUntil(toast("验证码错误"));
        assertFalse(a.isFinishing());
        type(a, R.id.et_code, code);
        click(a, R.id.tv_comment);
        waitUntil(finishing(a));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Hands RESULT_OK back to the person center with the intent it sent, so that it reloads
        // and shows the new number.
        shadowOf(center).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(shows(center, R.id.tv_phone, phone));
        assertEquals(phone, user().getPhone_number());
    }
}
