/*
 * Stores real-time video information per lock in the CatEyeLockRealVideoInfo table. Rows are read
 * back by deviceId through SQLiteUtil.cursor2Bean and written through SQLiteUtil.getContentValues.
 * The insert holds the interned "lock" monitor shared with the other DAOs' writes.
 */
package com.talrilia.smart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CatEyeLockRealVideoInfoBean;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

public class CatEyeLockRealVideoInfoDao {
    private static final String tableName = "CatEyeLockRealVideoInfo";

    /**
     * Returns the first row for deviceId as a CatEyeLockRealVideoInfoBean. The result is null when
     * no row matches, when the converted object is not that type or is null, or when the query
     * throws.
     */
    public static CatEyeLockRealVideoInfoBean get(String deviceId) {
        Cursor cursor = null;
        CatEyeLockRealVideoInfoBean list = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from " + tableName + " where deviceId =?", new String[]{deviceId});
            if (cursor.moveToNext()) {
                Object object = SQLiteUtil.cursor2Bean(cursor, CatEyeLockRealVideoInfoBean.class);
                if (object instanceof CatEyeLockRealVideoInfoBean) {
                    list = ((CatEyeLockRealVideoInfoBean) object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DaoHelper.closeCursor(cursor);
        }

        return list;
    }

    /**
     * Inserts one row in a transaction marked successful only after the insert returns; errors are
     * printed, and earlier rows for the device are left in place.
     */
    public static void insert(CatEyeLockRealVideoInfoBean list) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                db.insert(tableName, null,
                        SQLiteUtil.getContentValues(list, CatEyeLockRealVideoInfoBean.class));
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }
    }


}
