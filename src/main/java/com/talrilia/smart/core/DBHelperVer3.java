/*
 * Database upgrade to version 3 (run by DBHelper.onUpgrade for files of version 2 or older): adds
 * the camera tables - cameraInfo, the devices bound to a lock and the users of a camera. Later
 * upgrade steps add cameraInfo's login, type and openId columns.
 */
package com.talrilia.smart.core;

import android.database.sqlite.SQLiteDatabase;

public class DBHelperVer3 {

	public static void onUpgradeVer3(SQLiteDatabase db) {
		db.execSQL("create table if not exists cameraInfo ("
				+ "cameraKey text unique on conflict replace,"
				+ "cameraSeq text,"
				+ "cameraCheckNo text,"
				+ "cameraVersion text,"
				+ "cameraChannel text,"
				+ "cameraName text,"
				+ "createTime text,"
				+ "isOwner integer"
				+ ");");
		db.execSQL("create table if not exists doorLockBindedDevice ("
				+ "desLockId text,"
				+ "deviceType integer,"
				+ "deviceKey text,"
				+ "unique (deviceKey,deviceType) on conflict replace,"
				+ "unique (desLockId,deviceType) on conflict replace"
				+ ");");
		db.execSQL("create table if not exists cameraUserRelation ("
				+ "email text,"
				+ "phoneNo text,"
				+ "userSex integer,"
				+ "createTime text,"
				+ "updateTime text,"
				+ "userId integer,"
				+ "userName text,"
				+ "userPhoto text,"
				+ "familyRem text,"
				+ "cameraKey text,"
				+ "isOwner integer,"
				+ "lockBindDeviceType integer,"
				+ "unique (cameraKey,userId,lockBindDeviceType) on conflict replace"
				+ ");");
	}
}
