/*
 * Keeps the linked actions of each device and user in the deviceAction table. Rows are read
 * through SQLiteUtil.cursor2Bean and written through SQLiteUtil.getContentValues. The numeric ids
 * are concatenated straight into the SQL text, and every write holds the interned "lock" monitor
 * shared with the other DAOs.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceActionDao {

    /**     关联动作  */
    private static final String tableName = "deviceAction";

    /**
     * 通过设备和用户id查询关联动作
     * @param deviceId
     * @param userId
     */
    public static List<DeviceAction> selDeviceActionsByDeviceIdAndUserId (long deviceId, int userId) {
        Cursor cursor = null;
        // The list is created before the try, so the method never returns null: it returns an
        // empty list both on failure and when nothing matches.
        List<DeviceAction> deviceActions =  new ArrayList<>();
        try {
            SQLiteDatabase db = DaoHelper.getDB();
            // Only numbers are concatenated here, and the rows come back sorted by actionType in
            // ascending order.
            String sql = "select * from " + tableName + " where deviceId = " + deviceId + " and userId = " + userId + " order by actionType asc";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                DeviceAction deviceAction = SQLiteUtil.cursor2Bean(cursor, DeviceAction.class);
                deviceActions.add(deviceAction);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return deviceActions;
    }



    /**     更新数据库      */
    public static void updateDeviceActions(List<DeviceAction> deviceActionList) {
        // A null or empty list returns at once, so no lock is taken and no empty transaction
        // starts.
        if (deviceActionList == null || deviceActionList.size() == 0) return;
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                int size = deviceActionList.size();
                for (int i = 0; i < size; i++) {
                    DeviceAction obj = deviceActionList.get(i);
                    ContentValues cv = SQLiteUtil.getContentValues(obj, DeviceAction.class);
                    // This uses insert, so each entry becomes a new row. Rows already stored are
                    // removed only by the delete methods below.
                    db.insert(tableName, null, cv);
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
     * 更新deviceaction表
     * @param obj
     */
    public static void updateDeviceAction(DeviceAction obj) {
        // Single-entry form of updateDeviceActions. It inserts one row in its own transaction.
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                ContentValues cv = SQLiteUtil.getContentValues(obj, DeviceAction.class);
                db.insert(tableName, null, cv);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }
    }

    /**
     * 删除关联动作表中的动作
     * @param userId
     * @param deviceId
     */
    public static void delDeviceActionsByUserIdAndDeviceId(int userId, long deviceId) {
        // Deletes every action type of this user on this device.
        synchronized ("lock") {
            try {
                SQLiteDatabase db = DaoHelper.getDB();
                StringBuilder sql = new StringBuilder();
                sql.append("delete from ").append(tableName).append(" where userId = ").append(userId).append(" and deviceId = ").append(deviceId);
                db.execSQL(sql.toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除关联动作表中指定类型的动作
     * @param userId
     * @param deviceId
     * @param actionType
     */
    public static void delDeviceActionByUserIdAndDeviceIdAndActionType(int userId, long deviceId, int actionType) {
        // Narrows the delete to the single actionType, leaving the user's other actions on the
        // device in place.
        synchronized ("lock") {
            try {
                SQLiteDatabase db = DaoHelper.getDB();
                StringBuilder sql = new StringBuilder();
                sql.append("delete from ").append(tableName).append(" where userId = ").append(userId).append(" and deviceId = ").append(deviceId).append(" and actionType = ").append(actionType);
                db.execSQL(sql.toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 删除关联动作表中该用户id下所有的动作
     * @param userId
     */
    public static void delDeviceActionsByUserId(int userId) {
        // Deletes the user's actions on all devices.
        synchronized ("lock") {
            try {
                SQLiteDatabase db = DaoHelper.getDB();
                StringBuilder sql = new StringBuilder();
                sql.append("delete from ").append(tableName).append(" where userId = ").append(userId);
                db.execSQL(sql.toString());

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
