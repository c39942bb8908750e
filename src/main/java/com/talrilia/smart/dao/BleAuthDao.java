/*
 * Holds one Bluetooth authentication record per lock MAC address and expires it on read.
 * updateBleAuthInfo stores a record. selBleAuthByLockMac returns the record only while its
 * authTime is within 72 minutes of the current clock. Otherwise it deletes the record through
 * delBleAuthInfoByLockMac, so a stale record is both hidden and removed.
 */
package com.talrilia.smart.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.BleAuthInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

public class BleAuthDao {
    private static final String tableName = "bleAuth";

    /**
     * 根据锁的mac地址查询蓝牙认证信息
     *
     * @param lockMac
     */
    public static BleAuthInfo selBleAuthByLockMac(String lockMac) {
        BleAuthInfo bleAuthInfo = null;
        Cursor cursor = null;
        try {
            cursor = DaoHelper.getDB().rawQuery(
                    "select * from " + tableName + " where lockMac = ?",
                    new String[]{lockMac});
            // Only the first matching row is used. If no row matches, or the mapping does not
            // yield a BleAuthInfo, the result stays null.
            if (cursor.moveToNext()) {
                Object bleAuthObject = SQLiteUtil.cursor2Bean(cursor,
                        BleAuthInfo.class);
                if (bleAuthObject instanceof BleAuthInfo) {
                    bleAuthInfo = (BleAuthInfo) bleAuthObject;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        if (bleAuthInfo != null) {
            // The absolute difference treats an authTime in the future the same as one in the
            // past. Example: an authTime 4,400,000 ms before now exceeds 4,320,000 (72 × 60,000),
            // so the record is deleted and null is returned. A difference of exactly 4,320,000
            // still counts as valid. The delete runs after the cursor is closed and takes the
            // shared lock itself.
            long timeDiffer = Math.abs(System.currentTimeMillis()
                    - bleAuthInfo.getAuthTime());
            if (timeDiffer > 4320000L) {
                // 超过72分钟视为过期
                delBleAuthInfoByLockMac(lockMac);
                bleAuthInfo = null;
            }
        }
        return bleAuthInfo;
    }

    /**
     * 更新蓝牙认证数据
     */

    public static void updateBleAuthInfo(BleAuthInfo bleAuth) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                db.insert(tableName, null,
                        SQLiteUtil.getContentValues(bleAuth, BleAuthInfo.class));
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }
    }

    /**
     * 根据锁的mac地址从数据库中删除蓝牙验证token
     *
     * @param lockMac
     */
    public static void delBleAuthInfoByLockMac(String lockMac) {
        synchronized ("lock") {
            try {
                DaoHelper.getDB().execSQL(
                        "delete from " + tableName + " where lockMac =?",
                        new String[]{lockMac});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
