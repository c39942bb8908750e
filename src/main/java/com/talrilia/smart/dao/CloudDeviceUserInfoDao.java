/*
 * Stores the user entries of cloud devices in the CloudDeviceUserInfo table: each entry has its
 * own primaryId and belongs to a deviceId. getUserList turns rows into CloudDeviceUserInfoBean
 * objects through the private cursorToObject, which copies each column into the public field of
 * the same name. Inserts run in transactions, and all writes hold the interned "lock" monitor
 * shared with the other DAOs. Most SQL failures are printed and swallowed.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CloudDeviceUserInfoBean;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CloudDeviceUserInfoDao {

    private static final String tableName = "CloudDeviceUserInfo";

    /**
     * Returns a device's users grouped by role in the order 1, 4, 2, 3, with the oldest createTime
     * first within a role. For example, roles 3, 1, 2, 4 come back as 1, 4, 2, 3. A roleType
     * outside 1–4 makes the CASE yield NULL, which SQLite sorts before every other value in
     * ascending order, so such users come first. The result is null on failure and empty when
     * there are no users.
     */
    public static List<CloudDeviceUserInfoBean> getUserList (String deviceId) {
        List<CloudDeviceUserInfoBean> dataList = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DaoHelper.getDB();
            String sql = "select * from " + tableName + " where deviceId = ?" + " order by (case when roleType = 1 then 0 when roleType = 4 then 1 when roleType = 2 then 2 when roleType = 3 then 3 end), createTime asc";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(deviceId)});
            dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // This can be null or a partly filled bean when reflection fails, and it is still
                // added.
                CloudDeviceUserInfoBean userInfo = (CloudDeviceUserInfoBean) cursorToObject(cursor, CloudDeviceUserInfoBean.class);
                dataList.add(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return dataList;
    }

    /**
     * Inserts the whole list in one transaction. A thrown exception leaves it unmarked as
     * successful, while a row that insert rejects with -1 is simply skipped.
     */
    public static void insertList(List<CloudDeviceUserInfoBean> dataList) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                for (CloudDeviceUserInfoBean obj : dataList) {
                    ContentValues cv = SQLiteUtil.getContentValues(obj, CloudDeviceUserInfoBean.class);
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
     * Single-row form of insertList.
     */
    public static void insertObj(CloudDeviceUserInfoBean obj) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                ContentValues cv = SQLiteUtil.getContentValues(obj, CloudDeviceUserInfoBean.class);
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
     * Updates the remark of the entry with this primaryId. An SQLException is not caught and
     * reaches the caller.
     */
    public static void updateRemark(String remark, String primaryId) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            ContentValues values = new ContentValues();
            values.put("remark", remark);
            db.update(tableName, values, "primaryId = ?", new String[]{String.valueOf(primaryId)});
        }
    }

    /**
     * Removes the single entry with this primaryId.
     */
    public static void deleteUser (String primaryId) {
        synchronized ("lock") {
            try {
                SQLiteDatabase db = DaoHelper.getDB();
                String sql = "delete from " + tableName + " where primaryId = ?";
                db.execSQL(sql, new Object[]{String.valueOf(primaryId)});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every user entry belonging to this deviceId.
     */
    public static void deleteWithDeviceId (String deviceId) {
        synchronized ("lock") {
            try {
                SQLiteDatabase db = DaoHelper.getDB();
                String sql = "delete from " + tableName + " where deviceId = ?";
                db.execSQL(sql, new Object[]{String.valueOf(deviceId)});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Instantiates the class through its public no-argument constructor and fills its long/Long,
     * int/Integer, String and byte[] public fields from the columns with the same names. It
     * returns null when the constructor is missing or fails.
     */
    private static <T> Object cursorToObject(Cursor cursor, Class<T> clazz) {
        Object obj = null;
        try {
            Constructor<T> constructor = clazz.getConstructor();
            try {
                obj = constructor.newInstance();
                Field[] fields = obj.getClass().getFields();
                for (int i = 0; i < fields.length; i++) {
                    final Field field = fields[i];
                    Class<?> type = field.getType();
                    String columnName = fields[i].getName();
                    fields[i].setAccessible(true);

                    if (type == Long.class || type == long.class) {
                        long value = cursor.getLong(cursor.getColumnIndex(columnName));
                        fields[i].set(obj, value);
                    } else if (Integer.class == type || type == int.class) {
                        int value = cursor.getInt(cursor.getColumnIndex(columnName));
                        fields[i].set(obj, value);
                    } else if (type == String.class) {
                        String value = cursor.getString(cursor.getColumnIndex(columnName));
                        fields[i].set(obj, value);
                    } else if (type == byte[].class) {
                        byte[] value = cursor.getBlob(cursor.getColumnIndex(columnName));
                        fields[i].set(obj, value);
                    }
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
