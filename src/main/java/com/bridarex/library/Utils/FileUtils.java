package com.bridarex.library.Utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's folder on external storage, or its internal files folder when no external
     * storage is mounted. No trailing "/".
     */
    public static String getSDPath(Context context) {
        File dir = null;
        try {
            dir = context.getExternalFilesDir(null);
        } catch (Exception e) {
            dir = null;
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates the folder with its parents if missing. true when it exists afterwards.
     */
    public static boolean mkDirs(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return true;
        }
        return file.mkdirs() || file.isDirectory();
    }
}
