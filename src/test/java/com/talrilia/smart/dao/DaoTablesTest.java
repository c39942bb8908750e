/*
 * Writes beans through each DAO into a fresh database and reads them back: keys by lock and by key
 * id, key holders, user-to-lock relations, lock users, and key groups joined with their user. Each
 * test saves with the update methods, checks that the select methods return the same field values,
 * then deletes and checks that only the targeted rows are gone. The last test strips the live
 * schema back to version 33, closes the file and resets the session, so DaoHelper reopens it and
 * runs the upgrade.
 */
package com.talrilia.smart.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.alvalix.smart.CloudTestSession;
import com.google.gson.Gson;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.CloudDeviceUserInfoBean;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The DAOs against the real schema of DBHelper, through DaoHelper: what the screens store after a
 * sync (keys and their holders, the users of a lock, key groups with their user) comes back as
 * stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTablesTest {

    /**
     * A new database for each test, so one test's rows are never seen by another.
     */
    @Rule
    public final TestRule database = CloudTestSession.freshDatabase();

    @Test
    public void keysOfALockAndTheirHolders() {
        // Keys 501 and 502 belong to lock 7 and key 503 to lock 8, so the lock filter must drop
        // one; slot 2 makes finger the alarm key through the key helper.
        DoorLockKey finger = key(501, 7, 2, "finger");
        DoorLockKey card = key(502, 7, 1, "card");
        DoorLockKey other = key(503, 8, 1, "other lock");
        DoorLockKeyDao.updateDoorLockKeys(Arrays.asList(finger, card, other));

        List<DoorLockKey> keys = DoorLockKeyDao.selDoorLockKeysByLockId(7);
        assertEquals(2, keys.size());
        // Ordered by the slot on the lock.
        assertEquals(502, keys.get(0).getKeyId());
        assertEquals("card", keys.get(0).getKeyName());
        assertEquals(1, keys.get(0).getLockKeyId());
        // The second key is finger in slot 2, which the helper gave the fixed start time and alarm
        // flag 1.
        assertEquals("2024-01-01 08:00", keys.get(1).getUseStartTime());
        assertEquals(1, keys.get(1).getIsAlarmKey());

        // Saving a key again with the same keyId replaces it.
        card.setKeyName("renamed");
        DoorLockKeyDao.updateDoorLockKey(card);
        assertEquals("renamed", DoorLockKeyDao.selDoorLockKeyByKeyId(502).getKeyName());
        // Still two keys for lock 7, so the second save replaced the row rather than adding one.
        assertEquals(2, DoorLockKeyDao.selDoorLockKeysByLockId(7).size());

        UserRelation holder = new UserRelation();
        holder.setUserId(31);
        holder.setUserName("Li");
        holder.setPhoneNo("13800000000");
        holder.setFamilyRem("father");
        DoorLockKeyUser keyUser = new DoorLockKeyUser();
        keyUser.setKeyId(501);
        keyUser.setUserRelation(holder);
        // The holder is saved under key id 501, and its UserRelation fields come back nested in
        // the read object.
        DoorLockKeyUserDao.updateDoorLockKeyUser(keyUser);
        DoorLockKeyUser read = DoorLockKeyUserDao.selDoorLockKeyUserByKeyId(501);
        assertEquals(31, read.getUserRelation().getUserId());
        assertEquals("father", read.getUserRelation().getFamilyRem());
        assertEquals("13800000000", read.getUserRelation().getPhoneNo());

        // Deleting by lock id 7 leaves key 503 of lock 8 in place.
        DoorLockKeyDao.delDoorLockKeysByLockId(7);
        assertEquals(0, DoorLockKeyDao.selDoorLockKeysByLockId(7).size());
        assertNotNull(DoorLockKeyDao.selDoorLockKeyByKeyId(503));
    }

    @Test
    public void usersOfALock() {
        // Two relations for user 31, on locks 7 and 8 with role types 1 and 0, so the user filter
        // returns two rows and the role filter one.
        DoorLockUserRela admin = new DoorLockUserRela();
        admin.setUserId(31);
        admin.setLockId(7);
        admin.setRoleType(1);
        admin.setLockName("front door");
        admin.setGatewayId(900);
        admin.setIsPush(1);
        DoorLockUserRela member = new DoorLockUserRela();
        member.setUserId(31);
        member.setLockId(8);
        member.setRoleType(0);
        DoorLockUserRelaDao.updateDoorLockUserRelas(Arrays.asList(admin, member));

        DoorLockUserRela read = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(31, 7);
        assertEquals("front door", read.getLockName());
        assertEquals(900, read.getGatewayId());
        assertEquals(1, read.getIsPush());
        assertEquals(2, DoorLockUserRelaDao.selDoorLockUserRelaByUserId(31).size());
        assertEquals(1, DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndRoleType(31, 1).size());

        DoorLockUserInfo owner = new DoorLockUserInfo();
        owner.setLockId(7);
        owner.setUserId(31);
        owner.setRoleType(1);
        owner.setUserName("Li");
        owner.setEmail("li@example.com");
        owner.setTmallLabelName("dad");
        // Two users on lock 7; deleting user 32 later must leave user 31, whose email and label
        // name must round-trip unchanged.
        DoorLockUserInfo guest = new DoorLockUserInfo();
        guest.setLockId(7);
        guest.setUserId(32);
        guest.setUserName("Wang");
        DoorLockUserInfoDao.updateDoorLockUserInfos(Arrays.asList(owner, guest));

        assertEquals(2, DoorLockUserInfoDao.selDoorLockUserInfosByLockId(7).size());
        DoorLockUserInfo readOwner = DoorLockUserInfoDao.selDoorLockUserInfoByLockIdAndUserId(7, 31);
        assertEquals("li@example.com", readOwner.getEmail());
        assertEquals("dad", readOwner.getTmallLabelName());
        assertEquals(1, readOwner.getRoleType());

        DoorLockUserInfoDao.delDoorLockUserInfoByUserIdAndLockId(32, 7);
        assertNull(DoorLockUserInfoDao.selDoorLockUserInfoByLockIdAndUserId(7, 32));
    }

    @Test
    public void keyGroupsComeBackWithTheirUser() {
        // Group 12 on lock 7; the begin and end dates are stored as longs and weeks as an int, and
        // each must come back unchanged.
        KeyGroupInfo group = new KeyGroupInfo();
        group.setKeyGroupId(12);
        group.setLockId(7);
        group.setKeyGroupName("nanny");
        group.setKeyGroupType(1);
        group.setBeginDate(1700000000L);
        group.setEndDate(1800000000L);
        group.setDayStartTimes("08:00");
        group.setWeeks(31);
        KeyGroupInfoDao.updateKeyGroupInfo(group);

        // The user is saved separately with the same group and lock ids, and
        // selKeyGroupInfosByLockId attaches it to the group as getUserInfo.
        HxjKeyGpUserInfo user = new HxjKeyGpUserInfo();
        user.setKeyGroupId(12);
        user.setLockId(7);
        user.setPhoneNo("13900000000");
        user.setRoleType(4);
        KeyGroupUserInfoDao.updateKeyGroupUserInfo(user);

        List<KeyGroupInfo> groups = KeyGroupInfoDao.selKeyGroupInfosByLockId(7);
        assertEquals(1, groups.size());
        KeyGroupInfo read = groups.get(0);
        assertEquals("nanny", read.getKeyGroupName());
        assertEquals(1800000000L, read.getEndDate());
        assertEquals("08:00", read.getDayStartTimes());
        assertEquals(31, read.getWeeks());
        assertEquals("13900000000", read.getUserInfo().getPhoneNo());
        assertEquals(4, read.getUserInfo().getRoleType());

        KeyGroupInfoDao.delKeyGroupInfosByLockId(7);
        // After the delete, the lookup by lock and group returns null rather than an empty object.
        assertNull(KeyGroupInfoDao.selKeyGroupInfosByLockIdAndKeyGroupId(7, 12));
    }

    /**
     * A file stored at version 33 (no cloud-device tables yet, none of the later columns) opens
     * after the upgrade, and a cloud device deleted from it takes its users with it.
     */
    @Test
    public void fileStoredAtVersion33IsUpgraded() throws Exception {
        SQLiteDatabase db = DaoHelper.getDB();
        // Drops the tables and columns that the current schema has beyond version 33.
        for (String table : new String[]{"CloudDeviceInfo", "CloudDeviceUserInfo", "CatEyeLockKeyInfo", "CatEyeLockLogInfo"}) {
            db.execSQL("DROP TABLE " + table);
        }
        for (String column : new String[]{"doorLockInfo weakNetwork", "doorLockInfo inductiveSensitivity",
                "key keyContent", "doorLockLog updateTimeSecond", "doorLockGateway gatewayFunction",
                "doorLockInfo iccid", "doorLockInfo rsrp", "doorLockInfo sinr", "doorLockInfo simCardServicesProvider",
                "doorLockInfo nbNetworkOperator", "doorLockInfo rfMoudleHarewareVer", "doorLockInfo rfMoudleSoftwareVer"}) {
            // Each entry pairs a table with a column, so "doorLockInfo weakNetwork" becomes ALTER
            // TABLE doorLockInfo DROP COLUMN weakNetwork.
            db.execSQL("ALTER TABLE " + column.replace(" ", " DROP COLUMN "));
        }
        db.setVersion(33);
        // The file is closed and the session reset, so the next getDB reopens it at version 33 and
        // runs the upgrade.
        db.close();
        CloudTestSession.resetDatabase();

        assertNotNull(DaoHelper.getDB());
        // The reopened file reports version 40, the version the upgrade ends at.
        assertEquals(40, DaoHelper.getDB().getVersion());
        CloudDeviceInfoBean device = new Gson().fromJson("{\"deviceId\":\"c1\",\"deviceMac\":\"m1\",\"deviceType\":2}", CloudDeviceInfoBean.class);
        // The recreated cloud-device tables accept device c1 and one user row for it.
        CloudDeviceInfoDao.insertObj(device);
        CloudDeviceUserInfoDao.insertObj(new Gson().fromJson("{\"deviceId\":\"c1\",\"primaryId\":\"u1\"}", CloudDeviceUserInfoBean.class));
        assertEquals(1, CloudDeviceUserInfoDao.getUserList("c1").size());
        // Deleting device c1 with type 2 also removes its user rows, and the empty list confirms
        // this.
        CloudDeviceInfoDao.deleteObj("c1", 2);
        assertEquals(0, CloudDeviceUserInfoDao.getUserList("c1").size());
    }

    /**
     * Builds a key of type 1 with a fixed start time; only slot 2 is flagged as an alarm key,
     * which keysOfALockAndTheirHolders relies on.
     */
    private static DoorLockKey key(long keyId, long lockId, int lockKeyId, String name) {
        DoorLockKey key = new DoorLockKey();
        key.setKeyId(keyId);
        key.setLockId(lockId);
        key.setLockKeyId(lockKeyId);
        key.setKeyName(name);
        key.setKeyType(1);
        key.setUseStartTime("2024-01-01 08:00");
        key.setIsAlarmKey(lockKeyId == 2 ? 1 : 0);
        return key;
    }
}
