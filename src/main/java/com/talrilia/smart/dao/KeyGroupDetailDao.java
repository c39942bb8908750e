/*
 * Reads, adds and deletes key group detail rows in SQLite, keyed by lock id and key group id. Each
 * read maps a cursor row to a KeyGroupDetial through SQLiteUtil.cursor2Bean. It then fills the
 * bean's key list with a second query through KeyDao, so every returned bean already carries its
 * keys. Writes run inside a block synchronized on the string literal "lock". Java interns
 * literals, so that monitor is shared with the other DAOs that lock on the same literal. Errors
 * are printed and swallowed, so callers get an empty list or no change instead of an exception.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.model.bo.KeyGroupDetial;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyGroupDetailDao {
	private static final String tableName = "keyGroupDetail";
	
	/**
	 * Binds both ids as strings and returns an empty list when nothing matches or the query
	 * throws.
	 */
	public static List<KeyGroupDetial> selKeyGroupDetailsByLockIdAndKeyGroupId(long lockId,int keyGroupId){
		Cursor cursor = null;
		List<KeyGroupDetial> list  = new ArrayList<KeyGroupDetial>();
		try {
			SQLiteDatabase db = DaoHelper.getDB();
			String sql = "select * from "+tableName+" where " +
					"lockId = ? and keyGroupId =? ";
			String[] bindArgs = {""+lockId,""+keyGroupId};
			cursor = db.rawQuery(sql,bindArgs);
			while (cursor.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(cursor, KeyGroupDetial.class);
				// Rows that cursor2Bean cannot turn into a KeyGroupDetial are skipped rather than
				// added as null.
				if (bean instanceof KeyGroupDetial) {
					KeyGroupDetial user = (KeyGroupDetial) bean;
					// The key lookup uses the lockId, keyGroupId and keyType read from the row, so
					// keyType comes from the stored detail and not from the caller.
					user.setKeysList(KeyDao.selKeysByLockIdAndKeyGroupId(user.getLockId(),user.getKeyGroupId(),user.getKeyType()));
					list.add(user);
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
	 * Same as the lock-and-group lookup but matches every group of one lock, so the KeyDao query
	 * runs once per returned row.
	 */
	public static List<KeyGroupDetial> selKeyGroupDetailsByLockId(int lockId){
		Cursor cursor = null;
		List<KeyGroupDetial> list  = new ArrayList<KeyGroupDetial>();
		try {
			SQLiteDatabase db = DaoHelper.getDB();
			String sql = "select * from "+tableName+" where " +
					"lockId = ? ";
			String[] bindArgs = {""+lockId};
			cursor = db.rawQuery(sql,bindArgs);
			while (cursor.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(cursor, KeyGroupDetial.class);
				if (bean instanceof KeyGroupDetial) {
					KeyGroupDetial user = (KeyGroupDetial) bean;
					user.setKeysList(KeyDao.selKeysByLockIdAndKeyGroupId(user.getLockId(),user.getKeyGroupId(),user.getKeyType()));
					list.add(user);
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
	 * Inserts each item as a new row inside one transaction. An exception at any step skips
	 * setTransactionSuccessful, so endTransaction rolls the whole batch back. A null or empty list
	 * returns before taking the lock.
	 */
	public static void updateKeyGroupDetailList(List<KeyGroupDetial> keyGroupDetailslist){
		if(keyGroupDetailslist == null || keyGroupDetailslist.size() == 0){
			return ;
		}
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int size = keyGroupDetailslist.size();
				for (int i = 0; i < size; i++) {
					ContentValues values = SQLiteUtil.getContentValues(keyGroupDetailslist.get(i), KeyGroupDetial.class);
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
	 * Deletes all detail rows for one key group of one lock; a SQL error is printed and ignored.
	 */
	public static void delKeyGroupDetailByLockIdAndKeyGroupId(long lockId,int keyGroupId){
		String tag = "lock";
		String sql = "delete from "+tableName+" where lockId = ? and keyGroupId = ?";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.execSQL(sql,new String[]{""+lockId,""+keyGroupId});
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}

}
