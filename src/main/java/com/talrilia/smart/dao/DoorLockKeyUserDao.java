/*
 * Keeps, for each door lock key, the user who holds it in the doorLockKeyUser table: one row per
 * keyId, holding the key id plus a flattened copy of that user's UserRelation fields. Reads
 * rebuild the nested object with getDoorLockKeyUser. Writes delete by keyId or upsert by keyId
 * inside a transaction, writing all columns from getContentValues. Writes lock the interned "lock"
 * literal, the same monitor DoorLockKeyDao uses, and every error is printed rather than thrown.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.core.DaoHelper;

import java.util.List;

public class DoorLockKeyUserDao {
	private static final String tableName = "doorLockKeyUser";

	/**
	 * 根据钥匙ID获取持有该钥匙的用户信息
	 * @param keyId 钥匙ID
	 */
	public static DoorLockKeyUser selDoorLockKeyUserByKeyId(long keyId) {
		// Null when the key has no holder row or the query fails.
		DoorLockKeyUser doorLockKeyUser = null;
		Cursor cursor = null;
		try {
			String sql = "select * from " + tableName + " where keyId = " + keyId;
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			if (cursor.moveToNext()) {
				doorLockKeyUser = getDoorLockKeyUser(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return doorLockKeyUser;
	}

	/**
	 * 根据钥匙ID删除持有该钥匙的用户信息
	 * @param keyId 钥匙ID
	 */
	public static void delDoorLockKeyUserByKeyId(long keyId) {
		// Shares the "lock" monitor with DoorLockKeyDao, so this delete cannot interleave with a
		// key write there.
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
	 * 更新钥匙用户信息，不存在则插入
	 */
	public static void updateDoorLockKeyUser(DoorLockKeyUser doorLockKeyUser) {
		// Looks up keyId first, then updates that row or inserts a new one, all in one transaction
		// so the check and the write go together. The object's UserRelation must be set, since
		// getContentValues reads from it.
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				long keyId = doorLockKeyUser.getKeyId();
				String sql = "SELECT * FROM " + tableName + " WHERE keyId = " + keyId;
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor.moveToFirst()) {
					db.update(tableName, getContentValues(null, doorLockKeyUser), "keyId = " + keyId, null);
				} else {
					db.insert(tableName, null, getContentValues(null, doorLockKeyUser));
				}
				DaoHelper.closeCursor(cursor);
				// Skipped when anything above throws, leaving the transaction unmarked for
				// DaoHelper.endTransaction.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * 更新多个钥匙用户信息，不存在则插入
	 */
	public static void updateDoorLockKeyUsers(List<DoorLockKeyUser> doorLockKeyUserList) {
		if (doorLockKeyUserList == null || doorLockKeyUserList.size() == 0) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				int n = doorLockKeyUserList.size();
				// One transaction covers the whole list, so a failure on any holder, such as a
				// missing UserRelation, leaves the whole batch unmarked as successful.
				for (int i = 0; i < n; i++) {
					DoorLockKeyUser doorLockKeyUser = doorLockKeyUserList.get(i);
					long keyId = doorLockKeyUser.getKeyId();
					String sql = "SELECT * FROM " + tableName + " WHERE keyId = " + keyId;
					Cursor cursor = db.rawQuery(sql, null);
					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, doorLockKeyUser), "keyId = " + keyId, null);
					} else {
						db.insert(tableName, null, getContentValues(null, doorLockKeyUser));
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
	 * Reassembles a DoorLockKeyUser: the keyId goes on the outer object and the nine user columns
	 * go into a new UserRelation attached to it, so the result always has a non-null UserRelation.
	 */
	private static DoorLockKeyUser getDoorLockKeyUser(Cursor cursor) {
		DoorLockKeyUser doorLockKeyUser = new DoorLockKeyUser();
		UserRelation user = new UserRelation();
		long keyId = cursor.getLong(cursor.getColumnIndex("keyId"));
		int userId = cursor.getInt(cursor.getColumnIndex("userId"));
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
		String email = cursor.getString(cursor.getColumnIndex("email"));
		String phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
		int userSex = cursor.getInt(cursor.getColumnIndex("userSex"));
		String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
		String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
		String familyRem = cursor.getString(cursor.getColumnIndex("familyRem"));

		user.setUserId(userId);
		user.setUserName(userName);
		user.setUserPhoto(userPhoto);
		user.setEmail(email);
		user.setPhoneNo(phoneNo);
		user.setUserSex(userSex);
		user.setCreateTime(createTime);
		user.setUpdateTime(updateTime);
		user.setFamilyRem(familyRem);

		doorLockKeyUser.setKeyId(keyId);
		doorLockKeyUser.setUserRelation(user);

		return doorLockKeyUser;
	}

	private static ContentValues getContentValues(ContentValues values, DoorLockKeyUser doorLockKeyUser) {
		if (values == null) {
			values = new ContentValues();
		} else {
			values.clear();
		}
		values.put("keyId", doorLockKeyUser.getKeyId());
		// A null UserRelation makes the next line throw, which the calling write method catches
		// and prints.
		UserRelation user = doorLockKeyUser.getUserRelation();
		values.put("userId", user.getUserId());
		values.put("userName", user.getUserName());
		values.put("userPhoto", user.getUserPhoto());
		values.put("email", user.getEmail());
		values.put("phoneNo", user.getPhoneNo());
		values.put("userSex", user.getUserSex());
		values.put("createTime", user.getCreateTime());
		values.put("updateTime", user.getUpdateTime());
		values.put("familyRem", user.getFamilyRem());
		return values;
	}
}
