/*
 * Screen shown after a video recording. It reads the screenshot path and video URI from the
 * launching intent, shows them, and posts them as a `RecordingEvent` on the default EventBus. It
 * then closes itself straight away. `play()` opens `VideoPlayerActivity` with the stored URI, and
 * it needs `initData` to have set `url` first.
 */
package com.bridarex.flyhorse_operator.vedio;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.bean.event.RecordingEvent;

import org.greenrobot.eventbus.EventBus;

public class RecordingFinishActivity extends BaseActivity {

    @Bind(R.id.tv_vedioUrl)
    TextView tvVedioUrl;
    @Bind(R.id.iv_vedioThume)
    ImageView ivVedioThume;
    private String url;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordingfinish;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("录制结束");
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent, in which case null is passed on to the image load, the
            // text and the event.
            String thumb = intent.getStringExtra("video_screenshot");
            url = intent.getStringExtra("video_uri");
            imageManager.loadLocalImage(thumb,ivVedioThume);
            tvVedioUrl.setText(url);
            // The event is posted before `finish()`, so subscribers get the paths even though this
            // screen closes at once.
            EventBus.getDefault().post(new RecordingEvent(thumb, url));
            // The screen closes as soon as it has read the intent, so the play button is only
            // usable if the intent is null.
            finish();
        }

    }

    @Override
    protected void setData() {

    }

    @OnClick(R.id.ll_play)
    public void play() {

        Intent intent = new Intent(RecordingFinishActivity.this, VideoPlayerActivity.class);
        // The player reads the URI under the key "path".
        intent.putExtra("path", url);
        startActivity(intent);
    }
}
