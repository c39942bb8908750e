/*
 * Keeps user profiles in the userInfo SQLite table, one row per userId. The hand-written
 * getUserInfo and getContentValues convert between rows and UserInfo, so their column names must
 * match each other and the table. Saving is an upsert: inside a transaction, a lookup by userId
 * decides between update and insert, under the "lock" monitor shared by all these DAO writers. The
 * integer userId is concatenated into the SQL text rather than bound as an argument, and errors
 * are printed and swallowed.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.core.DaoHelper;

import java.util.List;

public class UserInfoDao {
	private static final String tableName = "userInfo";

	/**
	 * Returns the row for userId mapped through getUserInfo. It returns null when no row exists or
	 * the query throws.
	 */
	public static UserInfo selUserInfoByUserId(int userId) {
		Cursor cursor = null;
		UserInfo result = null;
		try {
			String sql = "select * from " + tableName + " where userId = "
					+ userId;
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				result = getUserInfo(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return result;
	}

	public static void delUserInfoByUserId(int userId) {
		synchronized ("lock") {
			try {
				SQLiteDatabase db = DaoHelper.getDB();
				String sql = "delete from " + tableName + " where userId = "
						+ userId;
				db.execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Upsert for one user: with userId 42 already stored, all eight columns are rewritten "where
	 * userId = 42"; with no such row, a new row is inserted. The lookup and the write share one
	 * transaction, so nothing else can insert that userId between them.
	 */
	public static void updateUserInfo(UserInfo userInfo) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int userId = userInfo.getUserId();
				Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
						+ " WHERE userId = " + userId, null);
				if (cursor.moveToFirst()) {
					// The values include userId itself, with the same value the where clause
					// matched, so the key never changes on update.
					db.update(tableName, getContentValues(null, userInfo),
							"userId = " + userId, null);
				} else {
					db.insert(tableName, null,
							getContentValues(null, userInfo));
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
	 * Applies the same per-user upsert to every element inside one transaction for the whole list.
	 * An exception on any element skips setTransactionSuccessful for the entire batch. Null or
	 * empty lists return before locking.
	 */
	public static void updateUserInfos(List<UserInfo> userInfos) {
		if ((userInfos == null) || (userInfos.size() == 0)) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int len = userInfos.size();
				for (int i = 0; i < len; i++) {
					UserInfo userInfo = userInfos.get(i);
					int userId = userInfo.getUserId();
					Cursor cursor = db.rawQuery("SELECT * FROM " + tableName
							+ " WHERE userId = " + userId, null);
					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, userInfo),
								"userId = " + userId, null);
					} else {
						db.insert(tableName, null,
								getContentValues(null, userInfo));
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
	 * Reads the eight columns by name from the cursor's current row, so the caller must already
	 * have moved the cursor onto a row. These names must stay in step with getContentValues.
	 */
	private static UserInfo getUserInfo(Cursor cursor) {
		UserInfo userInfo = new UserInfo();
		int userId = cursor.getInt(cursor.getColumnIndex("userId"));
		String email = cursor.getString(cursor.getColumnIndex("email"));
		String phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
		int userSex = cursor.getInt(cursor.getColumnIndex("userSex"));
		String createTime = cursor.getString(cursor
				.getColumnIndex("createTime"));
		String updateTime = cursor.getString(cursor
				.getColumnIndex("updateTime"));
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
		userInfo.setUserId(userId);
		userInfo.setEmail(email);
		userInfo.setPhoneNo(phoneNo);
		userInfo.setUserSex(userSex);
		userInfo.setCreateTime(createTime);
		userInfo.setUpdateTime(updateTime);
		userInfo.setUserName(userName);
		userInfo.setUserPhoto(userPhoto);

		return userInfo;
	}

	/**
	 * Fills values with all eight UserInfo fields. A non-null instance is cleared and reused; a
	 * null one is replaced by a new instance. Every caller here passes null, so each write gets a
	 * fresh set.
	 */
	private static ContentValues getContentValues(ContentValues values,
			UserInfo userInfo) {
		if (values == null) {
			values = new ContentValues();
		} else {
			values.clear();
		}
		values.put("userId", Integer.valueOf(userInfo.getUserId()));
		values.put("email", userInfo.getEmail());
		values.put("phoneNo", userInfo.getPhoneNo());
		values.put("userSex", Integer.valueOf(userInfo.getUserSex()));
		values.put("createTime", userInfo.getCreateTime());
		values.put("updateTime", userInfo.getUpdateTime());
		values.put("userName", userInfo.getUserName());
		values.put("userPhoto", userInfo.getUserPhoto());
		return values;
	}
}
