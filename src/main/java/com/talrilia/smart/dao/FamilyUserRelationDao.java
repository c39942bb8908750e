/*
 * Keeps family-member rows in the userRelation table, keyed only by userId. getFamilyUserRelation
 * turns a cursor row into a FamilyUserRelation, and getContentValues writes all ten columns back.
 * Reads close their cursor in finally and fall back to null or an empty list on error. Writes hold
 * the interned "lock" literal's monitor and perform a select followed by an update or insert
 * inside one transaction. Deletes run as a single statement with no transaction.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyUserRelationDao {

	private static final String tableName = "userRelation";

	/**
	 * Returns the first row for the user, or null. On a fresh cursor moveToNext lands on the first
	 * row, just as moveToFirst would.
	 */
	public static FamilyUserRelation selFamilyUserRelationByUserId(int userId) {
		String sql = "";
		FamilyUserRelation result = null;
		Cursor c = null;
		try {
			sql = "select * from " + tableName + " where userId = " + userId;
			c = DaoHelper.getDB().rawQuery(sql, null);
			if (c.moveToNext()) {
				result = getFamilyUserRelation(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return result;
	}

	/**
	 * Returns every stored relation with no filter or ordering clause; the result is an empty list
	 * when the table is empty or the query fails.
	 */
	public static List<FamilyUserRelation> selFamilyUserRelations() {
		List<FamilyUserRelation> result = new ArrayList<>();
		Cursor c = null;
		try {
			String sql = "select * from " + tableName;
			c = DaoHelper.getDB().rawQuery(sql, null);
			while (c.moveToNext()) {
				result.add(getFamilyUserRelation(c));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return result;
	}

	/**
	 * Deletes every row for the user. A failure is printed and swallowed.
	 */
	public static void delFamilyUserRelationByUserId(int userId){
		String SQL = "delete from " + tableName + " where userId = " + userId;
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL(SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Upsert keyed only by userId: it overwrites all columns of the matching row, or inserts one
	 * when none exists.
	 */
	public static void updateFamilyUserRelation(FamilyUserRelation familyUserRelation){
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				int userId = familyUserRelation.getUserId();
				cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId, null);
				if (cursor.moveToFirst()) {
					db.update(tableName, getContentValues(null, familyUserRelation), "userId = " + userId, null);
				} else {
					db.insert(tableName, null, getContentValues(null, familyUserRelation));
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
	 * Upserts the whole list inside one transaction and returns early on null or empty input. Each
	 * element is looked up by userId. A userId repeated in the list updates the row inserted
	 * earlier in the same pass, so the last occurrence's values remain.
	 */
	public static void updateFamilyUserRelations(List<FamilyUserRelation> familyUserRelations){
		if(familyUserRelations == null || familyUserRelations.size() == 0){
			return;
		}
		synchronized ("lock") {
			int pos = 0, size;
			FamilyUserRelation familyUserRelation;
			int userId;
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				size = familyUserRelations.size();
				for (; pos < size; pos ++){
					familyUserRelation = familyUserRelations.get(pos);
					userId = familyUserRelation.getUserId();
					cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId, null);
					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, familyUserRelation), "userId = " + userId, null);
					} else {
						db.insert(tableName, null, getContentValues(null, familyUserRelation));
					}
					// Closed inside the loop because the cursor variable is reassigned for the
					// next element.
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
	 * Sets familyRem on an existing row only. It returns without opening the database when
	 * StringUtil.isEmpty reports the value empty. A userId with no row is left absent, not
	 * inserted.
	 */
	public static void updateFamilyRem(int userId, String familyRem){
		if(StringUtil.isEmpty(familyRem)){
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId, null);
				if (cursor.moveToFirst()) {
					ContentValues cv = new ContentValues();
					cv.put("familyRem", familyRem);
					db.update(tableName, cv, "userId = " + userId, null);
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
	 * Maps the current cursor row by column name. Note that the userId column is read into the
	 * local uerId.
	 */
	private static FamilyUserRelation getFamilyUserRelation(Cursor c){
		FamilyUserRelation familyUserRelation = new FamilyUserRelation();

		int uerId = c.getInt(c.getColumnIndex("userId"));
		String email = c.getString(c.getColumnIndex("email"));
		String phoneNo = c.getString(c.getColumnIndex("phoneNo"));
		int userSex = c.getInt(c.getColumnIndex("userSex"));
		String createTime = c.getString(c.getColumnIndex("createTime"));
		String updateTime = c.getString(c.getColumnIndex("updateTime"));
		String userName = c.getString(c.getColumnIndex("userName"));
		String familyRem = c.getString(c.getColumnIndex("familyRem"));
		String userPhoto = c.getString(c.getColumnIndex("userPhoto"));
		int relaNum = c.getInt(c.getColumnIndex("relaNum"));

		familyUserRelation.setUserId(uerId);
		familyUserRelation.setEmail(email);
		familyUserRelation.setPhoneNo(phoneNo);
		familyUserRelation.setUserSex(userSex);
		familyUserRelation.setCreateTime(createTime);
		familyUserRelation.setUpdateTime(updateTime);
		familyUserRelation.setUserName(userName);
		familyUserRelation.setFamilyRem(familyRem);
		familyUserRelation.setUserPhoto(userPhoto);
		familyUserRelation.setRelaNum(relaNum);
		return familyUserRelation;
	}

	/**
	 * Supplies every column for both insert and update. A non-null cv is cleared first so no stale
	 * keys carry over.
	 */
	private static ContentValues getContentValues(ContentValues cv, FamilyUserRelation familyUserRelation){
		if(cv == null){
			cv = new ContentValues();
		}else{
			cv.clear();
		}
		cv.put("userId", familyUserRelation.getUserId());
		cv.put("email", familyUserRelation.getEmail());
		cv.put("phoneNo", familyUserRelation.getPhoneNo());
		cv.put("userSex", familyUserRelation.getUserSex());
		cv.put("createTime", familyUserRelation.getCreateTime());
		cv.put("updateTime", familyUserRelation.getUpdateTime());
		cv.put("userName", familyUserRelation.getUserName());
		cv.put("familyRem", familyUserRelation.getFamilyRem());
		cv.put("userPhoto", familyUserRelation.getUserPhoto());
		cv.put("relaNum", familyUserRelation.getRelaNum());
		return cv;
	}
}
