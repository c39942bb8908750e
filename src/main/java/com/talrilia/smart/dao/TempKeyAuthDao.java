/*
 * Reads and writes rows of the mixTempKeyAuth SQLite table by lockId or keyId, and SQLiteUtil does
 * the generic mapping between rows and TempKeyAuth beans. Reads walk a cursor and always hand it
 * back to DaoHelper in finally. Writes hold the monitor of the interned literal "lock", which
 * every writer in these DAO classes shares, so writes from any of them run one at a time. Failures
 * are printed and swallowed rather than passed to the caller.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class TempKeyAuthDao {
	private static final String tableName = "mixTempKeyAuth";

	/**
	 * Collects every row whose lockId equals the argument. The list is never null: it is empty
	 * when nothing matches or when the query throws. Rows that cursor2Bean does not turn into a
	 * TempKeyAuth are skipped.
	 */
	public static List<TempKeyAuth> selTemKeyAuthByLockId(String lockId) {
		List<TempKeyAuth> tempKeyAuths = new ArrayList<TempKeyAuth>();
		Cursor cursor = null;
		try {
			String sql = "select * from " + tableName + " where lockId =?";
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, new String[] { lockId });
			while (cursor.moveToNext()) {
				Object obj = SQLiteUtil.cursor2Bean(cursor, TempKeyAuth.class);
				if ((obj != null) && (obj instanceof TempKeyAuth)) {
					tempKeyAuths.add((TempKeyAuth) obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// cursor is still null here if getDB or rawQuery threw, so closeCursor can receive
			// null.
			DaoHelper.closeCursor(cursor);
		}
		return tempKeyAuths;
	}

	/**
	 * Returns only the first row matching keyId. It returns null when no row matches, when the
	 * conversion yields no TempKeyAuth, or when the query fails.
	 */
	public static TempKeyAuth selTempKeyAuthByKeyId(String keyId) {
		Cursor cursor = null;
		TempKeyAuth result = null;
		try {
			String sql = "select * from " + tableName + " where keyId =?";
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, new String[] { keyId });
			if (cursor.moveToNext()) {
				Object obj = SQLiteUtil.cursor2Bean(cursor, TempKeyAuth.class);
				if ((obj != null) && (obj instanceof TempKeyAuth)) {
					result = (TempKeyAuth) obj;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return result;
	}

	/**
	 * Always inserts a new row from the fields SQLiteUtil maps off the bean. Nothing looks for an
	 * existing keyId first, so how a duplicate is treated depends on the table's own constraints.
	 */
	public static void updateTempKeyAuth(TempKeyAuth tempKeyAuth) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				db.insert(tableName, null, SQLiteUtil.getContentValues(
						tempKeyAuth, TempKeyAuth.class));
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Null or empty input returns before the lock or a transaction is taken. All inserts share one
	 * transaction, which is marked successful only if the loop finishes without an exception.
	 */
	public static void updateTempKeyList(List<TempKeyAuth> tempKeyAuths) {
		if ((tempKeyAuths == null) || (tempKeyAuths.size() == 0)) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int len = tempKeyAuths.size();
				for (int i = 0; i < len; i++) {
					// SQLiteDatabase.insert signals a rejected row by returning -1 instead of
					// throwing, and that result is not checked, so one rejected row does not stop
					// the remaining inserts.
					db.insert(tableName, null, SQLiteUtil.getContentValues(
							tempKeyAuths.get(i), TempKeyAuth.class));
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
	 * Sets only keyName on the rows with this keyId. If the lookup finds no row, nothing is
	 * written, but the transaction is still marked successful.
	 */
	public static void updateKeyName(String keyId, String keyName) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
						+ " WHERE keyId =?", new String[] { keyId });
				if (cursor.moveToFirst()) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("keyName", keyName);
					db.update(tableName, contentValues, "keyId =?",
							new String[] { keyId });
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
	 * Runs as a single statement outside any transaction. Only SQLException is caught, so other
	 * runtime exceptions reach the caller. A keyId with no rows deletes nothing.
	 */
	public static void delTempKeyAuthByKeyId(String keyId) {
		synchronized ("lock") {
			try {
				SQLiteDatabase db = DaoHelper.getDB();
				String sql = "delete from " + tableName + " where keyId =?";
				db.execSQL(sql, new String[] { keyId });
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Removes every temp key stored for the lock in one statement, with the same locking and
	 * exception handling as the keyId delete.
	 */
	public static void delTempKeyAuthByLockId(String lockId) {
		synchronized ("lock") {
			try {
				SQLiteDatabase db = DaoHelper.getDB();
				String sql = "delete from " + tableName + " where lockId =?";
				db.execSQL(sql, new String[] { lockId });
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}
}
