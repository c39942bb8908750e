/*
 * Empties local SQLite tables, either a fixed set of them in one call or a single table named by
 * the caller. Both methods run on the database returned by DaoHelper.getDB() and hold the monitor
 * of the "lock" string literal. Identical string literals are one shared instance in Java, so this
 * is the same monitor the other DAO classes take around their writes, and a wipe never interleaves
 * with their inserts, updates or deletes.
 */
package com.talrilia.smart.dao;

import android.database.SQLException;

import com.talrilia.smart.core.DaoHelper;

public class BaseDao {

	/**
	 * 清楚所有数据
	 */
	public static void delAll() {
		// No transaction wraps these statements. If one of them throws, the tables before it are
		// already empty and the tables after it keep their rows. The error is only printed, so the
		// caller cannot tell that the wipe was partial.
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL("delete from userInfo");
				DaoHelper.getDB().execSQL("delete from userRelation");
				DaoHelper.getDB().execSQL("delete from doorLockUserRela");
				DaoHelper.getDB().execSQL("delete from doorLockUserInfo");
				DaoHelper.getDB().execSQL("delete from doorLockInfo");
				DaoHelper.getDB().execSQL("delete from doorLockInfoNoOpenKey");
				DaoHelper.getDB().execSQL("delete from doorLockGateway");
				DaoHelper.getDB().execSQL("delete from doorLockLog");
				DaoHelper.getDB().execSQL("delete from doorLockKeyLog");
				DaoHelper.getDB().execSQL("delete from doorLockKey");
				DaoHelper.getDB().execSQL("delete from doorLockKeyUser");
				DaoHelper.getDB().execSQL("delete from userPush");
				DaoHelper.getDB().execSQL("delete from doorLockFunctionConfig");
				DaoHelper.getDB().execSQL("delete from cameraInfo");
				DaoHelper.getDB().execSQL("delete from doorLockBindedDevice");
				DaoHelper.getDB().execSQL("delete from cameraUserRelation");
				DaoHelper.getDB().execSQL("delete from bellRing");
				DaoHelper.getDB().execSQL("delete from deviceAction");
				DaoHelper.getDB().execSQL("delete from blueToothTempPsw");
				DaoHelper.getDB().execSQL("delete from weChatTempAuth");
				DaoHelper.getDB().execSQL("delete from tempAuthCreatorInfo");

				DaoHelper.getDB().execSQL("delete from catEye");
				DaoHelper.getDB().execSQL("delete from bleAuth");
				DaoHelper.getDB().execSQL("delete from mixTempKeyAuth");

				DaoHelper.getDB().execSQL("delete from keyGroupInfo");
				DaoHelper.getDB().execSQL("delete from keyGroupUserInfo");
				DaoHelper.getDB().execSQL("delete from keyGroupDetail");

				DaoHelper.getDB().execSQL("delete from key");
				DaoHelper.getDB().execSQL("delete from hotelLockInfo");

				DaoHelper.getDB().execSQL("delete from CloudDeviceInfo");
				DaoHelper.getDB().execSQL("delete from CloudDeviceUserInfo");
				DaoHelper.getDB().execSQL("delete from CatEyeLockKeyInfo");
				DaoHelper.getDB().execSQL("delete from CatEyeLockLogInfo");

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 清楚指定表中的数据
	 *
	 * @param tableName
	 */
	public static void delAll(String tableName) {
		synchronized ("lock") {
			try {
				// The argument becomes part of the SQL text exactly as passed, so it must be an
				// exact table name. A null or empty value produces a failing statement, and the
				// catch below absorbs it.
				DaoHelper.getDB().execSQL("delete from " + tableName);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
