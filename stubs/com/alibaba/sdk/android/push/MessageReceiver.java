/*
 * Stand-in for the Aliyun EMAS push SDK's MessageReceiver, the broadcast receiver through which
 * pushes reach the app. The push channel is an outside service; here a push is a broadcast with
 * the action ACTION_PUSH sent to the app's subclass (declared in the manifest with that action).
 * The extra "type" picks the callback:
 *   "message"                 onMessage with a CPushMessage of "title" and "content";
 *   "notification"            onNotification with "title", "summary" and the map of "extra";
 *   "notification_in_app"     onNotificationReceivedInApp, also with "openType" (int),
 *                             "openActivity" and "openUrl";
 *   "opened"                  onNotificationOpened with "title", "summary" and "extra" as text;
 *   "clicked_no_action"       onNotificationClickedWithNoAction, the same;
 *   "removed"                 onNotificationRemoved with "messageId".
 * "extra" is a JSON object of string values; a missing or malformed one gives a null map.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.alibaba.sdk.android.push.standin.PUSH";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PUSH.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extra");
        if ("message".equals(type)) {
            onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
        } else if ("notification".equals(type)) {
            onNotification(context, title, summary, toMap(extra));
        } else if ("notification_in_app".equals(type)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extra),
                    intent.getIntExtra("openType", 0), intent.getStringExtra("openActivity"),
                    intent.getStringExtra("openUrl"));
        } else if ("opened".equals(type)) {
            onNotificationOpened(context, title, summary, extra);
        } else if ("clicked_no_action".equals(type)) {
            onNotificationClickedWithNoAction(context, title, summary, extra);
        } else if ("removed".equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary,
                                                     String extraMap) {
    }
}
