package com.bridarex.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.stubs.server.BackendServer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: the stand-in backend on 127.0.0.1, then the app as Android starts it (the
 * Application, then the activity of the manifest's LAUNCHER intent). Prints the first screen's
 * texts and saves it as target/start.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // Set before the activity is built, so requests made through OkHttpUtils while the
            // screen starts already go to the local server, whatever host they name.
            OkHttpUtils.initClient(server.client());
            Context app = RuntimeEnvironment.getApplication();
            // Glide fetches GlideUrl images through the same redirecting client, so picture URLs
            // of any host load from the local server.
            Glide.get(app).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(server.client()));
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(first, launch).setup().get();
            // Runs the tasks posted to the main looper during startup, so their effects on the
            // screen are in place before it is read.
            shadowOf(getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("Stand-in backend on 127.0.0.1:" + server.getPort());
            System.out.println("Screen " + first.getSimpleName() + ":");
            printTexts(root);
            // Measuring and laying out at exactly 1080x1920 makes draw fill the bitmap of the same
            // size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if there
            // is no target folder there.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree, so a GONE layout hides every label inside it.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text with the hint "Phone" prints "[Phone]"; empty text and no hint gives "",
            // which is not printed.
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : (tv.getHint() == null ? "" : "[" + tv.getHint() + "]");
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
