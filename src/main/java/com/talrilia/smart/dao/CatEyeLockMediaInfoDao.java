/*
 * Stores video talk media records in the CatEyeLockMediaInfo table, read back by logId through
 * SQLiteUtil.cursor2Bean and written through SQLiteUtil.getContentValues. The insert holds the
 * interned "lock" monitor shared with the other DAOs' writes.
 */
package com.talrilia.smart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CatEyeVideoTalkInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

public class CatEyeLockMediaInfoDao {
    private static final String tableName = "CatEyeLockMediaInfo";

    /**
     * Returns the first row for logId as a CatEyeVideoTalkInfo. The result is null when nothing
     * matches, when cursor2Bean returns anything that is not a CatEyeVideoTalkInfo (null
     * included), or when the query throws.
     */
    public static CatEyeVideoTalkInfo get(String logId) {
        Cursor cursor = null;
        CatEyeVideoTalkInfo list = null;
        try {
            cursor = DaoHelper.getDB().rawQuery("select * from " + tableName + " where logId =?", new String[]{logId});
            if (cursor.moveToNext()) {
                Object object = SQLiteUtil.cursor2Bean(cursor, CatEyeVideoTalkInfo.class);
                if (object instanceof CatEyeVideoTalkInfo) {
                    list = ((CatEyeVideoTalkInfo) object);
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
     * Writes one row inside a transaction that is marked successful only after the insert returns;
     * errors are printed.
     */
    public static void insert(CatEyeVideoTalkInfo list) {
        synchronized ("lock") {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                db.insert(tableName, null,
                        SQLiteUtil.getContentValues(list, CatEyeVideoTalkInfo.class));
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }
    }


}
