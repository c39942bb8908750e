/*
 * Refreshes the NTP offset while the app is in the foreground: up to five queries two seconds
 * apart, then a Timer repeating every 30 seconds after a 30-second delay. Each query uses the next
 * host from a three-entry list chosen by PhoneUtil.isCN.
 */
package com.talrilia.smart.core;

import android.content.Context;
import android.util.Log;

import com.talrilia.smart.inner.AppTool;
import com.talrilia.smart.util.PhoneUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NtpTimeThread extends Thread {
	private final static String TAG = "NtpTimeInstance";

	private Context context;
	private int count;
	private Timer timer;
	private TimerTask mTimerTask;
	private int index;

	public NtpTimeThread(Context context) {
		this.context = context;
		this.count = 0;
		this.index = 0;
		timer = new Timer(true);
	}

	@Override
	public void run() {
		// If the app leaves the foreground before five queries, the loop ends and no timer is
		// scheduled.
		while (AppTool.isAppOnForeground(context)) {
			if (count < 5) {
				Log.d(TAG, "count = " + count);
				count++;
				getNtpTime();
				try {
					Thread.sleep(2 * 1000);
				} catch (InterruptedException e) {
				}
			} else {
				if (timer != null) {
					if (mTimerTask != null) {
						mTimerTask.cancel();
					}
					mTimerTask = new MyTimerTask();
					timer.schedule(mTimerTask, 30 * 1000, 30 * 1000);
				}
				break;
			}
		}
		if (mTimerTask == null && timer != null) {
			timer.cancel();
		}
	}

	private void getNtpTime() {
		Log.e(TAG, "getNtpTime: 刷新NTP时间");
		String[] strings = new String[] { "tw.pool.ntp.org", "0.tw.pool.ntp.org", "1.tw.pool.ntp.org" };
		if (PhoneUtil.isCN(context)) {
			strings = new String[] {"ntp.ntsc.ac.cn","ntp.aliyun.com","cn.ntp.org.cn"};
		}
		 // index only grows, so it wraps to 0 past the last entry, giving host order 0, 1, 2, 0.
		 if (index > strings.length - 1) {
		 index = 0;
		 }
		 Log.d(TAG, "host = " + strings[index]);
		 NtpTimeInstance.getInstance().putDifference(strings[index]);
		 index++;
	}

	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// The timer keeps firing in the background but skips the query until the app returns
			// to the foreground.
			if (AppTool.isAppOnForeground(context)) {
				getNtpTime();
			}
		}
	}

}
