/*
 * Persists lockId, keyType and allowOpen triples in the doorLockInfoNoOpenKey table and reads them
 * back by hand as DoorLockInfoNoOpenKey objects. Reads by lock return a list that may be empty.
 * Deletes clear all rows of a lock. Saves upsert each item on the (lockId, keyType) pair inside
 * one transaction. Writes share the interned "lock" monitor with the other DAOs in this package.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockInfoNoOpenKey;
import com.talrilia.smart.core.DaoHelper;

import java.util.ArrayList;
import java.util.List;

public class DoorLockInfoNoOpenKeyDao {
	private static final String tableName = "doorLockInfoNoOpenKey";// 表名

	/**
	 * 根据锁id获取"不可开钥匙属性"
	 * 
	 * @param lockId
	 *            锁id
	 */
	public static List<DoorLockInfoNoOpenKey> selDoorLockInfoNoOpenKeysBylockId(
			long lockId) {
		// Returns an empty list, not null, when the lock has no rows or the query fails; rows read
		// before a failure are kept.
		List<DoorLockInfoNoOpenKey> list = new ArrayList<DoorLockInfoNoOpenKey>();
		Cursor cursor = null;
		String sql = "select * from " + tableName
				+ " where lockId = " + lockId;


		try {
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(getDoorLockInfoNoOpenKey(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return list;
	}

	/**
	 * 根据锁id删除"不可开钥匙属性"
	 * 
	 * @param lockId
	 *            锁id
	 */
	public static void delDoorLockInfoNoOpenKeysByLockId(
			long lockId) {
		// Removes every keyType row for the lock. updateDoorLockInfoNoOpenKeys never removes pairs
		// missing from its list, so this method is what clears them.
		synchronized ("lock") {
			String sql = "delete from " + tableName
					+ " where lockId = " + lockId;
			SQLiteDatabase db = null;

			try {
				db = DaoHelper.getDB();
				db.execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 更新"不可开钥匙属性"
	 * 
	 * @param doorLockInfoNoOpenKeys
	 *            需要更新的"不可开钥匙属性"数据
	 */
	public static void updateDoorLockInfoNoOpenKeys(List<DoorLockInfoNoOpenKey> doorLockInfoNoOpenKeys) {
		if(doorLockInfoNoOpenKeys == null || doorLockInfoNoOpenKeys.size() == 0){
			return;
		}

		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();

			try {
				db.beginTransaction();
				int size = doorLockInfoNoOpenKeys.size();
				for (int i = 0; i < size; ++i) {
					DoorLockInfoNoOpenKey doorLockInfoNoOpenKey = doorLockInfoNoOpenKeys.get(i);
					long lockId = doorLockInfoNoOpenKey.getLockId();
					// functionId holds the value of getKeyType() and, together with lockId, forms
					// the upsert key. For example, lockId 7 with key type 2 matches the rows
					// "lockId = 7 and keyType = 2".
					int functionId = doorLockInfoNoOpenKey.getKeyType();
					Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
							+ " WHERE lockId = " + lockId
							+ " and keyType = " + functionId, null);

					// An existing pair has allowOpen overwritten, and its key columns are
					// rewritten with the same values. A new pair is inserted, so repeating a save
					// adds no duplicate rows for pairs already stored.
					if (cursor.moveToFirst()) {
						db.update(tableName,
								getContentValues(null, doorLockInfoNoOpenKey),
								"lockId = " + lockId
								+ " and keyType = " + functionId, null);
					} else {
						db.insert(tableName, null,
								getContentValues(null, doorLockInfoNoOpenKey));
					}

					// Closed inside the loop, so at most one existence-check cursor is open at a
					// time.
					DaoHelper.closeCursor(cursor);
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
	 * 从游标中获取"不可开钥匙属性"
	 * 
	 * @param cursor
	 *            予以读取的游标
	 * 
	 * @return 不可开钥匙属性数据
	 */
	private static DoorLockInfoNoOpenKey getDoorLockInfoNoOpenKey(Cursor cursor) {
		DoorLockInfoNoOpenKey doorLockInfoNoOpenKey = new DoorLockInfoNoOpenKey();

		// Columns are found by name, so the column order in the table does not matter.
		long lockId = cursor.getLong(cursor.getColumnIndex("lockId"));
		int keyType = cursor.getInt(cursor.getColumnIndex("keyType"));
		int allowOpen = cursor
				.getInt(cursor.getColumnIndex("allowOpen"));

		doorLockInfoNoOpenKey.setLockId(lockId);
		doorLockInfoNoOpenKey
				.setKeyType(keyType);
		doorLockInfoNoOpenKey
				.setAllowOpen(allowOpen);

		return doorLockInfoNoOpenKey;
	}

	/**
	 * 将不可开钥匙属性数据转化为ContentValues
	 * 
	 * @param reContentValues
	 *            当前操作的ContentValues
	 * @param doorLockInfoNoOpenKey
	 *            需要进行转化的不可开钥匙属性数据
	 * 
	 * @return 不为Null的ContentValues
	 */
	private static ContentValues getContentValues(
			ContentValues reContentValues, DoorLockInfoNoOpenKey doorLockInfoNoOpenKey) {
		ContentValues contentValues = null;
		// Every caller here passes null, so a new ContentValues is built each time; a non-null one
		// would be cleared and refilled.
		if (null == reContentValues) {
			contentValues = new ContentValues();
		} else {
			contentValues = reContentValues;
			contentValues.clear();
		}

		contentValues.put("lockId", doorLockInfoNoOpenKey.getLockId());
		contentValues.put("keyType", doorLockInfoNoOpenKey.getKeyType());
		contentValues.put("allowOpen",
				doorLockInfoNoOpenKey.getAllowOpen());

		return contentValues;
	}
}
