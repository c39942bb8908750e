/*
 * Sends the SDK's broadcasts (e.g. com.talrilia.smart.INVALID_TOKEN_ID_ACTION) to this app only,
 * so the receivers the app registers get them and no other app does.
 */
package com.talrilia.smart.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtil {

	public static void sendBroadcast(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
