/*
 * Writes two locks made by lock into the database and reads them back by id and by MAC. It then
 * applies a resync, a settings change, an owner relation and a pruning sync, one after another, to
 * the same rows. All steps share one store and one cached user id, so each check depends on the
 * writes before it. The key check needs lock 7 already stored with "k1", and the owner query needs
 * lock 8 present before its relation is written.
 */
package com.talrilia.smart.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvalix.smart.CloudTestSession;
import com.google.gson.Gson;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.model.bo.ModifyDoorLockInfoModifyBase;
import com.talrilia.smart.sharedpreference.UserIdCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A synced lock stored through DoorLockInfoDao on the real schema: the lock's cloud, Bluetooth and
 * settings fields all come back, the partial updates touch only what they carry, "my" locks
 * follow the cached user and a sync drops the locks it no longer lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockInfoDaoTest {

    /**
     * The rule supplies the database the DAO writes to; the counts checked at the end assume it
     * holds no other locks.
     */
    @Rule
    public final TestRule database = CloudTestSession.freshDatabase();

    @Test
    public void syncedLockIsStoredAndUpdated() {
        // Saved before any write, because the owner query below matches the relation's user 31
        // against this cached id.
        UserIdCache.saveUserId(31);
        DoorLockInfo front = lock(7, "front door", "k1");
        // Only lock 7 gets this field, so reading it back shows it went through the bulk update.
        front.setNbNetworkOperator(2);
        DoorLockInfo back = lock(8, "back door", null);
        DoorLockInfoDao.updateDoorLockInfos(Arrays.asList(front, back));

        DoorLockInfo read = DoorLockInfoDao.selDoorLockInfoBylockId(7);
        assertEquals("front door", read.getLockName());
        assertEquals("d7", read.getDesLockId());
        assertEquals("aa:bb:cc:00:00:07", read.getLockMac());
        assertEquals(3, read.getRFModuleType());
        assertEquals(1.5, read.getContentVersion(), 0);
        assertEquals(0x1FL, read.getLockNetSystemFunction());
        assertEquals(1, read.getIsSound());
        assertEquals("2024-01-01 08:00:00", read.getSysTime());
        assertEquals(2, read.getNbNetworkOperator());
        assertEquals(7, DoorLockInfoDao.selDoorLockInfoByLockMac("aa:bb:cc:00:00:07").getLockId());

        // A sync without a public key keeps the stored one.
        DoorLockInfo again = lock(7, "front", "");
        // The key here is an empty string, not null: the name still changes to "front" while the
        // stored "k1" stays.
        DoorLockInfoDao.updateDoorLockInfo(again);
        read = DoorLockInfoDao.selDoorLockInfoBylockId(7);
        assertEquals("front", read.getLockName());
        assertEquals("k1", read.getPublicKey());

        // A settings change writes only the fields it carries.
        ModifyDoorLockInfoModifyBase modify =
                new Gson().fromJson("{\"isSound\":0}", ModifyDoorLockInfoModifyBase.class);
        // The JSON sets isSound alone, so sysVolume 2 and the time set by lock must come back
        // unchanged.
        DoorLockInfoDao.updateDoorLockInfo(7, modify);
        read = DoorLockInfoDao.selDoorLockInfoBylockId(7);
        assertEquals(0, read.getIsSound());
        assertEquals(2, read.getSysVolume());
        assertEquals("2024-01-01 08:00:00", read.getSysTime());

        // Role type 1 links user 31 to lock 8 only; lock 7 has no relation, so the owner query
        // returns one lock.
        DoorLockUserRela admin = new DoorLockUserRela();
        admin.setUserId(31);
        admin.setLockId(8);
        admin.setRoleType(1);
        DoorLockUserRelaDao.updateDoorLockUserRela(admin);
        List<DoorLockInfo> mine = DoorLockInfoDao.selMyOwnerDoorLockInfos();
        assertEquals(1, mine.size());
        assertEquals(8, mine.get(0).getLockId());

        // A sync that no longer lists lock 8 removes it.
        DoorLockInfoDao.delOldDoorLockInfos(Arrays.asList(front));
        // Only lock 7 is in the list, so lock 8 is deleted and exactly one row is left.
        assertNull(DoorLockInfoDao.selDoorLockInfoBylockId(8));
        assertEquals(1, DoorLockInfoDao.selAllDoorLockInfos().size());
    }

    /**
     * Builds an unsaved lock whose id shapes its des id and MAC, for example "d7" and a MAC ending
     * in 07 for id 7; the other fields are fixed values the checks compare against. The MAC puts
     * the id as one digit after "0", so the MAC keeps its shape only for ids 0 to 9.
     */
    private static DoorLockInfo lock(long lockId, String name, String publicKey) {
        DoorLockInfo lock = new DoorLockInfo();
        lock.setLockId(lockId);
        lock.setDesLockId("d" + lockId);
        lock.setLockName(name);
        lock.setLockMac("aa:bb:cc:00:00:0" + lockId);
        lock.setPublicKey(publicKey);
        lock.setRFModuleType(3);
        lock.setContentVersion(1.5);
        lock.setLockNetSystemFunction(0x1F);
        lock.setIsSound(1);
        lock.setSysVolume(2);
        lock.setSysTime("2024-01-01 08:00:00");
        return lock;
    }
}
