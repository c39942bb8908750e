/*
 * Keeps a process-wide static list of open activities so the app can count them, look them up,
 * remove them or finish them all at once. The list is created lazily through a double-checked
 * singleton whose constructor replaces the static list. put appends on the shared executor and
 * also prunes activities that are already finishing, while every other method reads or changes the
 * list on the calling thread. exit finishes every tracked activity and empties the list, and
 * recycle drops both list and singleton so the next put or remove rebuilds them.
 */
package com.alvalix.smart.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Historys {
	/**
	 * Shared by every static method; it is null until the first put or remove, and null again
	 * after recycle.
	 */
	public static List<Activity> activityList;
	private static Historys instance;
	private static Historys getInstance(){
		if(instance==null){
			// 使用双重同步锁
			synchronized (Historys.class) {
				if (instance == null) {
					instance = new Historys();
				}
			}
		}
		return instance;
	}
	/**
	 * Each construction replaces the static list and discards any activities it held; getInstance
	 * limits this to once per recycle cycle.
	 */
	public Historys() {
		activityList = new ArrayList<Activity> ();
	}
	
	
	public static void put(final Activity activity){
		if(activityList == null){
			getInstance();
		}
		// The add runs later on the executor thread, so code running right after put returns may
		// not yet find the activity in the list.
		SystemResource.getExecutorService().execute(new Runnable(){
			@Override
			public void run() {
				synchronized (Historys.class) {
				if (activityList == null) {
					getInstance();
				}
				activityList.add(activity);
				List<Activity> activityRemoveList = new ArrayList<Activity>();
				final int size = activityList.size();
				// Finishing activities are collected first and removed after the loop, so the
				// indexed loop never shifts under itself.
				for (int i = 0; i < size; i++) {
					final Activity tempActivity = activityList.get(i);
					if(tempActivity != null && tempActivity.isFinishing()) {
						activityRemoveList.add(tempActivity);
					}
				}
				activityList.removeAll(activityRemoveList);
				}
			}});
	}
	
	public static synchronized int getServerReportResponseDialogActivityNum() {
		int activityNum = 0;
		if (activityList == null) {
			return activityNum;
		}
		if (activityList.size() == 0) {
			return activityNum;
		}
		
		Iterator it = activityList.iterator();
		while (it.hasNext()) {
			Activity activity = (Activity) it.next();
			// Matches on a substring of the local class name, so any class whose name contains
			// this text is counted as well.
			if (activity.getLocalClassName().contains("ServerReportResponseDialogActivity")) {
				++activityNum;
			}
		}
		return activityNum;
	}
	public static synchronized void exit(){
		if (activityList == null){
			return;
		}
		final int size = activityList.size();
		for(int i = 0;i<size;i++){
			// Each activity is finished through the null-tolerant, exception-catching helper, so
			// one failure does not stop the rest from finishing.
			finish(activityList.get(i));
		}
		activityList.clear();
	}
	
	private static void finish(final Activity activity){
		if(activity == null) {
			return;
		}
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static synchronized void recycle(){
		if (activityList != null) {
			activityList.clear();
			activityList = null;
		}
		instance = null;
	}
	
	public static boolean isAppOnForeground(final Context context) {
		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Matching is by substring of the simple name: for a class named Lock, an activity named
	 * LockDetailActivity also counts as present.
	 */
	public static synchronized boolean isExistActivity(Class cls) {
		if(activityList == null || activityList.size() == 0) return false;
        Activity activity;
        Iterator localIterator = activityList.iterator();
        while (localIterator.hasNext()) {
            activity = (Activity) localIterator.next();
            if (activity.getLocalClassName().contains(cls.getSimpleName()))
            	return  true;
        }
        return false;
    }
	public static synchronized void remove(Activity activity){
		if(activityList == null){
			getInstance();
		}
		if(activityList.contains(activity)){
			activityList.remove(activity);
		}
	}
}
