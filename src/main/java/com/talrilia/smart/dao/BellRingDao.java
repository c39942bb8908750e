/*
 * Reads, deletes and stores the ring records of a bell device, selected by the pair deviceType and
 * deviceId. Reads take no lock and turn each row into a BellRing with SQLiteUtil.cursor2Bean.
 * Writes hold the shared "lock" monitor, and the batch save runs inside a single transaction.
 */
package com.talrilia.smart.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.BellRing;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class BellRingDao {
	private static final String tableName = "bellRing";

	/**
	 * 根据设备类型和设备id查找门铃响铃对象
	 */
	public static List<BellRing> selBellRingsByDeviceTypeAndDeviceId(int deviceType,long deviceId){
		List<BellRing> bellRings = new ArrayList<BellRing>();
		Cursor c = null;
		try {
			// Both values are numeric, so they are appended straight into the WHERE clause. When
			// nothing matches, the result is an empty list. When reading fails partway, the result
			// holds whatever rows were read before the failure.
			c = DaoHelper.getDB().rawQuery("select * from " + tableName
					+ " where deviceType = " + deviceType + " and deviceId = "+deviceId, null);
			while (c.moveToNext()) {
				bellRings.add(SQLiteUtil.cursor2Bean(c, BellRing.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(c);
		}
		return bellRings;
	}

	/**
	 * 根据设备类型和设备id删除门铃响铃对象
	 * @param deviceId
	 */
	public static void delBellRingsByDeviceTypeAndDeviceId(int deviceType, long deviceId) {
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL("delete from " + tableName + " where deviceType = "+deviceType +" and deviceId = "+deviceId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新门铃响铃对象
	 * @param bellRings
	 */
	public static void updateBellRings(List<BellRing> bellRings) {
		if(bellRings == null || bellRings.size() == 0){
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				// The whole batch runs in one transaction, and each element becomes a new row.
				// setTransactionSuccessful is reached only if every insert call returns without
				// throwing. A null or empty list returns before the lock is taken.
				db.beginTransaction();
				int size = bellRings.size();
				for(int i = 0;i < size;i++){
					db.insert(tableName, null,
							SQLiteUtil.getContentValues(bellRings.get(i), BellRing.class));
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
