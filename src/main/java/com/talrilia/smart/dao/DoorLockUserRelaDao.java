/*
 * Keeps door-lock/user relation rows in the doorLockUserRela table of the database that
 * DaoHelper.getDB() returns. getDoorLockUserRela turns a cursor row into a DoorLockUserRela, and
 * getContentValues turns one back into columns. Reads close their cursor in finally and return an
 * empty list or null when nothing matches or the query throws. Writes hold the monitor of the
 * string literal "lock". String literals are interned, so these writes are serialized with every
 * other method here that locks on the same literal. Updates and inserts are keyed by the pair
 * userId and lockId.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.core.DaoHelper;

import java.util.ArrayList;
import java.util.List;

public class DoorLockUserRelaDao {

	private static final String tableName = "doorLockUserRela";

	/**
	 * Returns every relation of the user, one per lock row. The result is an empty list, never
	 * null, when nothing matches or the query throws.
	 */
	public static List<DoorLockUserRela> selDoorLockUserRelaByUserId(int userId) {
		List<DoorLockUserRela> result = new ArrayList<>();
		Cursor c = null;
		try {
			String sql = "select * from " + tableName + " where userId = " + userId;
			c = DaoHelper.getDB().rawQuery(sql, null);
			while (c.moveToNext()) {
				result.add(getDoorLockUserRela(c));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return result;
	}

	/**
	 * Returns the relation for the user and lock pair, or null when no row matches or the query
	 * fails. If several rows match, only the first is mapped.
	 */
	public static DoorLockUserRela selDoorLockUserRelaByUserIdAndLockId(int userId, long lockId) {
		String sql = "";
		DoorLockUserRela result = null;
		Cursor c = null;
		try {
			sql = "select * from " + tableName + " where userId = " + userId + " and lockId = " + lockId;
			c = DaoHelper.getDB().rawQuery(sql, null);
			if (c.moveToFirst()) {
				result = getDoorLockUserRela(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return result;
	}

	/**
	 * Keeps only the user's rows with the given roleType: userId 7 with roleType 1 returns just
	 * the rows holding both values. An empty list means no match or an error.
	 */
	public static List<DoorLockUserRela> selDoorLockUserRelaByUserIdAndRoleType(int userId, int roleType) {
		List<DoorLockUserRela> result = new ArrayList<>();
		Cursor c = null;
		try {
			String sql = "select * from " + tableName + " where userId = " + userId
					+ " and roleType = " + roleType;
			c = DaoHelper.getDB().rawQuery(sql, null);
			while (c.moveToNext()) {
				result.add(getDoorLockUserRela(c));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return result;
	}

	/**
	 * Removes all of the user's relations in one statement. An SQLException is printed and
	 * swallowed, so the caller gets no sign that it failed.
	 */
	public static void delDoorLockUserRelasByUserId(int userId){
		String SQL = "delete from " + tableName + " where userId = " + userId;
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL(SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void delDoorLockUserRelaByLockIdAndUserId(long lockId, int userId){
		String SQL = "delete from " + tableName + " where lockId = " + lockId + " and userId = " + userId;
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL(SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes only the roleType column of an existing row. When no row exists for the pair,
	 * nothing is inserted, and the empty transaction is still marked successful.
	 */
	public static void updateRoleType(int userId, long lockId, int roleType) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId +
						" and lockId = " + lockId, null);
				ContentValues cv = null;
				if (cursor.moveToFirst()) {
					cv = new ContentValues();
					cv.put("roleType", roleType);
					db.update(tableName, cv, "userId = " + userId + " and lockId = " + lockId, null);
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
	 * Follows the same lookup-then-update flow as updateRoleType but writes only isPush; a missing
	 * pair is left absent.
	 */
	public static void updateIsPush(int userId, long lockId, int isPush) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId +
						" and lockId = " + lockId, null);
				ContentValues cv = null;
				if (cursor.moveToFirst()) {
					cv = new ContentValues();
					cv.put("isPush", isPush);
					db.update(tableName, cv, "userId = " + userId + " and lockId = " + lockId, null);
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
	 * Upsert: replaces every column of the row matching the object's userId and lockId, or inserts
	 * a new row when none exists.
	 */
	public static void updateDoorLockUserRela(DoorLockUserRela doorLockUserRela){
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				long lockId = doorLockUserRela.getLockId();
				int userId = doorLockUserRela.getUserId();
				cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId +
						" and lockId = " + lockId, null);
				if (cursor.moveToFirst()) {
					// The new values include userId and lockId, which equal the where-clause
					// values, so the row keeps its key.
					db.update(tableName, getContentValues(null, doorLockUserRela), "userId = " + userId + " and lockId = " + lockId, null);
				} else {
					db.insert(tableName, null, getContentValues(null, doorLockUserRela));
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
	 * Upserts the whole list inside one transaction. Null or empty input returns before the lock
	 * is taken.
	 */
	public static void updateDoorLockUserRelas(List<DoorLockUserRela> doorLockUserRelas){
		if(doorLockUserRelas == null || doorLockUserRelas.size() == 0){
			return;
		}
		synchronized ("lock") {
			int pos = 0, size;
			DoorLockUserRela doorLockUserRela;
			long lockId;
			int userId;
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				size = doorLockUserRelas.size();
				for (; pos < size; pos ++){
					doorLockUserRela = doorLockUserRelas.get(pos);
					lockId = doorLockUserRela.getLockId();
					userId = doorLockUserRela.getUserId();
					// This lookup runs in the same transaction, so it sees rows inserted for
					// earlier elements. For [(u1,l1,role 0),(u1,l1,role 2)], the first inserts and
					// the second updates, leaving one row with role 2.
					cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId +
							" and lockId = " + lockId, null);
					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, doorLockUserRela), "userId = " + userId + " and lockId = " + lockId, null);
					} else {
						db.insert(tableName, null, getContentValues(null, doorLockUserRela));
					}
					// Each cursor is closed inside the loop because the variable is overwritten on
					// the next pass.
					DaoHelper.closeCursor(cursor);
				}
				// Reached only after every element has been written. An exception in any element
				// skips it and jumps to the catch.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Reads columns by name, so their order in the table does not matter. The caller must have
	 * already moved the cursor onto a row.
	 */
	private static DoorLockUserRela getDoorLockUserRela(Cursor c){
		DoorLockUserRela doorLockUserRela = new DoorLockUserRela();

		int userId = c.getInt(c.getColumnIndex("userId"));
		int roleType = c.getInt(c.getColumnIndex("roleType"));
		long lockId = c.getLong(c.getColumnIndex("lockId"));
		long gatewayId = c.getLong(c.getColumnIndex("gatewayId"));
		String lockName = c.getString(c.getColumnIndex("lockName"));
		int isPush = c.getInt(c.getColumnIndex("isPush"));
		int newTransfer = c.getInt(c.getColumnIndex("newTransfer"));

		doorLockUserRela.setUserId(userId);
		doorLockUserRela.setRoleType(roleType);
		doorLockUserRela.setLockId(lockId);
		doorLockUserRela.setGatewayId(gatewayId);
		doorLockUserRela.setLockName(lockName);
		doorLockUserRela.setIsPush(isPush);
		doorLockUserRela.setNewTransfer(newTransfer);

		return doorLockUserRela;
	}

	/**
	 * Builds the full column set used by both insert and update. A passed instance is cleared and
	 * refilled; null gets a new one.
	 */
	private static ContentValues getContentValues(ContentValues cv, DoorLockUserRela doorLockUserRela){
		if(cv == null){
			cv = new ContentValues();
		}else{
			cv.clear();
		}
		cv.put("userId", doorLockUserRela.getUserId());
		cv.put("roleType", doorLockUserRela.getRoleType());
		cv.put("lockId", doorLockUserRela.getLockId());
		cv.put("gatewayId", doorLockUserRela.getGatewayId());
		cv.put("lockName", doorLockUserRela.getLockName());
		cv.put("isPush", doorLockUserRela.getIsPush());
		cv.put("newTransfer", doorLockUserRela.getNewTransfer());
		return cv;
	}
}
