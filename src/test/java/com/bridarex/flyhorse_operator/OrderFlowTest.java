/*
 * Drives the tester's order screens under Robolectric. Each test logs in, then opens
 * OrderDetailsActivity or the screen its action button starts, and works through real view clicks,
 * pop-ups and dialogs. It then checks what the screen shows, the result code it hands back and,
 * after a write, what the server now holds for the order. The details and action helpers build
 * each next screen from the intent actually started, so a wrong target fails before the next
 * screen exists. The upload test leaves file paths in system properties, which the @After method
 * clears.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.bean.event.RecordingEvent;
import com.bridarex.flyhorse_operator.bean.res.AlbumAndVedioResBean;
import com.bridarex.flyhorse_operator.bean.res.JifenOrderResBean;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.OrderDetailsActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaResultActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.SubmitShiyaResultActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.YuyueShangmenActivity;
import com.bridarex.flyhorse_operator.vedio.RecordingFinishActivity;
import com.bridarex.flyhorse_operator.vedio.VideoPlayerActivity;
import com.bridarex.library.View.imagelooker.ImageLookerActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order details, booking, submitting a result, the report and the recording hand-over. */
public class OrderFlowTest extends OrderTestBase {

    /**
     * Runs after every test, failed ones included, so the paths set by the upload test cannot
     * reach a later test in the same JVM, where system properties are shared.
     */
    @After
    public void clearDevices() {
        System.clearProperty("stub.gallery.photo");
        System.clearProperty("stub.recorder.video");
    }

    /**
     * Collects every RecordingEvent posted on the default EventBus while an instance is
     * registered; the recording test registers one around the activity launch.
     */
    public static class Events {
        final List<RecordingEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RecordingEvent e) {
            got.add(e);
        }
    }

    /**
     * Starts the details screen the way the lists do: the order number goes under "info" and the
     * list state under "id". The state is "1" to "3" from the tester lists or "-1" from the order
     * query. settle runs before any view is read.
     */
    private static OrderDetailsActivity details(String orderNo, String listState) throws Exception {
        Bundle b = new Bundle();
        b.putString("info", orderNo);
        b.putString("id", listState);
        OrderDetailsActivity a = start(OrderDetailsActivity.class, b);
        settle();
        return a;
    }

    /** The screen the details' action opens, built from the started intent. */
    private static <T extends Activity> T action(String orderNo, String listState, Class<T> cls) throws Exception {
        OrderDetailsActivity d = details(orderNo, listState);
        d.findViewById(R.id.tv_function).performClick();
        Intent started = nextStarted(d);
        // Fails here, naming both classes, if the action opened another screen, before the wrong
        // activity is built.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Building from the started intent gives the new screen exactly the extras the details
        // screen put in, and setup takes it through create, start and resume.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * The booking and submit screens may still be open right after their confirm click, so this
     * polls isFinishing through waitUntil.
     */
    private static void waitFinishing(final Activity a) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Only the latest toast is kept, so each check has to follow the action that raised it before
     * another toast appears.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves a colour resource to the int that getCurrentTextColor returns, so label colours
     * compare directly.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void detailsShowTheOrderAndItsActionOpensBooking() throws Exception {
        login("tester");
        // List state "1" is the pending-booking list: only the order-time row shows and the action
        // opens booking.
        OrderDetailsActivity a = details("FW20240001", "1");
        assertEquals("FW20240001", text(a, R.id.tv_number));
        assertEquals("待预约", text(a, R.id.tv_status));
        assertEquals("赵先生", text(a, R.id.tv_name));
        assertEquals("13911110001", text(a, R.id.tv_contact));
        assertEquals("浙江省杭州市西湖区文三路1号", text(a, R.id.tv_address));
        assertEquals("李经理", text(a, R.id.tv_manager));
        assertEquals("王师傅", text(a, R.id.tv_operator));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_orderTime).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_yuyueTime).getVisibility());
        a.findViewById(R.id.tv_function).performClick();
        Intent booking = nextStarted(a);
        assertEquals(YuyueShangmenActivity.class.getName(), booking.getComponent().getClassName());
        // The booking screen gets the whole row object as a Serializable "info" extra, not just
        // the order number.
        assertEquals("FW20240001", ((JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean)
                booking.getSerializableExtra("info")).getServer_order_no());
        // the booking's RESULT_OK is passed on to the list and closes the details
        shadowOf(a).receiveResult(booking, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** OrderDetailsActivity: the list state decides label, colour, action and time rows; "-1" shows points instead. */
    @Test
    public void detailsFollowTheListState() throws Exception {
        login("tester");
        // Index i pairs one seeded order with list state i + 1. For example, i = 1 opens
        // FW20240003 with state "2" and expects the second label, the money colour, the second
        // action and SubmitShiyaResultActivity.
        String[] orders = {"FW20240001", "FW20240003", "FW20240005"};
        String[] labels = {"待预约", "待试压", "试压合格"};
        int[] colors = {R.color.moneycolor, R.color.moneycolor, R.color.appColor};
        String[] actions = {"预约上门", "试压完成", "试压结果"};
        Class<?>[] targets = {YuyueShangmenActivity.class, SubmitShiyaResultActivity.class, ShiyaResultActivity.class};
        int[] timeRows = {R.id.ll_orderTime, R.id.ll_yuyueTime, R.id.ll_shiyaTime};
        for (int i = 0; i < 3; i++) {
            OrderDetailsActivity a = details(orders[i], String.valueOf(i + 1));
            assertEquals(labels[i], text(a, R.id.tv_status));
            assertEquals(color(colors[i]), ((TextView) a.findViewById(R.id.tv_status)).getCurrentTextColor());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.ll_point).getVisibility());
            // Time rows accumulate with the state: for i = 1 the order and booking rows show and
            // the test-time row stays gone.
            for (int r = 0; r < 3; r++) {
                assertEquals(r <= i ? View.VISIBLE : View.GONE, a.findViewById(timeRows[r]).getVisibility());
            }
            assertEquals(actions[i], text(a, R.id.tv_function));
            a.findViewById(R.id.tv_function).performClick();
            assertEquals(targets[i].getName(), nextStarted(a).getComponent().getClassName());
        }
        // from the order query: the order's own state, the caller's points, every time row, no action
        login("manager");
        OrderDetailsActivity q = details("FW20240007", "-1");
        assertEquals("未分配试压工", text(q, R.id.tv_status));
        assertEquals(color(R.color.moneycolor), ((TextView) q.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.GONE, q.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, q.findViewById(R.id.ll_point).getVisibility());
        assertEquals("20.00", text(q, R.id.tv_point));
        assertEquals(View.VISIBLE, q.findViewById(R.id.ll_shiyaTime).getVisibility());
        // Clearing the queue first makes the null below prove that this click started nothing,
        // rather than that an earlier start had already been taken.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        q.findViewById(R.id.tv_function).performClick();
        assertNull(nextStarted(q));
        // The same order shows the third list label under state "3" but a different label under
        // "-1", because the query view maps the order's own state to text.
        assertEquals("已试压", text(details("FW20240005", "-1"), R.id.tv_status));
    }

    @Test
    public void bookingNeedsDateAndTimeThenMovesTheOrderToWaitingForTest() throws Exception {
        login("tester");
        YuyueShangmenActivity a = action("FW20240001", "1", YuyueShangmenActivity.class);
        // click is used instead of performClick because it also runs the looper turn after the
        // tap, which the shared helper says re-enables bound clicks. Without it the next tap could
        // be swallowed.
        click(a.findViewById(R.id.tv_comment));
        assertEquals("请选择日期", toast());

        // The date chooser is a pop-up window, not a dialog, so it is found among the window
        // manager's root views as one holding R.id.datePicker; if several match, the last wins.
        click(a.findViewById(R.id.ll_data));
        ShadowWindowManagerImpl windows = Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE));
        View pop = null;
        for (View v : windows.getViews()) {
            if (v.findViewById(R.id.datePicker) != null) {
                pop = v;
            }
        }
        ((DatePicker) pop.findViewById(R.id.datePicker)).updateDate(2030, 0, 5);
        pop.findViewById(R.id.tv_sure).performClick();
        assertEquals("2030-01-05", text(a, R.id.tv_data));
        click(a.findViewById(R.id.tv_comment));
        assertEquals("请选择时间", toast());

        click(a.findViewById(R.id.ll_time));
        // The time chooser, unlike the date pop-up, is a platform TimePickerDialog, so
        // ShadowDialog returns it.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both parts are zero-padded: hour 9, minute 5 shows as 09:05.
        assertEquals("09:05", text(a, R.id.tv_time));
        click(a.findViewById(R.id.tv_comment));
        waitFinishing(a);
        assertEquals("预约成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The server side is checked through the state "2" list: the booked order must appear
        // there, with date and time joined and seconds added.
        List<JifenOrderResBean.DataBean.ServiceOrderListBean.RowsBean> waiting = rows(list(shiyaList("2")));
        int at = numbers(waiting).indexOf("FW20240001");
        assertTrue(at >= 0);
        assertEquals("2030-01-05 09:05:00", waiting.get(at).getDoor_time());
    }

    @Test
    public void resultWithPhotoAndVideoIsUploadedAndCommitted() throws Exception {
        login("tester");
        SubmitShiyaResultActivity a = action("FW20240003", "2", SubmitShiyaResultActivity.class);
        // The grid rows are media slots; clicking a slot adds media and grows the list.
        RecyclerView grid = list(a);
        // Submitting before choosing pass or fail is refused with a toast and nothing is sent.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择试压结果", toast());

        File dir = Files.createTempDirectory("media").toFile();
        File photo = new File(dir, "pipe.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A real PNG is written so the image can be decoded. Three more bytes are then appended,
        // and the final check compares the whole file with what the server returns.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.write(new byte[]{1, 2, 3});
        out.close();
        File video = new File(dir, "test.mp4");
        // deleteOnExit deletes in reverse order of registration, so the two files go before their
        // directory.
        dir.deleteOnExit();
        photo.deleteOnExit();
        video.deleteOnExit();
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // These properties are set only for this test; the @After method removes them whatever the
        // outcome.
        System.setProperty("stub.gallery.photo", photo.getPath());
        System.setProperty("stub.recorder.video", video.getPath());

        row(grid, 0).performClick();                      // 添加照片
        assertEquals(3, rows(grid).size());
        row(grid, 2).performClick();                      // 添加视频: the recorder ends in RecordingFinishActivity
        // The recorder path ends by starting RecordingFinishActivity, and building that screen is
        // what brings the video back into this grid, at index 1 of four rows.
        Intent recorded = nextStarted(a);
        assertEquals(RecordingFinishActivity.class.getName(), recorded.getComponent().getClassName());
        Robolectric.buildActivity(RecordingFinishActivity.class, recorded).setup();
        List<AlbumAndVedioResBean> media = rows(grid);
        assertEquals(4, media.size());
        assertEquals(video.getPath(), media.get(1).getLocalVedioPath());

        // Fail is tapped before pass, so the later choice must replace the earlier one;
        // inspect_result 1 below is the pass.
        a.findViewById(R.id.tv_fail).performClick();
        a.findViewById(R.id.tv_pass).performClick();
        ((TextView) a.findViewById(R.id.et_remark)).setText(" 保压30分钟合格 ");
        a.findViewById(R.id.tv_submit).performClick();
        waitFinishing(a);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The order is read back by its inspector number. State 3 is the value the query list
        // labels as tested.
        JsonObject report = post("orderReportOrResult", "inspector_order_no", "SY20240003")
                .getAsJsonObject("data").getAsJsonObject("serviceOrderList").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(3, report.get("state").getAsInt());
        assertEquals(1, report.get("inspect_result").getAsInt());
        assertEquals("保压30分钟合格", report.get("remark").getAsString());
        // pics is one comma-separated string with exactly two entries: the photo's server path
        // first, then the .mp4.
        String[] pics = report.get("pics").getAsString().split(",");
        assertEquals(2, pics.length);
        assertTrue(pics[1].endsWith(".mp4"));
        // Downloading the first path proves the photo's bytes were uploaded, not only its name.
        byte[] uploaded = server.client().newCall(new Request.Builder().url(HOST + pics[0]).build()).execute().body().bytes();
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), uploaded));
    }

    @Test
    public void reportShowsResultAndOpensPhotoOrVideo() throws Exception {
        login("tester");
        // Commits a fail result (inspect_result 2) directly, with one image and one video path, so
        // the report has known data to show.
        assertEquals(200, post("commitResult", "server_order_no", "FW20240004", "inspect_result", "2",
                "remark", "接头渗漏", "pics", "/upload/a.jpg,/upload/b.mp4").get("code").getAsInt());
        ShiyaResultActivity a = action("FW20240004", "3", ShiyaResultActivity.class);
        // The report loads after start, so one more settle runs before reading.
        settle();
        assertEquals("试压不合格", text(a, R.id.tv_status));
        assertEquals("接头渗漏", text(a, R.id.tv_remak));
        RecyclerView grid = list(a);
        // The grid holds the raw server paths in their stored order.
        assertEquals(Arrays.asList("/upload/a.jpg", "/upload/b.mp4"), OrderFlowTest.<String>rows(grid));
        // The play overlay shows only on the .mp4 row.
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.iv_begin).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.iv_begin).getVisibility());

        row(grid, 0).performClick();
        Intent looker = nextStarted(a);
        assertEquals(ImageLookerActivity.class.getName(), looker.getComponent().getClassName());
        // The image viewer gets every path, the video included, each prefixed with HOST, plus the
        // tapped position.
        assertEquals(Arrays.asList(HOST + "/upload/a.jpg", HOST + "/upload/b.mp4"), looker.getStringArrayListExtra("urls"));
        assertEquals(0, looker.getIntExtra("position", -1));
        row(grid, 1).performClick();
        // A video row opens the player instead, with the full URL as "path".
        Intent player = nextStarted(a);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(HOST + "/upload/b.mp4", player.getStringExtra("path"));
    }

    @Test
    public void recordingIsHandedOverAndCanBePlayed() throws Exception {
        login("tester");
        Events events = new Events();
        // Registered before the activity is built, because the event is already posted by the end
        // of setup.
        EventBus.getDefault().register(events);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingFinishActivity.class)
                    .putExtra("video_uri", "/sdcard/rec/v1.mp4")
                    .putExtra("video_screenshot", "/sdcard/rec/v1.jpg")
                    .putExtra("output_directory", "/sdcard/rec");
            // When setup returns, the screen has posted one event and called finish, yet its views
            // can still be read and clicked.
            RecordingFinishActivity a = Robolectric.buildActivity(RecordingFinishActivity.class, intent).setup().get();
            assertEquals(1, events.got.size());
            assertEquals("/sdcard/rec/v1.jpg", events.got.get(0).getThumb());
            assertEquals("/sdcard/rec/v1.mp4", events.got.get(0).getVedioUrl());
            assertTrue(a.isFinishing());
            assertEquals("/sdcard/rec/v1.mp4", text(a, R.id.tv_vedioUrl));
            click(a.findViewById(R.id.ll_play));
            Intent player = nextStarted(a);
            assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("/sdcard/rec/v1.mp4", player.getStringExtra("path"));
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this collector
            // after a failed assertion.
            EventBus.getDefault().unregister(events);
        }
    }
}
