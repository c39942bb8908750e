/*
 * Stores lock log records in the CatEyeLockLogInfo table, scoped by deviceId. getLogList returns
 * at most the newest 80 rows as CatEyeLockLogInfoBean, built by reflection in cursorToObject.
 * insertList writes beans in one transaction using SQLiteUtil.getContentValues. Writes use the
 * interned "lock" monitor shared with the other DAOs in this package, and errors are printed
 * rather than thrown.
 */
package com.talrilia.smart.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CatEyeLockLogInfoDao {
    private static final String tableName = "CatEyeLockLogInfo";

    /**
     * Orders by createTime descending and stops at 80 rows. With 120 stored rows, the 80 newest
     * are returned and the 40 oldest are left out. The result is null if the query fails and empty
     * if nothing matches.
     */
    public static List<CatEyeLockLogInfoBean> getLogList(String deviceId) {
        Cursor cursor = null;
        List<CatEyeLockLogInfoBean> list = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from " + tableName + " where deviceId = ? order by createTime desc limit 80 offset 0", new String[]{String.valueOf(deviceId)});
            // getCount is at most 80 here, so the list never needs to grow.
            list = new ArrayList<CatEyeLockLogInfoBean>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A bean whose construction failed is added as null.
                list.add((CatEyeLockLogInfoBean) cursorToObject(cursor, CatEyeLockLogInfoBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return list;
    }

    /**
     * All beans go in one transaction, marked successful only after the last insert. A null list
     * fails at size() inside the try and is only printed.
     */
    public static void insertList(List<CatEyeLockLogInfoBean> list) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    db.insert(tableName, null,
                            SQLiteUtil.getContentValues(list.get(i), CatEyeLockLogInfoBean.class));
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
     * Deletes every log row for the device; an SQLException is printed and the rows stay.
     */
    public static void deleteWithDeviceId(String deviceId) {
        synchronized ("lock") {
            try {
                DaoHelper.getDB().execSQL("delete from " + tableName + " where deviceId = ?", new Object[]{String.valueOf(deviceId)});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // Fills the public fields of a new instance from the columns of the same name.
    private static <T> Object cursorToObject(Cursor cursor, Class<T> clazz) {

        // Returned as null when no public no-argument constructor exists or instantiation fails.
        Object t = null;
        Constructor<T> ctor = null;
        try {
            ctor = clazz.getConstructor();
            try {
                t = ctor.newInstance();
                // Only public fields are visited, including inherited ones.
                Field[] fields = t.getClass().getFields();
                for (int i = 0; i < fields.length; i++) {
                    Class field = fields[i].getType();
                    String fieldName = fields[i].getName();
                    fields[i].setAccessible(true);
                    // Fills long, int (boxed or primitive), String and byte[] fields from the
                    // column with the field's own name; other field types keep their defaults.
                    if (Long.class == field || long.class == field) {
                        fields[i].set(t, cursor.getLong(cursor.getColumnIndex(fieldName)));
                    } else if (Integer.class == field || int.class == field) {
                        fields[i].set(t, cursor.getInt(cursor.getColumnIndex(fieldName)));
                    } else if (String.class == field) {
                        fields[i].set(t, cursor.getString(cursor.getColumnIndex(fieldName)));
                    } else if (byte[].class == field) {
                        fields[i].set(t, cursor.getBlob(cursor.getColumnIndex(fieldName)));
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
        return t;
    }
}
