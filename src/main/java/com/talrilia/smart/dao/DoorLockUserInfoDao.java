/*
 * Keeps the users attached to each door lock in the doorLockUserInfo table, where a row is
 * identified by the pair of lockId and userId. Reads map each row through getDoorLockUserInfo and
 * writes flatten objects through getContentValues. Upserts look the pair up inside a transaction
 * and then update or insert, holding the interned "lock" monitor that DoorLockLogDao's writers
 * also hold, so writes in both classes never overlap. updateRoleType and updateFamilyRem change
 * one column of rows that already exist and never insert.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DoorLockUserInfoDao
{
    /**
     * Used by the string-built queries and single-column updates; the upsert methods spell
     * doorLockUserInfo out literally, so a rename must change both.
     */
    private static final String tableName = "doorLockUserInfo";


    // 查询门锁对应的所有用户信息
    public static List<DoorLockUserInfo> selDoorLockUserInfosByLockId(long lockId)
    {
        // Returned even on error, so callers get an empty or partial list, never null.
        List<DoorLockUserInfo> doorLockUserInfos = new ArrayList<DoorLockUserInfo>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try
        {
            db = DaoHelper.getDB();
            // No ORDER BY is given, so the list follows whatever order SQLite returns.
            cursor = db.rawQuery("select * from " + tableName + " where lockId = " + lockId, null);

            while (cursor.moveToNext())
            {
                doorLockUserInfos.add(getDoorLockUserInfo(cursor));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockUserInfos;
    }


    // 根据门锁id和用户id查询用户信息
    public static DoorLockUserInfo selDoorLockUserInfoByLockIdAndUserId(long lockId, int userId)
    {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        // Stays null when the pair has no row or the query fails.
        DoorLockUserInfo doorLockUserInfo = null;

        try
        {
            db = DaoHelper.getDB();
            cursor = db.rawQuery("select * from " + tableName + " where lockId = " + lockId + " and userId = " + userId, null);

            // If duplicate rows exist for the pair only the first is used.
            if (cursor.moveToFirst())
            {
                doorLockUserInfo = getDoorLockUserInfo(cursor);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockUserInfo;
    }


    // 根据门锁id删除用户信息
    public static void delDoorLockUserInfosByLockId(long lockId)
    {
        // Shares this monitor with every other synchronized ("lock") block in both DAO classes.
        synchronized ("lock")
        {

            try
            {
                SQLiteDatabase db = DaoHelper.getDB();
                // Removes all users of the lock at once; matching no rows is not an error.
                db.execSQL("delete from " + tableName + " where lockId = " + lockId);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }

        }
    }


    // 根据用户id和门锁id删除用户信息
    public static void delDoorLockUserInfoByUserIdAndLockId(int userId, long lockId)
    {
        synchronized ("lock")
        {

            try
            {
                SQLiteDatabase db = DaoHelper.getDB();
                // Removes only this user's row for this lock; rows for the same userId on other
                // locks stay.
                db.execSQL("delete from " + tableName + " where userId = " + userId + " and lockId = " + lockId);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }

        }
    }


    // 根据用户id和门锁id更新角色类型
    public static void updateRoleType(int userId, long lockId, int roleType)
    {
        synchronized ("lock")
        {

            SQLiteDatabase db = DaoHelper.getDB();

            try
            {
                // The existence check and the update run in one transaction under the shared
                // monitor.
                db.beginTransaction();

                Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId + " and lockId = " + lockId, null);

                // When the pair has no row nothing is written, so a role can only be set after
                // updateDoorLockUserInfo has stored the user.
                if (cursor.moveToFirst())
                {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("roleType", roleType);
                    // Only roleType changes; every other column keeps its stored value.
                    db.update(tableName, contentValues, "userId = " + userId + " and lockId = " + lockId, null);
                }

                DaoHelper.closeCursor(cursor);

                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                DaoHelper.endTransaction(db);
            }

        }
    }


    // 更新/插入单个用户信息
    public static void updateDoorLockUserInfo(DoorLockUserInfo doorLockUserInfo)
    {
        synchronized ("lock")
        {
            // Taken outside the try so the finally block ends the same transaction.
            SQLiteDatabase db = DaoHelper.getDB();
            try
            {
                db.beginTransaction();

                long lockId = doorLockUserInfo.getLockId();
                int userId = doorLockUserInfo.getUserId();

                // The pair identifies the row, so a user on two locks has two separate rows.
                Cursor cursor = db.rawQuery("SELECT * FROM doorLockUserInfo WHERE lockId = " + lockId + " and userId = " + userId, null);

                if (cursor.moveToFirst())
                {
                    // Every mapped column is overwritten, so a null string on the object replaces
                    // the stored text.
                    db.update("doorLockUserInfo", getContentValues(null, doorLockUserInfo), "lockId = " + lockId + " and userId = " + userId, null);
                }
                else
                {
                    db.insert("doorLockUserInfo", null, getContentValues(null, doorLockUserInfo));
                }

                DaoHelper.closeCursor(cursor);

                // Reached only when no earlier step threw; otherwise the transaction is not marked
                // to commit.
                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                DaoHelper.endTransaction(db);
            }
        }
    }


    // 根据用户id更新家庭成员备注
    public static void updateFamilyRem(int userId, String familyRem)
    {
        // A remark that StringUtil.isEmpty reports as empty returns before any lock or
        // transaction, so it never reaches the table.
        if (StringUtil.isEmpty(familyRem))
        {
            return;
        }

        synchronized ("lock")
        {
            SQLiteDatabase db = DaoHelper.getDB();
            try
            {
                db.beginTransaction();

                // Matches by userId alone, so the remark is set on that user's row for every lock;
                // a user with no rows gets nothing written.
                Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE userId = " + userId, null);

                while (cursor.moveToNext())
                {
                    ContentValues values = new ContentValues();
                    values.put("familyRem", familyRem);
                    db.update(tableName, values, "userId = " + userId, null);
                }

                DaoHelper.closeCursor(cursor);

                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                DaoHelper.endTransaction(db);
            }
        }
    }


    // 更新/插入用户信息
    public static void updateDoorLockUserInfos(List<DoorLockUserInfo> doorLockUserInfos)
    {
        // A null or empty list returns before taking the lock or opening a transaction.
        if (doorLockUserInfos == null || doorLockUserInfos.size() == 0)
        {
            return;
        }


        synchronized ("lock")
        {
            SQLiteDatabase db = DaoHelper.getDB();
            try
            {
                // One transaction covers the whole list; if the second of three users throws, the
                // third is skipped and the batch is not marked to commit.
                db.beginTransaction();

                for (int i = 0, size = doorLockUserInfos.size(); i < size; i++)
                {
                    DoorLockUserInfo doorLockUserInfo = doorLockUserInfos.get(i);
                    long lockId = doorLockUserInfo.getLockId();
                    int userId = doorLockUserInfo.getUserId();

                    Cursor cursor = db.rawQuery("SELECT * FROM doorLockUserInfo WHERE lockId = " + lockId + " and userId = " + userId, null);

                    if (cursor.moveToFirst())
                    {
                        // Two entries with the same pair resolve in order: the first inserts, the
                        // second finds it in the same transaction and updates it, so the last one
                        // wins.
                        db.update("doorLockUserInfo", getContentValues(null, doorLockUserInfo), "lockId = " + lockId + " and userId = " + userId, null);
                    }
                    else
                    {
                        db.insert("doorLockUserInfo", null, getContentValues(null, doorLockUserInfo));
                    }

                    DaoHelper.closeCursor(cursor);
                }

                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                DaoHelper.endTransaction(db);
            }
        }
    }

    /**
     * Maps the cursor's current row, which must already be positioned; all ten columns are looked
     * up by name, so the query must return each of them, as select * does.
     */
    private static DoorLockUserInfo getDoorLockUserInfo(Cursor cursor)
    {
        final DoorLockUserInfo doorLockUserInfo = new DoorLockUserInfo();

        long lockId = cursor.getLong(cursor.getColumnIndex("lockId"));
        int userId = cursor.getInt(cursor.getColumnIndex("userId"));
        int roleType = cursor.getInt(cursor.getColumnIndex("roleType"));
        String userName = cursor.getString(cursor.getColumnIndex("userName"));
        String phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
        int userSex = cursor.getInt(cursor.getColumnIndex("userSex"));
        String familyRem = cursor.getString(cursor.getColumnIndex("familyRem"));
        String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
        String email = cursor.getString(cursor.getColumnIndex("email"));
        String tmallLabelName = cursor.getString(cursor.getColumnIndex("tmallLabelName"));


        doorLockUserInfo.setLockId(lockId);
        doorLockUserInfo.setUserId(userId);
        doorLockUserInfo.setRoleType(roleType);
        doorLockUserInfo.setUserName(userName);
        doorLockUserInfo.setPhoneNo(phoneNo);
        doorLockUserInfo.setUserSex(userSex);
        doorLockUserInfo.setFamilyRem(familyRem);
        doorLockUserInfo.setUserPhoto(userPhoto);
        doorLockUserInfo.setEmail(email);
        doorLockUserInfo.setTmallLabelName(tmallLabelName);

        return doorLockUserInfo;
    }

    /**
     * A non-null values argument is cleared and refilled for reuse; every caller here passes null
     * and gets a fresh object.
     */
    private static ContentValues getContentValues(ContentValues values, DoorLockUserInfo doorLockUserInfo)
    {
        if (values == null)
        {
            values = new ContentValues();
        }
        else
        {
            values.clear();
        }

        // lockId and userId are written on update as well, with the same values the WHERE clause
        // matched, so the key pair stays unchanged.
        values.put("lockId", doorLockUserInfo.getLockId());
        values.put("userId", doorLockUserInfo.getUserId());
        values.put("roleType", doorLockUserInfo.getRoleType());
        values.put("userName", doorLockUserInfo.getUserName());
        values.put("phoneNo", doorLockUserInfo.getPhoneNo());
        values.put("userSex", doorLockUserInfo.getUserSex());
        values.put("familyRem", doorLockUserInfo.getFamilyRem());
        values.put("userPhoto", doorLockUserInfo.getUserPhoto());
        values.put("email", doorLockUserInfo.getEmail());
        values.put("tmallLabelName", doorLockUserInfo.getTmallLabelName());

        return values;
    }
}
