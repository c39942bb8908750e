/*
 * Static entry for the screens to listen to server pushes: each register/unregister pair adds or
 * removes a listener of one push kind on the process-wide ServerReport.
 */
package com.talrilia.smart.api;

import android.content.Context;

import com.talrilia.smart.api.common.OnAppAddDoorLockGatewayListener;
import com.talrilia.smart.api.common.OnAppAddNBConnectListener;
import com.talrilia.smart.api.common.OnAppAddNBDoorLockListener;
import com.talrilia.smart.api.common.OnAppDoorLockInfoChangePushListener;
import com.talrilia.smart.api.common.OnAppDoorLockLogPushListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.serverreport.ServerReport;

/**
 * Keeps no state of its own: each method looks up the process-wide ServerReport through the given
 * Context and forwards the listener unchanged. Which listeners are held, and for how long, is
 * therefore decided by ServerReport, not by this class. Register and unregister methods come in
 * pairs, one pair per push kind.
 */
public class ServerReportApi {

	/**
	 * The Context is used only to reach the ServerReport instance; the listener hears of gateways
	 * added to the account.
	 */
	public static void registerAppAddDoorLockGatewayListener(Context context, OnAppAddDoorLockGatewayListener listener) {
		ServerReport.getInstance(context).registerAppAddDoorLockGatewayListener(listener);
	}

	public static void unregisterAppAddDoorLockGatewayListener(Context context, OnAppAddDoorLockGatewayListener listener) {
		ServerReport.getInstance(context).unregisterAppAddDoorLockGatewayListener(listener);
	}

	/**
	 * For pushes about an NB lock added to the account.
	 */
	public static void registerAppAddNBDoorLockListener(Context context, OnAppAddNBDoorLockListener listener) {
		ServerReport.getInstance(context).registerAppAddNBDoorLockListener(listener);
	}

	public static void unregisterAppAddNBDoorLockListener(Context context, OnAppAddNBDoorLockListener listener) {
		ServerReport.getInstance(context).unregisterAppAddNBDoorLockListener(listener);
	}

	/**
	 * For pushes that a door lock's information changed.
	 */
	public static void registerAppDoorLockInfoChangePushListener(Context context, OnAppDoorLockInfoChangePushListener listener) {
		ServerReport.getInstance(context).registerAppDoorLockInfoChangePushListener(listener);
	}

	public static void unregisterAppDoorLockInfoChangePushListener(Context context, OnAppDoorLockInfoChangePushListener listener) {
		ServerReport.getInstance(context).unregisterAppDoorLockInfoChangePushListener(listener);
	}

	/**
	 * For pushes of new door lock log entries.
	 */
	public static void registerAppDoorLockLogPushListener(Context context, OnAppDoorLockLogPushListener listener) {
		ServerReport.getInstance(context).registerAppDoorLockLogPushListener(listener);
	}

	public static void unregisterAppDoorLockLogPushListener(Context context, OnAppDoorLockLogPushListener listener) {
		ServerReport.getInstance(context).unregisterAppDoorLockLogPushListener(listener);
	}

	/**
	 * Forwards to registerBusinessNBLockConnectPushListener; the public name drops the Listener
	 * suffix but behaves like the other register methods.
	 */
	public static void registerBusinessNBLockConnectPush(Context context, OnAppAddNBConnectListener listener) {
		ServerReport.getInstance(context).registerBusinessNBLockConnectPushListener(listener);
	}

	/**
	 * Counterpart of registerBusinessNBLockConnectPush; forwards to
	 * unregisterBusinessNBLockConnectPushListener.
	 */
	public static void unregisterBusinessNBLockConnectPush(Context context, OnAppAddNBConnectListener listener) {
		ServerReport.getInstance(context).unregisterBusinessNBLockConnectPushListener(listener);
	}

	/**
	 * For pushes that a device went online or offline.
	 */
	public static void registerOnlineOfflinePushListener(Context context, OnOnlineOfflinePushListener listener) {
		ServerReport.getInstance(context).registerOnlineOfflinePushListener(listener);
	}

	public static void unregisterOnlineOfflinePushListener(Context context, OnOnlineOfflinePushListener listener) {
		ServerReport.getInstance(context).unregisterOnlineOfflinePushListener(listener);
	}
}
