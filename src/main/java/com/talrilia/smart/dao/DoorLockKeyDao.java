/*
 * Stores door lock keys in the doorLockKey SQLite table through DaoHelper's shared database,
 * mapping each row to a DoorLockKey and back. Reads query by keyId or lockId and build objects
 * with getDoorLockKey. Writes either delete by key or lock, or upsert by keyId: they check for an
 * existing row inside a transaction, then update or insert with the full column set from
 * getContentValues. Every write locks the interned literal "lock", so writes here and in any other
 * class locking that literal run one at a time, while reads take no lock. Errors are printed and
 * swallowed, so callers never see an exception.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DoorLockKeyDao {
	private static final String tableName = "doorLockKey";

	/**
	 * 根据钥匙ID获取钥匙信息
	 * @param keyId 钥匙ID
	 */
	public static DoorLockKey selDoorLockKeyByKeyId(long keyId) {
		// Stays null when no row has this keyId or the query throws, so callers must check for
		// null.
		DoorLockKey doorLockKey = null;
		Cursor cursor = null;
		try {
			String sql = "select * from " + tableName + " where keyId = " + keyId;
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			// Only the first matching row is read; if several rows shared a keyId, the rest are
			// ignored.
			if (cursor.moveToNext()) {
				doorLockKey = getDoorLockKey(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return doorLockKey;
	}

	/**
	 * 根据锁ID获取钥匙列表，按lockKeyId从小到大排列
	 */
	public static List<DoorLockKey> selDoorLockKeysByLockId(long lockId) {
		Cursor cursor = null;
		// Created before the query, so the method returns an empty list, never null, when nothing
		// matches or the query fails; a failure partway through the loop returns the rows read so
		// far.
		List<DoorLockKey> list = new ArrayList<>();
		try {
			String sql = "select * from " + tableName + " where lockId = " + lockId + " order by lockKeyId asc";
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(getDoorLockKey(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return list;
	}

	/**
	 * 根据钥匙ID删除钥匙信息
	 * @param keyId 钥匙ID
	 */
	public static void delDoorLockKeyByKeyId(long keyId) {
		// Locking the string literal "lock" shares one monitor with every other write method here
		// and in DoorLockKeyUserDao, since equal literals are the same interned object.
		synchronized ("lock") {
			try {
				String sql = "delete from " + tableName + " where keyId = " + keyId;
				DaoHelper.getDB().execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据锁ID删除钥匙列表信息
	 * @param lockId 锁ID
	 */
	public static void delDoorLockKeysByLockId(long lockId) {
		synchronized ("lock") {
			try {
				String sql = "delete from " + tableName + " where lockId = " + lockId;
				DaoHelper.getDB().execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 根据锁ID和lockKeyId删除对应钥匙
	 */
	public static void delDoorLockKeyByLockIdAndLockKeyId(long lockId, int lockKeyId) {
		synchronized ("lock") {
			try {
				// Both conditions must match, so lockId 7 with lockKeyId 2 removes only that slot
				// on lock 7, not slot 2 on other locks.
				String sql = "delete from " + tableName + " where lockId = " + lockId + " and lockKeyId = " + lockKeyId;
				DaoHelper.getDB().execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新钥匙信息，不存在则插入
	 */
	public static void updateDoorLockKey(DoorLockKey doorLockKey) {
		// The existence check and the write sit in one transaction under the lock, so two callers
		// of these methods cannot both see no row for keyId 5 and both insert it.
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				long keyId = doorLockKey.getKeyId();
				String sql = "SELECT * FROM " + tableName + " WHERE keyId = " + keyId;
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor.moveToFirst()) {
					// Writes every column, including keyId itself, so all stored fields are
					// replaced by the object's values.
					db.update(tableName, getContentValues(null, doorLockKey), "keyId = " + keyId, null);
				} else {
					db.insert(tableName, null, getContentValues(null, doorLockKey));
				}
				DaoHelper.closeCursor(cursor);
				// Reached only when nothing above threw; on failure the transaction is left
				// unmarked before DaoHelper.endTransaction closes it.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * 更新钥匙列表信息，不存在则插入
	 */
	public static void updateDoorLockKeys(List<DoorLockKey> doorLockKeyList) {
		// Null or empty input returns at once without opening a transaction.
		if (doorLockKeyList == null || doorLockKeyList.size() == 0) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int n = doorLockKeyList.size();
				// All keys share one transaction, so an exception on any item skips
				// setTransactionSuccessful for the whole batch, not just for that key.
				for (int i = 0; i < n; i++) {
					DoorLockKey doorLockKey = doorLockKeyList.get(i);
					long keyId = doorLockKey.getKeyId();
					String sql = "SELECT * FROM " + tableName + " WHERE keyId = " + keyId;
					Cursor cursor = db.rawQuery(sql, null);
					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, doorLockKey), "keyId = " + keyId, null);
					} else {
						db.insert(tableName, null, getContentValues(null, doorLockKey));
					}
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
	 * 更新钥匙名称
	 */
	public static void updateDoorLockKeyName(long keyId, String keyName) {
		// A name that StringUtil.isEmpty rejects leaves the stored name untouched.
		if (StringUtil.isEmpty(keyName)) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				String sql = "SELECT * FROM " + tableName + " WHERE keyId = " + keyId;
				Cursor cursor = db.rawQuery(sql, null);
				// Only an existing row is renamed; unlike updateDoorLockKey, a missing keyId
				// inserts nothing.
				if (cursor.moveToFirst()) {
					ContentValues values = new ContentValues();
					values.put("keyName", keyName);
					db.update(tableName, values, "keyId = " + keyId, null);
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
	 * Builds a DoorLockKey from the cursor's current row, looking up each column by name so the
	 * table's column order does not matter; the cursor must already be positioned on a row.
	 */
	private static DoorLockKey getDoorLockKey(Cursor cursor) {
		DoorLockKey doorLockKey = new DoorLockKey();
		long keyId = cursor.getLong(cursor.getColumnIndex("keyId"));
		long lockId = cursor.getLong(cursor.getColumnIndex("lockId"));
		int lockKeyId = cursor.getInt(cursor.getColumnIndex("lockKeyId"));
		String keyName = cursor.getString(cursor.getColumnIndex("keyName"));
		int keyType = cursor.getInt(cursor.getColumnIndex("keyType"));
		String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
		int hasNum = cursor.getInt(cursor.getColumnIndex("hasNum"));
		int useNum = cursor.getInt(cursor.getColumnIndex("useNum"));
		String useStartTime = cursor.getString(cursor.getColumnIndex("useStartTime"));
		String useEndTime = cursor.getString(cursor.getColumnIndex("useEndTime"));
		int keyUserType = cursor.getInt(cursor.getColumnIndex("keyUserType"));
		int isAlarmKey = cursor.getInt(cursor.getColumnIndex("isAlarmKey"));
		String keyPicUrl = cursor.getString(cursor.getColumnIndex("keyPicUrl"));

		doorLockKey.setKeyId(keyId);
		doorLockKey.setLockId(lockId);
		doorLockKey.setLockKeyId(lockKeyId);
		doorLockKey.setKeyName(keyName);
		doorLockKey.setKeyType(keyType);
		doorLockKey.setCreateTime(createTime);
		doorLockKey.setHasNum(hasNum);
		doorLockKey.setUseNum(useNum);
		doorLockKey.setUseStartTime(useStartTime);
		doorLockKey.setUseEndTime(useEndTime);
		doorLockKey.setKeyUserType(keyUserType);
		doorLockKey.setIsAlarmKey(isAlarmKey);
		doorLockKey.setKeyPicUrl(keyPicUrl);

		return doorLockKey;
	}

	/**
	 * Fills a ContentValues with all thirteen DoorLockKey columns, clearing and reusing the given
	 * instance or creating one when it is null; every caller here passes null.
	 */
	private static ContentValues getContentValues(ContentValues values, DoorLockKey doorLockKey) {
		if (values == null) {
			values = new ContentValues();
		} else {
			values.clear();
		}
		values.put("keyId", doorLockKey.getKeyId());
		values.put("lockId", doorLockKey.getLockId());
		values.put("lockKeyId", doorLockKey.getLockKeyId());
		values.put("keyName", doorLockKey.getKeyName());
		values.put("keyType", doorLockKey.getKeyType());
		values.put("createTime", doorLockKey.getCreateTime());
		values.put("hasNum", doorLockKey.getHasNum());
		values.put("useNum", doorLockKey.getUseNum());
		values.put("useStartTime", doorLockKey.getUseStartTime());
		values.put("useEndTime", doorLockKey.getUseEndTime());
		values.put("keyUserType", doorLockKey.getKeyUserType());
		values.put("isAlarmKey", doorLockKey.getIsAlarmKey());
		values.put("keyPicUrl", doorLockKey.getKeyPicUrl());
		return values;
	}
}
