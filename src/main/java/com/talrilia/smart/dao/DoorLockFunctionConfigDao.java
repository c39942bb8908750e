/*
 * Stores per-lock function configuration rows in the doorLockFunctionConfig table and maps them by
 * hand to and from DoorLockFunctionConfig objects. Reads build a list through
 * getDoorLockFunctionConfig and return an empty list when nothing matches or the query fails.
 * Saves upsert each item on the pair (lockId, functionId): the item is looked up first, then
 * updated or inserted, and the whole list runs in one transaction. Deletes and saves synchronize
 * on the interned "lock" string shared with the other DAOs in this package.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.core.DaoHelper;

import java.util.ArrayList;
import java.util.List;

public class DoorLockFunctionConfigDao {
	private static final String tableName = "doorLockFunctionConfig";// 表名

	/**
	 * 根据锁id获取锁功能配置
	 * 
	 * @param lockId
	 *            锁id
	 */
	public static List<DoorLockFunctionConfig> selDoorLockFunctionConfigsByLockId(
			long lockId) {
		// The list is created before the query, so callers get an empty list rather than null on
		// failure. If an exception happens mid-read, the rows already read are kept.
		List<DoorLockFunctionConfig> list = new ArrayList<DoorLockFunctionConfig>();
		Cursor cursor = null;
		String sql = "select * from " + tableName
				+ " where lockId = " + lockId;


		try {
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(getDoorLockFunctionConfig(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return list;
	}
	
	/**
	 * 根据锁id和锁功能类型获取锁功能配置
	 * 
	 * @param lockId
	 *            锁id
	 * @param functionType
	 *            锁功能类型
	 */
	public static List<DoorLockFunctionConfig> selDoorLockFunctionConfigsByLockIdAndFunctionType(
			long lockId, int functionType) {
		List<DoorLockFunctionConfig> list = new ArrayList<DoorLockFunctionConfig>();
		Cursor cursor = null;
		// Both filters are numeric values appended to the text. For example, lockId 12 and
		// functionType 3 give "select * from doorLockFunctionConfig where lockId = 12 and
		// functionType = 3".
		String sql = "select * from " + tableName
				+ " where lockId = " + lockId
				+ " and functionType = " + functionType;


		try {
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(getDoorLockFunctionConfig(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return list;
	}
	
	
	/**
	 * 根据锁id删除
	 * 
	 * @param lockId
	 *            锁id
	 */
	public static void delDoorLockFunctionConfigsByLockId(
			long lockId) {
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
	 * 更新锁功能配置
	 * 
	 * @param doorLockFunctionConfigs
	 *            需要更新的锁功能配置
	 */
	public static void updateDoorLockFunctionConfigs(List<DoorLockFunctionConfig> doorLockFunctionConfigs) {
		if(doorLockFunctionConfigs == null || doorLockFunctionConfigs.size() == 0){
			return;
		}

		// The database handle is taken before entering the synchronized block; only the
		// transaction itself runs under the lock.
		SQLiteDatabase db = DaoHelper.getDB();
		synchronized ("lock") {

			try {
				db.beginTransaction();
				int size = doorLockFunctionConfigs.size();
				for (int i = 0; i < size; ++i) {
					DoorLockFunctionConfig doorLockFunctionConfig = doorLockFunctionConfigs.get(i);
					long lockId = doorLockFunctionConfig.getLockId();
					int functionId = doorLockFunctionConfig.getFunctionId();
					// This existence check on the (lockId, functionId) pair picks update or
					// insert, so saving the same list twice adds no duplicate rows for a pair
					// already stored.
					Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
							+ " WHERE lockId = " + lockId
							+ " and functionId = " + functionId, null);

					if (cursor.moveToFirst()) {
						// The update writes all five columns, including lockId and functionId,
						// with the same values used in the WHERE clause, so the key pair stays
						// unchanged.
						db.update(tableName,
								getContentValues(null, doorLockFunctionConfig),
								"lockId = " + lockId
								+ " and functionId = " + functionId, null);
					} else {
						db.insert(tableName, null,
								getContentValues(null, doorLockFunctionConfig));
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
	 * 从游标中获取锁功能配置
	 * 
	 * @param cursor
	 *            予以读取的游标
	 * 
	 * @return 锁功能配置
	 */
	private static DoorLockFunctionConfig getDoorLockFunctionConfig(Cursor cursor) {
		DoorLockFunctionConfig doorLockFunctionConfig = new DoorLockFunctionConfig();

		// Columns are located by name, so the column order of SELECT * does not matter;
		// getColumnIndex returns -1 for a column that is absent.
		long lockId = cursor.getLong(cursor.getColumnIndex("lockId"));
		int functionId = cursor.getInt(cursor.getColumnIndex("functionId"));
		int functionType = cursor.getInt(cursor
				.getColumnIndex("functionType"));
		String functionName = cursor.getString(cursor
				.getColumnIndex("functionName"));
		String functionRem = cursor.getString(cursor
				.getColumnIndex("functionRem"));

		doorLockFunctionConfig.setLockId(lockId);
		doorLockFunctionConfig
				.setFunctionId(functionId);
		doorLockFunctionConfig
				.setFunctionType(functionType);
		doorLockFunctionConfig
				.setFunctionName(functionName);
		doorLockFunctionConfig
				.setFunctionRem(functionRem);

		return doorLockFunctionConfig;
	}

	/**
	 * 将锁功能配置转化为ContentValues
	 * 
	 * @param reContentValues
	 *            当前操作的ContentValues
	 * @param doorLockGateway
	 *            需要进行转化的锁功能配置
	 * 
	 * @return 不为Null的ContentValues
	 */
	private static ContentValues getContentValues(
			ContentValues reContentValues, DoorLockFunctionConfig doorLockGateway) {
		ContentValues contentValues = null;
		// A ContentValues passed in would be cleared and reused. Every caller here passes null, so
		// a new instance is built each time.
		if (null == reContentValues) {
			contentValues = new ContentValues();
		} else {
			contentValues = reContentValues;
			contentValues.clear();
		}

		contentValues.put("lockId", doorLockGateway.getLockId());
		contentValues.put("functionId", doorLockGateway.getFunctionId());
		contentValues.put("functionType",
				doorLockGateway.getFunctionType());
		contentValues.put("functionName", doorLockGateway.getFunctionName());
		contentValues.put("functionRem", doorLockGateway.getFunctionRem());

		return contentValues;
	}
}
