package com.talrilia.smart.model.hsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.CloudTestSession.Recorder;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.BellRing;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.BellRingDao;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.event.AppCheckDoorLockRootKeyEvent;
import com.talrilia.smart.event.AppGatewayOutEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.GetLockNearGatewayRssiListEvent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Replies of the cloud server reach the requests the way the app joins them: a frame's payload
 * goes through ProcessPayload, which posts the typed (or JSON) reply event; each request takes
 * only the events that answer it and hands them to its listener. With no server connection
 * (the test has no login token) a request fails and its listener gets an error event.
 */
@RunWith(RobolectricTestRunner.class)
public class HspReplyRoutingTest {

    private static void reply(String method, int serial, int resultCode, JSONObject data) throws Exception {
        CloudTestSession.reply(3, method, serial, resultCode, data);
    }

    private static int serialOf(BaseRequest request) {
        assertEquals(1, request.mSerials.size());
        return request.mSerials.iterator().next();
    }

    private static DoorLockGateway gateway(long gatewayId) {
        DoorLockGateway gateway = new DoorLockGateway();
        gateway.setGatewayId(gatewayId);
        gateway.setGatewayName("gw" + gatewayId);
        return gateway;
    }

    @Test
    public void replyReachesOnlyItsRequestAndAFailedRequestReportsAnError() throws Exception {
        DoorLockGatewayDao.updateDoorLockGateway(gateway(11));
        DoorLockGatewayDao.updateDoorLockGateway(gateway(22));
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        AppGatewayOut outFirst = new AppGatewayOut();
        outFirst.setEventDataListener(first);
        outFirst.appGatewayOut(11);
        AppGatewayOut outSecond = new AppGatewayOut();
        outSecond.setEventDataListener(second);
        outSecond.appGatewayOut(22);

        // The server answers the second request only.
        reply("appGatewayOut", serialOf(outSecond), 0, null);

        assertEquals(1, second.events.size());
        assertTrue(second.events.get(0) instanceof AppGatewayOutEvent);
        assertEquals(0, second.events.get(0).getResult());
        assertTrue(first.events.isEmpty());
        assertNull(DoorLockGatewayDao.selDoorLockGatewayByGatewayId(22));
        assertNotNull(DoorLockGatewayDao.selDoorLockGatewayByGatewayId(11));

        // The first one never got through: its failure arrives as an error event of its method,
        // and the gateway it named stays stored. The answered request gets nothing more.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.events.size());
        BaseEvent error = first.events.get(0);
        assertTrue(error instanceof AppGatewayOutEvent);
        assertEquals("appGatewayOut", error.getMethod());
        assertNotEquals(0, error.getResult());
        assertNotNull(DoorLockGatewayDao.selDoorLockGatewayByGatewayId(11));
        assertEquals(1, second.events.size());
    }

    @Test
    public void failedPasswordChangeReportsUnderItsOwnMethod() throws Exception {
        // ChangePasswordActivity shows only an event of "appModifyPassword".
        Recorder change = new Recorder();
        AlvalixApi.appModifyPassword("secret1", "secret2", change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, change.events.size());
        assertEquals("appModifyPassword", change.events.get(0).getMethod());
        assertNotEquals(0, change.events.get(0).getResult());
    }

    @Test
    public void listRepliesAreKeptForTheQueryThatAskedForThem() throws Exception {
        // Bell rings come without their device: they are stored under the device of the query,
        // replacing that device's old rings and no other device's.
        BellRing old = new BellRing();
        old.setDeviceType(0);
        old.setDeviceId(55);
        BellRing other = new BellRing();
        other.setDeviceType(0);
        other.setDeviceId(66);
        BellRingDao.updateBellRings(Arrays.asList(old, other));
        Recorder rings = new Recorder();
        AppBellRingList ringList = new AppBellRingList();
        ringList.setEventDataListener(rings);
        ringList.appBellRingList(0, 55);
        JSONObject ring = new JSONObject().put("ringCode", 3).put("volume", 2);
        reply("appBellRingList", serialOf(ringList), 0, new JSONObject().put("ringCollList", new JSONArray().put(ring)));

        assertEquals(1, rings.events.size());
        List<BellRing> stored = BellRingDao.selBellRingsByDeviceTypeAndDeviceId(0, 55);
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getRingCode());
        assertEquals(1, BellRingDao.selBellRingsByDeviceTypeAndDeviceId(0, 66).size());

        // A reply without a typed event (JSON) still gets the lock and start index of its query,
        // so the list screen can drop pages of another lock.
        Recorder near = new Recorder();
        GetLockNearGatewayRssiListRequest nearList = new GetLockNearGatewayRssiListRequest();
        nearList.setEventDataListener(near);
        nearList.startRequest(9, 30, 10);
        JSONObject cell = new JSONObject().put("gatewayMac", "AA:BB").put("lockId", 9).put("uplinkRssi", -60);
        reply("appGetLockNearGatewayRssiList", serialOf(nearList), 0, new JSONObject().put("list", new JSONArray().put(cell)));

        assertEquals(1, near.events.size());
        GetLockNearGatewayRssiListEvent page = (GetLockNearGatewayRssiListEvent) near.events.get(0);
        assertEquals(9, page.getLockId());
        assertEquals(30, page.getStartIndex());
        assertEquals(1, page.getDeviceList().size());
        assertEquals("AA:BB", page.getDeviceList().get(0).getGatewayMac());
    }

    @Test
    public void nbLockAnswersTheRootKeyCheckOfItsLockOnly() throws Exception {
        Recorder check77 = new Recorder();
        AppCheckDoorLockRootKey request77 = new AppCheckDoorLockRootKey();
        request77.setEventDataListener(check77);
        request77.appCheckDoorLockRootKey(77, "123456");
        Recorder check78 = new Recorder();
        AppCheckDoorLockRootKey request78 = new AppCheckDoorLockRootKey();
        request78.setEventDataListener(check78);
        request78.appCheckDoorLockRootKey(78, "654321");

        // An NB lock answers later through a push that names the lock, not the request serial.
        JSONObject inner = new JSONObject().put("isSuccess", 1).put("keyUserType", 2);
        JSONObject push = new JSONObject().put("method", "appCheckDoorLockRootKey").put("deviceType", 1)
                .put("deviceId", 77).put("state", 0).put("data", inner);
        reply("appNBResponsePush", 0, 0, push);

        assertEquals(1, check77.events.size());
        AppCheckDoorLockRootKeyEvent answer = (AppCheckDoorLockRootKeyEvent) check77.events.get(0);
        assertEquals(0, answer.getResult());
        assertEquals(1, answer.getIsSuccess());
        assertTrue(check78.events.isEmpty());

        // The answered check is over: its own failure no longer reaches the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, check77.events.size());
        assertEquals(1, check78.events.size());
        assertEquals("appCheckDoorLockRootKey", check78.events.get(0).getMethod());
        assertNotEquals(0, check78.events.get(0).getResult());
    }
}
