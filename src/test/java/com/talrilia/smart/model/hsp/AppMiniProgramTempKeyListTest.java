/*
 * Registers and logs in an account on the cloud test server, adds two locks, syncs them and
 * creates one mini-program key per lock through the API. A key written only to the local store
 * must vanish when its own lock's list reply arrives, while the other lock's synced key stays. A
 * second locally written key is then deleted by share id. The server answers NOT_FOUND, yet the
 * local row goes and each lock still holds its one synced key.
 */
package com.talrilia.smart.model.hsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvalix.smart.CloudTestSession;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

/**
 * The local copy of the mini-program keys the key screens read: a list reply replaces the keys of
 * its own lock only, and a delete the cloud answers with "not found" (the key went elsewhere)
 * drops the stale copy like a delete that succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMiniProgramTempKeyListTest {

    /**
     * The session rule holds the server and login that registerAndLogin and addLock act through.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /**
     * Writes a key straight to the local store, so the server never learns its share id; the name
     * "old" tells it apart from the synced "Guest" keys.
     */
    private static WeChatTempAuth stale(String desLockId, String desShareId) {
        WeChatTempAuth key = new WeChatTempAuth();
        key.setDesLockId(desLockId);
        key.setDesShareId(desShareId);
        key.setKeyName("old");
        WeChatTempAuthDao.updateWeChatTempAuth(key);
        return key;
    }

    @Test
    public void listReplacesItsLocksKeysAndAGoneKeyIsDropped() throws Exception {
        session.registerAndLogin("13800000581", "secret58");
        session.addLock("aa:bb:cc:dd:58:01");
        session.addLock("aa:bb:cc:dd:58:02");
        // Syncs the account's locks into the local store so the owner query below can read their
        // des ids; a and b follow whatever order that query returns.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());
        List<DoorLockInfo> locks = DoorLockInfoDao.selMyOwnerDoorLockInfos();
        String a = locks.get(0).getDesLockId();
        String b = locks.get(1).getDesLockId();
        // The key start time in seconds, taken from the millisecond clock divided by 1000.
        long begin = System.currentTimeMillis() / 1000;
        for (String lock : new String[] {a, b}) {
            assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKey(begin, 3600, 0, lock,
                    "13800000582", "Guest " + lock, l)).getResult());
        }
        // Seeded after both keys exist, and b's list is fetched before a's, so a's rows show that
        // b's reply left them alone and a's own reply removed the stale one.
        stale(a, "stale-a");
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKeyList(b, "", l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKeyList(a, "", l)).getResult());

        List<WeChatTempAuth> keysA = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(a);
        assertEquals(1, keysA.size());
        assertEquals("Guest " + a, keysA.get(0).getKeyName());
        assertEquals(1, WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(b).size());

        stale(b, "stale-b");
        // The server does not know "stale-b" and answers NOT_FOUND; the local row must still go,
        // while both locks keep their synced key.
        assertEquals(CloudServer.NOT_FOUND, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKeyDel("stale-b", l)).getResult());
        assertNull(WeChatTempAuthDao.selWeChatTempAuthByDesShareId("stale-b"));
        assertEquals(1, WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(b).size());
        assertEquals(1, WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(a).size());
    }
}
