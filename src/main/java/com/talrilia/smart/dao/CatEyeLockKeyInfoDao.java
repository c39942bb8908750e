/*
 * Stores key records of a cat-eye lock in the CatEyeLockKeyInfo table, scoped by deviceId and
 * renamed by keyId. getKeyList reads rows newest first and builds each CatEyeLockKeyInfoBean by
 * reflection in cursorToObject. insertList turns beans into column values through
 * SQLiteUtil.getContentValues. Writes share the interned "lock" monitor with the other DAOs in
 * this package, and all errors except those in updateKeyName are printed, not thrown.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CatEyeLockKeyInfoBean;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CatEyeLockKeyInfoDao {
    private static final String tableName = "CatEyeLockKeyInfo";

    /**
     * Returns beans ordered by createTime, newest first. The result is null if the query fails and
     * empty if nothing matches. String.valueOf on a null deviceId gives the text "null", which is
     * then compared as that string.
     */
    public static List<CatEyeLockKeyInfoBean> getKeyList(String deviceId) {
        Cursor cursor = null;
        List<CatEyeLockKeyInfoBean> list = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from " + tableName + " where deviceId = ? order by createTime desc", new String[]{String.valueOf(deviceId)});
            // Sized to the row count so adding every row never grows the list.
            list = new ArrayList<CatEyeLockKeyInfoBean>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A bean that could not be constructed comes back as null and is still added.
                list.add((CatEyeLockKeyInfoBean) cursorToObject(cursor, CatEyeLockKeyInfoBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return list;
    }

    /**
     * Inserts all beans in one transaction that is marked successful only after every insert
     * returned. A null list throws at size() inside the try and is only printed.
     */
    public static void insertList(List<CatEyeLockKeyInfoBean> list) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    db.insert(tableName, null,
                            SQLiteUtil.getContentValues(list.get(i), CatEyeLockKeyInfoBean.class));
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
     * Sets the name on every row carrying keyId. There is no catch, so a database error reaches
     * the caller once the lock is released.
     */
    public static void updateKeyName(String keyName, String keyId) {
        synchronized ("lock") {
            SQLiteDatabase sqLiteDatabase = DaoHelper.getDB();
            ContentValues contentValues = new ContentValues();
            contentValues.put("keyName", keyName);
            sqLiteDatabase.update(tableName, contentValues, "keyId = ?", new String[]{String.valueOf(keyId)});
        }
    }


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

        // Stays null if there is no public no-argument constructor or creating the instance fails.
        Object t = null;
        Constructor<T> ctor = null;
        try {
            ctor = clazz.getConstructor();
            try {
                t = ctor.newInstance();
                // getFields lists public fields only, inherited ones included, so non-public
                // fields keep their defaults.
                Field[] fields = t.getClass().getFields();
                for (int i = 0; i < fields.length; i++) {
                    Class field = fields[i].getType();
                    String fieldName = fields[i].getName();
                    fields[i].setAccessible(true);
                    // Only long, int (primitive or boxed), String and byte[] fields are filled;
                    // fields of other types keep their defaults. Each field name must also be a
                    // column name.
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
