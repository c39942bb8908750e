/*
 * Reads, deletes and inserts rows of the doorLockBindedDevice table, converting rows to and from
 * DoorLockBindedDevice through SQLiteUtil.cursor2Bean and SQLiteUtil.getContentValues. Lookups
 * match on deviceKey or desLockId, and every query except delDoorLockBindedDevicesByDesLockId also
 * requires deviceType 1. Writes run inside synchronized on the string literal "lock". Java interns
 * string literals, so this is the same monitor the other DAOs here use, and their writes never
 * overlap. Reads take no lock.
 */
package com.talrilia.smart.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.List;

public class DoorLockBindedDeviceDao {
	private static final String tableName = "doorLockBindedDevice";// 表名

	/**
	 * Returns the first matching row as a bean. It returns null when nothing matches, when
	 * cursor2Bean yields something other than a DoorLockBindedDevice, or when the query throws.
	 * The cursor is closed in every case.
	 */
	public static DoorLockBindedDevice selDoorLockBindedCameraByCameraKey(
			String deviceKey) {
		DoorLockBindedDevice doorLockBindedCamera = null;
		Cursor cursor = null;
		String sql = "select * from " + tableName
				+ " where deviceKey =? and deviceType = 1";

		try {
			cursor = DaoHelper.getDB().rawQuery(sql, new String[] { deviceKey });
			// A new cursor sits before the first row, so one moveToNext lands on the first match;
			// any further matches are ignored.
			if (cursor.moveToNext()) {
				Object object = SQLiteUtil.cursor2Bean(cursor,
						DoorLockBindedDevice.class);
				if (object instanceof DoorLockBindedDevice) {
					doorLockBindedCamera = (DoorLockBindedDevice) object;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return doorLockBindedCamera;
	}

	/**
	 * Same lookup as selDoorLockBindedCameraByCameraKey, keyed on desLockId instead of deviceKey.
	 */
	public static DoorLockBindedDevice selDoorLockBindedCameraByDesLockId(
			String desLockId) {
		DoorLockBindedDevice doorLockBindedCamera = null;
		Cursor cursor = null;
		String sql = "select * from " + tableName
				+ " where desLockId =? and deviceType = 1";

		try {
			cursor = DaoHelper.getDB().rawQuery(sql, new String[] { desLockId });
			if (cursor.moveToNext()) {
				Object object = SQLiteUtil.cursor2Bean(cursor,
						DoorLockBindedDevice.class);
				if (object instanceof DoorLockBindedDevice) {
					doorLockBindedCamera = (DoorLockBindedDevice) object;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return doorLockBindedCamera;
	}

	/**
	 * Removes every row for the lock whatever its deviceType, unlike
	 * delDoorLockBindedCameraByDesLockId, which removes only deviceType 1 rows. Only
	 * android.database.SQLException is caught; other runtime errors reach the caller.
	 */
	public static void delDoorLockBindedDevicesByDesLockId(String desLockId) {
		synchronized ("lock") {
			String sql = "delete from " + tableName + " where desLockId =?";
			SQLiteDatabase db = null;

			try {
				db = DaoHelper.getDB();
				db.execSQL(sql, new String[] { desLockId });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void delDoorLockBindedCameraByCameraKey(String deviceKey) {
		synchronized ("lock") {
			String sql = "delete from " + tableName
					+ " where deviceKey =? and deviceType = 1";
			SQLiteDatabase db = null;

			try {
				db = DaoHelper.getDB();
				db.execSQL(sql, new String[] { deviceKey });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void delDoorLockBindedCameraByDesLockId(String desLockId) {
		synchronized ("lock") {
			String sql = "delete from " + tableName
					+ " where desLockId =? and deviceType = 1";
			SQLiteDatabase db = null;

			try {
				db = DaoHelper.getDB();
				db.execSQL(sql, new String[] { desLockId });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inserts every element inside one transaction. A null or empty list returns before any lock
	 * or database access.
	 */
	public static void updateDoorLockBindedDevices(
			List<DoorLockBindedDevice> doorLockBindedDevices) {
		if (doorLockBindedDevices == null || doorLockBindedDevices.size() == 0) {
			return;
		}

		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();

			try {
				db.beginTransaction();

				int size = doorLockBindedDevices.size();

				// db.insert reports a rejected row by returning -1 instead of throwing, so one
				// failed row neither stops the loop nor prevents the commit.
				for (int i = 0; i < size; ++i) {
					db.insert(tableName,
							null,
							SQLiteUtil.getContentValues(
									doorLockBindedDevices.get(i),
									DoorLockBindedDevice.class));
				}

				// Skipped when an exception escapes the loop, so DaoHelper.endTransaction then
				// ends a transaction that was never marked successful.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Single-row insert wrapped in its own transaction under the shared lock.
	 */
	public static void updateDoorLockBindedDevice(
			DoorLockBindedDevice doorLockBindedDevice) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();

			try {
				db.beginTransaction();
				db.insert(tableName, null, SQLiteUtil.getContentValues(
						doorLockBindedDevice, DoorLockBindedDevice.class));
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}
}
