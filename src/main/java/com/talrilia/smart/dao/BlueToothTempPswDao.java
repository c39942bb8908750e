/*
 * Stores and looks up temporary Bluetooth passwords, each identified by desTempId and tied to a
 * lock through desLockId. Lookups read without locking and map rows with SQLiteUtil.cursor2Bean.
 * They return an empty list or null when nothing matches or the query fails. Every write holds the
 * shared "lock" monitor. Saves and the keyName change run inside a transaction on the DaoHelper
 * database, while deletes are single statements, by lock or by password id.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class BlueToothTempPswDao {

    private static final String tableName = "blueToothTempPsw";

    /**
     * 根据锁的id获取蓝牙临时密码
     *
     * @param desLockId
     */
    public static List<BlueToothTempPsw> selBlueToothTempPswsByDesLockId(
            String desLockId) {
        List<BlueToothTempPsw> blueToothTempPsws = new ArrayList<BlueToothTempPsw>();
        Cursor cursor = null;
        try {
            // Returns every password row of one lock. A row that cursor2Bean does not turn into a
            // BlueToothTempPsw is skipped and does not abort the read.
            cursor = DaoHelper.getDB().rawQuery(
                    "select * from " + tableName + " where desLockId =?",
                    new String[]{desLockId});
            while (cursor.moveToNext()) {
                Object blueToothTempPswObject = SQLiteUtil.cursor2Bean(cursor,
                        BlueToothTempPsw.class);
                if (blueToothTempPswObject instanceof BlueToothTempPsw) {
                    blueToothTempPsws
                            .add((BlueToothTempPsw) blueToothTempPswObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return blueToothTempPsws;
    }

    /**
     * 根据密码的id获取临时密码对象
     *
     * @param desTempId
     */
    public static BlueToothTempPsw selCameraInfoByDesTempId(String desTempId) {
        BlueToothTempPsw blueToothTempPsw = null;
        Cursor cursor = null;
        try {
            cursor = DaoHelper.getDB().rawQuery(
                    "select * from " + tableName + " where desTempId =?",
                    new String[]{desTempId});
            // Only the first row with this desTempId is returned. If no row matches, the result is
            // null.
            if (cursor.moveToNext()) {
                Object blueToothTempPswObject = SQLiteUtil.cursor2Bean(cursor,
                        BlueToothTempPsw.class);
                if (blueToothTempPswObject instanceof BlueToothTempPsw) {
                    blueToothTempPsw = (BlueToothTempPsw) blueToothTempPswObject;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return blueToothTempPsw;
    }

    /***
     * 更新蓝牙临时密码
     */

    public static void updateBlueToothTempPsws(
            List<BlueToothTempPsw> blueToothTempPsws) {
        // A null or empty list returns before the lock is taken. Otherwise all elements are
        // inserted in one transaction, which is marked successful only when no insert throws.
        if (blueToothTempPsws == null || blueToothTempPsws.size() == 0) {
            return;
        }
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                int size = blueToothTempPsws.size();
                for (int i = 0; i < size; i++) {
                    db.insert(
                            tableName,
                            null,
                            SQLiteUtil.getContentValues(blueToothTempPsws.get(i),
                                    BlueToothTempPsw.class));
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }
    }

    /***
     * 更新蓝牙临时密码
     */

    public static void updateBlueToothTempPsw(BlueToothTempPsw blueToothTempPsw) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                // Each call adds a new row through insert. Unlike updateKeyName, it does not look
                // for an existing row with the same desTempId first.
                db.insert(
                        tableName,
                        null,
                        SQLiteUtil.getContentValues(blueToothTempPsw,
                                BlueToothTempPsw.class));
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }
    }

    /**
     * 根据密码id更新keyName
     *
     * @param desTempId
     * @param keyName
     */
    public static void updateKeyName(String desTempId, String keyName) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                // The lookup only decides whether to write. When no row has this desTempId,
                // nothing changes. Otherwise every row with that desTempId gets the new keyName,
                // and its other columns stay as they are.
                Cursor c = db
                        .rawQuery(
                                "SELECT * FROM " + tableName + " WHERE desTempId =?",
                                new String[]{desTempId});
                if (c.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("keyName", keyName);
                    db.update(tableName, contentValues, "desTempId =?",
                            new String[]{desTempId});
                }
                DaoHelper.closeCursor(c);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs even after an exception. Because setTransactionSuccessful is then
                // skipped, the keyName change is not marked as successful.
                DaoHelper.endTransaction(db);
            }
        }
    }

    /**
     * 根据锁的id从数据库中删除蓝牙临时密码
     *
     * @param desLockId
     */
    public static void delBlueToothTempPswByDesLockId(String desLockId) {
        synchronized ("lock") {
            try {
                // Removes every password row of the lock in a single statement, outside any
                // transaction. A lock with no rows is a no-op.
                DaoHelper.getDB()
                        .execSQL(
                                "delete from " + tableName + " where desLockId =?",
                                new String[]{desLockId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据临时密码id删除蓝牙临时密码
     *
     * @param desTempId
     */
    public static void delBlueToothTempPswByDesTempId(String desTempId) {
        synchronized ("lock") {
            try {
                // Removes only the rows carrying this password id, leaving the lock's other
                // passwords in place.
                DaoHelper.getDB().execSQL(
                        "delete from " + tableName + " where desTempId =?",
                        new String[]{desTempId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
