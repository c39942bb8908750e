/*
 * Stores and reads key group records per lock and attaches to each record the user info found for
 * the same lock and key group. Reads turn cursor rows into KeyGroupInfo beans and call
 * KeyGroupUserInfoDao for each one, so a lookup costs one query plus one per row. Writes insert
 * rows, update one state column, or delete by lock or by group. Each write holds the monitor of
 * the interned literal "lock", shared with the sibling DAOs. Every method catches and prints its
 * exceptions and returns an empty list or null, or leaves the table unchanged.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyGroupInfoDao {
	private static final String tableName = "keyGroupInfo";

	/**
	 * The lock id goes into the SQL text as a decimal number rather than being bound. The user
	 * info lookup uses the argument lockId and the group id read from each row.
	 */
	public static List<KeyGroupInfo> selKeyGroupInfosByLockId(long lockId){
		Cursor cursor = null;
		List<KeyGroupInfo> list  = new ArrayList<KeyGroupInfo>();
		try {
			SQLiteDatabase db = DaoHelper.getDB();
			String sql = "select * from "+tableName+" where lockId = " + lockId;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				Object o = SQLiteUtil.cursor2Bean(cursor, KeyGroupInfo.class);
				if (o instanceof KeyGroupInfo) {
					KeyGroupInfo data = (KeyGroupInfo) o;
					data.setUserInfo(KeyGroupUserInfoDao.selKeyGroupUserInfoByKeyGroupId(lockId, data.getKeyGroupId()));
					list.add(data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			DaoHelper.closeCursor(cursor);
		}
		return list;
	}

	/**
	 * Only the first matching row is used. Returns null when none matches, when the row is not a
	 * KeyGroupInfo, or when the query fails.
	 */
	public static KeyGroupInfo selKeyGroupInfosByLockIdAndKeyGroupId(long lockId,int keyGroupId){
		Cursor cursor = null;
		KeyGroupInfo keyGroupInfo = null;
		try {
			SQLiteDatabase db = DaoHelper.getDB();
			String sql = "select * from "+tableName+" where " +
					"lockId = ? and keyGroupId = ?";
			String[] bindArgs = {""+lockId,""+keyGroupId};
			cursor = db.rawQuery(sql, bindArgs);
			if (cursor.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(cursor, KeyGroupInfo.class);
				if (bean instanceof KeyGroupInfo) {
					KeyGroupInfo data = (KeyGroupInfo) bean;
					data.setUserInfo(KeyGroupUserInfoDao.selKeyGroupUserInfoByKeyGroupId(lockId, data.getKeyGroupId()));
					keyGroupInfo = data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			DaoHelper.closeCursor(cursor);
		}
		return keyGroupInfo;
	}

	/**
	 * Inserts every item in one transaction, so an exception on any item rolls the whole batch
	 * back; a null or empty list returns at once.
	 */
	public static void updateKeyGroupInfo(List<KeyGroupInfo> mlist){
		if(mlist == null || mlist.size() == 0){
			return ;
		}
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int size = mlist.size();
				for (int i = 0; i < size; i++) {
					ContentValues values = SQLiteUtil.getContentValues(mlist.get(i), KeyGroupInfo.class);
					db.insert(tableName, null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Single-item form of the list insert, also in its own transaction; a null argument is
	 * ignored.
	 */
	public static void updateKeyGroupInfo(KeyGroupInfo keyGroupInfo){
		if(keyGroupInfo == null){
			return ;
		}
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
					ContentValues values = SQLiteUtil.getContentValues(keyGroupInfo, KeyGroupInfo.class);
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
	 * Sets only keyGroupState, and only when a select inside the same transaction finds a matching
	 * row; with no row nothing is inserted. Example: lockId 5, keyGroupId "3" and keyState 1
	 * update keyGroupState to 1 in the row where lockId = "5" and keyGroupId = "3".
	 */
	public static void updateKeyState(int lockId,String keyGroupId,int keyState){
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				String sql = "select * from " + tableName + " where lockId = ? and keyGroupId = ?";
				cursor = DaoHelper.getDB().rawQuery(sql, new String[]{"" + lockId, "" + keyGroupId});
				if (cursor.moveToFirst()) {
					ContentValues values = new ContentValues();
					values.put("keyGroupState", keyState);
					db.update(tableName, values, "lockId = ? and keyGroupId = ?", new String[]{"" + lockId, "" + keyGroupId});
				}
				DaoHelper.closeCursor(cursor);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Removes every key group of the lock; rows in keyGroupUserInfo are left for
	 * KeyGroupUserInfoDao to delete.
	 */
	public static void delKeyGroupInfosByLockId(long lockId){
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


	/**
	 * Matches the group id across all locks, so rows with this keyGroupId under different locks
	 * are deleted too.
	 */
	public static void delKeyGroupInfosByKeyGroupId(int keyGroupId){
		String tag = "lock";
		String sql = "delete from "+tableName+" where keyGroupId = ?";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.execSQL(sql,new String[]{""+keyGroupId});
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}

}
