package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridarex.flyhorse_operator.db.DBManger;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.library.BaseApplication;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application: keeps the list of open screens (BaseActivity adds itself in onCreate and
 * removes itself in onDestroy), opens the local database, sends the user back to the login when
 * the server refuses the token, and measures and clears the cache folders.
 */
public class App extends BaseApplication {

    private static App instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Hides BaseApplication.getInstance(); null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBManger.getInstant().init(this);
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The token was refused: forgets the stored user, opens the login screen in a fresh task and
     * closes every screen that is still open.
     */
    public void gotoLogin(Activity activity) {
        DBUtils.clearUserInfo(activity != null ? activity : this);

        Intent intent = new Intent(this, LoginAvtivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            startActivity(intent);
        }

        // A copy, because a finished screen removes itself from the list in onDestroy.
        List<Activity> open = new ArrayList<>(activities);
        for (Activity a : open) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }

    /**
     * Size of everything in the cache folders (internal and, when present, external; Glide's disk
     * cache lives in the internal one), as text such as "0B", "512B", "3.4KB" or "1.2MB".
     */
    public String getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += folderSize(dir);
        }
        return formatSize(size);
    }

    /**
     * Deletes the contents of the cache folders (the folders themselves stay) and, on the main
     * thread, Glide's memory cache.
     */
    public void clearCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).clearMemory();
        }
        for (File dir : getCacheDirs()) {
            deleteContents(dir);
        }
    }

    private List<File> getCacheDirs() {
        List<File> dirs = new ArrayList<>();
        File internal = getCacheDir();
        if (internal != null) {
            dirs.add(internal);
        }
        File external = getExternalCacheDir();
        if (external != null && !external.equals(internal)) {
            dirs.add(external);
        }
        return dirs;
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }
}
