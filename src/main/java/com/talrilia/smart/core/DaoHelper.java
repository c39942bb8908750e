/*
 * The DAOs' single way to the local database. getDB hands out the writable database of the
 * DBHelper singleton, built the first time on the context of the running application (the
 * process's current Application, found the same way TalriLiaApplication.getAppContext falls back
 * to it, so the DAOs do not need the SDK to be started); the DAOs never close it, since every call
 * shares the same open instance. closeCursor and endTransaction are the null-safe clean-up steps
 * the DAOs run in their finally blocks: a transaction that was not marked successful is rolled
 * back by endTransaction.
 */
package com.talrilia.smart.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DaoHelper {

	/**
	 * 获取可写数据库；DBHelper三次尝试都失败时返回null
	 */
	public static SQLiteDatabase getDB() {
		return DBHelper.getInstance(getAppContext()).getWriteDb();
	}

	/**
	 * 关闭游标
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 结束事务；未调用setTransactionSuccessful的事务被回滚
	 */
	public static void endTransaction(SQLiteDatabase db) {
		try {
			if (db != null && db.isOpen() && db.inTransaction()) {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first DBHelper.getInstance call uses the context, so it is looked up on every call
	 * but matters once per process.
	 */
	private static Context getAppContext() {
		try {
			Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (app instanceof Context) {
				return ((Context) app).getApplicationContext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
