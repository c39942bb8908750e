/*
 * Keeps user info records per lock and key group in keyGroupUserInfo and reads them as
 * HxjKeyGpUserInfo beans through SQLiteUtil. KeyGroupInfoDao calls the lookup to attach a record
 * to each key group it reads. Writes and deletes hold the shared "lock" literal monitor, and they
 * print their SQL errors instead of throwing them.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;
import com.talrilia.smart.util.SQLiteUtil;

public class KeyGroupUserInfoDao {
	private static final String tableName = "keyGroupUserInfo";

	/**
	 * Takes only the first matching row. Returns null when none exists or the query fails, and
	 * callers store that null as the group's user info.
	 */
	public static HxjKeyGpUserInfo selKeyGroupUserInfoByKeyGroupId(long lockId,int keyGroupId){
		Cursor cursor = null;
		HxjKeyGpUserInfo keyGroupUserInfo = null;
		try {
			String sql = "select * from "+tableName+" where lockId = ? and keyGroupId = ?";
			cursor = DaoHelper.getDB().rawQuery(sql,
					new String[]{""+lockId,""+keyGroupId});
			if (cursor.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(cursor, HxjKeyGpUserInfo.class);
				if (bean instanceof HxjKeyGpUserInfo) {
					keyGroupUserInfo = (HxjKeyGpUserInfo) bean;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			DaoHelper.closeCursor(cursor);
		}
		return keyGroupUserInfo;
	}


	/**
	 * Inserts a new row in its own transaction without first looking for an existing one.
	 */
	public static void updateKeyGroupUserInfo(HxjKeyGpUserInfo hxjKeyGpUserInfo){
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				ContentValues values = SQLiteUtil.getContentValues(hxjKeyGpUserInfo, HxjKeyGpUserInfo.class);
				db.insert(tableName, null, values);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}


		}
	}

	/**
	 * Deletes by group id alone across every lock, and writes the id into the SQL text rather than
	 * binding it.
	 */
	public static void delKeyGroupUserInfoByKeyGroupId(int keyGroupId){
		String tag = "lock";
		String sql = "delete from "+tableName+" where keyGroupId = " + keyGroupId;
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * Removes all user info of one lock; it pairs with KeyGroupInfoDao's delete by lock id.
	 */
	public static void delKeyGroupUserInfosByLockId(long lockId){
		String tag = "lock";
		String sql = "delete from "+tableName+" where lockId = ?";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.execSQL(sql,new String[]{""+lockId});
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


}
