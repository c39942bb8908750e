/*
 * Foreground service that keeps the SDK's process and cloud connection alive while a device is
 * being set up over its own Wi-Fi hotspot (the phone leaves the home network meanwhile). The
 * set-up screens start it when isServiceRunning() is false and stop it with
 * AppTool.stopAlvalixService when they are done.
 */
package com.talrilia.smart.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

public class AlvalixService extends Service {

	private static final String CHANNEL_ID = "alvalix_service";
	private static final int NOTIFICATION_ID = 1001;

	private static volatile boolean sRunning;

	public static boolean isServiceRunning() {
		return sRunning;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sRunning = true;
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager nm = getSystemService(NotificationManager.class);
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_sync)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()));
		if (Build.VERSION.SDK_INT >= 29) {
			startForeground(NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
		} else {
			startForeground(NOTIFICATION_ID, builder.build());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		sRunning = false;
		stopForeground(true);
		super.onDestroy();
	}
}
