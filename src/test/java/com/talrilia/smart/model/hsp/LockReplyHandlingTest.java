/*
 * Each test stores or prepares local rows, starts one or more requests, and then feeds a made-up
 * server reply for a chosen serial through reply. The asserts check which listener got an event
 * and what the DAOs now hold, so a reply for one serial must not touch another request or another
 * lock's rows. Requests that never get a reply are settled by idling the main looper, which
 * delivers their failure. Tests that check this failure do it last, after the answered request has
 * been checked.
 */
package com.talrilia.smart.model.hsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.CloudTestSession.Recorder;
import com.talrilia.smart.bo.BleAuthInfo;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.dao.BleAuthDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.event.AppLockAuthenticationEvent;
import com.talrilia.smart.event.SetLockSensitivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lock and user replies go through ProcessPayload to the request that sent the command, which keeps
 * what the screens later read from the store. With no login token the requests stay waiting until
 * the main looper runs their reconnect failure.
 */
@RunWith(RobolectricTestRunner.class)
public class LockReplyHandlingTest {

    /**
     * Passes a fixed 6 as the first argument of CloudTestSession.reply, followed by the method
     * name, the serial being answered, a result code and optional data.
     */
    private static void reply(String method, int serial, int resultCode, JSONObject data) throws Exception {
        CloudTestSession.reply(6, method, serial, resultCode, data);
    }

    /**
     * Takes whichever serial the request's set yields first; the set size is not checked, so each
     * request here is expected to send one command.
     */
    private static int serialOf(BaseRequest request) {
        return request.mSerials.iterator().next();
    }

    @Test
    public void sensitivityReplyReachesOnlyItsRequestAndKeepsTheLevel() throws Exception {
        // Lock 3 starts at sensitivity 1, so a stored 2 later can only come from the accepted
        // reply.
        DoorLockInfo lock = new DoorLockInfo();
        lock.setLockId(3);
        lock.setInductiveSensitivity(1);
        DoorLockInfoDao.updateDoorLockInfo(lock);
        Recorder toTwo = new Recorder();
        Recorder toFive = new Recorder();
        // Both requests target lock 3 and differ only in the second argument, 2 against 5, so the
        // event and the stored value tell which reply was applied.
        SetLockSensitivityRequest levelTwo = new SetLockSensitivityRequest(toTwo);
        levelTwo.startRequest(3, 2, 2);
        SetLockSensitivityRequest levelFive = new SetLockSensitivityRequest(toFive);
        levelFive.startRequest(3, 5, 2);

        // a refusal reaches its own request only and leaves the stored level
        reply("appSetLockSysParam", serialOf(levelFive), 500001, null);
        assertTrue(toTwo.events.isEmpty());
        assertEquals(1, toFive.events.size());
        assertEquals(500001, toFive.events.get(0).getResult());
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(3).getInductiveSensitivity());

        // Answered second although sent first: matching goes by serial, not by send order, and the
        // request for 5, already answered, gets nothing more.
        reply("appSetLockSysParam", serialOf(levelTwo), 0, null);
        assertEquals(1, toFive.events.size());
        assertEquals(1, toTwo.events.size());
        assertEquals(2, ((SetLockSensitivityEvent) toTwo.events.get(0)).getDetectionSensitivityLevel());
        assertEquals(2, DoorLockInfoDao.selDoorLockInfoBylockId(3).getInductiveSensitivity());
    }

    @Test
    public void authenticationReachesTheBluetoothCallerAndIsKeptOnlyOnSuccess() throws Exception {
        final List<AppLockAuthenticationEvent> results = new ArrayList<>();
        // AppLockAuthentication reports through its own listener type rather than a Recorder, so
        // its events are collected here in arrival order.
        AppLockAuthentication.OnAppLockAuthenticationListener caller = new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                results.add(event);
            }
        };
        AppLockAuthentication granted = new AppLockAuthentication();
        granted.appLockAuthentication("AA:BB:CC:DD:EE:01", caller);
        // This request is never answered and its object is not kept; its failure arrives only when
        // the main looper is idled below.
        new AppLockAuthentication().appLockAuthentication("AA:BB:CC:DD:EE:02", caller);

        JSONObject data = new JSONObject();
        data.put("lockKeyId", 4);
        data.put("authCode", "a1b2");
        data.put("aesKey", "00112233");
        // The reply answers the first MAC only; the asserts show aesKey is stored as that MAC's
        // DNA key, together with the auth code and key id 4.
        reply("appLockAuthentication", serialOf(granted), 0, data);
        assertEquals(1, results.size());
        assertEquals("a1b2", results.get(0).getAuthCode());
        BleAuthInfo kept = BleAuthDao.selBleAuthByLockMac("AA:BB:CC:DD:EE:01");
        assertEquals("a1b2", kept.getAuthCode());
        assertEquals("00112233", kept.getDNAKey());
        assertEquals(4, kept.getLockKeyId());

        // the other one never got through: the caller still hears of it, and nothing is kept
        shadowOf(Looper.getMainLooper()).idle();
        // The failure is at index 1 because the success already arrived first.
        assertEquals(2, results.size());
        assertNotEquals(0, results.get(1).getResult());
        assertNull(BleAuthDao.selBleAuthByLockMac("AA:BB:CC:DD:EE:02"));
    }

    @Test
    public void memberListReplacesTheStoredUsersOfItsLockOnly() throws Exception {
        // User 1 is stored on both lock 5 and lock 6; the reply for lock 5 lists only users 2 and
        // 3.
        DoorLockUserInfo gone = new DoorLockUserInfo();
        gone.setLockId(5);
        gone.setUserId(1);
        DoorLockUserInfo otherLock = new DoorLockUserInfo();
        otherLock.setLockId(6);
        otherLock.setUserId(1);
        DoorLockUserInfoDao.updateDoorLockUserInfos(Arrays.asList(gone, otherLock));

        Recorder screen = new Recorder();
        AppLockMemberList members = new AppLockMemberList();
        members.setEventDataListener(screen);
        members.appLockMemberList(5);
        JSONArray users = new JSONArray();
        users.put(new JSONObject().put("userId", 2).put("userName", "two"));
        users.put(new JSONObject().put("userId", 3).put("userName", "three"));
        // The listed users carry no lock id, so the request's own lock 5 decides which stored rows
        // are replaced.
        reply("appLockMemberList", serialOf(members), 0, new JSONObject().put("userInfoList", users));

        assertEquals(1, screen.events.size());
        List<DoorLockUserInfo> stored = DoorLockUserInfoDao.selDoorLockUserInfosByLockId(5);
        assertEquals(2, stored.size());
        // Two rows and neither is user 1, so the old row was removed rather than kept beside the
        // new ones.
        assertTrue(stored.get(0).getUserId() != 1 && stored.get(1).getUserId() != 1);
        assertEquals(1, DoorLockUserInfoDao.selDoorLockUserInfosByLockId(6).size());
    }
}
