/*
 * Database upgrade to version 7 (run by DBHelper.onUpgrade for files of version 6 or older): adds
 * the lock function configuration table and the device action (permission) table.
 */
package com.talrilia.smart.core;

import android.database.sqlite.SQLiteDatabase;

public class DBHelperVer7 {

	public static void onUpgradeVer7(SQLiteDatabase db) {
		db.execSQL("create table if not exists doorLockFunctionConfig ("
				+ "lockId long,"
				+ "functionId integer,"
				+ "functionType integer,"
				+ "functionName text,"
				+ "functionRem text"
				+ ");");
		db.execSQL("create table if not exists deviceAction ("
				+ "userId integer,"
				+ "deviceId long,"
				+ "actionId integer,"
				+ "actionType integer,"
				+ "modifyType integer,"
				+ "unique (userId,deviceId,actionType) on conflict replace"
				+ ");");
	}
}
