/*
 * Runs one ESPTouch smart-config attempt per startAirlink call on an AsyncTask background thread,
 * sending the router SSID, BSSID and password to the device and reporting to the listener given at
 * construction. doInBackground builds the EsptouchTask under mLock and then blocks on
 * executeForResult. cancelAirlink takes the same lock and sets mCancelled, so a cancel that comes
 * before the task object exists interrupts it as soon as it is assigned. onPostExecute runs on the
 * main thread and reports the BSSID on success or null on failure.
 */
package com.talrilia.smart.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.talrilia.smart.api.IAirlinkConfig;
import com.talrilia.smart.api.common.AirlinkConfigListener;
import com.talrilia.smart.application.TalriLiaApplication;

public class EsptouchAirlink implements IAirlinkConfig {
	private static final String TAG = "EsptouchAirlink";
	private AirlinkConfigListener airlinkConfigListener;
	private static final Context mContext = TalriLiaApplication.getAppContext();

	private IEsptouchTask mEsptouchTask;
	// without the lock, if the user tap confirm and cancel quickly enough,
	// the bug will arise. the reason is follows:
	// 0. task is starting created, but not finished
	// 1. the task is cancel for the task hasn't been created, it do nothing
	// 2. task is created
	// 3. Oops, the task should be cancelled, but it is running
	private final Object mLock = new Object();
	private boolean mCancelled;

	public EsptouchAirlink(AirlinkConfigListener airlinkConfigListener) {
		this.airlinkConfigListener = airlinkConfigListener;
	}

	@Override
	public void startAirlink(String ssid, String bssid, String password) {
		// The fourth parameter is compared with "YES" in doInBackground, so passing "NO" always
		// builds the task as for a visible SSID.
		synchronized (mLock) {
			mCancelled = false;
		}
		new EsptouchAsyncTask2().execute(ssid, bssid, password, "NO");
	}

	@Override
	public void cancelAirlink() {
		synchronized (mLock) {
			Log.i(TAG, "cancelAirlink");
			mCancelled = true;
			if (null != mEsptouchTask) {
				mEsptouchTask.interrupt();
			}
		}
	}

	private class EsptouchAsyncTask2 extends
			AsyncTask<String, Void, IEsptouchResult> {

		@Override
		protected IEsptouchResult doInBackground(String... params) {
			synchronized (mLock) {
				String apSsid = params[0];
				String apBssid = params[1];
				String apPassword = params[2];
				String isSsidHiddenStr = params[3];
				boolean isSsidHiddenBoolean = isSsidHiddenStr.equals("YES");
				mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,
						isSsidHiddenBoolean, mContext);
				if (mCancelled) {
					mEsptouchTask.interrupt();
				}
			}
			// executeForResult runs outside the lock so cancelAirlink can take mLock and interrupt
			// it while it blocks.
			return mEsptouchTask.executeForResult();
		}

		@Override
		protected void onPostExecute(IEsptouchResult result) {
			// A cancelled result produces no callback at all, so a caller that cancels gets
			// neither a BSSID nor null.
			if (!result.isCancelled()) {
				if (result.isSuc()) {
					Log.d(TAG, "Esptouch success, bssid = " + result.getBssid()
							+ ",InetAddress = "
							+ result.getInetAddress().getHostAddress());
					if (airlinkConfigListener != null) {
						airlinkConfigListener.onAirlinkResult(result.getBssid());
					}
				} else {
					Log.d(TAG, "Esptouch fail");
					if (airlinkConfigListener != null) {
						airlinkConfigListener.onAirlinkResult(null);
					}
				}
			}
		}
	}
}
