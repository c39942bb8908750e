/*
 * Drives the flow for adding a lock through a gateway under Robolectric against a
 * CloudTestSession. setUp registers an account and binds a gateway through AppBindingGateway.
 * waitScreen then walks through the non-BLE menu and the start screen into the wait screen for
 * that gateway. Each test then has the server report a result, either by asking it to play the
 * gateway finding a lock or by pushing appAddDoorLockGateway data built by report. The test checks
 * which screen the wait screen starts when it finishes.
 */
package com.alvalix.smart.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.AddUnBleDeviceActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddGateDoorLockSuccessActivity;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.model.hsp.AppBindingGateway;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a lock through a gateway: the non-BLE menu's gateway-lock row, the start screen with the
 * account's online gateway, the wait screen that asks the cloud to open the gateway, and the
 * gateway's report (pushed by the stand-in as the gateway would) leading to the success or the
 * failure screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGateDoorLockActivityTest {

    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private final CloudTestSession session = new CloudTestSession();
    /**
     * Set in setUp once binding answers. Read by waitScreen and by both tests to match gateway
     * ids.
     */
    private DoorLockGateway gateway;

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin("13800000171", "secret17");
        AtomicReference<DoorLockGateway> bound = new AtomicReference<>();
        new AppBindingGateway() {
            @Override
            public void onBindingGatewayResult(int result, DoorLockGateway gw, String errorMsg) {
                bound.set(gw);
            }
        }.appBindingGateway("A1B2C3D4E5F6", System.currentTimeMillis() / 1000, null);
        // Waits until the callback has run. A null gateway then fails the assertion below.
        CloudTestSession.idleUntil(() -> bound.get() != null);
        gateway = bound.get();
        assertNotNull("gateway bound", gateway);
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** the wait screen for the gateway, opened from the start screen as the gateway screen does */
    private Activity waitScreen() throws Exception {
        Activity menu = Robolectric.buildActivity(AddUnBleDeviceActivity.class).setup().get();
        menu.findViewById(R.id.gatewayDoorlock_item).performClick();
        Intent start = session.nextStarted(AddGateDoorLockActivity.class.getName());
        assertNotNull("gateway lock screen opened", start);
        // The gateway is given state 3 on the object before it goes into the start screen's
        // intent.
        gateway.setGatewayState(3);
        start.putExtra("doorLockGateway", gateway);
        Activity add = CloudTestSession.launch(start);
        assertEquals("the link that closes it", add.getString(R.string.back), ((TextView) add.findViewById(R.id.preview_tv)).getText().toString());
        add.findViewById(R.id.addSmartLock_btn).performClick();
        Intent wait = session.nextStarted(AddGateDoorLockWaitActivity.class.getName());
        assertNotNull("wait screen opened", wait);
        // The wait screen receives the gateway's id as a long extra. The default of -1 would show
        // that the extra is missing.
        assertEquals(gateway.getGatewayId(), wait.getLongExtra("gatewayId", -1));
        Activity waiting = CloudTestSession.launch(wait);
        // the init call's answer, so the screen is waiting for the gateway's report
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return waiting;
    }

    /**
     * Builds the gateway's report: a fixed lock under the given gateway id, an isSuccess flag, and
     * errMes, which the failure test expects back as failedReason.
     */
    private JsonObject report(long gatewayId, int isSuccess) {
        JsonObject lock = new JsonObject();
        lock.addProperty("lockId", 7001);
        lock.addProperty("lockMac", "d1d2d3d4d5d6");
        lock.addProperty("lockType", 1);
        lock.addProperty("lockName", "Lock 5d6");
        lock.addProperty("gatewayId", gatewayId);
        JsonObject data = new JsonObject();
        data.add("doorLockInfo", lock);
        data.addProperty("isSuccess", isSuccess);
        data.addProperty("errMes", "no lock answered");
        return data;
    }

    @Test
    public void addLockThroughGateway() throws Exception {
        Activity waiting = waitScreen();
        // a lock put into pairing mode near the gateway
        JsonObject found = new JsonObject();
        found.addProperty("gatewayMac", "A1B2C3D4E5F6");
        found.addProperty("lockMac", "d1d2d3d4d5d6");
        // Asks the server, through session.standin, to act as the gateway reporting a lock it
        // found, keyed by the gateway's MAC and the lock's MAC.
        session.standin("standinGatewayFindsLock", found);
        CloudTestSession.idleUntil(waiting::isFinishing);
        Intent success = session.nextStarted(AddGateDoorLockSuccessActivity.class.getName());
        assertNotNull("success screen opened", success);
        assertEquals("d1d2d3d4d5d6", ((DoorLockInfo) success.getSerializableExtra("doorLockInfo")).getLockMac());
        // and the account lists it under the gateway
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());
        assertEquals(gateway.getGatewayId(), DoorLockInfoDao.selDoorLockInfoByLockMac("d1d2d3d4d5d6").getGatewayId());
    }

    @Test
    public void reportOfAnotherGatewayOrAFailureEndsOnTheFailedScreen() throws Exception {
        Activity waiting = waitScreen();
        // A successful report for a different gateway id, here the bound id plus one, still ends
        // on the failed screen.
        session.server.push(AlvalixApi.getUserId(), "appAddDoorLockGateway", report(gateway.getGatewayId() + 1, 1), 1);
        CloudTestSession.idleUntil(waiting::isFinishing);
        assertNotNull(session.nextStarted(AddDoorLockFailedActivity.class.getName()));

        // The first wait screen has finished, so a fresh one is walked to from the menu.
        Activity again = waitScreen();
        session.server.push(AlvalixApi.getUserId(), "appAddDoorLockGateway", report(gateway.getGatewayId(), 0), 1);
        CloudTestSession.idleUntil(again::isFinishing);
        Intent failed = session.nextStarted(AddDoorLockFailedActivity.class.getName());
        assertNotNull(failed);
        // A report for the right gateway with isSuccess 0 passes its errMes on as the failed
        // screen's reason.
        assertEquals("no lock answered", failed.getStringExtra("failedReason"));
        // the screen reads its heading, then the reason, then Retry above the way out
        Activity screen = CloudTestSession.launch(failed);
        assertTrue(screen.findViewById(R.id.failed_tv).getTop() < screen.findViewById(R.id.failedReason_tv).getTop());
        assertTrue(screen.findViewById(R.id.retry_btn).getTop() < screen.findViewById(R.id.end_btn).getTop());
    }
}
