/*
 * Shows a VideoView with a MediaController anchored to it. initData reads the path extra and wires
 * the listeners, and setData either hands the path to the view or closes the screen when it is
 * empty. Playback starts from the prepared listener, so nothing plays until the source has loaded.
 * Errors show a toast and are consumed. onDestroy stops playback before the base class runs its
 * own teardown.
 */
package com.bridarex.flyhorse_operator.vedio;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;

/**
 * Plays the video under the extra "path" (a local file path or a URL) with the system controls.
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("视频播放");
        // null when the intent carries no "path" extra; setData treats that the same as an empty
        // text.
        path = getIntent().getStringExtra("path");
        videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(mContext);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starting here rather than right after setVideoPath means start is only called
                // once the player has the source loaded.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("视频播放失败");
                // Handled here, so the system error dialog is not shown.
                return true;
            }
        });
    }

    @Override
    protected void setData() {
        if (TextUtils.isEmpty(path)) {
            showToast("视频地址无效");
            finish();
            return;
        }
        // Loading happens in the background; the prepared or error listener set in initData
        // reports how it ends.
        videoView.setVideoPath(path);
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // The null check covers a screen destroyed before initData assigned the view.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
