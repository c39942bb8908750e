/*
 * Reads, deletes and inserts rows of the cameraUserRelation table. getCameraUserRelation turns a
 * row into a CameraUserRelation, and getContentValues turns an object back into column values
 * under the same column names. Lookups go by cameraKey, optionally narrowed by userId, and take no
 * lock. Every write holds the monitor of the literal "lock". Java interns string literals, so that
 * is the same object in every DAO here, and writes from all of them run one at a time. Errors are
 * printed and swallowed, so callers get null, a short list or no change instead of an exception.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.core.DaoHelper;

import java.util.ArrayList;
import java.util.List;

public class CameraUserRelationDao {

    private static final String tableName = "cameraUserRelation";

    /**
     * Returns the row matching both keys, or null when none matches or the query throws. cameraKey
     * is bound as a parameter, while the int userId is written into the SQL text.
     */
    public static CameraUserRelation selCameraUserRelationByCameraKeyAndUserId(String cameraKey, int userId) {
        Cursor cursor = null;
        CameraUserRelation cameraUserRelation = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from " + tableName + " where cameraKey =? and userId = " + userId, new String[]{cameraKey});
            // Reads only the first row, even if several rows match.
            if (cursor.moveToNext()) {
                cameraUserRelation = getCameraUserRelation(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path; cursor is still null here if getDB or rawQuery threw.
            DaoHelper.closeCursor(cursor);
        }
        return cameraUserRelation;
    }


    /**
     * The returned list is never null: it is empty when nothing matches and holds the rows read so
     * far if reading fails part-way.
     */
    public static List<CameraUserRelation> selCameraUserRelationsByCameraKey(String cameraKey) {
        List<CameraUserRelation> cameraUserRelationList = new ArrayList<CameraUserRelation>();
        Cursor cursor = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from " + tableName + " where cameraKey =?", new String[]{cameraKey});
            while (cursor.moveToNext()) {
                cameraUserRelationList.add(getCameraUserRelation(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return cameraUserRelationList;
    }


    /**
     * Removes the user's row for this camera; an SQLException is printed and the row stays.
     */
    public static void delCameraUserRelationByCameraKeyAndUserId(String cameraKey, int userId) {
        synchronized ("lock") {
            try {
                DaoHelper.getDB().execSQL("delete from " + tableName + " where cameraKey =? and userId = " + userId, new String[]{cameraKey});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    public static void delCameraUserRelationsByCameraKey(String cameraKey) {
        synchronized ("lock") {
            try {
                DaoHelper.getDB().execSQL("delete from " + tableName + " where cameraKey =?", new String[]{cameraKey});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds each item as a new row with db.insert in one transaction, and nothing here removes
     * earlier rows for the same camera. A null or empty list returns before taking the lock.
     */
    public static void updateCameraUserRelations(List<CameraUserRelation> list) {
        if (list == null || list.size() == 0) return;
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    db.insert(tableName, null,
                            getContentValues(null, list.get(i)));
                }
                // Reached only after every insert returned. An Android transaction ended without
                // this mark is rolled back, so a failure part-way leaves none of the batch.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }

        }
    }

    /**
     * The cursor must already sit on a row, and each of the twelve names must be a column in it,
     * because getColumnIndex returns -1 for an unknown name.
     */
    private static CameraUserRelation getCameraUserRelation(Cursor cursor) {
        CameraUserRelation cameraUserRelation = new CameraUserRelation();
        int userId = cursor.getInt(cursor.getColumnIndex("userId"));
        String email = cursor.getString(cursor.getColumnIndex("email"));
        String phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
        int userSex = cursor.getInt(cursor.getColumnIndex("userSex"));
        String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
        String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        String userName = cursor.getString(cursor.getColumnIndex("userName"));
        String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
        String familyRem = cursor.getString(cursor.getColumnIndex("familyRem"));
        String cameraKey = cursor.getString(cursor.getColumnIndex("cameraKey"));
        int isOwner = cursor.getInt(cursor.getColumnIndex("isOwner"));
        int lockBindDeviceType = cursor.getInt(cursor.getColumnIndex("lockBindDeviceType"));
        cameraUserRelation.setUserId(userId);
        cameraUserRelation.setEmail(email);
        cameraUserRelation.setPhoneNo(phoneNo);
        cameraUserRelation.setUserSex(userSex);
        cameraUserRelation.setCreateTime(createTime);
        cameraUserRelation.setUpdateTime(updateTime);
        cameraUserRelation.setUserName(userName);
        cameraUserRelation.setUserPhoto(userPhoto);
        cameraUserRelation.setFamilyRem(familyRem);
        cameraUserRelation.setCameraKey(cameraKey);
        cameraUserRelation.setIsOwner(isOwner);
        cameraUserRelation.setLockBindDeviceType(lockBindDeviceType);
        return cameraUserRelation;
    }

    /**
     * Passing null creates a new ContentValues, as updateCameraUserRelations does; a non-null one
     * is cleared so it can be reused across a loop. The keys match the names getCameraUserRelation
     * reads, so a written row reads back into the same fields.
     */
    private static ContentValues getContentValues(ContentValues values,
                                                  CameraUserRelation cur) {
        if (values == null) {
            values = new ContentValues();
        } else
            values.clear();
        values.put("userId", cur.getUserId());
        values.put("email", cur.getEmail());
        values.put("phoneNo", cur.getPhoneNo());
        values.put("userSex", cur.getUserSex());
        values.put("createTime", cur.getCreateTime());
        values.put("updateTime", cur.getUpdateTime());
        values.put("userName", cur.getUserName());
        values.put("userPhoto", cur.getUserPhoto());
        values.put("familyRem", cur.getFamilyRem());
        values.put("cameraKey", cur.getCameraKey());
        values.put("isOwner", cur.getIsOwner());
        values.put("lockBindDeviceType", cur.getLockBindDeviceType());
        return values;
    }
}
