// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface, not on Maven Central).
// There is no push service here, so there is no alias to remove and no push to stop.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Removes the alias bound to this device; sequence identifies the request. */
    public static void deleteAlias(Context context, int sequence) {
    }

    /** Stops receiving pushes. */
    public static void stopPush(Context context) {
    }
}
