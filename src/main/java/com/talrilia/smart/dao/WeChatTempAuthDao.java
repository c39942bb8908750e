/*
 * Persists WeChatTempAuth records in the weChatTempAuth SQLite table. Records are found by
 * desLockId (all records of one lock) or by desShareId (one record), and SQLiteUtil does the
 * generic mapping between rows and beans. Reads return an empty list or null on failure. Inserts,
 * edits to the single keyName or state column, and deletes all hold the "lock" monitor shared by
 * every DAO writer here, and inserts and edits run inside transactions. String keys are bound as ?
 * arguments rather than concatenated.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class WeChatTempAuthDao {
	private static final String tableName = "weChatTempAuth";

	/**
	 * Collects every record for desLockId. The list is never null: it is empty when nothing
	 * matches or the query throws. Rows that cursor2Bean cannot map to WeChatTempAuth are skipped.
	 */
	public static List<WeChatTempAuth> selWeChatTempAuthsByDesLockId(
			String desLockId) {
		List<WeChatTempAuth> tempKeyAuths = new ArrayList<WeChatTempAuth>();
		Cursor cursor = null;
		try {
			String sql = "select * from " + tableName + " where desLockId =?";
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, new String[] { desLockId });
			while (cursor.moveToNext()) {
				Object obj = SQLiteUtil.cursor2Bean(cursor,
						WeChatTempAuth.class);
				if ((obj != null) && (obj instanceof WeChatTempAuth)) {
					tempKeyAuths.add((WeChatTempAuth) obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return tempKeyAuths;
	}

	/**
	 * Returns only the first row matching desShareId. It returns null when no row matches, when
	 * the mapping yields no WeChatTempAuth, or when the query fails.
	 */
	public static WeChatTempAuth selWeChatTempAuthByDesShareId(String desShareId) {
		Cursor cursor = null;
		WeChatTempAuth result = null;
		try {
			String sql = "select * from " + tableName + " where desShareId =?";
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, new String[] { desShareId });
			if (cursor.moveToNext()) {
				Object obj = SQLiteUtil
						.cursor2Bean(cursor, WeChatTempAuth.class);
				if ((obj != null) && (obj instanceof WeChatTempAuth)) {
					result = (WeChatTempAuth) obj;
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
	 * Always inserts a new row; nothing checks for an existing desShareId, so how a duplicate is
	 * treated is left to the table's constraints.
	 */
	public static void updateWeChatTempAuth(WeChatTempAuth weChatTempAuth) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				db.insert(tableName, null, SQLiteUtil.getContentValues(
						weChatTempAuth, WeChatTempAuth.class));
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Null or empty lists return before locking. All inserts share one transaction that is marked
	 * successful only after the whole loop runs without an exception.
	 */
	public static void updateWeChatTempAuths(
			List<WeChatTempAuth> weChatTempAuths) {
		if ((weChatTempAuths == null) || (weChatTempAuths.size() == 0)) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int len = weChatTempAuths.size();
				for (int i = 0; i < len; i++) {
					// A row rejected by a constraint makes insert return -1 rather than throw, and
					// that value is ignored, so the loop continues with the next record.
					db.insert(tableName, null, SQLiteUtil.getContentValues(
							weChatTempAuths.get(i), WeChatTempAuth.class));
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
	 * Changes only keyName on the rows with this desShareId. When the lookup finds no row, nothing
	 * is written, yet the transaction still ends as successful.
	 */
	public static void updateKeyName(String desShareId, String keyName) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
						+ " WHERE desShareId =?", new String[] { desShareId });
				if (cursor.moveToFirst()) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("keyName", keyName);
					db.update(tableName, contentValues, "desShareId =?",
							new String[] { desShareId });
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
	 * Changes only the state column of rows matching desShareId, storing the integer as given
	 * without any range check. Other columns keep their stored values, and a missing desShareId
	 * writes nothing.
	 */
	public static void updateKeyState(String desShareId, int state) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
						+ " WHERE desShareId =?", new String[] { desShareId });
				if (cursor.moveToFirst()) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("state", Integer.valueOf(state));
					db.update(tableName, contentValues, "desShareId =?",
							new String[] { desShareId });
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
	 * Removes every record of the lock in one statement outside a transaction. Only SQLException
	 * is caught; other runtime exceptions reach the caller.
	 */
	public static void delWeChatTempAuthByDesLockId(String desLockId) {
		synchronized ("lock") {
			try {
				SQLiteDatabase db = DaoHelper.getDB();
				String sql = "delete from " + tableName + " where desLockId =?";
				db.execSQL(sql, new String[] { desLockId });
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Deletes the record for one desShareId with the same locking and exception handling; an
	 * unknown id deletes nothing.
	 */
	public static void delWeChatTempAuthByDesShareId(String desShareId) {
		synchronized ("lock") {
			try {
				SQLiteDatabase db = DaoHelper.getDB();
				String sql = "delete from " + tableName
						+ " where desShareId =?";
				db.execSQL(sql, new String[] { desShareId });
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}
}
