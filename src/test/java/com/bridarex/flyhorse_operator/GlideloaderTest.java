/*
 * Checks that Glideloader.displayImage fills an ImageView from a drawable resource id and from an
 * http URL, judging success only by the view holding a drawable. For the URL case the test first
 * uploads a generated PNG to the test backend and loads the path named in its JSON answer, so the
 * image travels through the OkHttp client that AppTestBase registered with Glide.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.flyhorse_operator.utils.Glideloader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertNotNull;

/** The banner's loader puts a resource id or a URL into the ImageView. */
public class GlideloaderTest extends AppTestBase {

    private static ImageView load(Activity a, Glideloader loader, Object path) throws Exception {
        final ImageView view = new ImageView(a);
        // Fixed 60x60 layout params let Glide size the request from the params instead of waiting
        // for a layout this detached view never gets.
        view.setLayoutParams(new ViewGroup.LayoutParams(60, 60));
        loader.displayImage(a, path, view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Glide delivers its result through the main looper, which waitUntil idles between
                // checks; no drawable within 10 seconds fails the test.
                return view.getDrawable() != null;
            }
        });
        return view;
    }

    @Test
    public void resourceIdAndUrlEndInTheImageView() throws Exception {
        Activity a = Robolectric.buildActivity(LoginAvtivity.class).setup().get();
        Glideloader loader = new Glideloader();
        assertNotNull(load(a, loader, R.drawable.ic_default_head).getDrawable());

        // A picture the stand-in serves back under the path its upload answers.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 30x20 image is enough, since the check is only that some drawable arrives.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        String base = "http://127.0.0.1:" + server.getPort();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "banner.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        // The upload runs synchronously on the server's own client, outside the app's HTTP
        // helpers.
        String answer = server.client().newCall(new Request.Builder().url(base + "/app/upload/uploadFile").post(body).build())
                .execute().body().string();
        String path = new JSONObject(answer).getString("path");
        assertNotNull(load(a, loader, base + path).getDrawable());
    }
}
