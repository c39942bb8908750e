package com.talrilia.smart.core;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库
 **/
public class DBHelper extends SQLiteOpenHelper {

  /**
   * Log tag shared by getInstance and by the step logs in onUpgrade.
   */
  private static final String TAG = "DaoHelper";

  /**
   * Returns the one helper for the process, built lazily with double-checked locking. Only the
   * first call's context reaches the constructor, and later calls ignore their argument. Building
   * the helper does not open the database file. The framework opens it on the first getWriteDb or
   * other database request, which is also when onCreate or onUpgrade runs.
   */
  public static DBHelper getInstance(Context context) {
    // This first test takes no lock, so later calls stay cheap. It depends on sHelper being
    // volatile, so no thread sees a half-built helper through it.
    if (sHelper == null) {
      synchronized (DBHelper.class) {
        // Second test, under the class lock. A thread that saw null and then waited here while
        // another thread built the helper finds it set and skips construction, so only one
        // instance is ever created.
        if (sHelper == null) {
          sHelper = new DBHelper(context);
          Log.d(TAG, "getDB: DBHelper.getInstance(context).getWriteDb()");
        }
      }
    }
    return sHelper;
  }

  /**
   * 最多尝试3次获取可写数据库，失败返回null
   */
  public SQLiteDatabase getWriteDb() {
    // db stays null unless an attempt succeeds, so after three failures the method returns null
    // and callers have to test for it.
    SQLiteDatabase db = null;
    // Three attempts, with a 200 ms pause after every failure including the last one. For example,
    // failing twice and then succeeding returns the database after about 400 ms of sleeping, while
    // three failures cost about 600 ms and return null.
    for (int i = 0; i < 3; i++) {
      try {
        // The framework opens the file here and, on first open or when the version differs, runs
        // onCreate or onUpgrade. An exception thrown by those methods therefore also lands in this
        // catch and triggers another attempt.
        db = getWritableDatabase();
        // Leaving on the first success avoids further attempts and sleeps.
        break;
      } catch (Exception e) {
        try {
          // An interrupt only ends this pause early. The loop still goes on to the next attempt.
          Thread.sleep(200);
        } catch (InterruptedException ex) {
        }
        // The failure is printed and not rethrown, so the caller only sees it as a possible null
        // result.
        e.printStackTrace();
      }
    }
    return db;
  }

  /**
   * Private, so instances come only from getInstance. The constructor passes the fixed file name
   * and version 40 with no cursor factory. The framework compares this version with the one stored
   * in the file to choose between onCreate and onUpgrade.
   */
  private DBHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Builds the full current schema in a database file that has no stored version yet. An existing
   * file never comes back here, so any table or column change must also get its own block in
   * onUpgrade, or upgraded users miss it. Every table is created before createTrigger runs,
   * because a trigger can only be attached to a table that already exists.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // One buffer serves every builder. Each builder clears it first and returns a new String, so
    // each execSQL gets exactly one statement.
    StringBuffer sBuffer = new StringBuffer();
    // None of these tables declares foreign keys, so their creation order is free. Only the
    // triggers at the end depend on the tables being present.
    db.execSQL(userInfoSQL(sBuffer));
    db.execSQL(familyUserRelationSQL(sBuffer));
    db.execSQL(doorLockUserRelaSQL(sBuffer));
    db.execSQL(doorLockUserInfoSQL(sBuffer));
    db.execSQL(doorLockInfoSQL(sBuffer));
    db.execSQL(doorLockInfoNoOpenKeySQL(sBuffer));
    db.execSQL(doorLockGatewaySQL(sBuffer));
    db.execSQL(doorLockLogSQL(sBuffer));
    db.execSQL(doorLockKeyLogSQL(sBuffer));
    db.execSQL(doorLockKeySQL(sBuffer));
    db.execSQL(doorLockKeyUserSQL(sBuffer));
    db.execSQL(userPushSQL(sBuffer));
    db.execSQL(doorLockFunctionConfigSQL(sBuffer));
    db.execSQL(cameraInfoSQL(sBuffer));
    db.execSQL(doorLockBindedDeviceSQL(sBuffer));
    db.execSQL(cameraUserRelationSQL(sBuffer));
    db.execSQL(bellRingSQL(sBuffer));
    db.execSQL(deviceActionSQL(sBuffer));
    db.execSQL(blueToothTempPsw(sBuffer));
    db.execSQL(weChatTempAuth(sBuffer));
    db.execSQL(tempAuthCreatorInfo(sBuffer));
    db.execSQL(catEyeSQL(sBuffer));
    db.execSQL(bleAuthSQL(sBuffer));
    // The full mixTempKeyAuth builder already has keyAddMode and effectiveType. Upgraded files
    // reach the same columns through mixTempKeyAuthInit in step 13 plus step 15.
    db.execSQL(mixTempKeyAuth(sBuffer));
    db.execSQL(keyGroupInfo(sBuffer));
    db.execSQL(keyGroupUserInfo(sBuffer));
    db.execSQL(keyGroupDetail(sBuffer));
    // keys() creates the table named key, which the onUpgrade steps also alter by that name.
    db.execSQL(keys(sBuffer));
    db.execSQL(hotelLockInfo(sBuffer));
    // ServerInfo uses "if not exists", so the same builder is also safe in upgrade step 29.
    db.execSQL(createServerInfoTableSQL(sBuffer));
    // The four cloud-device tables come from a helper that upgrade step 33 reuses.
    createCatEyeLockTable(db, sBuffer);
    // These two builders also say "if not exists", matching their reuse in the step below 38.
    db.execSQL(createCatEyeLockRealVideoInfoTableSQL(sBuffer));
    db.execSQL(createCatEyeLockMediaInfoTableSQL(sBuffer));
    // Triggers come last. For example, delete_cloud_device_info needs CloudDeviceInfo, which
    // createCatEyeLockTable has just made.
    createTrigger(db);
  }

  /**
   * Groups the four cloud-device tables so that onCreate and the upgrade step for versions up to
   * 33 build them the same way. Each statement has "if not exists", so a table that is already
   * present is left as it is.
   */
  private void createCatEyeLockTable(SQLiteDatabase db, StringBuffer sBuffer) {
    db.execSQL(createCloudDeviceInfoTableSQL(sBuffer));
    db.execSQL(createCloudDeviceUserInfoTableSQL(sBuffer));
    db.execSQL(createCatEyeLockKeyInfoTableSQL(sBuffer));
    db.execSQL(createCatEyeLockLogInfoTableSQL(sBuffer));
  }

  /**
   * Installs the delete triggers that remove child rows when a parent row goes. onCreate is the
   * only caller in this class. The onUpgrade blocks up to 2 and below 34 install only the camera
   * and cloud-device triggers, whose tables they create.
   */
  private void createTrigger(SQLiteDatabase db) {
    deleteDoorLockInfoTrigger(db);
    deleteDoorLockKeyTrigger(db);
    deleteDoorLockLogTrigger(db);
    deleteCameraInfoTrigger(db);
    deleteTempAuthTrigger(db);
    // This trigger is attached to CloudDeviceInfo, so it must follow createCatEyeLockTable in
    // onCreate.
    createCloudDeviceInfoTrigger(db);
  }

  /**
   * Each block is a separate if rather than else-if, so an old file runs every block from its own
   * version up to the newest, in order. For example, a file stored at version 37 skips everything
   * through the "< 37" block and then runs the blocks for 38, 39 and 40, while a version-1 file
   * runs them all. The tests switch from "<=" to "<" at 34, so "<= 33" and "< 34" both mean below
   * 34. The framework runs this inside a transaction and stores the new version only after a
   * normal return. An uncaught exception rolls the changes back and leaves the old version, so the
   * next open retries from the same oldVersion. A new block needs the next version number, and
   * DATABASE_VERSION must be raised to match, or the block never runs.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    //app升级的兼容处理
    if (oldVersion <= 1) {
      //消息管理增加消息标题
      db.execSQL("ALTER TABLE userPush ADD column isDeal integer");
      // ADD COLUMN gives no default here, so existing rows read NULL in each new column until the
      // app writes them. The same holds for every ALTER below.
      db.execSQL(
          "ALTER TABLE userPush ADD column pushTitle text");
    }
    // Step 3 first delegates to DBHelperVer3, installs the camera delete trigger on the table it
    // made, and only then adds keyAddMenuType to doorLockInfo.
    if (oldVersion <= 2) {
      DBHelperVer3.onUpgradeVer3(db);
      deleteCameraInfoTrigger(db);
      //锁的菜单类型添加
      db.execSQL("ALTER TABLE doorLockInfo ADD column keyAddMenuType integer");
    }
    if (oldVersion <= 3) {
      //锁的钥匙表新增报警钥匙标记
      db.execSQL("ALTER TABLE doorLockKey ADD column isAlarmKey integer");
    }
    // bellRingSQLVer5 builds the same columns and the same unique clause as bellRingSQL, so
    // upgraded and new files get identical bellRing tables.
    if (oldVersion <= 4) {
      //增加门锁铃声,网关铃铛数表
      db.execSQL(bellRingSQLVer5(new StringBuffer()));
      // ringColl, added here, is also part of doorLockGatewaySQL for new files.
      db.execSQL("ALTER TABLE doorLockGateway ADD column ringColl integer");
    }
    if (oldVersion <= 5) {
      //增加日志的时间戳排序字段
      db.execSQL("ALTER TABLE doorLockLog ADD column createTimeSecond long");
      //门锁用户表新增邮箱字段
      db.execSQL("ALTER TABLE doorLockUserInfo ADD column email text");
    }
    // Steps 7 and 8 are delegated wholly to DBHelperVer7 and DBHelperVer8, in that order.
    if (oldVersion <= 6) {
      DBHelperVer7.onUpgradeVer7(db);
    }
    if (oldVersion <= 7) {
      DBHelperVer8.onUpgradeVer8(db);
    }
    // useType, added here, also appears in doorLockInfoSQL.
    if (oldVersion <= 8) {
      //使用类型
      db.execSQL("ALTER TABLE doorLockInfo ADD column useType integer");
    }
    if (oldVersion <= 9) {
      // 锁可以分享开门图标
      db.execSQL("ALTER TABLE doorLockKey ADD column keyPicUrl text");
    }
    if (oldVersion <= 10) {
      //门锁用户表新增昵称字段
      db.execSQL("ALTER TABLE doorLockUserInfo ADD column tmallLabelName text");
    }
    // Creates bleAuth with the same builder onCreate uses.
    if (oldVersion <= 11) {
      //智能锁蓝牙优化项目 蓝牙授权表单
      db.execSQL(bleAuthSQL(new StringBuffer()));
    }
    // Blocks 12 to 16 log the connection and both versions, which shows in logcat which steps ran
    // for a given file.
    if (oldVersion <= 12) {
      Log.d(TAG,
          "onUpgrade() 12 called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = ["
              + newVersion + "]");
      //门锁WIFI模块配网
      //门锁用户关系表新添加是否用户推送字段
      db.execSQL("ALTER TABLE doorLockUserRela ADD column isPush integer");
      //门锁信息表新增网关名称，小区地址字段
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column gatewayName text");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column apartmentAddress text");
      //门锁信息表新增蓝牙协议版本，射频模块字段
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column bleProtocolVer integer");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column RFModuleType integer");
      //门锁信息新增锁支持的所有app控制命令集合（可按bit扩展）
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column appCmdSets integer");
      //门锁信息新增锁模块的当前指纹开锁密码总数
      db.execSQL("ALTER TABLE doorLockInfo ADD column fingerPrintfNum integer");
    }
    // weChatTempAuth gains its status columns here. mixTempKeyAuthInit builds the table without
    // keyAddMode and effectiveType, and step 15 adds those two, so the upgrade path ends with the
    // same columns as mixTempKeyAuth in onCreate.
    if (oldVersion <= 13) {
      Log.d(TAG,
          "onUpgrade() 13 called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = ["
              + newVersion + "]");
      db.execSQL(
          "ALTER TABLE weChatTempAuth ADD column isExpire integer");
      db.execSQL(
          "ALTER TABLE weChatTempAuth ADD column state integer");
      db.execSQL(
          "ALTER TABLE weChatTempAuth ADD column lockKeyId integer");
      db.execSQL(
          "ALTER TABLE weChatTempAuth ADD column updateTime long");
      //新的离线输入密码
      db.execSQL(mixTempKeyAuthInit(new StringBuffer()));
    }
    // The inline statements build the key-group tables as they stood at this step, and later
    // blocks add the rest. For example, step 16 adds keyGroupPic and keyGroupState, and step 28
    // adds the date and week columns.
    if (oldVersion <= 14) {
      Log.d(TAG,
          "onUpgrade() 14 called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = ["
              + newVersion + "]");
      //智能家居协议，新钥匙组优化功能
      //钥匙组信息表
      db.execSQL("create table keyGroupInfo (" +
          "keyGroupId integer," +
          "lockId integer," +
          "keyGroupName text," +
          "isAdmin integer," +
          "containKeyType integer," +
          //0为不可编辑，含有3个内容的钥匙组
          "hasAppAuth integer," +
          //是否拥有app授权按钮
          "unique (keyGroupId) on conflict replace" +
          ");");
      //钥匙组用户表
      db.execSQL("create table keyGroupUserInfo (" +
          "keyGroupId integer," +
          "lockId integer," +
          "email text," +
          "phoneNo text," +
          "userSex integer," +
          "createTime text," +
          "updateTime text," +
          "userId integer," +
          "userName text," +
          "userPhoto text," +
          "unique (lockId,keyGroupId) on conflict replace" +
          ");");
      //锁的钥匙组权限
      db.execSQL("create table keyGroupDetail (" +
          "lockId integer," +
          "keyGroupId integer," +
          "keyType integer," +
          "unique (lockId,keyGroupId,keyType) on conflict replace" +
          ");");
      //钥匙表
      db.execSQL("create table key (" +
          "keyId integer," +
          "keyName text," +
          "lockId integer," +
          "keyGroupId integer," +
          "keyType integer," +
          "lockKeyId integer," +
          "keyUserType integer," +
          "isAlarmKey integer," +
          "keyState integer," +
          "keyContent text," +
          "unique (keyId) on conflict replace" +
          ");");
    }
    // These two columns complete mixTempKeyAuth for files that got the table from
    // mixTempKeyAuthInit in step 13.
    if (oldVersion <= 15) {
      Log.d(TAG,
          "onUpgrade() 15called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = ["
              + newVersion + "]");
      //新的离线输入密码
      db.execSQL(
          "ALTER TABLE mixTempKeyAuth ADD column effectiveType integer");
      //新的离线输入密码新增键盘添加方式
      db.execSQL(
          "ALTER TABLE mixTempKeyAuth ADD column keyAddMode integer");
    }
    // keyGroupInfo is certain to exist here. Any file at 14 or below has just run step 14, and a
    // file at 15 or 16 already had the table.
    if (oldVersion <= 16) {
      Log.d(TAG,
          "onUpgrade() 16 called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = ["
              + newVersion + "]");
      //门锁信息表新增nb联网方式字段
      db.execSQL("ALTER TABLE doorLockInfo ADD column nbConnect integer");
      //钥匙组信息表新增图片和状态字段
      db.execSQL("ALTER TABLE keyGroupInfo ADD column keyGroupPic text");
      db.execSQL("ALTER TABLE keyGroupInfo ADD column keyGroupState integer");
    }
    // Four cameraInfo columns that cameraInfoSQL also declares for new files.
    if (oldVersion <= 17) {
      db.execSQL("ALTER TABLE cameraInfo ADD column cameraLoginName text");
      db.execSQL("ALTER TABLE cameraInfo ADD column cameraLoginPassword text");
      //摄像机添加类型
      db.execSQL("ALTER TABLE cameraInfo ADD column cameraType integer");
      db.execSQL("ALTER TABLE cameraInfo ADD column cameraOpenId text");
    }
    // rfModuleMac, added here, also appears in doorLockInfoSQL.
    if (oldVersion <= 18) {
      //门锁rf模块子设备mac地址
      db.execSQL("ALTER TABLE doorLockInfo ADD column rfModuleMac text");
    }
    // The motor and lock-tongue settings added here are the same doorLockInfo columns listed in
    // doorLockInfoSQL.
    if (oldVersion <= 19) {
      //门锁自动落锁设置
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column autoLockSet integer");
      //门锁开门方向
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column unLockDirection integer");
      //舌头锁定时间15-90秒
      db.execSQL("ALTER TABLE doorLockInfo ADD column tongueLockTime integer");
      //百叶窗电梯模式参数，设置电机扭矩，范围在1.0A-2.5A
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column squareTongueBlockingCurrentLevel integer");
      //百叶窗电梯模式参数，活动钥匙锁舌动作次数，1-5可调
      db.execSQL("ALTER TABLE doorLockInfo ADD column squareTongueExcerciseTime integer");
      //百叶窗电梯模式参数，门锁将锁舌在某个位置hold 0: 不hold 1: hold 当锁舌活动到设置锁的张开程度时，停止继续转动电机
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column squareTongueHold integer");
      //门锁键盘触发时长0-5s，单位1s，0为不触发
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column setKeyTriggerTime integer");
      //十字梅花锁锁舌动作等待（秒）时间，设置锁舌在接受到电机开锁动作达到门锁完全open时间
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column tongueUlockTime integer");
      //锁开关门之间等待时间范围为0-20s
      db.execSQL("ALTER TABLE doorLockInfo ADD column lockWaitTime integer");
      //电机驱动模式: 0x00: 驱动电流大 0x01：驱动电流中 0x02: 驱动电流小
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column motorDriverlMode integer");
      //电机设置菜单功功能，位对应 第0位：自动落锁 第1位：开门方向 第2位：锁舌动作时间 第3位：百叶窗电梯模式参数（电机扭矩） 第4位：百叶窗电梯模式参数（锁舌同程探测次数） 第5位：
      // Bit15-Bit6：Reserved 1：支持，0：不支持
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column motorSetMenuFunction integer");
    }
    // Three doorLockInfo columns that doorLockInfoSQL declares, each with its own comment there.
    if (oldVersion <= 20) {
      //蓝牙信标激活后的剩余时间
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column bleActiveTimes integer");
      //锁支持添加密码数量范围
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column passwordNumRange integer");
      //门禁大数据离线密码模块版本
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column offlinePasswordVer integer");
    }
    // supportedSystemLanguage, added here, is also in doorLockInfoSQL.
    if (oldVersion <= 21) {
      //门禁支持的系统语言
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column supportedSystemLanguage integer");
    }
    // The doorLockLog columns userId2, userPhoto2 and logTitle, which doorLockLogSQL declares with
    // comments.
    if (oldVersion <= 22) {
      db.execSQL("ALTER TABLE doorLockLog ADD column userId2 integer");
      db.execSQL(
          "ALTER TABLE doorLockLog ADD column userPhoto2 text");
      db.execSQL("ALTER TABLE doorLockLog ADD column logTitle text");
    }
    // The network-name and signal columns that doorLockInfoSQL declares.
    if (oldVersion <= 23) {
      db.execSQL("ALTER TABLE doorLockInfo ADD column wlanName text");
      db.execSQL("ALTER TABLE doorLockInfo ADD column rssi integer");
      db.execSQL("ALTER TABLE doorLockInfo ADD column rssi433 integer");
    }
    // chipType, added here, also appears in doorLockInfoSQL.
    if (oldVersion <= 24) {
      db.execSQL("ALTER TABLE doorLockInfo ADD column chipType integer");
    }
    // hotelLockInfo is created here with the same builder as in onCreate. That builder uses plain
    // "create table", with no "if not exists".
    if (oldVersion <= 25) {
      db.execSQL(hotelLockInfo(new StringBuffer()));
      // The bleAuth time columns are declared integer, matching bleAuthSQL.
      db.execSQL("ALTER TABLE bleAuth ADD column beginTime integer");
      db.execSQL("ALTER TABLE bleAuth ADD column endTime integer");
    }
    // The two system-function columns that doorLockInfoSQL also lists.
    if (oldVersion <= 26) {
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column lockSystemFunction integer");
      db.execSQL("ALTER TABLE doorLockInfo ADD column lockNetSystemFunction integer");
    }
    // rfModuleFunction, added here, is also in doorLockInfoSQL.
    if (oldVersion <= 27) {
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column rfModuleFunction integer");
    }
    // Extends three tables at once: doorLockInfo gets imei and imsi, keyGroupInfo gets its date,
    // week and daily-time columns, and keyGroupUserInfo and doorLockUserRela get one column each.
    if (oldVersion <= 28) {
      db.execSQL("ALTER TABLE doorLockInfo ADD column imei text");
      db.execSQL("ALTER TABLE doorLockInfo ADD column imsi text");
      db.execSQL("ALTER TABLE keyGroupInfo ADD column beginDate long");
      db.execSQL("ALTER TABLE keyGroupInfo ADD column endDate long");
      db.execSQL(
          "ALTER TABLE keyGroupInfo ADD column keyGroupType integer");
      db.execSQL(
          "ALTER TABLE keyGroupInfo ADD column weeks integer");
      db.execSQL("ALTER TABLE keyGroupInfo ADD column dayStartTimes text");
      db.execSQL("ALTER TABLE keyGroupInfo ADD column dayEndTimes text");
      db.execSQL("ALTER TABLE keyGroupUserInfo ADD column roleType integer");
      db.execSQL("ALTER TABLE doorLockUserRela ADD column newTransfer text");
    }
    // ServerInfo uses "if not exists", so this step causes no error when the table is already
    // there.
    if (oldVersion <= 29) {
      db.execSQL(createServerInfoTableSQL(new StringBuffer()));
    }
    // addKey matches keyGroupInfo in onCreate.
    if (oldVersion <= 30) {
      db.execSQL(
          "ALTER TABLE keyGroupInfo ADD column addKey integer");
      if (oldVersion > 14) {
        db.execSQL("ALTER TABLE key ADD column keyState integer");
      }
    }
    // rfConnect and rfModuleState, also listed in doorLockInfoSQL.
    if (oldVersion <= 31) {
      db.execSQL("ALTER TABLE doorLockInfo ADD column rfConnect integer");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column rfModuleState integer");
    }
    // Runs for every file below 34. The helper's "if not exists" statements leave any table that
    // already exists untouched.
    if (oldVersion <= 33) {
      createCatEyeLockTable(db, new StringBuffer());
      createCloudDeviceInfoTrigger(db);
    }
    // Below 34 is the same range as the previous block, so this ALTER always runs right after the
    // cloud-device tables are built.
    if (oldVersion < 34) {
      //弱网配置门锁多一个设置数据兼容
      db.execSQL("ALTER TABLE doorLockInfo ADD column weakNetwork integer");
    }
    // inductiveSensitivity goes to doorLockInfo, and keyContent goes to the key table.
    if (oldVersion < 35) {
      //门锁多一个感应适应数据兼容
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column inductiveSensitivity integer");
      if (oldVersion > 14) {
        db.execSQL(
            "ALTER TABLE key ADD column keyContent text");
      }
    }
    // Declared integer here but long in doorLockLogSQL. In SQLite, "integer" gives INTEGER
    // affinity and "long" gives NUMERIC, and both store whole numbers as integers.
    if (oldVersion < 36) {
      //门锁日志多一个更新时间戳字段数据兼容
      db.execSQL(
          "ALTER TABLE doorLockLog ADD column updateTimeSecond integer");
    }
    // CloudDeviceInfo exists by now, because the block below 34 has run for any file old enough to
    // reach this block; there it was built with deviceState and deviceFunction, so only a file at
    // 34 or above still lacks them. The key table may already have keyState (step 14 or 30).
    if (oldVersion < 37) {
      //门锁钥匙菜单功能状态
      try {
        db.execSQL("ALTER TABLE key ADD column keyState integer");
      } catch (SQLException e) {
        Log.d(TAG, "插入表字段失败: " + e.getMessage() + "`duplicate column name可忽略`");
      }
      //云桥设备状态，云桥功能状态
      if (oldVersion >= 34) {
        db.execSQL(
            "ALTER TABLE CloudDeviceInfo ADD column deviceState integer");
        db.execSQL(
            "ALTER TABLE CloudDeviceInfo ADD column deviceFunction integer");
      }
    }
    // The three ALTERs share one try, so the first failure skips the ones after it. For example, a
    // file at version 30 has just built CatEyeLockLogInfo in the block below 34, with videoState,
    // deviceFunction and mediaState already present. The first ALTER then throws "duplicate column
    // name", the exception is logged, and the other two are not attempted.
    if (oldVersion < 38) {
      //摄像机升级，表字段的升级(可忽略 duplicate column name)
      try {
        db.execSQL("ALTER TABLE CatEyeLockLogInfo ADD column videoState integer");
        db.execSQL("ALTER TABLE CatEyeLockLogInfo ADD column deviceFunction integer");
        db.execSQL("ALTER TABLE CatEyeLockLogInfo ADD column mediaState integer");
      } catch (Exception e) {
        // Only SQLException is logged. Any other exception type is also caught, but silently.
        if (e instanceof SQLException) {
          Log.d(TAG, "插入表字段失败: " + ((SQLException) e).getMessage() + "`duplicate column name可忽略`");
        }
      }

      // The two new tables are created outside the try, so an error there still aborts the
      // upgrade. Their "if not exists" lets them coexist with the block below 34.
      StringBuffer sBuffer = new StringBuffer();
      //新增直播信息表
      db.execSQL(createCatEyeLockRealVideoInfoTableSQL(sBuffer));
      //新增回看视频信息表
      db.execSQL(createCatEyeLockMediaInfoTableSQL(sBuffer));
    }
    // gatewayFunction, added here, is also declared in doorLockGatewaySQL.
    if (oldVersion < 39) {
      //网关新增功能
      db.execSQL("ALTER TABLE doorLockGateway ADD column gatewayFunction integer");
    }
    // The newest step, matching DATABASE_VERSION 40. Its seven columns are the last ones in
    // doorLockInfoSQL.
    if (oldVersion < 40) {
      //门锁信息新增字段有： iccid,rsrp,sinr,simCardServicesProvider,nbNetworkOperator
      // rfMoudleHarewareVer rfMoudleSoftwareVer
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column iccid text");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column rsrp integer");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column sinr integer");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column simCardServicesProvider integer");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column nbNetworkOperator integer");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column rfMoudleHarewareVer text");
      db.execSQL(
          "ALTER TABLE doorLockInfo ADD column rfMoudleSoftwareVer text");
    }
  }

  private String hotelLockInfo(StringBuffer sBuffer) {
    // Clearing matters because the shared buffer still holds the previous builder's statement.
    // Without it, this would return two statements joined together.
    setEmpty(sBuffer);
    // The composite unique clause with replace means an insert matching an existing (lockId,
    // mainLockId) pair deletes the old row first. For example, inserting (5,1) twice leaves one
    // row with the newer values, while (5,2) adds a second row.
    sBuffer.append("create table ").append("hotelLockInfo").append(" (")
        .append("lockId long,")
        .append("mainLockId long,")
        .append("lockMac text,")
        .append("lockName text,")
        .append("channelType integer,")
        .append("autoOpenRssiThreshold integer,")
        .append("bleProtocolVer integer,")
        .append("unique (lockId,mainLockId) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /*************************************构建创建表语句*********************************************/

  private String userInfoSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    // No unique clause, so inserting the same userId again adds another row rather than replacing
    // the first.
    sBuffer.append("create table ").append("userInfo").append(" (")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("email text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("createTime text,")
        .append("updateTime text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * The table this builder creates is named userRelation, with the extra columns familyRem and
   * relaNum.
   */
  private String familyUserRelationSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("userRelation").append(" (")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("email text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("createTime text,")
        .append("updateTime text,")
        .append("familyRem text,")
        .append("relaNum integer")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Rows link a userId to lockId and gatewayId without a unique clause, so repeated inserts add
   * duplicate rows.
   */
  private String doorLockUserRelaSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockUserRela").append(" (")
        .append("userId integer,")
        .append("roleType integer,")
        .append("newTransfer integer,")
        .append("lockId long,")
        .append("gatewayId long,")
        .append("lockName text,")
        .append("isPush integer")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Rows here are removed by delete_doorlock_info when the doorLockInfo row with the same lockId
   * is deleted.
   */
  private String doorLockUserInfoSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockUserInfo").append(" (")
        .append("lockId long,")
        .append("userId integer,")
        .append("roleType integer,")
        .append("userName text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("familyRem text,")
        .append("userPhoto text,")
        .append("email text,")
        .append("tmallLabelName text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * The widest table. Every column that an onUpgrade step adds to doorLockInfo must also be listed
   * here, such as nbNetworkOperator from step 40, or new installs and upgraded ones diverge.
   * SQLite maps the declared type "long" to NUMERIC affinity and "double" to REAL. This table is
   * the parent for delete_doorlock_info, which matches children by lockId or by desLockId.
   */
  private String doorLockInfoSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockInfo").append(" (")
        .append("lockId long,")
        .append("desLockId text,")
        .append("gatewayId long,")
        .append("lockName text,")
        .append("lockIp text,")
        .append("updateTime text,")
        .append("createTime text,")
        .append("electricTime text,")
        .append("orcodeUrl text,")
        .append("warnBell integer,")
        .append("projectName text,")
        .append("projectPhoto text,")
        .append("projectLogo text,")
        .append("projectStaticPhoto text,")
        .append("comName text,")
        .append("projectId text,")
        .append("projectPhone text,")
        .append("projectContentUrl text,")
        .append("lockState integer,")
        .append("useType integer,")
        .append("weakNetwork integer,")
        .append("inductiveSensitivity integer,")
        .append("projectIdKey text,")
        .append("lockTag text,")
        .append("lockMac text,")
        .append("hardwareVersion text,")
        .append("softwareVersion text,")
        .append("contentVersion double,")
        .append("lockType integer,")
        .append("electricNum integer,")
        .append("lockServiceState text,")
        .append("publicKey text,")
        .append("functionFlag integer,")
        .append("maxVolume integer,")
        .append("maxUser integer,")
        .append("sysLanguage integer,")
        .append("initStatus integer,")
        .append("normallyOpenFlag integer,")
        .append("isLockFlag integer,")
        .append("bigBoltFlag integer,")
        .append("boltFlag integer,")
        .append("isNoOpenFlag integer,")
        .append("isClose integer,")
        .append("coreFlag integer,")
        .append("noPowerOpenNo integer,")
        .append("lockConfig integer,")
        .append("keyAddMenuType integer,")
        .append("sysTime text,")
        .append("normallyOpen integer,")
        .append("lockOpen integer,")
        .append("isSound integer,")
        .append("isLock integer,")
        .append("isTamperWarn integer,")
        .append("isLockCoreWarn integer,")
        .append("sysVolume integer,")
        .append("isLockCap integer,")
        .append("isCover integer,")
        .append("gatewayName text,")
        .append("apartmentAddress text,")
        .append("bleProtocolVer integer,")
        .append("RFModuleType integer,")
        .append("appCmdSets integer,")
        .append("nbConnect integer,")
        .append("rfModuleMac text,")
        .append("motorDriverlMode integer,")
        .append("motorSetMenuFunction integer,")
        .append("autoLockSet integer,")
        .append("unLockDirection integer,")
        .append("tongueLockTime integer,")
        .append("squareTongueBlockingCurrentLevel integer,")
        .append("squareTongueExcerciseTime integer,")
        .append("squareTongueHold integer,")
        .append("setKeyTriggerTime integer,")
        .append("tongueUlockTime integer,")
        .append("lockWaitTime integer,")
        .append("bleActiveTimes integer,")//蓝牙信标激活后的剩余时间
        .append("passwordNumRange integer,")//锁支持添加密码数量
        .append("offlinePasswordVer integer,")//离线密码版本
        .append("supportedSystemLanguage integer,")//指定系统语言
        .append("wlanName text,")//网关的wifi名称
        //WIFI连接221模块时，值为221模块信号值
        //连接裸WIFI模块时，值为零模块的信号强度,Android取值范围为0--4
        //连接蓝牙时，值为门锁的433连接信号值
        .append("rssi integer,")
        //连接蓝牙时，值为门锁的433连接信号值，需要比较联网时间与当前时间，
        //若联网时间大于1分钟，则取为0，连接裸wifi时，值为“1”
        .append("rssi433 integer,")
        .append("chipType integer,")
        //大数据通用功能表
        .append("lockSystemFunction integer,")
        .append("lockNetSystemFunction integer,")
        .append("rfModuleFunction integer,")
        .append("imei text,")
        .append("imsi text,")
        //指纹键也新增加密码数量字段,主密码键盘之后
        .append("fingerPrintfNum integer,")
        .append("rfModuleState integer,")
        .append("rfConnect integer,")//zb状态值是是否已连接
        //以下是智能家居协议字段
        .append("rfMoudleHarewareVer text,")//射频模块版本号
        .append("rfMoudleSoftwareVer text,")//射频固件版本号
        //nb协议支持
        .append("iccid text,")//集成电路卡识别码
        .append("rsrp integer,")//信号强度
        .append("sinr integer,")//信号质量
        .append("simCardServicesProvider integer,")//sim卡服务提供商
        .append("nbNetworkOperator integer")//NB网络运营商
        .append(");");
    return sBuffer.toString();
  }

  /**
   * lockId is declared integer here but long in doorLockInfo. Both affinities store whole numbers
   * as integers, so the trigger's lockId comparison still matches.
   */
  private String doorLockInfoNoOpenKeySQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockInfoNoOpenKey").append(" (")
        .append("lockId integer,")
        .append("keyType integer,")
        .append("allowOpen integer")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * ringColl and gatewayFunction come from upgrade steps 5 and 39. No trigger refers to this
   * table.
   */
  private String doorLockGatewaySQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockGateway").append(" (")
        .append("gatewayId long,")
        .append("gatewayMac text,")
        .append("hardwareVersion text,")
        .append("softwareVersion text,")
        .append("contentVersion double,")
        .append("gatewayName text,")
        .append("gatewayType integer,")
        .append("gatewayState integer,")
        .append("gatewayIp text,")
        .append("updateTime text,")
        .append("publicKey text,")
        .append("ringColl integer,")
        .append("gatewayFunction integer,")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * A child of doorLockInfo by lockId and the parent of doorLockKeyLog by logId. createTimeSecond
   * and updateTimeSecond are the numeric time columns beside the text createTime.
   */
  private String doorLockLogSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockLog").append(" (")
        .append("logId long,")
        .append("lockId long,")
        .append("keyId long,")
        .append("gatewayId long,")
        .append("userId integer,")
        .append("userPhoto text,")
        .append("logAlert text,")
        .append("gatewayVersion text,")
        .append("lockVersion text,")
        .append("logIp text,")
        .append("logLevel text,")
        .append("relatedOperation text,")
        .append("alertType integer,")
        .append("createTime text,")
        .append("createTimeSecond long,")
        .append("updateTimeSecond long,")
        .append("logType integer,")
        .append("lockType integer,")
        .append("mac text,")
        .append("electricNum integer,")
        .append("serviceWarnNum integer,")
        .append("updateTime text,")
        .append("sysLanguage integer,")
        .append("debugType integer,")
        .append("sysTime text,")
        .append("normallyOpen integer,")
        .append("lockOpen integer,")
        .append("isSound integer,")
        .append("isLock integer,")
        .append("isTamperWarn integer,")
        .append("isLockCoreWarn integer,")
        .append("sysVolume integer,")
        .append("isLockCap integer,")
        .append("userId2 integer,")//双重认证时，第二临时用户id
        .append("userPhoto2 text,")//双重认证时，第二临时用户Url地址
        .append("logTitle text,")//开门记录标题栏
        .append("isCover integer")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Each row hangs off a doorLockLog row through logId, and delete_doorlock_log removes it
   * together with that log.
   */
  private String doorLockKeyLogSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockKeyLog").append(" (")
        .append("logId long,")
        .append("keyType integer,")
        .append("lockKeyId integer,")
        .append("keyUserType integer,")
        .append("modifyType integer")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Removed by lockId when its lock is deleted. Its own delete trigger then clears doorLockKeyUser
   * rows that share its keyId.
   */
  private String doorLockKeySQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockKey").append(" (")
        .append("keyId long,")
        .append("lockId long,")
        .append("lockKeyId integer,")
        .append("keyName text,")
        .append("keyType integer,")
        .append("createTime text,")
        .append("hasNum integer,")
        .append("useNum integer,")
        .append("useStartTime text,")
        .append("useEndTime text,")
        .append("keyUserType integer,")
        .append("isAlarmKey integer,")
        .append("keyPicUrl text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Rows are tied to doorLockKey only through keyId, and delete_doorlock_key clears them.
   */
  private String doorLockKeyUserSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockKeyUser").append(" (")
        .append("keyId long,")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("email text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("createTime text,")
        .append("updateTime text,")
        .append("familyRem text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * isDeal and pushTitle come from upgrade step 1 for older files.
   */
  private String userPushSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("userPush").append(" (")
        .append("pushId long,")
        .append("pushType integer,")
        .append("pushContent text,")
        .append("relatedOperation text,")
        .append("createTime text,")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("isRead integer,")
        .append("isDeal integer,")//消息推送新增是否处理
        .append("pushTitle text")//消息推送新增推送标题
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Rows are cleared by lockId in delete_doorlock_info. No unique clause applies.
   */
  private String doorLockFunctionConfigSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockFunctionConfig").append(" (")
        .append("lockId long,")
        .append("functionId integer,")
        .append("functionType integer,")
        .append("functionName text,")
        .append("functionRem text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Fires once for each deleted doorLockInfo row, with old naming that row. The deletes in its
   * body fire those tables' own delete triggers, so removing a lock also clears doorLockKeyUser
   * through delete_doorlock_key and doorLockKeyLog through delete_doorlock_log. It also clears
   * tempAuthCreatorInfo through delete_wechat_temp_auth and delete_bluetooth_temp_psw.
   * deviceAction rows are matched by deviceId against the lock's lockId.
   */
  private void deleteDoorLockInfoTrigger(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TRIGGER delete_doorlock_info AFTER DELETE ON doorLockInfo"
            + " FOR EACH ROW BEGIN " +
            "delete from doorLockFunctionConfig where lockId = old.lockId; " +
            "delete from doorLockInfoNoOpenKey where lockId = old.lockId; " +
            "delete from doorLockKey where lockId = old.lockId; " +
            "delete from doorLockLog where lockId = old.lockId; " +
            "delete from doorLockBindedDevice where desLockId = old.desLockId; " +
            "delete from doorLockUserInfo where lockId = old.lockId; " +
            //删除行为记录
            "delete from deviceAction where deviceId = old.lockId; " +
            //删除门锁对应的微信临时授权表
            "delete from weChatTempAuth where desLockId = old.desLockId; " +
            //删除门锁对应的蓝牙临时密码表
            "delete from blueToothTempPsw where desLockId = old.desLockId; " +
            "END;");
  }

  /**
   * Deleting a CloudDeviceInfo row removes its key, log and user rows with the same text deviceId.
   * Because deviceId is not unique in CloudDeviceInfo, every child row with that id goes, even if
   * another device row shares it.
   */
  private void createCloudDeviceInfoTrigger(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TRIGGER delete_cloud_device_info AFTER DELETE ON CloudDeviceInfo FOR EACH ROW BEGIN " +
            "delete from CatEyeLockKeyInfo where deviceId = old.deviceId; " +
            "delete from CatEyeLockLogInfo where deviceId = old.deviceId; " +
            "delete from CloudDeviceUserInfo where deviceId = old.deviceId; " +
            "END;");
  }

  /**
   * Removes every doorLockKeyUser row for a deleted key. It also fires when the delete comes from
   * delete_doorlock_info.
   */
  private void deleteDoorLockKeyTrigger(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TRIGGER delete_doorlock_key AFTER DELETE ON doorLockKey"
            + " FOR EACH ROW BEGIN " +
            "delete from doorLockKeyUser where keyId = old.keyId; " +
            "END;");
  }

  /**
   * Keeps doorLockKeyLog in step with doorLockLog by logId, including when whole locks are
   * deleted.
   */
  private void deleteDoorLockLogTrigger(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TRIGGER delete_doorlock_log AFTER DELETE ON doorLockLog"
            + " FOR EACH ROW BEGIN " +
            "delete from doorLockKeyLog where logId = old.logId; " +
            "END;");
  }

  /**
   * cameraKey is unique with replace, so storing a camera again with the same key replaces its
   * row. delete_camera_info uses cameraKey to reach cameraUserRelation and doorLockBindedDevice.
   */
  private String cameraInfoSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("cameraInfo").append(" (")
        .append("cameraKey text unique on conflict replace,")
        .append("cameraSeq text,")
        .append("cameraCheckNo text,")
        .append("cameraVersion text,")
        .append("cameraChannel text,")
        .append("cameraName text,")
        .append("createTime text,")
        .append("isOwner integer,")
        .append("cameraLoginName text,")
        .append("cameraLoginPassword text,")
        .append("cameraType integer,")
        .append("cameraOpenId text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Two separate unique clauses, so one insert can replace two rows. For example, with rows
   * (A,1,X) and (B,1,Y), inserting (A,1,Y) conflicts with both, both are removed, and one row
   * remains.
   */
  private String doorLockBindedDeviceSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("doorLockBindedDevice").append(" (")
        .append("desLockId text,")
        .append("deviceType integer,")
        .append("deviceKey text,")
        .append("unique (deviceKey,deviceType) on conflict replace,")
        .append("unique (desLockId,deviceType) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * One row per combination of cameraKey, userId and lockBindDeviceType. delete_camera_info
   * removes only rows whose lockBindDeviceType is 1.
   */
  private String cameraUserRelationSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("cameraUserRelation").append(" (")
        .append("email text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("createTime text,")
        .append("updateTime text,")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("familyRem text,")
        .append("cameraKey text,")
        .append("isOwner integer,")
        .append("lockBindDeviceType integer,")
        .append("unique (cameraKey,userId,lockBindDeviceType) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * The replace on the (deviceType, deviceId, ringCode) triple updates a ring in place. For
   * example, inserting (2,7,3) twice keeps one row, while (2,7,4) adds another.
   */
  private String bellRingSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("bellRing").append(" (")
        .append("deviceType integer,")
        .append("deviceId long,")
        .append("ringName text,")
        .append("ringCode integer,")
        .append("volume integer,")
        .append("isSelect integer,")
        .append("ringUrl text,")
        .append("unique (deviceType,deviceId,ringCode) on conflict replace")//增加唯一,同时指定冲突处理
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Same statement as bellRingSQL. Only upgrade step 5 uses it.
   */
  private String bellRingSQLVer5(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("bellRing").append(" (")
        .append("deviceType integer,")
        .append("deviceId long,")
        .append("ringName text,")
        .append("ringCode integer,")
        .append("volume integer,")
        .append("isSelect integer,")
        .append("ringUrl text,")
        .append("unique (deviceType,deviceId,ringCode) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * One row per userId, deviceId and actionType, and a later insert overwrites actionId and
   * modifyType. Rows are cleared when a lock whose lockId equals deviceId is deleted.
   */
  private String deviceActionSQL(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("deviceAction").append(" (")
        .append("userId integer,")
        .append("deviceId long,")
        .append("actionId integer,")
        .append("actionType integer,")
        .append("modifyType integer,")
        .append("unique (userId,deviceId,actionType) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * 蓝牙临时授权表创建语句
   */
  private String blueToothTempPsw(StringBuffer sBuffer) {
    // desTempId is unique with replace. Deleting a row fires delete_bluetooth_temp_psw, which
    // removes the tempAuthCreatorInfo row with the same desTempId and userType 1.
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("blueToothTempPsw").append(" (")
        .append("desLockId text,")
        .append("desTempId text,")
        .append("tempKeyID integer,")
        .append("keyName text,")
        .append("temporaryMode integer,")
        .append("startTime text,")
        .append("endTime text,")
        .append("vaildTime integer,")
        .append("tempKey text,")
        .append("unique (desTempId) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * 临时授权表删除触发器
   */
  private void deleteTempAuthTrigger(SQLiteDatabase db) {
    //删除蓝牙授权的同时删除创建者用户
    db.execSQL(
        "CREATE TRIGGER delete_bluetooth_temp_psw AFTER DELETE ON blueToothTempPsw"
            + " FOR EACH ROW BEGIN " +
            "delete from tempAuthCreatorInfo where desTempId = old.desTempId and userType = 1; " +
            "END;");
    //删除微信授权的同时删除创建者用户
    db.execSQL(
            "CREATE TRIGGER delete_wechat_temp_auth AFTER DELETE ON weChatTempAuth"
                    + " FOR EACH ROW BEGIN " +
                      "delete from tempAuthCreatorInfo where desTempId = old.desShareId and userType = 2; " +
                "END;");
  }

  /**
   * 微信授权创建语句
   */
  private String weChatTempAuth(StringBuffer sBuffer) {
    // desShareId is the unique key, and delete_wechat_temp_auth matches it against
    // tempAuthCreatorInfo.desTempId with userType 2.
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("weChatTempAuth").append(" (")
        .append("desShareId text unique on conflict replace,")
        .append("desLockId text,")
        .append("lockKeyId integer,")
        .append("beginTime long,")
        .append("vaildTime long,")
        .append("updateTime long,")
        .append("temporaryMode integer,")
        .append("phoneNo text,")
        .append("qrCodeUrl text,")
        .append("isExpire integer,")
        .append("state integer,")
        .append("keyName text")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * 临时授权相关表创建语句
   */
  private String tempAuthCreatorInfo(StringBuffer sBuffer) {
    // Unique on the pair (desTempId, userType), so the same id can hold one creator for each
    // source. For example, ("x",1) and ("x",2) coexist, while a second ("x",1) replaces the first.
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("tempAuthCreatorInfo").append(" (")
        .append("email text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("createTime text,")
        .append("updateTime text,")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("desTempId text,")
        .append("userType integer,")
        .append("unique (desTempId, userType) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * 离线输入密码初始化创建语句
   */
  private String mixTempKeyAuthInit(StringBuffer sBuffer) {
    // Only upgrade step 13 uses this. It lacks keyAddMode and effectiveType, which step 15 adds.
    // It ends without a semicolon, which execSQL accepts for a single statement.
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("mixTempKeyAuth").append(" (")
        .append("keyId text unique on conflict replace,")
        .append("lockId integer,")
        .append("keyType integer,")
        .append("keyName text,")
        .append("password text,")
        .append("validStartTime long,")
        .append("validEndTime long,")
        .append("updateTime long,")
        .append("temporaryMode integer,")
        .append("isExpire integer,")
        .append("state integer")
        .append(")");
    return sBuffer.toString();
  }

  /**
   * 离线输入密码创建语句
   */
  private String mixTempKeyAuth(StringBuffer sBuffer) {
    // The version used by onCreate. Its columns equal mixTempKeyAuthInit plus the two columns from
    // step 15.
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("mixTempKeyAuth").append(" (")
        .append("keyId text unique on conflict replace,")
        .append("lockId integer,")
        .append("keyType integer,")
        .append("keyAddMode integer,")
        .append("effectiveType integer,")
        .append("keyName text,")
        .append("password text,")
        .append("validStartTime long,")
        .append("validEndTime long,")
        .append("updateTime long,")
        .append("temporaryMode integer,")
        .append("isExpire integer,")
        .append("state integer")
        .append(")");
    return sBuffer.toString();
  }

  /**
   * 钥匙组相关表创建语句
   */
  private String keyGroupInfo(StringBuffer sBuffer) {
    // keyGroupId alone is unique, so a group id seen again under another lockId replaces the
    // existing row.
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("keyGroupInfo").append(" (")
        .append("keyGroupId integer,")
        .append("lockId integer,")
        .append("keyGroupName text,")
        .append("isAdmin integer,")
        .append("containKeyType integer,")
        .append("hasAppAuth integer,")
        .append("keyGroupPic text,")
        .append("keyGroupState integer,")
        .append("beginDate long,")
        .append("endDate long,")
        .append("keyGroupType integer,")
        .append("weeks integer,")
        .append("dayStartTimes text,")
        .append("dayEndTimes text,")
        .append("addKey integer,")
        .append("unique (keyGroupId) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Unique on (lockId, keyGroupId), so each group on a lock holds one user row, and inserting a
   * different user for the same pair replaces the previous one.
   */
  private String keyGroupUserInfo(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("keyGroupUserInfo").append(" (")
        .append("keyGroupId integer,")
        .append("lockId integer,")
        .append("email text,")
        .append("phoneNo text,")
        .append("userSex integer,")
        .append("createTime text,")
        .append("updateTime text,")
        .append("userId integer,")
        .append("userName text,")
        .append("userPhoto text,")
        .append("roleType integer,")
        .append("unique (lockId,keyGroupId) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * One row per (lockId, keyGroupId, keyType), so storing the same triple again does not add a
   * row.
   */
  private String keyGroupDetail(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("keyGroupDetail").append(" (")
        .append("lockId integer,")
        .append("keyGroupId integer,")
        .append("keyType integer,")
        .append("unique (lockId,keyGroupId,keyType) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * The table name key is used unquoted here and in every ALTER that targets it. keyId is unique
   * with replace.
   */
  private String keys(StringBuffer sBuffer) {
    setEmpty(sBuffer);
    sBuffer.append("create table ").append("key").append(" (")
        .append("keyId integer,")
        .append("keyName text,")
        .append("lockId integer,")
        .append("keyGroupId integer,")
        .append("keyType integer,")
        .append("lockKeyId integer,")
        .append("keyUserType integer,")
        .append("isAlarmKey integer,")
        .append("keyContent text,")
        .append("keyState text,")
        .append("unique (keyId) on conflict replace")
        .append(");");
    return sBuffer.toString();
  }

  /**
   * Only rows with type 1 are removed: cameraUserRelation by lockBindDeviceType and
   * doorLockBindedDevice by deviceType, each matched on the deleted cameraKey.
   */
  private void deleteCameraInfoTrigger(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TRIGGER delete_camera_info AFTER DELETE ON cameraInfo"
            + " FOR EACH ROW BEGIN " +
            "delete from cameraUserRelation where cameraKey = old.cameraKey and lockBindDeviceType = 1; " +
            "delete from doorLockBindedDevice where deviceKey = old.cameraKey and deviceType = 1; " +
            "END;");
  }

  /**
   * catEyeId is unique with replace, so storing the same id again overwrites the row.
   */
  private String catEyeSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table ").append("catEye").append(" (")
        .append("catEyeId text unique on conflict replace,")
        .append("userName text,")
        .append("catEyeMac text,")
        .append("bid text,")
        .append("catEyeName text,")
        .append("role integer,")
        .append("desLockId text,")
        .append("lockName text,")
        .append("roleType integer,")
        .append("disturb integer")
        .append(");");
    return sb.toString();
  }

  /**
   * Holds one row per lockMac. Writing a lock's authorization again replaces the earlier row.
   */
  private String bleAuthSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table ").append("bleAuth").append(" (")
        .append("lockMac text unique on conflict replace,")
        .append("authCode text,")
        .append("DNAKey text,")
        .append("authTime long,")
        .append("beginTime integer,")
        .append("endTime integer,")
        .append("lockKeyId integer")
        .append(");");
    return sb.toString();
  }

  /**
   * "if not exists" lets both onCreate and upgrade step 29 run this without error. serverId
   * replaces on conflict.
   */
  private String createServerInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("ServerInfo").append(" (")
        .append("serverId integer unique on conflict replace,")
        .append("iotServer text,")
        .append("iotPort integer,")
        .append("httpServer text,")
        .append("httpPort integer")
        .append(");");
    return sb.toString();
  }

  /**
   * Unique on (deviceMac, deviceType), not on deviceId, although the delete trigger and the child
   * tables link by deviceId.
   */
  private String createCloudDeviceInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("CloudDeviceInfo").append(" (")
        .append("deviceId text,")
        .append("deviceType integer,")
        .append("deviceName text,")
        .append("deviceMac text,")
        .append("wlanName text,")
        .append("hardwareVersion text,")
        .append("softwareVersion text,")
        .append("rssi integer,")
        .append("createTime integer,")
        .append("roleType integer,")
        .append("deviceState integer,")
        .append("deviceFunction integer,")
        .append("unique (deviceMac, deviceType) on conflict replace")
        .append(");");
    return sb.toString();
  }

  /**
   * primaryId is unique with replace. Rows join their device only through deviceId.
   */
  private String createCloudDeviceUserInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("CloudDeviceUserInfo").append(" (")
        .append("deviceId text,")
        .append("primaryId text,")
        .append("userName text,")
        .append("phoneNo text,")
        .append("countryCode integer,")
        .append("email text,")
        .append("userPhoto text,")
        .append("remark text,")
        .append("roleType integer,")
        .append("createTime integer,")
        .append("unique (primaryId) on conflict replace")
        .append(");");
    return sb.toString();
  }

  /**
   * keyId is text here, unlike the integer keyId in the key table.
   */
  private String createCatEyeLockKeyInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("CatEyeLockKeyInfo").append(" (")
        .append("deviceId text,")
        .append("keyId text,")
        .append("lockKeyId integer,")
        .append("keyName text,")
        .append("keyType integer,")
        .append("createTime integer,")
        .append("unique (keyId) on conflict replace")
        .append(");");
    return sb.toString();
  }

  /**
   * Already includes deviceFunction, videoState and mediaState, which the step below 38 also tries
   * to add for older files.
   */
  private String createCatEyeLockLogInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("CatEyeLockLogInfo").append(" (")
        .append("deviceId text,")
        .append("deviceName text,")
        .append("deviceMac text,")
        .append("logId text,")
        .append("logType integer,")
        .append("logInfoType integer,")
        .append("keyType integer,")
        .append("lockKeyId integer,")
        .append("keyName text,")
        .append("createTime integer,")
        .append("imageUrl text,")
        .append("smallImageUrl text,")
        .append("deviceFunction integer,")
        .append("videoState integer,")
        .append("mediaState integer,")
        .append("unique (logId) on conflict replace")
        .append(");");
    return sb.toString();
  }

  /**
   * Holds one row per deviceId, so a new state for a device replaces the old row.
   */
  private String createCatEyeLockRealVideoInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("CatEyeLockRealVideoInfo").append(" (")
            .append("deviceId text,")
            .append("aliveEnable integer,")
            .append("aliveState integer,")
            .append("unique (deviceId) on conflict replace")
            .append(");");
    return sb.toString();
  }

  /**
   * Holds one row per logId, the same text id used in CatEyeLockLogInfo.
   */
  private String createCatEyeLockMediaInfoTableSQL(StringBuffer sb) {
    setEmpty(sb);
    sb.append("create table if not exists ").append("CatEyeLockMediaInfo").append(" (")
            .append("logId text,")
            .append("mediaUrl text,")
            .append("mediaSecret text,")
            .append("mediaOffset integer,")
            .append("fileName text,")
            .append("unique (logId) on conflict replace")
            .append(");");
    return sb.toString();
  }

  /******************************************END****************************************************/

  private static volatile DBHelper sHelper;

  //数据库名字
  private static final String DATABASE_NAME = "alvalix.db";
  //数据库版本号。自动通知系统进行onUpgrade，onDowngrade等
  private static final int DATABASE_VERSION = 40;

  /**
   * Shared reset for all builders. It drops the content but keeps the buffer's capacity, so later
   * statements reuse the already grown storage.
   */
  private void setEmpty(StringBuffer sBuffer) {
    sBuffer.setLength(0);// 清空
  }
}
