/*
 * Stores hotel-lock entries in the hotelLockInfo table, grouped under a mainLockId. SQLiteUtil
 * converts between rows and HotelLockInfo objects in both directions. Reads return one object per
 * mapped row. Writes insert a batch inside one transaction while holding the interned "lock"
 * monitor.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.HotelLockInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelLockInfoDao {

	private static final String tableName = "hotelLockInfo";

	public static List<HotelLockInfo> selHotelLockInfoByLockId(long mainLockId) {
		List<HotelLockInfo> hotelLockInfos = new ArrayList<>();
		Cursor c = null;
		String SQL = "select * from " + tableName + " where mainLockId = ? ";
		try {
			c = DaoHelper.getDB().rawQuery(SQL, new String[]{mainLockId+""});
			while (c.moveToNext()) {
				// A row becomes a list entry only if cursor2Bean produces a HotelLockInfo; any
				// other result is skipped.
				Object object = SQLiteUtil.cursor2Bean(c, HotelLockInfo.class);
				if(object instanceof HotelLockInfo){
					HotelLockInfo hotelLockInfo = (HotelLockInfo) object;
					hotelLockInfos.add(hotelLockInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return hotelLockInfos;
	}

	/**
	 * Inserts every element and never looks up existing rows, so saving the same list twice stores
	 * each entry twice unless the table itself rejects it.
	 */
	public static void updateLockInfoList(List<HotelLockInfo> hotelLockInfos, Long mainLockId){
		if(hotelLockInfos == null || hotelLockInfos.size() == 0){
			return;
		}
		synchronized ("lock") {
			int pos = 0, size;
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				size = hotelLockInfos.size();
				for(; pos < size; pos++) {
					HotelLockInfo hotelLockInfo = hotelLockInfos.get(pos);
					ContentValues cv = SQLiteUtil.getContentValues(hotelLockInfo, HotelLockInfo.class);
					// Put after the bean mapping, so this mainLockId replaces any value the
					// mapping placed under that key.
					cv.put("mainLockId", mainLockId);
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
}
