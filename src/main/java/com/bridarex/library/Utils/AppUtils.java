package com.bridarex.library.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppUtils {

    /**
     * versionName of this app from the manifest, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
