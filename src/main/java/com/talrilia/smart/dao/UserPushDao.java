/*
 * Stores push messages in the userPush SQLite table, one row per pushId. The sender's UserInfoBase
 * is flattened into userId, userName and userPhoto columns on write and rebuilt on read. Lookups
 * by pushId and a newest-first paged list go through getUserPush. Saves are transactional upserts
 * decided by a pushId lookup, and deletes are single statements; all writes hold the "lock"
 * monitor shared by these DAO classes. Numeric ids and paging values are concatenated into the
 * SQL, and exceptions are printed and swallowed.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.core.DaoHelper;

import java.util.ArrayList;
import java.util.List;

public class UserPushDao {
	private static final String tableName = "userPush";

	/**
	 * Returns the row for pushId rebuilt by getUserPush. It returns null when the row is absent or
	 * the query throws.
	 */
	public static UserPush selUserPushByPushId(long pushId) {
		Cursor cursor = null;
		UserPush result = null;
		try {
			String sql = "select * from " + tableName + " where pushId = "
					+ pushId;
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				result = getUserPush(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return result;
	}

	/**
	 * Sorts on the createTime text in descending order, so the order follows string comparison of
	 * the stored format. The offset counts rows: pageSize 20 with pageIndex 40 skips the 40 newest
	 * rows and returns up to the next 20. In SQLite, a negative limit means no upper bound. On
	 * failure the list comes back empty.
	 */
	public static List<UserPush> selUserPushs(int pageSize, int pageIndex) {
		List<UserPush> userPushs = new ArrayList<UserPush>();
		Cursor cursor = null;
		try {
			String sql = "select * from " + tableName
					+ " order by createTime desc limit " + pageSize
					+ " offset " + pageIndex;
			SQLiteDatabase db = DaoHelper.getDB();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				userPushs.add(getUserPush(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return userPushs;
	}

	/**
	 * Deletes by pushId outside any transaction. Only SQLException is caught, and an unknown
	 * pushId deletes nothing.
	 */
	public static void delUserPushByPushId(long pushId) {
		synchronized ("lock") {
			try {
				SQLiteDatabase db = DaoHelper.getDB();
				String sql = "delete from " + tableName + " where pushId = "
						+ pushId;
				db.execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Upsert keyed on pushId: an existing row is overwritten with every column getContentValues
	 * supplies, otherwise a new row is inserted. The lookup and the write share one transaction
	 * under the shared lock.
	 */
	public static void updateUserPush(UserPush userPush) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				long pushId = userPush.getPushId();
				cursor = db.rawQuery("SELECT * FROM " + tableName
						+ " WHERE pushId = " + pushId, null);
				if (cursor.moveToFirst()) {
					// When the push has no UserInfoBase, the sender columns are absent from the
					// values, so this update leaves the stored sender untouched.
					db.update(tableName, getContentValues(null, userPush),
							"pushId = " + pushId, null);
				} else {
					db.insert(tableName, null,
							getContentValues(null, userPush));
				}
				DaoHelper.closeCursor(cursor);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.closeCursor(cursor);
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Runs the per-push upsert for every element inside one transaction. An exception on any
	 * element means the whole batch is never marked successful. Null or empty lists return before
	 * locking.
	 */
	public static void updateUserPushs(List<UserPush> userPushs) {
		if ((userPushs == null) || (userPushs.size() == 0)) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				int len = userPushs.size();
				for (int i = 0; i < len; i++) {
					UserPush userPush = userPushs.get(i);
					long pushId = userPush.getPushId();
					cursor = db.rawQuery("SELECT * FROM " + tableName
							+ " WHERE pushId = " + pushId, null);
					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, userPush),
								"pushId = " + pushId, null);
					} else {
						db.insert(tableName, null,
								getContentValues(null, userPush));
					}
					DaoHelper.closeCursor(cursor);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.closeCursor(cursor);
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * Rebuilds a UserPush from the cursor's current row, which the caller must already have
	 * positioned. A UserInfoBase is always created from the three sender columns, so a push read
	 * here never has a null sender object.
	 */
	private static UserPush getUserPush(Cursor cursor) {
		UserPush userPush = new UserPush();
		long pushId = cursor.getLong(cursor.getColumnIndex("pushId"));
		int pushType = cursor.getInt(cursor.getColumnIndex("pushType"));
		String pushContent = cursor.getString(cursor
				.getColumnIndex("pushContent"));
		String relatedOperation = cursor.getString(cursor
				.getColumnIndex("relatedOperation"));
		String createTime = cursor.getString(cursor
				.getColumnIndex("createTime"));
		int userId = cursor.getInt(cursor.getColumnIndex("userId"));
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
		UserInfoBase userInfoBase = new UserInfoBase();
		userInfoBase.setUserId(userId);
		userInfoBase.setUserName(userName);
		userInfoBase.setUserPhoto(userPhoto);
		int isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
		int isDeal = cursor.getInt(cursor.getColumnIndex("isDeal"));
		String pushTitle = cursor.getString(cursor.getColumnIndex("pushTitle"));
		userPush.setPushId(pushId);
		userPush.setPushType(pushType);
		userPush.setPushContent(pushContent);
		userPush.setRelatedOperation(relatedOperation);
		userPush.setCreateTime(createTime);
		userPush.setUserInfoBase(userInfoBase);
		userPush.setIsRead(isRead);
		userPush.setIsDeal(isDeal);
		userPush.setPushTitle(pushTitle);

		return userPush;
	}

	/**
	 * Writes every UserPush column. The three sender columns are added only when getUserInfoBase
	 * is non-null, so an insert without a sender leaves them at the table defaults. An existing
	 * non-null values instance is cleared first; callers here pass null.
	 */
	private static ContentValues getContentValues(ContentValues values,
			UserPush userPush) {
		if (values == null) {
			values = new ContentValues();
		} else {
			values.clear();
		}
		values.put("pushId", Long.valueOf(userPush.getPushId()));
		values.put("pushType", Integer.valueOf(userPush.getPushType()));
		values.put("pushContent", userPush.getPushContent());
		values.put("relatedOperation", userPush.getRelatedOperation());
		values.put("createTime", userPush.getCreateTime());

		UserInfoBase userInfoBase = userPush.getUserInfoBase();
		if (userInfoBase != null) {
			values.put("userId", Integer.valueOf(userInfoBase.getUserId()));
			values.put("userName", userInfoBase.getUserName());
			values.put("userPhoto", userInfoBase.getUserPhoto());
		}
		values.put("isRead", userPush.getIsRead());
		values.put("isDeal", Integer.valueOf(userPush.getIsDeal()));
		values.put("pushTitle", userPush.getPushTitle());
		return values;
	}
}
