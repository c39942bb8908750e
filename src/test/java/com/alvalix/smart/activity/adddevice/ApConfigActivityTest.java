/*
 * Drives the Wi-Fi lock add flow under Robolectric. It runs from the add menu through the
 * set-Wi-Fi screen, two confirmation screens and the hotspot set-up screen, then on to the success
 * screen and the lock's home. setUp logs an account in and makes the phone look connected to
 * "HomeNet" over Wi-Fi, which the set-Wi-Fi screen reads and passes on as the network name. Each
 * hop goes through next(): it runs the main looper, takes the intent the session recorded as
 * started, and launches it. The test ends by checking the bound lock both in the local store and
 * on the account's refreshed lock list.
 */
package com.alvalix.smart.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.AddUnBleDeviceActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddGateDoorLockSuccessActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Adding a Wi-Fi lock through its hotspot: the home network and password, the two confirmation
 * screens, then the hotspot set-up (the apconfiglib stand-in plays the lock) and the binding of
 * the lock to the account on the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApConfigActivityTest {

    /**
     * Shared by setUp, next and tearDown; start() must run before registerAndLogin and before any
     * screen is built.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin("13800000181", "secret18");
        // The connection's SSID "HomeNet" is what the hotspot set-up intent is later expected to
        // carry as its "ssid" extra.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        // Marks the active network as a Wi-Fi transport, so the set-Wi-Fi screen shows its
        // connected panel and keeps the no-Wi-Fi tip hidden, as asserted below.
        ConnectivityManager cm = (ConnectivityManager) session.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Idling first lets the click's posted work call startActivity before nextStarted looks for
     * the intent; a missing intent fails with the screen's class name in the message.
     */
    private Activity next(String className) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = session.nextStarted(className);
        assertNotNull(className + " opened", intent);
        return CloudTestSession.launch(intent);
    }

    @Test
    public void addWifiLockThroughItsHotspot() throws Exception {
        // setup() takes the menu through create, start and resume, so its rows are laid out and
        // clickable.
        Activity menu = Robolectric.buildActivity(AddUnBleDeviceActivity.class).setup().get();
        menu.findViewById(R.id.wifiLock_item).performClick();
        Activity setWifi = next(AddWifiLockSetWifiActivity.class.getName());
        // on Wi-Fi: the password beside its eye in the connected panel; the no-Wi-Fi tip only in the other one
        com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest.assertRows(setWifi,
                R.id.wifiConnected_ll, R.id.password_et, R.id.wifiConnected_ll, R.id.passwordVisibility_iv);
        assertFalse(setWifi.findViewById(R.id.no_wifi_tip_tv).isShown());
        ((EditText) setWifi.findViewById(R.id.password_et)).setText("homepass1");
        setWifi.findViewById(R.id.next_btn).performClick();
        Activity confirm = next(AddWifiLockConfirmActivity.class.getName());
        confirm.findViewById(R.id.confirm_ll).performClick();
        // The tick image sits inside the tapped row, so tapping anywhere on the row is what ticks
        // it.
        assertEquals(confirm.findViewById(R.id.confirm_ll), confirm.findViewById(R.id.confirm_iv).getParent());
        // Next is enabled once the row is ticked, so the following click can move on.
        assertTrue("Next once ticked", confirm.findViewById(R.id.next_btn).isEnabled());
        confirm.findViewById(R.id.next_btn).performClick();
        Activity confirm2 = next(AddWifiLockConfirm2Activity.class.getName());
        confirm2.findViewById(R.id.confirm_ll).performClick();
        assertEquals(confirm2.findViewById(R.id.confirm_ll), confirm2.findViewById(R.id.confirm_iv).getParent());
        assertTrue("Next once ticked", confirm2.findViewById(R.id.next_btn).isEnabled());
        // Each of the three screens' preview_tv must read the back string.
        for (Activity step : new Activity[] {setWifi, confirm, confirm2}) {
            assertEquals("the link that closes it", step.getString(R.string.back), ((TextView) step.findViewById(R.id.preview_tv)).getText().toString());
        }
        // This click is expected to start the hotspot set-up; its intent is only read after the
        // failed screen below has been checked.
        confirm2.findViewById(R.id.next_btn).performClick();
        // the failed screen: the connect row holds its mark and words, above the bind row
        Activity failed = Robolectric.buildActivity(ApConfigFailedActivity.class, new Intent()
                .putExtra(ApConfigFailedTipsActivity.REASON, ApConfigFailedTipsActivity.BIND_FAIL)).setup().get();
        com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest.assertRows(failed,
                R.id.connect_ll, R.id.connect_iv, R.id.connect_ll, R.id.connect_tv);
        assertTrue("connect above bind", failed.findViewById(R.id.connect_ll).getTop() < failed.findViewById(R.id.bind_ll).getTop());
        shadowOf(Looper.getMainLooper()).idle();
        // The extras carry the network from setUp and the password typed on the first screen.
        Intent apIntent = session.nextStarted(ApConfigActivity.class.getName());
        assertNotNull("hotspot set-up opened", apIntent);
        assertEquals("HomeNet", apIntent.getStringExtra("ssid"));
        assertEquals("homepass1", apIntent.getStringExtra("password"));
        Activity ap = CloudTestSession.launch(apIntent);

        // the lock takes the network; with 15 s of the reconnect wait left the screen binds it
        for (int i = 0; i < 80 && !ap.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        // Covers the case where the loop ran out before the screen finished.
        CloudTestSession.idleUntil(ap::isFinishing);
        Intent success = session.nextStarted(AddGateDoorLockSuccessActivity.class.getName());
        assertNotNull("success screen opened", success);
        DoorLockInfo lock = (DoorLockInfo) success.getSerializableExtra("doorLockInfo");
        assertNotNull("in the store the device list reads", DoorLockInfoDao.selDoorLockInfoBylockId(lock.getLockId()));
        // Refreshes the account's lock list from the cloud, so the lookup that follows shows the
        // lock is known to the account and not only to the local store.
        CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l));
        assertNotNull("lock on the account", DoorLockInfoDao.selDoorLockInfoBylockId(lock.getLockId()));
        // its home shows it as the Wi-Fi lock it is, online on the network it joined
        LockHome home = new LockHome(session);
        // LockHome opens the home of this lock id, whose connection label must read "Wi-Fi".
        home.lockId = lock.getLockId();
        assertEquals("Wi-Fi", LockHome.text(home.openHome().findViewById(R.id.container), R.id.tv_connection));
    }
}
