/*
 * Keeps a local copy of lock gateways in the doorLockGateway table, looked up by gatewayId.
 * getDoorLockGateway turns rows into DoorLockGateway objects and also rebuilds the owning
 * UserInfoBase from the userId, userName and userPhoto columns; getContentValues turns objects
 * back into rows. Single and bulk saves run an existence query, then an update or an insert,
 * inside a transaction. A separate path changes only the state column. All writes synchronize on
 * the interned "lock" literal shared with the other DAOs here; reads take no lock.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.ArrayList;
import java.util.List;

public class DoorLockGatewayDao {
	private static final String tableName = "doorLockGateway";// 表名

	/**
	 * 从本地获取所有的网关
	 * 
	 * @return DoorLockGateway的集合
	 */
	public static List<DoorLockGateway> selAllDoorLockGateways() {
		// Unfiltered read of every stored gateway. The list is empty, not null, when the table is
		// empty or the query throws.
		List<DoorLockGateway> list = new ArrayList<DoorLockGateway>();
		Cursor cursor = null;
		String sql = "select * from " + tableName;

		try {
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(getDoorLockGateway(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return list;
	}
	
	/**
	 * 获取属于自己的网关
	 * 
	 * @return DoorLockGateway的集合
	 */
	public static List<DoorLockGateway> selMyDoorLockGateways() {
		List<DoorLockGateway> list = new ArrayList<DoorLockGateway>();
		Cursor cursor = null;
		// Keeps only rows whose userId equals the value UserIdCache returns at call time, so
		// results follow whichever user that cache holds.
		String sql = "select * from " + tableName+" WHERE userId = " + UserIdCache.getUserId();

		try {
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(getDoorLockGateway(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return list;
	}

	/**
	 * 根据网关id删除
	 * 
	 * @param gatewayId
	 *            网关的唯一标识
	 */
	public static void delDoorLockGatewayByGatewayId(long gatewayId) {
		synchronized ("lock") {
			// Removes every row with this gatewayId; nothing happens if none exists.
			String sql = "delete from " + tableName + " where gatewayId = " + gatewayId;
			SQLiteDatabase db = null;

			try {
				db = DaoHelper.getDB();
				db.execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据网关id获取网关
	 * 
	 * @param gatewayId
	 *            网关的唯一标识
	 * 
	 * @return 查询到的网关，如返回null，则未存在
	 */
	public static DoorLockGateway selDoorLockGatewayByGatewayId(long gatewayId) {
		DoorLockGateway doorLockGateway = null;
		Cursor cursor = null;
		String sql = "select * from " + tableName + " where gatewayId = " + gatewayId;

		try {
			cursor = DaoHelper.getDB().rawQuery(sql, null);
			// Only the first matching row is used; null is also returned when the query throws.
			if (cursor.moveToNext()) {
				doorLockGateway = getDoorLockGateway(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}

		return doorLockGateway;
	}

	/**
	 * 更新网关状态
	 * 
	 * @param gatewayId
	 *            网关的唯一标识
	 * @param state
	 *            网关当前的状态
	 */
	public static void updateGatewayState(long gatewayId, int state) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();

			try {
				db.beginTransaction();

				// Unlike updateDoorLockGateway, a missing gateway is not inserted. The state is
				// written only when a row already exists; otherwise the call changes nothing.
				Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE gatewayId = "
												+ gatewayId, null);

				if (cursor.moveToFirst()) {
					// Only gatewayState is put, so db.update leaves every other column as stored.
					ContentValues values = new ContentValues();
					values.put("gatewayState", state);

					db.update(tableName, values, "gatewayId" + " = " + gatewayId, null);
				}

				// setTransactionSuccessful runs whether or not a row was found, since finding none
				// is not treated as an error.
				DaoHelper.closeCursor(cursor);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/**
	 * 更新网关
	 * 
	 * @param doorLockGateway
	 *            需要更新的网关
	 */
	public static void updateDoorLockGateway(DoorLockGateway doorLockGateway) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();

			try {
				db.beginTransaction();

				long gatewayId = doorLockGateway.getGatewayId();

				// Chooses between update and insert: a row with this gatewayId is overwritten in
				// every column, otherwise a new row is added.
				Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE gatewayId = "
												+ gatewayId, null);

				if (cursor.moveToFirst()) {
					db.update(tableName, getContentValues(null, doorLockGateway), "gatewayId" + " = "
							+ gatewayId, null);
				} else {
					db.insert(tableName, null, getContentValues(null, doorLockGateway));
				}

				DaoHelper.closeCursor(cursor);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}
	
	/**
	 * 更新网关
	 * 
	 * @param doorLockGateways
	 *            需要更新的网关
	 */
	public static void updateDoorLockGateways(List<DoorLockGateway> doorLockGateways) {
		// Null or empty input returns before taking the lock or opening a transaction.
		if(doorLockGateways == null || doorLockGateways.size() == 0){
			return;
		}

		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();

			try {
				// One transaction covers the whole list. If any step throws,
				// setTransactionSuccessful is skipped for the entire batch, not just the failing
				// item.
				db.beginTransaction();
				int size = doorLockGateways.size();
				for (int i = 0; i < size; ++i) {
					DoorLockGateway doorLockGateway = doorLockGateways.get(i);
					long gatewayId = doorLockGateway.getGatewayId();

					Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE gatewayId = "
													+ gatewayId, null);

					if (cursor.moveToFirst()) {
						db.update(tableName, getContentValues(null, doorLockGateway), "gatewayId" + " = "
								+ gatewayId, null);
					} else {
						db.insert(tableName, null, getContentValues(null, doorLockGateway));
					}

					DaoHelper.closeCursor(cursor);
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
	 * 从游标中获取网关数据
	 * 
	 * @param cursor
	 *            予以读取的游标
	 * 
	 * @return 网关数据
	 */
	private static DoorLockGateway getDoorLockGateway(Cursor cursor) {
		DoorLockGateway doorLockGateway = new DoorLockGateway();

		// Each column is found by name, so the column order in the table does not matter.
		long gatewayId = cursor.getLong(cursor.getColumnIndex("gatewayId"));
		String gatewayMac = cursor.getString(cursor.getColumnIndex("gatewayMac"));
		String hardwareVersion = cursor.getString(cursor.getColumnIndex("hardwareVersion"));
		String softwareVersion = cursor.getString(cursor.getColumnIndex("softwareVersion"));
		Double contentVersion = cursor.getDouble(cursor.getColumnIndex("contentVersion"));
		String gatewayName = cursor.getString(cursor.getColumnIndex("gatewayName"));
		int gatewayType = cursor.getInt(cursor.getColumnIndex("gatewayType"));
		int gatewayState = cursor.getInt(cursor.getColumnIndex("gatewayState"));
		String gatewayIp = cursor.getString(cursor.getColumnIndex("gatewayIp"));
		String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
		String publicKey = cursor.getString(cursor.getColumnIndex("publicKey"));
		int ringColl = cursor.getInt(cursor.getColumnIndex("ringColl"));
		long gatewayFunction = cursor.getLong(cursor.getColumnIndex("gatewayFunction"));
		int userId = cursor.getInt(cursor.getColumnIndex("userId"));
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String userPhoto = cursor.getString(cursor.getColumnIndex("userPhoto"));
		// A new UserInfoBase is always built from the user columns, so a loaded gateway carries
		// one even when those columns hold no user; its fields then hold whatever the columns
		// held.
		UserInfoBase userInfoBase = new UserInfoBase();

		userInfoBase.setUserId(userId);
		userInfoBase.setUserName(userName);
		userInfoBase.setUserPhoto(userPhoto);
		doorLockGateway.setGatewayId(gatewayId);
		doorLockGateway.setGatewayMac(gatewayMac);
		doorLockGateway.setHardwareVersion(hardwareVersion);
		doorLockGateway.setSoftwareVersion(softwareVersion);
		doorLockGateway.setContentVersion(contentVersion);
		doorLockGateway.setGatewayName(gatewayName);
		doorLockGateway.setGatewayType(gatewayType);
		doorLockGateway.setGatewayState(gatewayState);
		doorLockGateway.setGatewayIp(gatewayIp);
		doorLockGateway.setUpdateTime(updateTime);
		doorLockGateway.setPublicKey(publicKey);
		doorLockGateway.setRingColl(ringColl);
		doorLockGateway.setGatewayFunction(gatewayFunction);
		doorLockGateway.setUserInfoBase(userInfoBase);
		return doorLockGateway;
	}

	/**
	 * 将网关数据转化为ContentValues
	 * 
	 * @param reContentValues
	 *            当前操作的ContentValues
	 * @param doorLockGateway
	 *            需要进行转化的网关数据
	 * 
	 * @return 不为Null的ContentValues
	 */
	private static ContentValues getContentValues(ContentValues reContentValues,
														DoorLockGateway doorLockGateway) {
		ContentValues contentValues = null;

		// Every caller here passes null, so a new ContentValues is built; a non-null argument
		// would be cleared and refilled.
		if (null == reContentValues) {
			contentValues = new ContentValues();
		} else {
			contentValues = reContentValues;
			contentValues.clear();
		}

		contentValues.put("gatewayId", doorLockGateway.getGatewayId());
		contentValues.put("gatewayMac", doorLockGateway.getGatewayMac());
		contentValues.put("hardwareVersion", doorLockGateway.getHardwareVersion());
		contentValues.put("softwareVersion", doorLockGateway.getSoftwareVersion());
		contentValues.put("contentVersion", doorLockGateway.getContentVersion());
		contentValues.put("gatewayName", doorLockGateway.getGatewayName());
		contentValues.put("gatewayType", doorLockGateway.getGatewayType());
		contentValues.put("gatewayState", doorLockGateway.getGatewayState());
		contentValues.put("gatewayIp", doorLockGateway.getGatewayIp());
		contentValues.put("updateTime", doorLockGateway.getUpdateTime());
		contentValues.put("publicKey", doorLockGateway.getPublicKey());
		contentValues.put("ringColl", doorLockGateway.getRingColl());
		contentValues.put("gatewayFunction", doorLockGateway.getGatewayFunction());
		// When the gateway has no UserInfoBase, the three user columns are left out. An insert
		// then leaves them at their column defaults, and an update keeps the values already
		// stored. For example, saving a gateway with a null UserInfoBase over an existing row
		// preserves that row's userId, so selMyDoorLockGateways still finds it.
		UserInfoBase userInfoBase = doorLockGateway.getUserInfoBase();
		if(userInfoBase != null){
			contentValues.put("userId", userInfoBase.getUserId());
			contentValues.put("userName", userInfoBase.getUserName());
			contentValues.put("userPhoto", userInfoBase.getUserPhoto());
		}

		return contentValues;
	}
}
