/*
 * Base of ServerReport: registers the push handler on the EventBus and sends the reply that tells
 * the server a push arrived (a type-6 frame with the push's method and serial) without waiting
 * for an answer.
 */
package com.talrilia.smart.serverreport;

import android.util.Log;

import com.talrilia.smart.core.Command;
import com.talrilia.smart.mina.MinaSocket;

import org.greenrobot.eventbus.EventBus;

public class ServerReportReply {

	private static final String TAG = "ServerReportReply";

	protected void registerEvent(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	protected void doRequestAsync(Command cmd) {
		if (cmd == null || cmd.getMessage() == null || !MinaSocket.isConnected()) {
			Log.e(TAG, "reply not sent: " + cmd);
			return;
		}
		MinaSocket.send(cmd, null);
	}
}
