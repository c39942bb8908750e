/*
 * Keeps the locally stored camera list, keyed by cameraKey, in step with a caller-supplied list.
 * Reads return one camera, all cameras, or only rows with isOwner = 1. They map each row with
 * SQLiteUtil.cursor2Bean and take no lock. Writes hold the shared "lock" monitor: new data is
 * added with insert, and names are changed in place. delOldCameraInfos removes every stored camera
 * whose key is absent from the given list.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.util.SQLiteUtil;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraInfoDao {
	private static final String tableName = "cameraInfo";

	/**
	 * 根据猫眼的key查询猫眼信息
	 *
	 * @param cameraKey
	 */
	public static CameraInfo selCameraInfoByCameraKey(String cameraKey) {
		CameraInfo cameraInfo = null;
		Cursor cursor = null;
		try {
			cursor = DaoHelper.getDB().rawQuery(
					"select * from " + tableName + " where cameraKey =?",
					new String[] { cameraKey });
			// Only the first row with this key is returned. If no row matches, the result is null.
			if (cursor.moveToNext()) {
				Object cameraInfoObject = SQLiteUtil.cursor2Bean(cursor,
						CameraInfo.class);
				if (cameraInfoObject instanceof CameraInfo) {
					cameraInfo = (CameraInfo) cameraInfoObject;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return cameraInfo;
	}

	/**
	 * 查询所有猫眼
	 */
	public static List<CameraInfo> selAllCameraInfos() {
		List<CameraInfo> cameraInfos = new ArrayList<CameraInfo>();
		Cursor cursor = null;
		try {
			cursor = DaoHelper.getDB().rawQuery("select * from " + tableName, null);
			while (cursor.moveToNext()) {
				Object cameraInfoObject = SQLiteUtil.cursor2Bean(cursor,
						CameraInfo.class);
				if (cameraInfoObject instanceof CameraInfo) {
					cameraInfos.add((CameraInfo) cameraInfoObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return cameraInfos;
	}

	/**
	 * 查询所有我拥有的猫眼
	 */
	public static List<CameraInfo> selMyOwnerCameraInfos() {
		List<CameraInfo> cameraInfos = new ArrayList<CameraInfo>();
		Cursor cursor = null;
		try {
			// isOwner is compared with the integer 1, so only rows stored with exactly that value
			// are listed.
			cursor = DaoHelper.getDB().rawQuery(
					"select * from " + tableName + " where isOwner = 1", null);
			while (cursor.moveToNext()) {
				Object cameraInfoObject = SQLiteUtil.cursor2Bean(cursor,
						CameraInfo.class);
				if (cameraInfoObject instanceof CameraInfo) {
					cameraInfos.add((CameraInfo) cameraInfoObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DaoHelper.closeCursor(cursor);
		}
		return cameraInfos;
	}

	/**
	 * 根据猫眼的key从数据库中删除
	 *
	 * @param cameraKey
	 */
	public static void delCameraInfoByCameraKey(String cameraKey) {
		synchronized ("lock") {
			try {
				DaoHelper.getDB().execSQL(
						"delete from " + tableName + " where cameraKey =?",
						new String[] { cameraKey });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 删除数据库中过时的猫眼信息（cameraInfos 中没有的都删除）
	 */

	public static void delOldCameraInfos(List<CameraInfo> cameraInfos) {
		// A null or empty list means no camera is kept, so the whole table is emptied through
		// BaseDao.delAll, which takes the lock on its own.
		if (cameraInfos == null || cameraInfos.size() == 0) {
			BaseDao.delAll(tableName);
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				cursor = db.rawQuery("select * from " + tableName, null);
				while (cursor.moveToNext()) {
					Object cameraInfoObject = SQLiteUtil.cursor2Bean(cursor,
							CameraInfo.class);
					if (cameraInfoObject instanceof CameraInfo) {
						String cameraKey = ((CameraInfo) cameraInfoObject)
								.getCameraKey();
						int size = cameraInfos.size();
						// This is a linear scan of the given list for the stored key. A match ends
						// the loop and keeps the row. The delete runs only when the last element,
						// at index size - 1, has also failed to match. Example: stored keys A, B,
						// C against the list [A, C]. For B, index 0 (A) misses and the loop
						// continues; index 1 (C) misses at size - 1, so B is deleted. A and C
						// break out on a match.
						for (int i = 0; i < size; i++) {
							// StringUtil.isEqual decides the match. The deletes run inside the
							// same transaction as this scan, so they are committed together with
							// it.
							if (StringUtil.isEqual(cameraKey,
									cameraInfos.get(i).getCameraKey())) {
								break;
							} else {
								if (i >= size - 1) {
									db.execSQL(
											"delete from " + tableName
													+ " where cameraKey =?",
											new String[] { cameraKey });
								} else {
									continue;
								}
							}
						}
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
				DaoHelper.closeCursor(cursor);
			}
		}
	}

	/**
	 * 根据猫眼的key更新名称
	 *
	 * @param cameraKey
	 * @param cameraName
	 */
	public static void updateCameraName(String cameraKey, String cameraName) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				Cursor c = db.rawQuery("SELECT * FROM " + tableName
						+ " WHERE cameraKey =?", new String[] { cameraKey });
				// The row is changed only when a camera with this key is already stored. An
				// unknown key leaves the table untouched, and only cameraName is overwritten.
				if (c.moveToFirst()) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("cameraName", cameraName);
					db.update(tableName, contentValues, "cameraKey =?",
							new String[] { cameraKey });
				}
				DaoHelper.closeCursor(c);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/***
	 * 更新单个猫眼信息
	 */

	public static void updateCameraInfo(CameraInfo cameraInfo) {
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				db.beginTransaction();
				// Adds the camera as a new row. It does not first look up or remove a stored row
				// with the same cameraKey.
				db.insert(tableName, null,
						SQLiteUtil.getContentValues(cameraInfo, CameraInfo.class));
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DaoHelper.endTransaction(db);
			}
		}
	}

	/***
	 * 更新多个猫眼信息
	 */

	public static void updateCameraInfos(List<CameraInfo> cameraInfos) {
		if (cameraInfos == null || cameraInfos.size() == 0) {
			return;
		}
		synchronized ("lock") {
			SQLiteDatabase db = DaoHelper.getDB();
			try {
				// The whole list goes through one transaction, and a null or empty list returns
				// before the lock is taken. setTransactionSuccessful is reached only if no insert
				// throws.
				db.beginTransaction();
				int size = cameraInfos.size();
				for (int i = 0; i < size; i++) {
					db.insert(
							tableName,
							null,
							SQLiteUtil.getContentValues(cameraInfos.get(i),
									CameraInfo.class));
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
