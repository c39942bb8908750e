/*
 * Tests the BLE padlock add flow against OldStandInLock and the session's server. setUp starts the
 * session, turns the adapter on and logs in. tearDown cancels every BleApi scan and clears its BLE
 * state before stopping the session, so one test's Bluetooth work does not reach the next.
 * addPadlock goes from the first step through the search screen to the success screen, then checks
 * the lock, the intent extra and the server's list. The second test turns Bluetooth off between
 * the first step's click and the search screen's launch.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01SuccessActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.lock.OldStandInLock;

/**
 * Adding a BLE padlock (old BLE stack) from its first step, against the older lock stand-in and the
 * cloud stand-in, up to the success screen that names it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHxj01PadBleLockActivityTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        session.registerAndLogin("13800000161", "secret16");
    }

    @After
    public void tearDown() throws InterruptedException {
        // BleApi is cleared before the session stops.
        BleApi.cancelScanAll();
        BleApi.clearAllBle();
        session.stop();
    }

    @Test
    public void addPadlock() throws Exception {
        OldStandInLock lock = new OldStandInLock("C2:33:44:55:66:88");
        lock.install();
        lock.advertise();

        Activity pre = Robolectric.buildActivity(AddHxj01PadBleLockActivityPre.class).setup().get();
        pre.findViewById(R.id.searchBleDevices_btn).performClick();
        Intent search = session.nextStarted(AddHxj01PadBleLockActivity.class.getName());
        assertNotNull("search screen opened", search);

        Activity adding = CloudTestSession.launch(search);
        View done = adding.findViewById(R.id.add_hxj01_page1_btn);
        View error = adding.findViewById(R.id.add_ble_error_frame);
        // Waits until either the done button or the error frame shows; the assert below puts the
        // error text in its message.
        CloudTestSession.idleUntil(() -> done.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE);
        assertEquals("error: " + ((TextView) adding.findViewById(R.id.add_ble_error_tips)).getText(),
                View.GONE, error.getVisibility());
        assertTrue(lock.isAdded());
        // On a successful add the retry button stays gone.
        assertEquals(View.GONE, adding.findViewById(R.id.add_hxj01_retry_btn).getVisibility());

        done.performClick();
        Intent success = session.nextStarted(AddHxj01SuccessActivity.class.getName());
        assertNotNull("success screen opened", success);
        DoorLockInfo added = (DoorLockInfo) success.getSerializableExtra("doorLockInfo");
        // The stored MAC is lower-case, so the lock's MAC is lower-cased before comparing.
        assertEquals(lock.getMac().toLowerCase(), added.getLockMac());
        // A positive id shows the server assigned one; the cloud check below looks the lock up by
        // it.
        assertTrue(added.getLockId() > 0);
        // The added lock's type must be 6.
        assertEquals(6, added.getLockType());
        // the padlock is on the account the main screen lists from
        CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l));
        assertNotNull(DoorLockInfoDao.selDoorLockInfoBylockId(added.getLockId()));
    }

    /** Bluetooth off by the time the search starts: the error alone, no step shown as going on */
    @Test
    public void bluetoothOffShowsTheErrorWithoutTheSteps() throws Exception {
        Activity pre = Robolectric.buildActivity(AddHxj01PadBleLockActivityPre.class).setup().get();
        pre.findViewById(R.id.searchBleDevices_btn).performClick();
        Intent search = session.nextStarted(AddHxj01PadBleLockActivity.class.getName());
        // Bluetooth is disabled after the first step's click but before the search screen
        // launches, so the first step saw it on and only the search screen finds it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity adding = CloudTestSession.launch(search);
        assertTrue(adding.findViewById(R.id.add_ble_error_frame).isShown());
        // Neither the first step's text nor the circular progress may show beside the error.
        assertFalse(adding.findViewById(R.id.bind_text_1).isShown() || adding.findViewById(R.id.add_ble_main_circle_progress).isShown());
    }
}
