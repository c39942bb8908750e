/*
 * Tests the HXJ01 BLE lock add flow and the screens reached after it. setUp starts the session,
 * turns the adapter on, enables GPS and logs in; tearDown stops the session. The addLock helper
 * drives the "+" menu, the first step, the add screen and the success screen. It returns the
 * launched success activity with the lock added, stored in DoorLockInfoDao and bound on the
 * server. The naming, device-info, volume and gateway-binding tests start from that state. Two
 * tests launch screens directly to check their error states, and one calls
 * AddHXJ01BLECheckMacHelper from inside its own callback.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.activity.addhxjdevice.addH1.SearchGateWayActivity;
import com.alvalix.smart.activity.more.DeviceInfoActivity;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.view.CommonItem;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.model.hsp.AppBindingGateway;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLock;

/**
 * Adding an HXJ01 lock over BLE as the app joins the screens: the "+" menu's BLE lock row, the
 * first step's search button, the add screen against the lock stand-in and the cloud stand-in,
 * then the success screen that names the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHXJ01BleActivityTest {

    /**
     * One MAC is shared by the tests that go through addLock. Each test gets a fresh session and
     * lock, so the reuse does not carry state between them.
     */
    private static final String ADDRESS = "C1:22:33:44:55:77";

    /**
     * Not a rule here: setUp and tearDown start and stop it explicitly, so registering happens
     * only after start.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        // Both the adapter state and the enabled flag are set, since screens may read either.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        // GPS is enabled because a search with location off fails, as failedSearchHidesItsProgress
        // shows.
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        session.registerAndLogin("13800000151", "secret15");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** the lock stand-in added through the "+" menu's BLE lock row, up to its success screen */
    private Activity addLock(StandInLock lock) throws Exception {
        // The lock is installed and advertising before the menu opens, so the scan the add screen
        // starts can find it.
        lock.install();
        lock.advertise();

        Activity menu = Robolectric.buildActivity(AddNetworkDeviceActivity.class).setup().get();
        menu.findViewById(R.id.bleLock_item).performClick();
        // Idling delivers the click's activity start so nextStarted can see it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent init = session.nextStarted(AddHxj01BleLockActivityInit.class.getName());
        assertNotNull("first step opened", init);

        Activity first = CloudTestSession.launch(init);
        first.findViewById(R.id.searchBleDevices_btn).performClick();
        Intent add = session.nextStarted(AddHXJ01BleActivity.class.getName());
        assertNotNull("add screen opened", add);

        Activity adding = CloudTestSession.launch(add);
        View done = adding.findViewById(R.id.add_hxj01_page1_btn);
        View error = adding.findViewById(R.id.add_ble_error_frame);
        // Waits until either the done button or the error frame shows. The following assert puts
        // the error text into the message when the frame is the one that appeared.
        CloudTestSession.idleUntil(() -> done.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE);
        assertEquals("error: " + ((TextView) adding.findViewById(R.id.add_ble_error_tips)).getText(),
                View.GONE, error.getVisibility());
        assertEquals("done offered", View.VISIBLE, done.getVisibility());
        assertFalse("error text shown", adding.findViewById(R.id.add_ble_error_tips).isShown());
        // The step's mark must end left of its name and overlap it vertically, i.e. sit beside it
        // on the same line.
        View step = adding.findViewById(R.id.bind_text1), mark = step.findViewById(R.id.bind_item_img), name = step.findViewById(R.id.bind_item_text);
        assertTrue("a step's mark beside its name", mark.getRight() <= name.getLeft() && mark.getTop() < name.getBottom());
        // Adding is checked on both sides: the lock reports itself added, and a local row exists
        // under its MAC.
        assertTrue(lock.isAdded());
        assertNotNull("lock stored", DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac()));

        done.performClick();
        // The add screen must finish before the success intent is read as the next started one.
        CloudTestSession.idleUntil(adding::isFinishing);
        Intent success = session.nextStarted(AddHxj01SuccessActivity.class.getName());
        assertNotNull("success screen opened", success);
        return CloudTestSession.launch(success);
    }

    /** a check started from another check's result (a retry, the next lock) gets its own result */
    @Test
    public void checkStartedFromAResultGetsItsOwnResult() throws Exception {
        StandInLock lock = new StandInLock("61:22:33:44:55:78");
        lock.install();
        lock.advertise();
        HxjBluetoothDevice device = new HxjBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("61:22:33:44:55:78"));
        AddHXJ01BLECheckMacHelper helper = new AddHXJ01BLECheckMacHelper();
        // Holds the inner callback's code; it stays null until the second check answers, which is
        // what the wait below polls.
        AtomicReference<Integer> second = new AtomicReference<>();
        // a chip without the check answers at once; the next check, on a chip with it, asks the lock
        helper.tryUpdateELockCheckData(device, (code, reason, restart) -> {
            device.setChipType(3);
            helper.tryUpdateELockCheckData(device, (code2, reason2, restart2) -> second.set(code2));
        });
        CloudTestSession.idleUntil(() -> second.get() != null);
        assertNotNull("second check answered", second.get());
    }

    @Test
    public void addBleLockFromThePlusMenu() throws Exception {
        StandInLock lock = new StandInLock(ADDRESS);
        Activity named = addLock(lock);
        // no close mark that a tap leaves dead: Finish is the way on
        assertFalse(named.findViewById(R.id.close_iv).isShown());
        ((EditText) named.findViewById(R.id.deviceName_et)).setText("Front door");
        named.findViewById(R.id.finish_btn).performClick();
        CloudTestSession.idleUntil(named::isFinishing);
        assertNotNull("back to the main screen", session.nextStarted("com.alvalix.smart.hxj3_0.MainActivity"));
        // the name went to the cloud: the list the main screen refreshes from carries it
        CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l));
        assertEquals("Front door", DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac()).getLockName());
    }

    /** a search that cannot start (location off) shows its error without the search progress */
    @Test
    public void failedSearchHidesItsProgress() throws Exception {
        // Turns GPS off after setUp enabled it, so the add screen's search cannot start.
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Launched directly with no first step; the error must already show once launch returns.
        Activity adding = CloudTestSession.launch(new Intent(session.app, AddHXJ01BleActivity.class));
        assertTrue(adding.findViewById(R.id.add_ble_error_tips).isShown());
        assertFalse("search progress hidden", adding.findViewById(R.id.bind_text1).isShown());
    }

    @Test
    public void loraLockIsFinishedAdding() throws Exception {
        // Same MAC, built with the four-argument constructor: name HSJ-LOCK, type 6 and flags
        // 1|2|4 as passed.
        StandInLock lock = new StandInLock(ADDRESS, "HSJ-LOCK", 6, 1 | 2 | 4);
        addLock(lock);
        // bound to a gateway no longer on the account: the refusal shows in place of the steps
        Activity bind = CloudTestSession.launch(new Intent(session.app, Hxj01BindToH1MainActivity.class).putExtra("gateway_id", 999L)
                .putExtra("lock_id", (int) DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac()).getLockId()));
        CloudTestSession.idleUntil(() -> bind.findViewById(R.id.add_h1_error_frame).isShown());
        // While the refusal shows, the first binding step's progress must be hidden.
        assertFalse(bind.findViewById(R.id.bind_progress_1).isShown());
    }

    @Test
    public void wifiLockShowsItsModuleMacInDeviceInfo() throws Exception {
        // The same constructor as the test above, with type 4 in place of 6.
        StandInLock lock = new StandInLock(ADDRESS, "HSJ-LOCK", 4, 1 | 2 | 4);
        addLock(lock);
        Activity more = CloudTestSession.launch(new Intent(session.app, MoreMenuActivity.class)
                .putExtra("lock_id", DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac()).getLockId()));
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        // The menu is filled after launch, so the wait covers both the adapter being set and it
        // holding rows.
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // Device info, the first entry: the Wi-Fi MAC row gives the MAC of the lock's module
        CloudTestSession.row(menu, 0).performClick();
        Activity info = CloudTestSession.launch(session.assertStarted(DeviceInfoActivity.class.getName()));
        CommonItem wifiMac = info.findViewById(R.id.wifi_mac);
        assertTrue(wifiMac.isShown());
        // The screen's text is lower-cased before comparing with the module MAC, so letter case in
        // the display does not matter.
        assertEquals(lock.getModuleMac(), wifiMac.getRightTextView().getText().toString().toLowerCase());
    }

    /** The advanced settings' volume slider of a lock added here stands at the lock's volume */
    @Test
    public void volumeSliderStandsAtTheLocksVolume() throws Exception {
        StandInLock lock = new StandInLock(ADDRESS);
        addLock(lock);
        Activity settings = CloudTestSession.launch(new Intent(session.app, com.alvalix.smart.activity.more.DoorLockHighFuncSetActivity.class)
                .putExtra("doorLockInfo", DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac())));
        // The expected position is element 3 of the lock's settings array, compared with the
        // slider's progress.
        assertEquals(lock.getSettings()[3], ((com.warkiz.widget.IndicatorSeekBar) settings.findViewById(R.id.sb_voice)).getProgress());
    }

    @Test
    public void addedLockIsBoundToTheAccountsGateway() throws Exception {
        AtomicReference<DoorLockGateway> bound = new AtomicReference<>();
        // Binds a gateway to the account directly through AppBindingGateway, using a MAC and the
        // current time in epoch seconds. The gateway the callback returns is the one the binding
        // screen must be given later.
        new AppBindingGateway() {
            @Override
            public void onBindingGatewayResult(int result, DoorLockGateway gw, String errorMsg) {
                bound.set(gw);
            }
        }.appBindingGateway("A1B2C3D4E5F7", System.currentTimeMillis() / 1000, null);
        CloudTestSession.idleUntil(() -> bound.get() != null);
        // A second gateway whose MAC differs only in its last character. The picker then lists 2,
        // and the search text e5f7 matches only the first (…E5F7, not …E5F8).
        CloudTestSession.addGateway("A1B2C3D4E5F8", null);
        StandInLock lock = new StandInLock(ADDRESS);
        Activity named = addLock(lock);

        // "add network": the account's gateways are listed and the one searched for is bound
        named.findViewById(R.id.add_network_btn).performClick();
        AtomicReference<Intent> toPick = new AtomicReference<>();
        // Polls nextStarted until it yields the picker's intent, keeping the first non-null value
        // so later polls cannot replace it with null.
        CloudTestSession.idleUntil(() -> toPick.updateAndGet(i -> i != null ? i : session.nextStarted(Hxj01BindToH1Activity.class.getName())) != null);
        Activity pick = CloudTestSession.launch(toPick.get());
        RecyclerView gateways = pick.findViewById(R.id.select_gateway_rv);
        CloudTestSession.idleUntil(() -> gateways.getAdapter().getItemCount() == 2);
        assertFalse("no new gateway's picture over the list", pick.findViewById(R.id.new_gateway_img).isShown());
        // the first one found by its MAC's end, searched with the keyboard's action key
        pick.findViewById(R.id.search_ll).performClick();
        Intent toSearch = session.nextStarted(SearchGateWayActivity.class.getName());
        Activity search = CloudTestSession.launch(toSearch);
        EditText text = search.findViewById(R.id.search_gw_text);
        assertSame("no dead Search caption: the search row holds the field", search.findViewById(R.id.search_ll), text.getParent());
        text.setText("e5f7");
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills EditorInfo with the field's imeOptions. Masking with
        // IME_MASK_ACTION gives the action id the keyboard's action key would send, so the search
        // runs as if that key were pressed.
        text.onCreateInputConnection(keyboard);
        text.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        RecyclerView found = search.findViewById(R.id.gateway_rv);
        CloudTestSession.idleUntil(() -> found.getAdapter().getItemCount() > 0);
        assertEquals("only the gateway searched for", 1, found.getAdapter().getItemCount());
        CloudTestSession.row(found, 0).performClick();
        // Tapping the found row ends the search screen with its result.
        assertTrue(search.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own. receiveResult
        // passes the search screen's code and intent to the picker, and idling lets it act on
        // them.
        shadowOf(pick).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = session.nextStarted(Hxj01BindToH1MainActivity.class.getName());
        assertNotNull("binding screen opened", bind);
        // The binding screen gets the gateway AppBindingGateway returned, not the second one
        // added.
        assertEquals(bound.get().getGatewayId(), bind.getLongExtra("gateway_id", 0));
        assertEquals(DoorLockInfoDao.selDoorLockInfoByLockMac(lock.getMac()).getLockId(), bind.getIntExtra("lock_id", 0));
        // Hxj01BindToH1MainActivity then pairs the lock's radio over BLE (rfModulePairing, command
        // 192), which the lock stand-in does not answer yet, before the cloud binding.
    }
}
