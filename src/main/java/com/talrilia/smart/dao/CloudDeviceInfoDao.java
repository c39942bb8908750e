/*
 * Reads and writes rows of the CloudDeviceInfo SQLite table, limiting every query, update and bulk
 * delete to rows whose deviceType is 2; only deleteObj takes the type from its caller. Queries get
 * the database from DaoHelper, walk a raw cursor and turn rows into CloudDeviceInfoBean objects
 * through cursorToObject, and the cursor is always closed in finally. Every write runs inside
 * synchronized("lock"). Java interns string literals, so this monitor is shared with every other
 * class that locks on "lock", which makes those writes run one at a time; reads take no lock. Most
 * failures are printed and swallowed, so callers see null or an unchanged table rather than an
 * exception.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CloudDeviceInfoDao {

    /**
     * Tag for the Log.d call in deleteDevices_notInDeviceIdList.
     */
    public static final String TAG = CloudDeviceInfoDao.class.getSimpleName();

    private static final String tableName = "CloudDeviceInfo";

    /**
     * 获取 deviceType = 2 的设备列表
     * */
    public static List<CloudDeviceInfoBean> getDeviceList() {
        Cursor cursor = null;
        // The list stays null if getDB or rawQuery throws, so a caller gets null on failure and an
        // empty list when no row matches.
        List<CloudDeviceInfoBean> dataList = null;
        try {
            SQLiteDatabase db = DaoHelper.getDB();
            String sql = "select * from " + tableName + " where deviceType = 2";
            cursor = db.rawQuery(sql, null);
            dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // cursorToObject returns null when the bean has no public no-argument constructor,
                // or a partly filled bean when setting a field fails, and either is added to the
                // list as is.
                CloudDeviceInfoBean deviceInfo = (CloudDeviceInfoBean) cursorToObject(cursor, CloudDeviceInfoBean.class);
                dataList.add(deviceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return dataList;
    }

    /**
     * Reads only the deviceId column of type-2 rows, returning null on failure and an empty list
     * when there are none.
     */
    public static List<String> getDeviceIdList() {
        Cursor cursor = null;
        List<String> deviceIdList = null;
        try {
            SQLiteDatabase db = DaoHelper.getDB();
            String sql = "select deviceId from " + tableName + " where deviceType = 2";
            cursor = db.rawQuery(sql, null);
            deviceIdList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                deviceIdList.add(cursor.getString(cursor.getColumnIndex("deviceId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return deviceIdList;
    }

    /**
     * Only the first matching row is read; the result is null when no type-2 row has this id or
     * the query fails.
     */
    public static String getDeviceName (String deviceId) {
        Cursor cursor = null;
        String deviceName = null;
        try {
            SQLiteDatabase db = DaoHelper.getDB();
            String sql = "select deviceName from " + tableName + " where deviceType = 2 and deviceId = ?";
            // String.valueOf turns a null deviceId into the text "null", which is bound as an
            // ordinary value, so the query then matches only an id stored as that string.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(deviceId)});
            if (cursor.moveToNext()) {
                deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return deviceName;
    }

    /**
     * Renames every type-2 row with this deviceId and creates no row when none matches. No
     * SQLException is caught here, so one reaches the caller.
     */
    public static void updateDeviceName(String deviceName, String deviceId) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            ContentValues values = new ContentValues();
            values.put("deviceName", deviceName);
            db.update(tableName, values, "deviceId = ? and deviceType = 2", new String[]{String.valueOf(deviceId)});
        }
    }

    /**
     * Uses the same row matching as updateDeviceName, but writes the softwareVersion column.
     */
    public static void updateSoftwareVersion(String softwareVersion, String deviceId) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            ContentValues values = new ContentValues();
            values.put("softwareVersion", softwareVersion);
            db.update(tableName, values, "deviceId = ? and deviceType = 2", new String[]{String.valueOf(deviceId)});
        }
    }

    /**
     * Works like getDeviceList but returns only the first matching row, or null when there is none
     * or the query fails.
     */
    public static CloudDeviceInfoBean getDeviceInfo(String deviceId) {
        Cursor cursor = null;
        CloudDeviceInfoBean deviceInfo = null;
        try {
            SQLiteDatabase db = DaoHelper.getDB();
            String sql = "select * from " + tableName + " where deviceType = 2 and deviceId = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(deviceId)});
            if (cursor.moveToNext()) {
                deviceInfo = (CloudDeviceInfoBean) cursorToObject(cursor, CloudDeviceInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }
        return deviceInfo;
    }

    /**
     * All beans are inserted in one transaction, and a throw in the loop skips
     * setTransactionSuccessful, so the batch is never marked successful. SQLiteDatabase.insert
     * returns -1 on a constraint failure instead of throwing, so such a row is skipped while the
     * rest are still committed. A null list throws inside the try and is only printed.
     */
    public static void insertList(List<CloudDeviceInfoBean> dataList) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                for (CloudDeviceInfoBean obj : dataList) {
                    ContentValues cv = SQLiteUtil.getContentValues(obj, CloudDeviceInfoBean.class);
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
     * Single-row form of insertList, using the same transaction steps.
     */
    public static void insertObj(CloudDeviceInfoBean obj) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                ContentValues cv = SQLiteUtil.getContentValues(obj, CloudDeviceInfoBean.class);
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
     * Deletes every type-2 row whose deviceId is not named in the comma-separated deviceIdList,
     * and an empty string deletes all type-2 rows. The argument must not be null, since only
     * SQLException is caught.
     */
    public static void deleteDevices_notInDeviceIdList(String deviceIdList) {
        synchronized ("lock") {
            try {
                SQLiteDatabase db = DaoHelper.getDB();
                if (deviceIdList.length() == 0) {
                    db.execSQL("delete from " + tableName + " where deviceType = 2");
                } else {
                    // The ids are bound as parameters, one ? each. For "a,'b'" the ids are [a, b]
                    // and the statement ends in "not in (?,?)".
                    String[] ids = splitIdList(deviceIdList);
                    StringBuilder placeholders = new StringBuilder();
                    for (int i = 0; i < ids.length; i++) {
                        placeholders.append(i == 0 ? "?" : ",?");
                    }
                    String sql = "delete from " + tableName + " where deviceType = 2 and deviceId not in (" + placeholders + ")";
                    Log.d(TAG, "deleteDevices_notInDeviceIdList, sql = " + sql + ", deviceIdList = " + deviceIdList);
                    db.execSQL(sql, ids);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits on commas and trims each part, then strips one pair of matching single or double
     * quotes and turns a doubled quote inside them into one: " 'ab''c' " becomes ab'c, while 'x"
     * keeps both marks because its ends differ. String.split drops trailing empty strings, so
     * "a,b," yields two ids.
     */
    private static String[] splitIdList(String deviceIdList) {
        String[] parts = deviceIdList.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            // Requiring two characters stops a lone quote mark from counting as both the opening
            // and the closing quote.
            if (part.length() >= 2) {
                char first = part.charAt(0);
                if ((first == '\'' || first == '"') && part.charAt(part.length() - 1) == first) {
                    String quote = String.valueOf(first);
                    part = part.substring(1, part.length() - 1).replace(quote + quote, quote);
                }
            }
            parts[i] = part;
        }
        return parts;
    }

    /**
     * Unlike the other methods, the deviceType comes from the caller. A null deviceId deletes
     * nothing, and because deviceType is an int, concatenating it only ever adds a number to the
     * SQL.
     */
    public static void deleteObj(String deviceId, int deviceType) {
        synchronized ("lock") {
            try {
                if (deviceId != null) {
                    SQLiteDatabase db = DaoHelper.getDB();
                    String sql = "delete from " + tableName + " where deviceType = " + deviceType + " and deviceId = ?";
                    db.execSQL(sql, new Object[]{deviceId});
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the object through the public no-argument constructor. It then takes every public
     * field, inherited ones included, reads the column with exactly the field's name and sets the
     * field. Only long/Long, int/Integer, String and byte[] fields are filled, and fields of other
     * types keep their defaults. A failed field set ends the loop, so later fields stay unset.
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
