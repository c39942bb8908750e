/*
 * Reads and writes the doorLockInfo table of the app's SQLite database, converting between table
 * rows and DoorLockInfo objects. Every query maps rows through getDoorLockInfo, which reads each
 * column by name. Every write builds its values through one of three getContentValues overloads: a
 * full row from a DoorLockInfo, or a partial set from a ModifyDoorLockInfoModifyBase or a
 * SetSysParameterEvent. Writers share one pattern: take the monitor of the literal "lock", begin a
 * transaction on DaoHelper.getDB(), look up the row by lockId, then update, insert or skip it, and
 * end the transaction in finally. Readers take no lock and catch every exception, falling back to
 * null, an empty list or zero.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.model.bo.ModifyDoorLockInfoModifyBase;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁 数据库操作
 */

public class DoorLockInfoDao {

    /**
     * Log tag, used only by selAllDoorLockInfos.
     */
    private static final String TAG = "DoorLockInfoDao";
    /**
     * Table name that every statement below concatenates or passes to update and insert; each
     * column name read or written below must exist in this table.
     */
    private static final String tableName = "doorLockInfo";

    /**
     * 根据lockId查询门锁
     *
     * @param id lockId
     * @return 门锁
     */
    public static DoorLockInfo selDoorLockInfoBylockId(long id) {
        // Stays null when no row matches or when anything throws, so callers must handle a null
        // result.
        DoorLockInfo doorLockInfo = null;

        Cursor cursor = null;
        try {
            // lockId is a long, so concatenation always yields a numeric literal such as lockId =
            // 42 and no bind argument is needed.
            cursor = DaoHelper.getDB().rawQuery("select * from "
                            + tableName + " where lockId = " + id,
                    null);
            // Only the first matching row is mapped; any further rows with the same lockId are
            // ignored.
            if (cursor.moveToNext()) {
                doorLockInfo = DoorLockInfoDao.getDoorLockInfo(cursor);
            }
        } catch (Exception e) {
            // Any failure, including a column lookup failing inside getDoorLockInfo, is printed
            // and swallowed, leaving doorLockInfo null.
            e.printStackTrace();
        } finally {
            // Runs on both paths, so the cursor goes back to DaoHelper even when mapping throws;
            // cursor is still null here if rawQuery itself failed.
            DaoHelper.closeCursor(cursor);
        }

        return doorLockInfo;
    }

    /**
     * 根据lockMac查询门锁
     *
     * @param lockMac lockMac
     * @return 门锁
     */
    public static DoorLockInfo selDoorLockInfoByLockMac(String lockMac) {
        DoorLockInfo doorLockInfo = null;

        Cursor cursor = null;
        try {
            // lockMac is passed as a bind argument; Android rejects a null bind string with
            // IllegalArgumentException, which the catch turns into a null result.
            cursor = DaoHelper.getDB().rawQuery("select * from "
                            + tableName + " where lockMac =?",
                    new String[]{lockMac});
            // If several rows share a MAC, the one returned is whichever SQLite yields first,
            // because the query has no order by.
            if (cursor.moveToNext()) {
                doorLockInfo = DoorLockInfoDao.getDoorLockInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockInfo;
    }

    /**
     * 根据desLockId查询门锁
     *
     * @param desLockId desLockId
     * @return 门锁
     */
    public static DoorLockInfo selDoorLockInfoByDesLockId(String desLockId) {
        DoorLockInfo doorLockInfo = null;

        Cursor cursor = null;
        try {
            // Same lookup as by MAC, but on desLockId compared as a bound string; a null desLockId
            // also ends in the catch and a null return.
            cursor = DaoHelper.getDB().rawQuery("select * from "
                            + tableName + " where desLockId =?",
                    new String[]{desLockId});
            if (cursor.moveToNext()) {
                doorLockInfo = DoorLockInfoDao.getDoorLockInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockInfo;
    }

    /**
     * 根据gatewayId查询所有门锁
     *
     * @param id gatewayId
     * @return 门锁列表
     */
    public static List<DoorLockInfo> selDoorLockInfosByGatewayId(long id) {
        // Created before the query, so the method returns an empty list, never null, when nothing
        // matches or the query fails.
        List<DoorLockInfo> doorLockInfos = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from "
                            + tableName + " where gatewayId = " + id,
                    null);
            // Collects every lock on the gateway; if mapping fails partway, the rows added before
            // the failure are still returned.
            while (cursor.moveToNext()) {
                doorLockInfos.add(DoorLockInfoDao
                        .getDoorLockInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockInfos;
    }

    /**
     * 查询所有门锁
     *
     * @return 门锁列表
     */
    public static List<DoorLockInfo> selAllDoorLockInfos() {
        // As with the gateway query, an empty list rather than null comes back on an empty table
        // or a failed query.
        List<DoorLockInfo> doorLockInfos = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Newest first by createTime, compared by SQLite on the stored column values.
            cursor = DaoHelper.getDB().rawQuery(
                    "select * from " + tableName + " order by createTime desc",
                    null);
            while (cursor.moveToNext()) {
                doorLockInfos.add(DoorLockInfoDao
                        .getDoorLockInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        // The logged size is 0 both for an empty table and after a failed query.
        Log.d(TAG, "selAllDoorLockInfos() called" + doorLockInfos.size());

        return doorLockInfos;
    }

    /**
     *
     * @return 门锁个数
     */
    public static int selAllDoorLockInfoCount(int lockType) {

        // Zero is also the result when the query throws, so a failure looks the same as having no
        // locks of that type.
        int doorLockCount = 0;
        Cursor cursor = null;
        try {
            // rawQuery takes only string bind arguments, so lockType+"" turns, for example, 2 into
            // "2" before it is bound.
            cursor = DaoHelper.getDB().rawQuery(
                    "select count(*) from " + tableName + " where lockType =?",
                    new String[]{lockType+""});
            // count(*) without group by always returns exactly one row, so moveToFirst lands on it
            // and column 0 holds the count.
            cursor.moveToFirst();
            doorLockCount = cursor.getInt(0);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockCount;
    }

    /**
     * 查询所有管理员（主人）的门锁
     *
     * @return 门锁列表
     */
    public static List<DoorLockInfo> selMyOwnerDoorLockInfos() {
        List<DoorLockInfo> doorLockInfos = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Selects locks whose lockId appears in doorLockUserRela for the cached user with
            // roleType 1. UserIdCache.getUserId() is read at call time, so the result follows
            // whichever user is cached at that moment.
            cursor = DaoHelper.getDB().rawQuery("select * from "
                            + tableName + " where lockId in " + "(select lockId from doorLockUserRela where userId = "
                            + UserIdCache.getUserId() + " and roleType = 1"
                            + ") order by gatewayId asc, lockId asc",
                    null);
            // Rows arrive grouped by gatewayId ascending, then by lockId ascending within each
            // gateway.
            while (cursor.moveToNext()) {
                doorLockInfos.add(DoorLockInfoDao
                        .getDoorLockInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return doorLockInfos;
    }

    /**
     * 删除门锁
     *
     * @param id 门锁lockId
     */
    public static void delDoorLockInfoByLockId(long id) {
        // String literals are interned by the JVM, so every synchronized ("lock") block in this
        // class shares one monitor and these writers run one at a time.
        synchronized ("lock") {
            try {
                // Removes every row with this lockId as a single statement, without opening a
                // transaction.
                DaoHelper.getDB().execSQL("delete from " + tableName
                        + " where lockId = " + id);
            } catch (SQLException e) {
                // Only SQLException is caught; other runtime exceptions propagate to the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets lockState on an existing lock and never inserts: if no row has this lockId, the call
     * changes nothing. updateLockElectricNum, updateInductiveSensitivity and updateLockRFConnect
     * repeat this pattern, each for one other column.
     */
    public static void updateLockState(long lockId, int lockState) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                // Together with the monitor above, the transaction keeps the existence check and
                // the update as one unit.
                db.beginTransaction();
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                if (cursor.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("lockState", lockState);
                    // The ContentValues holds only lockState, so update touches that column alone,
                    // in every row whose lockId matches.
                    db.update(tableName, contentValues, "lockId = " + lockId, null);
                }
                DaoHelper.closeCursor(cursor);
                // Reached only when nothing above threw; after an exception the transaction is
                // left unmarked when DaoHelper.endTransaction runs in finally.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so the transaction begun above is always
                // ended.
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * Same lookup-then-update pattern as updateLockState, but writing only electricNum; a missing
     * lock is not created.
     */
    public static void updateLockElectricNum(long lockId, int electricNum) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                if (cursor.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("electricNum", electricNum);
                    db.update(tableName, contentValues, "lockId = " + lockId, null);
                }
                DaoHelper.closeCursor(cursor);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * Same pattern, writing only inductiveSensitivity for an existing row.
     */
    public static void updateInductiveSensitivity(long lockId, int inductiveSensitivity) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                if (cursor.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("inductiveSensitivity", inductiveSensitivity);
                    db.update(tableName, contentValues, "lockId = " + lockId, null);
                }
                DaoHelper.closeCursor(cursor);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * Same pattern, writing only rfConnect for an existing row.
     */
    public static void updateLockRFConnect(long lockId, int rfConnect) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                if (cursor.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("rfConnect", rfConnect);
                    db.update(tableName, contentValues, "lockId = " + lockId, null);
                }
                DaoHelper.closeCursor(cursor);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * 校准门锁信息
     *
     * @param doorLockInfo 门锁信息
     */
    public static void updateDoorLockInfo(DoorLockInfo doorLockInfo) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                // A null doorLockInfo throws here, inside the try, so the transaction is never
                // marked successful and nothing is written.
                long lockId = doorLockInfo.getLockId();

                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                // Upsert: an existing row is overwritten in full; otherwise the object is inserted
                // as a new row.
                if (cursor.moveToFirst()) {
                    // The stored row is mapped only to read its publicKey; its other values are
                    // discarded.
                    DoorLockInfo lastDoorLockInfo = DoorLockInfoDao.getDoorLockInfo(cursor);
                    // 新信息没有公钥时保留本地已有的公钥
                    if (StringUtil.isEmpty(doorLockInfo.getPublicKey()) && !StringUtil.isEmpty(lastDoorLockInfo.getPublicKey()))
                        doorLockInfo.setPublicKey(lastDoorLockInfo.getPublicKey());
                    // The argument is changed in place, so the caller also sees the kept key. For
                    // example, an incoming empty key and a stored "k1" leave
                    // doorLockInfo.getPublicKey() returning "k1", and that value is written. Every
                    // other column takes the incoming value, even when it is empty.
                    db.update(tableName,
                            DoorLockInfoDao.getContentValues(null, doorLockInfo),
                            "lockId = " + lockId, null);
                } else {
                    // Insert uses the full column set, lockId included; that set is never empty,
                    // so a null nullColumnHack is enough.
                    db.insert(tableName, null,
                            DoorLockInfoDao.getContentValues(null, doorLockInfo));
                }
                // The cursor is closed inside the try, before the transaction is marked
                // successful.
                DaoHelper.closeCursor(cursor);

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }


    /**
     * 删除lockMac相同旧门锁
     */
    public static void delDoorLockInfoByLockMacAndLockId(DoorLockInfo doorLockInfo) {
        // A null argument returns at once, before the monitor is taken.
        if (doorLockInfo == null) {
            return;
        }
        synchronized ("lock") {
            try {
                // Keeps the row with this lockId and removes every other row with the same
                // lockMac. For example, rows (5, M) and (7, M) with an argument of lockId 7 and
                // MAC M leave only (7, M). lockMac is bound; lockId is concatenated.
                DaoHelper.getDB().execSQL("delete from " + tableName
                        + " where lockMac =? and lockId != " + doorLockInfo.getLockId(), new String[]{doorLockInfo.getLockMac()});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改门锁信息
     *
     * @param lockId       门锁lockId
     * @param doorLockInfo 修改的门锁信息
     */
    public static void updateDoorLockInfo(long lockId, ModifyDoorLockInfoModifyBase doorLockInfo) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                // Only an existing lock is changed; unlike the DoorLockInfo overload, nothing is
                // inserted when the row is absent.
                if (cursor.moveToFirst()) {
                    // Writes only the fields the modify object sets, so every column it leaves
                    // null keeps its stored value.
                    db.update(tableName,
                            DoorLockInfoDao.getContentValues(null, doorLockInfo),
                            "lockId = " + lockId, null);
                }
                DaoHelper.closeCursor(cursor);

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }


    /**
     * Applies a SetSysParameterEvent to an existing row; the event's overload of getContentValues
     * decides which columns change, with zero meaning leave as is.
     */
    public static void updateDoorLockInfo(long lockId, SetSysParameterEvent doorLockInfo) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lockId = "
                        + lockId, null);
                if (cursor.moveToFirst()) {
                    // If the event yields no columns, the map is empty and SQLiteDatabase.update
                    // throws IllegalArgumentException; the catch absorbs it and nothing is
                    // committed. The same holds for an all-null modify object in the previous
                    // overload.
                    db.update(tableName,
                            DoorLockInfoDao.getContentValues(null, doorLockInfo),
                            "lockId = " + lockId, null);
                }
                DaoHelper.closeCursor(cursor);

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * 同步门锁信息
     *
     * @param doorLockInfos 门锁信息列表
     */
    public static void updateDoorLockInfos(List<DoorLockInfo> doorLockInfos) {
        // Null or empty input returns before the monitor or the database is touched.
        if (doorLockInfos == null || doorLockInfos.size() == 0) {
            return;
        }
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                // One transaction covers the whole list, so it is marked successful only if every
                // element is written; a failure on any element, such as a null entry, leaves it
                // unmarked.
                db.beginTransaction();
                long lockId;
                int i = 0, size = doorLockInfos.size();
                DoorLockInfo doorLockInfo;
                for (; i < size; i++) {
                    final DoorLockInfo localDoorLockInfo = doorLockInfos.get(i);
                    doorLockInfo = localDoorLockInfo;
                    lockId = doorLockInfo.getLockId();

                    // Each element costs one lookup and one write. For example, a list with
                    // lockIds 1 and 9, where only 1 is stored, updates row 1 and inserts row 9.
                    cursor = db.rawQuery("SELECT * FROM " + tableName
                            + " WHERE lockId = " + lockId,
                            null);
                    // Duplicate lockIds in the list resolve in list order: the first occurrence
                    // inserts, the second finds that row within the same transaction and
                    // overwrites it, so the last one wins.
                    if (cursor.moveToFirst()) {
                        // Every column takes the incoming value; unlike
                        // updateDoorLockInfo(DoorLockInfo), a stored publicKey is not carried over
                        // when the new one is empty.
                        db.update(tableName,
                                DoorLockInfoDao.getContentValues(null, doorLockInfo),
                                "lockId = " + lockId, null);

                    } else {
                        db.insert(tableName, null, DoorLockInfoDao
                                .getContentValues(null, doorLockInfo));
                    }
                    // Closed on each pass because the next iteration reassigns cursor.
                    DaoHelper.closeCursor(cursor);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * 同步数据库，删除列表中没有的门锁信息
     *
     * @param doorLockInfos 门锁信息列表
     */
    public static void delOldDoorLockInfos(List<DoorLockInfo> doorLockInfos) {
        // Null or empty input returns early, so an empty list never clears the table.
        if (doorLockInfos == null || doorLockInfos.size() == 0) {
            return;
        }
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                long lockId;
                int i;
                int size = doorLockInfos.size();
                // Scans every stored row and deletes those whose lockId is absent from the list;
                // rows are only removed here, never added or updated.
                cursor = db.rawQuery("select * from " + tableName, null);
                while (cursor.moveToNext()) {
                    boolean isLocalExist = false;
                    // The full row is mapped just to read its lockId.
                    lockId = getDoorLockInfo(cursor).getLockId();
                    // Linear search of the list for each stored row, so the work grows with stored
                    // rows times list size.
                    for (i = 0; i < size; i++) {
                        if (lockId == doorLockInfos.get(i).getLockId()) {
                            isLocalExist = true;
                            break;
                        }
                    }

                    // Example: stored lockIds 1, 2, 3 and a list holding 2, 3, 5 delete row 1
                    // only; 5 is not added.
                    if (!isLocalExist) {
                        db.execSQL("delete from " + tableName
                                + " where lockId = " + lockId);
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // Here the cursor is closed only after the transaction is ended; the other
                // writers also close it inside the try, before the transaction is ended.
                DaoHelper.endTransaction(db);
                DaoHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * Builds a DoorLockInfo from the cursor's current row, so the caller must already have moved
     * onto a row. Every column is found by name, which is why the callers use select *. A name the
     * cursor lacks makes getColumnIndex return -1, and the getter that follows throws into the
     * caller's catch.
     */
    private static DoorLockInfo getDoorLockInfo(Cursor cursor) {
        DoorLockInfo doorLockInfo = new DoorLockInfo();

        long lockId = cursor.getLong(cursor.getColumnIndex("lockId"));
        String desLockId = cursor.getString(cursor.getColumnIndex("desLockId"));
        long gatewayId = cursor.getLong(cursor.getColumnIndex("gatewayId"));
        String lockName = cursor.getString(cursor.getColumnIndex("lockName"));

        String lockIp = cursor.getString(cursor.getColumnIndex("lockIp"));
        String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
        String electricTime = cursor.getString(cursor
                .getColumnIndex("electricTime"));
        String orcodeUrl = cursor.getString(cursor.getColumnIndex("orcodeUrl"));

        int warnBell = cursor.getInt(cursor.getColumnIndex("warnBell"));
        String projectName = cursor.getString(cursor
                .getColumnIndex("projectName"));
        String projectPhoto = cursor.getString(cursor
                .getColumnIndex("projectPhoto"));

        String projectStaticPhoto = cursor.getString(cursor.getColumnIndex("projectStaticPhoto"));

        String projectLogo = cursor.getString(cursor
                .getColumnIndex("projectLogo"));
        String comName = cursor.getString(cursor.getColumnIndex("comName"));

        String projectId = cursor.getString(cursor.getColumnIndex("projectId"));
        String projectPhone = cursor.getString(cursor.getColumnIndex("projectPhone"));
        String projectContentUrl = cursor.getString(cursor.getColumnIndex("projectContentUrl"));

        int lockState = cursor.getInt(cursor.getColumnIndex("lockState"));
        int useType = cursor.getInt(cursor.getColumnIndex("useType"));

        int weakNetwork = cursor.getInt(cursor.getColumnIndex("weakNetwork"));
        int inductiveSensitivity = cursor.getInt(cursor.
                getColumnIndex("inductiveSensitivity"));
        String projectIdKey = cursor.getString(cursor.getColumnIndex("projectIdKey"));
        String lockTag = cursor.getString(cursor
                .getColumnIndex("lockTag"));
        String lockMac = cursor.getString(cursor.getColumnIndex("lockMac"));

        String hardwareVersion = cursor.getString(cursor
                .getColumnIndex("hardwareVersion"));
        String softwareVersion = cursor.getString(cursor
                .getColumnIndex("softwareVersion"));
        // contentVersion is the only column read as a double.
        double contentVersion = cursor.getDouble(cursor
                .getColumnIndex("contentVersion"));
        int lockType = cursor.getInt(cursor.getColumnIndex("lockType"));

        int electricNum = cursor.getInt(cursor.getColumnIndex("electricNum"));
        String lockServiceState = cursor.getString(cursor.getColumnIndex("lockServiceState"));
        String publicKey = cursor.getString(cursor.getColumnIndex("publicKey"));

        int functionFlag = cursor.getInt(cursor.getColumnIndex("functionFlag"));
        int maxVolume = cursor.getInt(cursor.getColumnIndex("maxVolume"));
        int maxUser = cursor.getInt(cursor.getColumnIndex("maxUser"));
        int sysLanguage = cursor.getInt(cursor.getColumnIndex("sysLanguage"));
        int initStatus = cursor.getInt(cursor.getColumnIndex("initStatus"));
        int normallyOpenFlag = cursor.getInt(cursor.getColumnIndex("normallyOpenFlag"));
        int isLockFlag = cursor.getInt(cursor.getColumnIndex("isLockFlag"));
        int bigBoltFlag = cursor.getInt(cursor.getColumnIndex("bigBoltFlag"));
        int boltFlag = cursor.getInt(cursor.getColumnIndex("boltFlag"));
        int isNoOpenFlag = cursor.getInt(cursor.getColumnIndex("isNoOpenFlag"));
        int isClose = cursor.getInt(cursor.getColumnIndex("isClose"));
        int coreFlag = cursor.getInt(cursor.getColumnIndex("coreFlag"));
        int noPowerOpenNo = cursor.getInt(cursor.getColumnIndex("noPowerOpenNo"));
        int lockConfig = cursor.getInt(cursor.getColumnIndex("lockConfig"));
        int keyAddMenuType = cursor.getInt(cursor.getColumnIndex("keyAddMenuType"));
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

        String gatewayName = cursor.getString(cursor.getColumnIndex("gatewayName"));
        int bleProtocolVer = cursor.getInt(cursor.getColumnIndex("bleProtocolVer"));
        String apartmentAddress = cursor.getString(cursor.getColumnIndex("apartmentAddress"));

        // The column is spelled RFModuleType here and in getContentValues, so both sides use the
        // same name.
        int rfModuleType = cursor.getInt(cursor.getColumnIndex("RFModuleType"));
        int appCmdSets = cursor.getInt(cursor.getColumnIndex("appCmdSets"));
        int fingerPrintfNum = cursor.getInt(cursor.getColumnIndex("fingerPrintfNum"));
        int nbConnect = cursor.getInt(cursor.getColumnIndex("nbConnect"));

        int rfConnect = cursor.getInt(cursor.getColumnIndex("rfConnect"));
        int rfModuleState = cursor.getInt(cursor.getColumnIndex("rfModuleState"));

        String rfModuleMac = cursor.getString(cursor.getColumnIndex("rfModuleMac"));
        String iccid = cursor.getString(cursor.getColumnIndex("iccid"));

        int rsrp = cursor.getInt(cursor.getColumnIndex("rsrp"));
        int sinr = cursor.getInt(cursor.getColumnIndex("sinr"));
        int simCardServicesProvider = cursor.getInt(cursor.getColumnIndex("simCardServicesProvider"));
        int nbNetworkOperator = cursor.getInt(cursor.getColumnIndex("nbNetworkOperator"));

        String rfMoudleHarewareVer = cursor.getString(cursor.getColumnIndex("rfMoudleHarewareVer"));
        String rfMoudleSoftwareVer = cursor.getString(cursor.getColumnIndex("rfMoudleSoftwareVer"));

        doorLockInfo.setLockId(lockId);
        doorLockInfo.setDesLockId(desLockId);
        doorLockInfo.setGatewayId(gatewayId);
        doorLockInfo.setLockName(lockName);
        doorLockInfo.setLockIp(lockIp);
        doorLockInfo.setUpdateTime(updateTime);
        doorLockInfo.setCreateTime(createTime);

        doorLockInfo.setElectricTime(electricTime);
        doorLockInfo.setOrcodeUrl(orcodeUrl);
        doorLockInfo.setWarnBell(warnBell);
        doorLockInfo.setProjectName(projectName);
        doorLockInfo.setProjectPhoto(projectPhoto);
        doorLockInfo.setProjectStaticPhoto(projectStaticPhoto);
        doorLockInfo.setProjectLogo(projectLogo);
        doorLockInfo.setComName(comName);
        doorLockInfo.setProjectId(projectId);
        doorLockInfo.setProjectPhone(projectPhone);
        doorLockInfo.setProjectContentUrl(projectContentUrl);


        doorLockInfo.setLockState(lockState);
        doorLockInfo.setUseType(useType);

        doorLockInfo.setWeakNetwork(weakNetwork);
        doorLockInfo.setInductiveSensitivity(inductiveSensitivity);
        doorLockInfo.setProjectIdKey(projectIdKey);
        doorLockInfo.setLockTag(lockTag);
        doorLockInfo.setLockMac(lockMac);
        doorLockInfo.setHardwareVersion(hardwareVersion);
        doorLockInfo.setSoftwareVersion(softwareVersion);
        doorLockInfo.setContentVersion(contentVersion);
        doorLockInfo.setLockType(lockType);

        doorLockInfo.setElectricNum(electricNum);
        doorLockInfo.setLockServiceState(lockServiceState);
        doorLockInfo.setPublicKey(publicKey);

        doorLockInfo.setFunctionFlag(functionFlag);
        doorLockInfo.setMaxVolume(maxVolume);
        doorLockInfo.setMaxUser(maxUser);
        doorLockInfo.setSysLanguage(sysLanguage);
        doorLockInfo.setInitStatus(initStatus);
        doorLockInfo.setNormallyOpenFlag(normallyOpenFlag);
        doorLockInfo.setIsLockFlag(isLockFlag);
        doorLockInfo.setBigBoltFlag(bigBoltFlag);
        doorLockInfo.setBoltFlag(boltFlag);
        doorLockInfo.setIsNoOpenFlag(isNoOpenFlag);
        doorLockInfo.setIsClose(isClose);
        doorLockInfo.setCoreFlag(coreFlag);
        doorLockInfo.setNoPowerOpenNo(noPowerOpenNo);
        doorLockInfo.setLockConfig(lockConfig);
        doorLockInfo.setKeyAddMenuType(keyAddMenuType);
        doorLockInfo.setSysTime(sysTime);
        doorLockInfo.setNormallyOpen(normallyOpen);
        doorLockInfo.setLockOpen(lockOpen);
        doorLockInfo.setIsSound(isSound);
        doorLockInfo.setIsLock(isLock);
        doorLockInfo.setIsTamperWarn(isTamperWarn);
        doorLockInfo.setIsLockCoreWarn(isLockCoreWarn);
        doorLockInfo.setSysVolume(sysVolume);
        doorLockInfo.setIsLockCap(isLockCap);
        doorLockInfo.setIsCover(isCover);
        doorLockInfo.setGatewayName(gatewayName);
        doorLockInfo.setApartmentAddress(apartmentAddress);
        doorLockInfo.setBleProtocolVer(bleProtocolVer);

        doorLockInfo.setRFModuleType(rfModuleType);
        doorLockInfo.setAppCmdSets(appCmdSets);
        doorLockInfo.setFingerPrintfNum(fingerPrintfNum);
        doorLockInfo.setNbConnect(nbConnect);
        doorLockInfo.setRfModuleMac(rfModuleMac);

        int motorDriverlMode = cursor.getInt(cursor.getColumnIndex("motorDriverlMode"));
        doorLockInfo.setMotorDriverlMode(motorDriverlMode);
        int motorSetMenuFunction = cursor.getInt(cursor.getColumnIndex("motorSetMenuFunction"));
        doorLockInfo.setMotorSetMenuFunction(motorSetMenuFunction);

        // autoLockSet through lockWaitTime are the columns that the SetSysParameterEvent overload
        // of getContentValues may change one at a time.
        doorLockInfo.setAutoLockSet(cursor.getInt(cursor.getColumnIndex("autoLockSet")));
        doorLockInfo.setUnLockDirection(cursor.getInt(cursor.getColumnIndex("unLockDirection")));
        doorLockInfo.setTongueLockTime(cursor.getInt(cursor.getColumnIndex("tongueLockTime")));
        doorLockInfo.setSquareTongueBlockingCurrentLevel(cursor.getInt(cursor.getColumnIndex("squareTongueBlockingCurrentLevel")));
        doorLockInfo.setSquareTongueExcerciseTime(cursor.getInt(cursor.getColumnIndex("squareTongueExcerciseTime")));
        doorLockInfo.setSquareTongueHold(cursor.getInt(cursor.getColumnIndex("squareTongueHold")));
        doorLockInfo.setSetKeyTriggerTime(cursor.getInt(cursor.getColumnIndex("setKeyTriggerTime")));
        doorLockInfo.setTongueUlockTime(cursor.getInt(cursor.getColumnIndex("tongueUlockTime")));
        doorLockInfo.setLockWaitTime(cursor.getInt(cursor.getColumnIndex("lockWaitTime")));
        doorLockInfo.setBleActiveTimes(cursor.getInt(cursor.getColumnIndex("bleActiveTimes")));
        doorLockInfo.setPasswordNumRange(cursor.getInt(cursor.getColumnIndex("passwordNumRange")));
        doorLockInfo.setOfflinePasswordVer(cursor.getInt(cursor.getColumnIndex("offlinePasswordVer")));
        doorLockInfo.setSupportedSystemLanguage(cursor.getInt(cursor.getColumnIndex("supportedSystemLanguage")));
        doorLockInfo.setWlanName(cursor.getString(cursor.getColumnIndex("wlanName")));
        doorLockInfo.setRssi(cursor.getInt(cursor.getColumnIndex("rssi")));
        doorLockInfo.setRssi433(cursor.getInt(cursor.getColumnIndex("rssi433")));
        doorLockInfo.setChipType(cursor.getInt(cursor.getColumnIndex("chipType")));
        // lockSystemFunction and lockNetSystemFunction are read with getLong rather than getInt.
        doorLockInfo.setLockSystemFunction(cursor.getLong(cursor.getColumnIndex("lockSystemFunction")));
        doorLockInfo.setLockNetSystemFunction(cursor.getLong(cursor.getColumnIndex("lockNetSystemFunction")));
        // Reads the column rfModuleFunction into setRfMoudleFunction; getContentValues writes that
        // same column from getRfMoudleFunction, so the value round-trips.
        doorLockInfo.setRfMoudleFunction(cursor.getInt(cursor.getColumnIndex("rfModuleFunction")));

        doorLockInfo.setImei(cursor.getString(cursor.getColumnIndex("imei")));
        doorLockInfo.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
        doorLockInfo.setRfConnect(rfConnect);
        doorLockInfo.setRfModuleState(rfModuleState);

        doorLockInfo.setIccid(iccid);
        doorLockInfo.setRsrp(rsrp);
        doorLockInfo.setSinr(sinr);
        doorLockInfo.setSimCardServicesProvider(simCardServicesProvider);
        doorLockInfo.setNbNetworkOperator(nbNetworkOperator);
        doorLockInfo.setRfMoudleHarewareVer(rfMoudleHarewareVer);
        doorLockInfo.setRfMoudleSoftwareVer(rfMoudleSoftwareVer);
        return doorLockInfo;
    }


    /**
     * Builds a partial update from a modify object: a field goes in only when set, so the update
     * leaves all other columns untouched. A non-null contentValues would be cleared and reused,
     * but every caller here passes null, so a fresh map is returned.
     */
    private static ContentValues getContentValues(ContentValues contentValues, ModifyDoorLockInfoModifyBase base) {
        if (contentValues == null) {
            contentValues = new ContentValues();
        } else {
            contentValues.clear();
        }
        // sysTime is skipped when empty as well as when null, so it cannot be cleared this way.
        // The other fields are checked only against null, so an explicit 0 is written.
        if (!StringUtil.isEmpty(base.getSysTime())) {
            contentValues.put("sysTime", base.getSysTime());
        }

        if (base.getNormallyOpen() != null) {
            contentValues.put("normallyOpen", base.getNormallyOpen());
        }
        if (base.getLockOpen() != null) {
            contentValues.put("lockOpen", base.getLockOpen());
        }
        if (base.getIsSound() != null) {
            contentValues.put("isSound", base.getIsSound());
        }
        if (base.getIsLock() != null) {
            contentValues.put("isLock", base.getIsLock());
        }
        if (base.getIsTamperWarn() != null) {
            contentValues.put("isTamperWarn", base.getIsTamperWarn());
        }
        if (base.getIsLockCoreWarn() != null) {
            contentValues.put("isLockCoreWarn", base.getIsLockCoreWarn());
        }
        if (base.getSysVolume() != null) {
            contentValues.put("sysVolume", base.getSysVolume());
        }
        if (base.getIsLockCap() != null) {
            contentValues.put("isLockCap", base.getIsLockCap());
        }
        if (base.getIsCover() != null) {
            contentValues.put("isCover", base.getIsCover());
        }
        if (base.getSysLanguage() != null) {
            contentValues.put("sysLanguage", base.getSysLanguage());
        }
        if (base.getUnLockDirection() != null) {
            contentValues.put("unLockDirection", base.getUnLockDirection());
        }
        if (base.getTongueLockTime() != null) {
            contentValues.put("tongueLockTime", base.getTongueLockTime());
        }
        if (base.getSquareTongueBlockingCurrentLevel() != null) {
            contentValues.put("squareTongueBlockingCurrentLevel", base.getSquareTongueBlockingCurrentLevel());
        }
        if (base.getTongueUlockTime() != null) {
            contentValues.put("tongueUlockTime", base.getTongueUlockTime());
        }
        if (base.getLockWaitTime() != null) {
            contentValues.put("lockWaitTime", base.getLockWaitTime());
        }

        return contentValues;
    }

    /**
     * Builds a partial update from a SetSysParameterEvent, treating 0 as not set for every plain
     * field, so none of those parameters can be stored as 0 through this path.
     */
    private static ContentValues getContentValues(ContentValues contentValues, SetSysParameterEvent doorLockParams) {
        if (contentValues == null) {
            contentValues = new ContentValues();
        } else {
            contentValues.clear();
        }
        if (doorLockParams.getLockOpen() != 0) {
            contentValues.put("lockOpen", doorLockParams.getLockOpen());
        }
        if (doorLockParams.getNormallyOpen() != 0) {
            contentValues.put("normallyOpen", doorLockParams.getNormallyOpen());
        }
        if (doorLockParams.getIsSound() != 0) {
            contentValues.put("isSound", doorLockParams.getIsSound());
        }
        if (doorLockParams.getSysVolume() != 0) {
            contentValues.put("sysVolume", doorLockParams.getSysVolume());
        }
        if (doorLockParams.getIsTamperWarn() != 0) {
            contentValues.put("isTamperWarn", doorLockParams.getIsTamperWarn());
        }
        if (doorLockParams.getIsLockCoreWarn() != 0) {
            contentValues.put("isLockCoreWarn", doorLockParams.getIsLockCoreWarn());
        }
        if (doorLockParams.getIsLock() != 0) {
            contentValues.put("isLock", doorLockParams.getIsLock());
        }
        if (doorLockParams.getIsLockCap() != 0) {
            contentValues.put("isLockCap", doorLockParams.getIsLockCap());
        }
        if (doorLockParams.getSystemLanguage() != 0) {
            contentValues.put("sysLanguage", doorLockParams.getSystemLanguage());
        }

        // Any non-zero setFlag is stored as autoLockSet, and the exact values 1, 2, 64 and 128
        // each add one more column, written even when it is 0. These are equality tests, not bit
        // tests: setFlag 3 writes only autoLockSet=3, while setFlag 2 with tongueLockTime 0 writes
        // autoLockSet=2 and tongueLockTime=0.
        if (doorLockParams.getSetFlag() != 0) {
            contentValues.put("autoLockSet", doorLockParams.getSetFlag());
        }
        if (doorLockParams.getSetFlag() == 1) {
            contentValues.put("unLockDirection", doorLockParams.getUnLockDirection());
        }
        if (doorLockParams.getSetFlag() == 2) {
            contentValues.put("tongueLockTime", doorLockParams.getTongueLockTime());
        }
        // These blocking-current, exercise-time, hold and key-trigger settings follow the
        // zero-means-unset rule whatever setFlag is.
        if (doorLockParams.getSquareTongueBlockingCurrentLevel() != 0) {
            contentValues.put("squareTongueBlockingCurrentLevel", doorLockParams.getSquareTongueBlockingCurrentLevel());
        }
        if (doorLockParams.getSquareTongueExcerciseTime() != 0) {
            contentValues.put("squareTongueExcerciseTime", doorLockParams.getSquareTongueExcerciseTime());
        }
        if (doorLockParams.getSquareTongueHold() != 0) {
            contentValues.put("squareTongueHold", doorLockParams.getSquareTongueHold());
        }
        if (doorLockParams.getSetKeyTriggerTime() != 0) {
            contentValues.put("setKeyTriggerTime", doorLockParams.getSetKeyTriggerTime());
        }
        if (doorLockParams.getSetFlag() == 64) {
            contentValues.put("tongueUlockTime", doorLockParams.getTongueUlockTime());
        }
        if (doorLockParams.getSetFlag() == 128) {
            contentValues.put("lockWaitTime", doorLockParams.getLockWaitTime());
        }

        return contentValues;
    }

    /**
     * Builds the full column set, lockId included, used both to insert a row and to replace one
     * whole. A null reference put into ContentValues is stored as SQL NULL, so a whole-row update
     * clears any column the object leaves null.
     */
    private static ContentValues getContentValues(ContentValues contentValues,
                                                  DoorLockInfo doorLockInfo) {
        if (contentValues == null) {
            contentValues = new ContentValues();
        } else {
            contentValues.clear();
        }
        // On update this sets lockId to the same value the where clause matched, so the row keeps
        // its key.
        contentValues.put("lockId", doorLockInfo.getLockId());
        contentValues.put("desLockId", doorLockInfo.getDesLockId());
        contentValues.put("gatewayId", doorLockInfo.getGatewayId());
        contentValues.put("lockName", doorLockInfo.getLockName());
        contentValues.put("lockIp", doorLockInfo.getLockIp());
        contentValues.put("updateTime", doorLockInfo.getUpdateTime());
        contentValues.put("createTime", doorLockInfo.getCreateTime());

        contentValues.put("electricTime", doorLockInfo.getElectricTime());
        contentValues.put("orcodeUrl", doorLockInfo.getOrcodeUrl());
        contentValues.put("warnBell", doorLockInfo.getWarnBell());
        contentValues.put("projectName", doorLockInfo.getProjectName());
        contentValues.put("projectPhoto", doorLockInfo.getProjectPhoto());
        contentValues.put("projectStaticPhoto", doorLockInfo.getProjectStaticPhoto());
        contentValues.put("projectLogo", doorLockInfo.getProjectLogo());
        contentValues.put("comName", doorLockInfo.getComName());
        contentValues.put("projectId", doorLockInfo.getProjectId());
        contentValues.put("projectPhone", doorLockInfo.getProjectPhone());
        contentValues.put("projectContentUrl", doorLockInfo.getProjectContentUrl());


        contentValues.put("lockState", doorLockInfo.getLockState());
        contentValues.put("useType", doorLockInfo.getUseType());

        contentValues.put("weakNetwork", doorLockInfo.getWeakNetwork());
        contentValues.put("inductiveSensitivity", doorLockInfo.getInductiveSensitivity());
        contentValues.put("projectIdKey", doorLockInfo.getProjectIdKey());
        contentValues.put("lockTag", doorLockInfo.getLockTag());
        contentValues.put("lockMac", doorLockInfo.getLockMac());
        contentValues.put("hardwareVersion", doorLockInfo.getHardwareVersion());
        contentValues.put("softwareVersion", doorLockInfo.getSoftwareVersion());
        contentValues.put("contentVersion", doorLockInfo.getContentVersion());
        contentValues.put("lockType", doorLockInfo.getLockType());

        contentValues.put("electricNum", doorLockInfo.getElectricNum());
        contentValues.put("lockServiceState", doorLockInfo.getLockServiceState());
        // Whatever publicKey the object holds is written; only updateDoorLockInfo(DoorLockInfo)
        // restores a stored key before calling here.
        contentValues.put("publicKey", doorLockInfo.getPublicKey());

        contentValues.put("functionFlag", doorLockInfo.getFunctionFlag());
        contentValues.put("maxVolume", doorLockInfo.getMaxVolume());
        contentValues.put("maxUser", doorLockInfo.getMaxUser());
        contentValues.put("sysLanguage", doorLockInfo.getSysLanguage());
        contentValues.put("initStatus", doorLockInfo.getInitStatus());
        contentValues.put("normallyOpenFlag", doorLockInfo.getNormallyOpenFlag());
        contentValues.put("isLockFlag", doorLockInfo.getIsLockFlag());
        contentValues.put("bigBoltFlag", doorLockInfo.getBigBoltFlag());
        contentValues.put("boltFlag", doorLockInfo.getBoltFlag());
        contentValues.put("isNoOpenFlag", doorLockInfo.getIsNoOpenFlag());
        contentValues.put("isClose", doorLockInfo.getIsClose());
        contentValues.put("coreFlag", doorLockInfo.getCoreFlag());
        contentValues.put("noPowerOpenNo", doorLockInfo.getNoPowerOpenNo());
        contentValues.put("lockConfig", doorLockInfo.getLockConfig());
        contentValues.put("keyAddMenuType", doorLockInfo.getKeyAddMenuType());
        contentValues.put("sysTime", doorLockInfo.getSysTime());
        contentValues.put("normallyOpen", doorLockInfo.getNormallyOpen());
        contentValues.put("lockOpen", doorLockInfo.getLockOpen());
        contentValues.put("isSound", doorLockInfo.getIsSound());
        contentValues.put("isLock", doorLockInfo.getIsLock());
        contentValues.put("isTamperWarn", doorLockInfo.getIsTamperWarn());
        contentValues.put("isLockCoreWarn", doorLockInfo.getIsLockCoreWarn());
        contentValues.put("sysVolume", doorLockInfo.getSysVolume());
        contentValues.put("isLockCap", doorLockInfo.getIsLockCap());
        contentValues.put("isCover", doorLockInfo.getIsCover());
        contentValues.put("gatewayName", doorLockInfo.getGatewayName());
        contentValues.put("apartmentAddress", doorLockInfo.getApartmentAddress());
        contentValues.put("bleProtocolVer", doorLockInfo.getBleProtocolVer());

        contentValues.put("RFModuleType", doorLockInfo.getRFModuleType());
        contentValues.put("appCmdSets", doorLockInfo.getAppCmdSets());
        contentValues.put("fingerPrintfNum", doorLockInfo.getFingerPrintfNum());
        contentValues.put("nbConnect", doorLockInfo.getNbConnect());
        contentValues.put("rfConnect", doorLockInfo.getRfConnect());
        contentValues.put("rfModuleState", doorLockInfo.getRfModuleState());
        contentValues.put("rfModuleFunction", doorLockInfo.getRfMoudleFunction());
        contentValues.put("rfModuleMac", doorLockInfo.getRfModuleMac());

        contentValues.put("motorDriverlMode", doorLockInfo.getMotorDriverlMode());
        contentValues.put("motorSetMenuFunction", doorLockInfo.getMotorSetMenuFunction());
        contentValues.put("autoLockSet", doorLockInfo.getAutoLockSet());
        contentValues.put("unLockDirection", doorLockInfo.getUnLockDirection());
        contentValues.put("tongueLockTime", doorLockInfo.getTongueLockTime());
        contentValues.put("squareTongueBlockingCurrentLevel", doorLockInfo.getSquareTongueBlockingCurrentLevel());
        contentValues.put("squareTongueExcerciseTime", doorLockInfo.getSquareTongueExcerciseTime());
        contentValues.put("squareTongueHold", doorLockInfo.getSquareTongueHold());
        contentValues.put("setKeyTriggerTime", doorLockInfo.getSetKeyTriggerTime());
        contentValues.put("tongueUlockTime", doorLockInfo.getTongueUlockTime());
        contentValues.put("lockWaitTime", doorLockInfo.getLockWaitTime());
        contentValues.put("bleActiveTimes", doorLockInfo.getBleActiveTimes());
        contentValues.put("passwordNumRange", doorLockInfo.getPasswordNumRange());
        contentValues.put("offlinePasswordVer", doorLockInfo.getOfflinePasswordVer());
        contentValues.put("supportedSystemLanguage", doorLockInfo.getSupportedSystemLanguage());
        contentValues.put("wlanName", doorLockInfo.getWlanName());
        contentValues.put("rssi", doorLockInfo.getRssi());
        contentValues.put("rssi433", doorLockInfo.getRssi433());
        contentValues.put("chipType", doorLockInfo.getChipType());
        contentValues.put("lockSystemFunction", doorLockInfo.getLockSystemFunction());
        contentValues.put("lockNetSystemFunction", doorLockInfo.getLockNetSystemFunction());

        contentValues.put("imei", doorLockInfo.getImei());
        contentValues.put("imsi", doorLockInfo.getImsi());
        contentValues.put("iccid", doorLockInfo.getIccid());
        contentValues.put("rsrp", doorLockInfo.getRsrp());
        contentValues.put("sinr", doorLockInfo.getSinr());
        contentValues.put("simCardServicesProvider", doorLockInfo.getSimCardServicesProvider());

        contentValues.put("rfMoudleHarewareVer", doorLockInfo.getRfMoudleHarewareVer());
        contentValues.put("rfMoudleSoftwareVer", doorLockInfo.getRfMoudleSoftwareVer());
        contentValues.put("nbNetworkOperator", doorLockInfo.getNbNetworkOperator());

        return contentValues;
    }

}
