/*
 * Keeps one process-wide offset between an NTP server's clock and the phone clock and applies it
 * to produce corrected times. putDifference queries a host with a 2-second timeout and stores
 * server transmit time minus local time; getNtpTimeMillis adds that offset to the current local
 * time. Until a query succeeds the offset is 0, so corrected time equals local time.
 */
package com.talrilia.smart.core;

import android.util.Log;

import com.talrilia.smart.inner.DateUtil;

import java.net.InetAddress;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class NtpTimeInstance {
	private final static String TAG = "NtpTimeInstance";

	private static volatile NtpTimeInstance instance;

	private NTPUDPClient timeClient = new NTPUDPClient();

	private volatile long difference = 0;

	public static NtpTimeInstance getInstance() {
		if (instance == null) {
			synchronized (NtpTimeInstance.class) {
				if (instance == null) {
					instance = new NtpTimeInstance();
				}
			}
		}
		return instance;
	}

	public synchronized void putDifference(String host) {
		// 设置连接超时时间为2秒
		timeClient.setDefaultTimeout(2000);
		try {
			InetAddress inetAddress = InetAddress.getByName(host);
			TimeInfo timeInfo = timeClient.getTime(inetAddress);// 获取远程服务器时间
			// E.g. server 10:00:05 and phone 10:00:00 store 5000; a failed lookup or query lands
			// in the empty catch and keeps the previous difference.
			difference = timeInfo.getMessage().getTransmitTimeStamp().getTime() - System.currentTimeMillis();
			Log.d(TAG, "putDifference()-difference = " + difference);
		} catch (Exception e) {

		}
	}

	public long getNtpTimeMillis() {
		Log.d(TAG, "getDateTime()-difference = " + difference);
		long currentTime = System.currentTimeMillis();
		Log.d(TAG, "currentTime = " + DateUtil.milliSecondToDateString(currentTime));
		long ntpTime = currentTime + difference;
		Log.d(TAG, "ntpTime = " + DateUtil.milliSecondToDateString(ntpTime));
		return ntpTime;
	}

	/**
	 * 获取当前时区毫秒时间，相当于东八时区时间减掉东八区与0时区的时间差毫秒28800000，减掉这个28800000获得的时间再转成时间日期时是0时区的时间
	 */
	public long getTimeZoneInMillis() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getNtpTimeMillis());
		Log.e(TAG, "getTimeZoneInMillis: cccc" +calendar.getTimeZone().getID() );
		int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
		int dstOffset = calendar.get(Calendar.DST_OFFSET);
		// In a UTC+8 zone without DST the added offsets cancel the subtraction, so the result
		// equals the corrected time.
		return calendar.getTimeInMillis()  + (zoneOffset +dstOffset)- 28800000;
	}

}
