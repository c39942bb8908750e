/*
 * Saves and looks up the creator details of temporary authorizations, identified by desTempId
 * together with userType. SQLiteUtil maps rows to and from TempAuthCreatorInfo beans. Writes and
 * deletes hold the shared "lock" literal monitor, inserts run in transactions, and all errors are
 * printed and swallowed.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.List;

public class TempAuthCreatorInfoDao {
	private static final String tableName = "tempAuthCreatorInfo";

	/**
	 * desTempId is bound while userType is appended to the SQL as a number. Only the first
	 * matching row is returned, or null when none matches or the query fails.
	 */
	public static TempAuthCreatorInfo selTempAuthCreatorInfoByDesTempIdAndUserType(String desTempId,int userType){
		Cursor cursor = null;
		TempAuthCreatorInfo tempAuthCreatorInfo = null;
		try {
			String sql = "select * from "+tableName+" where desTempId =? and userType = " + userType;
			cursor = DaoHelper.getDB().rawQuery(sql, new String[]{desTempId});
			if (cursor.moveToNext()) {
				Object bean = SQLiteUtil.cursor2Bean(cursor, TempAuthCreatorInfo.class);
				if (bean instanceof TempAuthCreatorInfo) {
					tempAuthCreatorInfo = (TempAuthCreatorInfo) bean;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			DaoHelper.closeCursor(cursor);
		}
		return tempAuthCreatorInfo;
	}

	/**
	 * Inserts one row in its own transaction; no existing row for the same desTempId and userType
	 * is removed first.
	 */
	public static void updateTempAuthCreatorInfo(TempAuthCreatorInfo tempAuthCreatorInfo){
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();

				ContentValues values = SQLiteUtil.getContentValues(tempAuthCreatorInfo, TempAuthCreatorInfo.class);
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
	 * Inserts the whole list in one transaction, so an exception on any item rolls back all of
	 * them; a null or empty list returns before taking the lock.
	 */
	public static void updateTempAuthCreatorInfos(List<TempAuthCreatorInfo> tempAuthCreatorInfoList){
		if(tempAuthCreatorInfoList == null || tempAuthCreatorInfoList.size() == 0){
			return ;
		}
		String tag = "lock";
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int size = tempAuthCreatorInfoList.size();
				for (int i = 0; i < size; i++) {
					ContentValues values = SQLiteUtil.getContentValues(tempAuthCreatorInfoList.get(i), TempAuthCreatorInfo.class);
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
	 * Uses the same desTempId and userType match as the lookup, so it removes every row that the
	 * lookup could return.
	 */
	public static void delTempAuthCreatorInfoByDesTempIdAndUserType(String desTempId,int userType){
		String tag = "lock";
		String sql = "delete from "+tableName+" where desTempId =? and userType = " + userType;
		synchronized (tag) {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.execSQL(sql,new String[]{desTempId});
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}
}
