/*
 * Application class that keeps a static reference to itself from onCreate and builds paths in the
 * directory FileUtils.getSDPath returns. It builds an app folder named by mAppName and, inside it,
 * a Db folder holding a file named after mDbName. Each path getter creates its folders with
 * FileUtils.mkDirs before returning.
 */
package com.bridarex.library;

import android.support.multidex.MultiDexApplication;

import com.bridarex.library.Utils.FileUtils;

import java.io.File;

public class BaseApplication extends MultiDexApplication {
    private static BaseApplication instance;
    private String mDbName = "Always";
    private String mAppName = "com.Always";

    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns the running application once startup has passed this
        // point.
        instance = this;

    }


    /**
     * 获取数据库文件，其中getCurrAppDir()为储存应用文件的目录路径
     */
    public File getCurrDbFile() {
        String path = getCurrAppDir() + "/Db/";
        FileUtils.mkDirs(path);
        File result = new File(path + "/" + mDbName + ".db");
        result.exists();
        return result;
    }


    public String getCurrAppDir() {
        String path = FileUtils.getSDPath(this) + "/" + mAppName + "/";
        FileUtils.mkDirs(path);
        return path;
    }

    public String getSqliteDbName() {
        return mDbName;
    }
}
