/*
 * Stores and reads door lock log rows in the doorLockLog SQLite table, using the database handed
 * out by DaoHelper. Reads turn each row into a DoorLockLog with getDoorLockLog, and writes flatten
 * objects with getContentValues, which also copies the nested DoorLockInfoModifyBase settings into
 * the same row. Every write holds a monitor on the string literal "lock"; literals are interned,
 * so this is one object shared with DoorLockUserInfoDao, and writes in both classes run one at a
 * time. Upserts check for an existing logId inside a transaction, then update or insert.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockInfoModifyBase;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.core.DaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no per-call state; each method fetches the database from DaoHelper
 * itself.
 */
public class DoorLockLogDao
{
    /**
     * Used by the string-built queries and deletes; the upsert methods spell the same table name
     * out literally, so a rename must change both.
     */
    private static final String tableName = "doorLockLog";


    // 根据logId查询门锁日志
    public static DoorLockLog selDoorLockLogByLogId(long logId)
    {
        Cursor cursor = null;
        // Stays null when no row matches or when the query or mapping throws, so callers must
        // handle null.
        DoorLockLog doorLockLog = null;

        try
        {
            SQLiteDatabase db = DaoHelper.getDB();
            cursor = db.rawQuery("select * from " + tableName + " where logId = " + logId, null);

            // logId is treated as unique; only the first matching row is read.
            if (cursor.moveToNext())
            {
                doorLockLog = getDoorLockLog(cursor);
            }
        }
        catch (Exception e)
        {
            // Any failure, including one while mapping a row, is swallowed here and the caller
            // just sees null.
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path, so the cursor is released even when the method returns null.
            DaoHelper.closeCursor(cursor);
        }

        return doorLockLog;
    }


   /**
    * Returns one page of logs for a lock, filtered to alertType 1 and ordered newest createTime
    * first; limit is the page size and offset the rows skipped, so limit 20 and offset 40 gives
    * rows 41 to 60. On error it returns the rows collected before the failure, possibly an empty
    * list, never null.
    */
   public static List<DoorLockLog> selDoorLockLogsByLockId(long lockId, int limit, int offset)
    {
        List<DoorLockLog> doorLockLogs = new ArrayList<DoorLockLog>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try
        {
            db = DaoHelper.getDB();
            cursor = db.rawQuery("select * from " + tableName + " where lockId = " + lockId + " and alertType = 1 order by createTime desc " +
                    "limit " + limit + " offset " + offset, null);

            while (cursor.moveToNext())
            {
                doorLockLogs.add(getDoorLockLog(cursor));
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

        return doorLockLogs;
    }


    // 删除指定logId的门锁日志
    public static void delDoorLockLogByLogId(long logId)
    {
        // This monitor is the interned literal shared by every synchronized ("lock") block in both
        // DAO classes, so a delete waits for any running upsert in either class; reads never take
        // it.
        synchronized ("lock")
        {

            try
            {
                SQLiteDatabase db = DaoHelper.getDB();
                // A logId with no row deletes nothing and raises no error.
                db.execSQL("delete from " + tableName + " where logId = " + logId);
            }
            catch (SQLException e)
            {
                // Only SQLException is swallowed; any other runtime exception reaches the caller.
                e.printStackTrace();
            }

        }
    }


    // 删除指定lockId的所有门锁日志
    public static void delDoorLockLogsByLockId(long lockId)
    {
        synchronized ("lock")
        {

            try
            {
                SQLiteDatabase db = DaoHelper.getDB();
                // Removes every log of the lock whatever its alertType, while the paged query only
                // ever returns alertType 1 rows.
                db.execSQL("delete from " + tableName + " where lockId = " + lockId);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }

        }
    }


    // 更新/插入门锁日志
    public static void updateDoorLockLog(DoorLockLog doorLockLog)
    {
        synchronized ("lock")
        {
            // Fetched outside the try so the finally block can end the same transaction.
            SQLiteDatabase db = DaoHelper.getDB();

            try
            {
                // The existence check and the write share this transaction, and the "lock" monitor
                // keeps other writers in these classes from changing the row between the two.
                db.beginTransaction();

                long logId = doorLockLog.getLogId();

                // Used only to test whether the logId exists; the row's data is not read.
                Cursor cursor = db.rawQuery("SELECT * FROM doorLockLog WHERE logId = " + logId, null);

                if (cursor.moveToFirst())
                {
                    // Overwrites all mapped columns of the existing row; when the nested
                    // DoorLockInfoModifyBase is null its columns are left out and keep their
                    // stored values.
                    db.update("doorLockLog", getContentValues(null, doorLockLog), "logId = " + logId, null);
                }
                else
                {
                    // On insert, columns left out because the nested object is null take their
                    // table defaults.
                    db.insert("doorLockLog", null, getContentValues(null, doorLockLog));
                }

                DaoHelper.closeCursor(cursor);

                // Reached only when no earlier step threw; an exception skips this mark, so the
                // transaction is not marked to commit.
                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs on every path; since all exceptions are caught above, callers get no signal
                // that the write failed.
                DaoHelper.endTransaction(db);
            }
        }
    }


    // 批量更新门锁日志
    public static void updateDoorLockLogs(List<DoorLockLog> doorLockLogs)
    {
        // A null or empty list returns before taking the lock or opening a transaction.
        if (doorLockLogs == null || doorLockLogs.size() == 0)
        {
            return;
        }


        synchronized ("lock")
        {
            SQLiteDatabase db = DaoHelper.getDB();

            try
            {
                // One transaction covers the whole list, so it is marked successful only if every
                // element succeeds; with three logs where the second throws, the third is never
                // processed and nothing is marked to commit.
                db.beginTransaction();

                // size is read once, so the list must not change while the loop runs.
                for (int i = 0, size = doorLockLogs.size(); i < size; i++)
                {
                    DoorLockLog doorLockLog = doorLockLogs.get(i);
                    long logId = doorLockLog.getLogId();

                    Cursor cursor = db.rawQuery("SELECT * FROM doorLockLog WHERE logId = " + logId, null);

                    if (cursor.moveToFirst())
                    {
                        // Two entries with the same logId in one list resolve in order: the first
                        // inserts, the second finds that row within the same transaction and
                        // updates it, so the last one wins.
                        db.update("doorLockLog", getContentValues(null, doorLockLog), "logId = " + logId, null);
                    }
                    else
                    {
                        db.insert("doorLockLog", null, getContentValues(null, doorLockLog));
                    }

                    // Closed per element so cursors do not pile up over a long batch.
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
     * Maps the cursor's current row, so the cursor must already sit on a row; each column is
     * looked up by name, which requires the query to return all of them, as the callers' select *
     * does.
     */
    private static DoorLockLog getDoorLockLog(Cursor cursor)
    {
        final DoorLockLog doorLockLog = new DoorLockLog();

        // A SQL NULL comes back as 0 from the numeric getters and as null from getString.
        long logId = cursor.getLong(cursor.getColumnIndex("logId"));
        long lockId = cursor.getLong(cursor.getColumnIndex("lockId"));
        long keyId = cursor.getLong(cursor.getColumnIndex("keyId"));
        long gatewayId = cursor.getLong(cursor.getColumnIndex("gatewayId"));
        int userId = cursor.getInt(cursor.getColumnIndex("userId"));
        String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
        String logAlert = cursor.getString(cursor.getColumnIndex("logAlert"));
        String gatewayVersion = cursor.getString(cursor.getColumnIndex("gatewayVersion"));
        String lockVersion = cursor.getString(cursor.getColumnIndex("lockVersion"));
        String logIp = cursor.getString(cursor.getColumnIndex("logIp"));
        String logLevel = cursor.getString(cursor.getColumnIndex("logLevel"));
        String relatedOperation = cursor.getString(cursor.getColumnIndex("relatedOperation"));
        int alertType = cursor.getInt(cursor.getColumnIndex("alertType"));
        String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
        long createTimeSecond = cursor.getLong(cursor.getColumnIndex("createTimeSecond"));
        long updateTimeSecond = cursor.getLong(cursor.getColumnIndex("updateTimeSecond"));
        int logType = cursor.getInt(cursor.getColumnIndex("logType"));
        int lockType = cursor.getInt(cursor.getColumnIndex("lockType"));
        String mac = cursor.getString(cursor.getColumnIndex("mac"));
        int electricNum = cursor.getInt(cursor.getColumnIndex("electricNum"));
        int serviceWarnNum = cursor.getInt(cursor.getColumnIndex("serviceWarnNum"));
        String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        int sysLanguage = cursor.getInt(cursor.getColumnIndex("sysLanguage"));
        int debugType = cursor.getInt(cursor.getColumnIndex("debugType"));
        String sysTime = cursor.getString(cursor.getColumnIndex("sysTime"));
        int normallyOpen = cursor.getInt(cursor.getColumnIndex("normallyOpen"));
        int lockOpen = cursor.getInt(cursor.getColumnIndex("lockOpen"));
        int isSound = cursor.getInt(cursor.getColumnIndex("isSound"));
        int isLock = cursor.getInt(cursor.getColumnIndex("isLock"));
        int isTamperWarn = cursor.getInt(cursor.getColumnIndex("isTamperWarn"));
        int isLockCoreWarn = cursor.getInt(cursor.getColumnIndex("isLockCoreWarn"));
        int sysVolume = cursor.getInt(cursor.getColumnIndex("sysVolume"));
        int isLockCap = cursor.getInt(cursor.getColumnIndex("isLockCap"));
        int isCover = cursor.getInt(cursor.getColumnIndex("isCover"));
        int userId2 = cursor.getInt(cursor.getColumnIndex("userId2"));
        String userPhoto2 = cursor.getString(cursor.getColumnIndex("userPhoto2"));
        String logTitle = cursor.getString(cursor.getColumnIndex("logTitle"));


        // The settings columns are gathered into a nested object that is always created, even when
        // every one of them is null or zero.
        final DoorLockInfoModifyBase doorLockInfoModifyBase = new DoorLockInfoModifyBase();
        doorLockInfoModifyBase.setSysTime(sysTime);
        doorLockInfoModifyBase.setNormallyOpen(normallyOpen);
        doorLockInfoModifyBase.setLockOpen(lockOpen);
        doorLockInfoModifyBase.setIsSound(isSound);
        doorLockInfoModifyBase.setIsLock(isLock);
        doorLockInfoModifyBase.setIsTamperWarn(isTamperWarn);
        doorLockInfoModifyBase.setIsLockCoreWarn(isLockCoreWarn);
        doorLockInfoModifyBase.setSysVolume(sysVolume);
        doorLockInfoModifyBase.setIsLockCap(isLockCap);
        doorLockInfoModifyBase.setIsCover(isCover);


        doorLockLog.setLogId(logId);
        doorLockLog.setLockId(lockId);
        doorLockLog.setKeyId(keyId);
        doorLockLog.setGatewayId(gatewayId);
        doorLockLog.setUserId(userId);
        doorLockLog.setUserPhoto(userPhoto);
        doorLockLog.setLogAlert(logAlert);
        doorLockLog.setGatewayVersion(gatewayVersion);
        doorLockLog.setLockVersion(lockVersion);
        doorLockLog.setLogIp(logIp);
        doorLockLog.setLogLevel(logLevel);
        doorLockLog.setRelatedOperation(relatedOperation);
        doorLockLog.setAlertType(alertType);
        doorLockLog.setCreateTime(createTime);
        doorLockLog.setCreateTimeSecond(createTimeSecond);
        doorLockLog.setUpdateTimeSecond(updateTimeSecond);
        doorLockLog.setLogType(logType);
        doorLockLog.setLockType(lockType);
        doorLockLog.setMac(mac);
        doorLockLog.setElectricNum(electricNum);
        doorLockLog.setServiceWarnNum(serviceWarnNum);
        doorLockLog.setUpdateTime(updateTime);
        doorLockLog.setSysLanguage(sysLanguage);
        doorLockLog.setDebugType(debugType);
        doorLockLog.setUserId2(userId2);
        doorLockLog.setUserPhoto2(userPhoto2);
        doorLockLog.setLogTitle(logTitle);
        doorLockLog.setDoorLockInfoModifyBase(doorLockInfoModifyBase);

        return doorLockLog;
    }

    /**
     * Flattens a DoorLockLog into column values for insert or update; a non-null values argument
     * is cleared and refilled for reuse, while every caller here passes null and gets a fresh
     * object.
     */
    private static ContentValues getContentValues(ContentValues values, DoorLockLog doorLockLog)
    {
        if (values == null)
        {
            values = new ContentValues();
        }
        else
        {
            values.clear();
        }

        // logId is written on update too, with the same value the WHERE clause matched, so the key
        // does not change.
        values.put("logId", doorLockLog.getLogId());
        values.put("lockId", doorLockLog.getLockId());
        values.put("keyId", doorLockLog.getKeyId());
        values.put("gatewayId", doorLockLog.getGatewayId());
        values.put("userId", doorLockLog.getUserId());
        values.put("userPhoto", doorLockLog.getUserPhoto());
        values.put("logAlert", doorLockLog.getLogAlert());
        values.put("gatewayVersion", doorLockLog.getGatewayVersion());
        values.put("lockVersion", doorLockLog.getLockVersion());
        values.put("logIp", doorLockLog.getLogIp());
        values.put("logLevel", doorLockLog.getLogLevel());
        values.put("relatedOperation", doorLockLog.getRelatedOperation());
        values.put("alertType", doorLockLog.getAlertType());
        values.put("createTime", doorLockLog.getCreateTime());
        values.put("createTimeSecond", doorLockLog.getCreateTimeSecond());
        values.put("updateTimeSecond", doorLockLog.getUpdateTimeSecond());
        values.put("logType", doorLockLog.getLogType());
        values.put("lockType", doorLockLog.getLockType());
        values.put("mac", doorLockLog.getMac());
        values.put("electricNum", doorLockLog.getElectricNum());
        values.put("serviceWarnNum", doorLockLog.getServiceWarnNum());
        values.put("updateTime", doorLockLog.getUpdateTime());
        values.put("sysLanguage", doorLockLog.getSysLanguage());
        values.put("debugType", doorLockLog.getDebugType());
        values.put("userId2", doorLockLog.getUserId2());
        values.put("userPhoto2", doorLockLog.getUserPhoto2());
        values.put("logTitle", doorLockLog.getLogTitle());

        DoorLockInfoModifyBase doorLockInfoModifyBase = doorLockLog.getDoorLockInfoModifyBase();

        // Without the nested object the ten settings columns are omitted entirely rather than
        // written as null.
        if (doorLockInfoModifyBase != null)
        {
            values.put("sysTime", doorLockInfoModifyBase.getSysTime());
            values.put("normallyOpen", doorLockInfoModifyBase.getNormallyOpen());
            values.put("lockOpen", doorLockInfoModifyBase.getLockOpen());
            values.put("isSound", doorLockInfoModifyBase.getIsSound());
            values.put("isLock", doorLockInfoModifyBase.getIsLock());
            values.put("isTamperWarn", doorLockInfoModifyBase.getIsTamperWarn());
            values.put("isLockCoreWarn", doorLockInfoModifyBase.getIsLockCoreWarn());
            values.put("sysVolume", doorLockInfoModifyBase.getSysVolume());
            values.put("isLockCap", doorLockInfoModifyBase.getIsLockCap());
            values.put("isCover", doorLockInfoModifyBase.getIsCover());
        }

        return values;
    }
}
