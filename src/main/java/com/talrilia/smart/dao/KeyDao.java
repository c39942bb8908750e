/*
 * Stores Keys objects in the key table, converting rows with SQLiteUtil in both directions.
 * Lookups go by lock, by lock plus key group and type, or by keyId. Batch saves run in one
 * transaction, and single saves and deletes run as single statements. All of these writes hold the
 * interned "lock" monitor.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙操作
 */

public class KeyDao {

	private static final String tableName = "key";

	/**
	 * All three values are bound as strings through placeholders. Only rows matching lockId,
	 * keyGroupId and keyType together are returned.
	 */
	public static List<Keys> selKeysByLockIdAndKeyGroupId(long lockId, int keyGroupId, int keyType) {
		List<Keys> keys = new ArrayList<>();
		Cursor c = null;
		String SQL = "select * from " + tableName + " where lockId = ? and keyGroupId =? and keyType =?";
		try {
			c = DaoHelper.getDB().rawQuery(SQL, new String[]{lockId+"", keyGroupId+"", keyType+""});
			while (c.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(c, Keys.class);
				if(bean instanceof Keys){
					Keys mKeys = (Keys) bean;
					keys.add(mKeys);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return keys;
	}

	/**
	 * Returns the first key with this keyId, or null when none matches or mapping fails.
	 */
	public static Keys objectFromDB(long keyId){
		String sql = "";
		Keys result = null;
		Cursor c = null;
		try {
			sql = "select * from " + tableName + " where keyId = ?";
			c = DaoHelper.getDB().rawQuery(sql, new String[]{""+keyId});
			if (c.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(c, Keys.class);
				if(bean instanceof Keys){
					result = (Keys) bean;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return result;
	}

	/**
	 * Every key stored for the lock, across all groups and types.
	 */
	public static List<Keys> selKeysByLockId(int lockId) {
		List<Keys> keys = new ArrayList<>();
		Cursor c = null;
		String SQL = "select * from " + tableName + " where lockId = ? ";
		try {
			c = DaoHelper.getDB().rawQuery(SQL, new String[]{lockId + ""});
			while (c.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(c, Keys.class);
				if(bean instanceof Keys){
					Keys mKeys = (Keys) bean;
					keys.add(mKeys);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return keys;
	}

	/**
	 * Inserts each key in one transaction with no existence check, so a repeated keyId becomes an
	 * extra row unless the table rejects it.
	 */
	public static void updateKeyList(List<Keys> keys){
		if(keys == null || keys.size() == 0){
			return;
		}
		synchronized ("lock") {
			int pos = 0, size;
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				size = keys.size();
				for(; pos < size; pos++) {
					Keys mKeys = keys.get(pos);
					ContentValues cv = SQLiteUtil.getContentValues(mKeys, Keys.class);
					db.insert(tableName, null, cv);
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
	 * A null argument is ignored. Otherwise it inserts one row outside any transaction.
	 */
	public static void saveKeyInfo(Keys keys) {
		if(keys != null){

			synchronized ("lock") {
				SQLiteDatabase db = DaoHelper.getDB();
				try {
					db.insert(tableName, null, SQLiteUtil.getContentValues(keys, Keys.class));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Deletes all rows whose keyId matches.
	 */
	public static void delKeysByKeyId(int keyId) {
		String SQL = "delete from "+tableName+" where keyId = "+keyId;
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL(SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes a whole key group of one lock, binding both values as arguments.
	 */
	public static void delKeysByKeyGroupId(long lockId, int keyGroupId) {
		String SQL = " delete from " + tableName + " where lockId = ? and keyGroupId = ?";
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL(SQL, new String[]{lockId + "", keyGroupId + ""});
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
