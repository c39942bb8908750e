/*
 * Database upgrade to version 8 (run by DBHelper.onUpgrade for files of version 7 or older): adds
 * the temporary authorisation tables - Bluetooth temporary passwords, WeChat mini-program keys and
 * their creators - with the triggers that remove a creator row with its authorisation. Later
 * upgrade steps add weChatTempAuth's isExpire, state, lockKeyId and updateTime columns.
 */
package com.talrilia.smart.core;

import android.database.sqlite.SQLiteDatabase;

public class DBHelperVer8 {

	public static void onUpgradeVer8(SQLiteDatabase db) {
		db.execSQL("create table if not exists blueToothTempPsw ("
				+ "desLockId text,"
				+ "desTempId text,"
				+ "tempKeyID integer,"
				+ "keyName text,"
				+ "temporaryMode integer,"
				+ "startTime text,"
				+ "endTime text,"
				+ "vaildTime integer,"
				+ "tempKey text,"
				+ "unique (desTempId) on conflict replace"
				+ ");");
		db.execSQL("create table if not exists weChatTempAuth ("
				+ "desShareId text unique on conflict replace,"
				+ "desLockId text,"
				+ "beginTime long,"
				+ "vaildTime long,"
				+ "temporaryMode integer,"
				+ "phoneNo text,"
				+ "qrCodeUrl text,"
				+ "keyName text"
				+ ");");
		db.execSQL("create table if not exists tempAuthCreatorInfo ("
				+ "email text,"
				+ "phoneNo text,"
				+ "userSex integer,"
				+ "createTime text,"
				+ "updateTime text,"
				+ "userId integer,"
				+ "userName text,"
				+ "userPhoto text,"
				+ "desTempId text,"
				+ "userType integer,"
				+ "unique (desTempId, userType) on conflict replace"
				+ ");");
		db.execSQL("CREATE TRIGGER IF NOT EXISTS delete_bluetooth_temp_psw AFTER DELETE ON blueToothTempPsw"
				+ " FOR EACH ROW BEGIN "
				+ "delete from tempAuthCreatorInfo where desTempId = old.desTempId and userType = 1; "
				+ "END;");
		db.execSQL("CREATE TRIGGER IF NOT EXISTS delete_wechat_temp_auth AFTER DELETE ON weChatTempAuth"
				+ " FOR EACH ROW BEGIN "
				+ "delete from tempAuthCreatorInfo where desTempId = old.desShareId and userType = 2; "
				+ "END;");
	}
}
