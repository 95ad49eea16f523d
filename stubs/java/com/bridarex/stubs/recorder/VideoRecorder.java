// Stand-in for the device's video recorder: instead of filming, it hands over the video file the
// run names by system property "stub.recorder.video" (thumbnail: "stub.recorder.thumb") and ends
// the way the recorder does, by starting RecordingFinishActivity.
package com.bridarex.stubs.recorder;

import android.app.Activity;
import android.content.Intent;

import com.bridarex.flyhorse_operator.vedio.RecordingFinishActivity;

import java.io.File;

public class VideoRecorder {

    public static final String VIDEO_PROPERTY = "stub.recorder.video";
    public static final String THUMB_PROPERTY = "stub.recorder.thumb";

    /**
     * Starts RecordingFinishActivity with "video_uri", "video_screenshot" and "output_directory"
     * and returns true; returns false when no existing video file is named.
     */
    public static boolean start(Activity from) {
        String path = System.getProperty(VIDEO_PROPERTY);
        if (from == null || path == null || path.length() == 0) {
            return false;
        }
        File video = new File(path);
        if (!video.isFile()) {
            return false;
        }
        Intent intent = new Intent(from, RecordingFinishActivity.class);
        intent.putExtra("video_uri", path);
        intent.putExtra("video_screenshot", System.getProperty(THUMB_PROPERTY));
        File folder = video.getAbsoluteFile().getParentFile();
        intent.putExtra("output_directory", folder != null ? folder.getPath() : null);
        from.startActivity(intent);
        return true;
    }
}
