/*
 * Broadcast receiver for JPush intents that branches on the intent action. Registration,
 * notification-received, rich-push and connection events are only logged. Custom messages are
 * rebroadcast to MainActivity, but only while it is in the foreground. An opened notification
 * starts MainActivity with the push extras if a user is signed in, and otherwise shows a toast.
 * printBundle turns every extra into text for the log line written on each receive.
 */
package com.bridarex.flyhorse_operator.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.MainActivity;
import com.bridarex.library.Utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * <p>
 * 如果不定义这个 Receiver，则：
 * 1) 默认用户会打开主界面
 * 2) 接收不到自定义消息
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every receive logs all extras, whatever the action.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is only logged, not stored anywhere.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // With no stored user, tapping a notification only shows a toast, and no screen is
            // opened.
            if (!DBUtils.isLogin()) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent i = new Intent();
                // Copies every push extra into the new intent so MainActivity receives the whole
                // payload.
                i.putExtras(bundle);
                LogUtils.i("bundle:极光推送：　" + bundle.toString());
                String pushString = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.i("pushString：　" + pushString);
                i.setClass(context, MainActivity.class);
                // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP
                // brings an existing MainActivity forward and removes the activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            String ACTION_MESSAGE_RECEIVED = bundle.getString("cn.jpush.android.intent.MESSAGE_RECEIVED");  // 接收到推送下来的消息的内容(message)
            String EXTRA_MESSAGE = bundle.getString("cn.jpush.android.MESSAGE"); // 接收到推送下来的通知(notification) 的标题或者内容。
            LogUtils.i("ACTION_MESSAGE_RECEIVED: " + ACTION_MESSAGE_RECEIVED);
            LogUtils.i("EXTRA_MESSAGE: " + EXTRA_MESSAGE);
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Reads each key with the type its value has. Notification id is read as an int and
        // connection state as a boolean. EXTRA is parsed as JSON and each of its keys is listed.
        // Every other key is read as a string. For example, EXTRA {"a":"1"} gives the line
        // key:cn.jpush.android.EXTRA, value: [a - 1].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // The value is stored as an int, and Bundle.getString would return null for it.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));

            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));

            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    // An empty EXTRA adds no line at all.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // If EXTRA is not valid JSON, that key adds nothing and only an error is
                    // logged.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // While MainActivity is not in the foreground, the message is dropped after the log line
        // in onReceive.
        if(MainActivity.isForeground){
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, message);
            // The extras are attached only when they parse to a JSON object with at least one key.
            // An empty object {} or malformed JSON is left out, and the message text is still
            // sent.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
                    }
                } catch (JSONException e) {

                }
            }
            // Sent as an ordinary broadcast on MainActivity.MESSAGE_RECEIVED_ACTION, so any
            // receiver registered for that action gets it.
            context.sendBroadcast(msgIntent);
        }


    }
}
