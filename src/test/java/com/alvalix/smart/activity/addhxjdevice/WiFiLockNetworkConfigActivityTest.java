package com.alvalix.smart.activity.addhxjdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.activity.accountnew.LoginActivityTest;
import com.alvalix.smart.activity.more.DeviceInfoActivity;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.CommonItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.lock.StandInLock;

/**
 * The Wi-Fi set-up of a lock with a Wi-Fi module from its "more" menu: the phone's network
 * and the password typed go to the lock over Bluetooth, the lock reports it joined, and the app
 * keeps the lock as connected (a first try with the phone's Bluetooth off fails and is retried).
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiLockNetworkConfigActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void lockJoinsThePhonesNetwork() throws Exception {
        LoginActivityTest.online();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 4, 1 | 2 | 4);
        long lockId = home.start("13800000771").addLock();

        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId)).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        CloudTestSession.row(menu, position(menu, 33)).performClick();
        // with the phone's Bluetooth off the set-up fails and offers Retry, not "Bound"
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity failed = configure(CloudTestSession.launch(session.assertStarted(SelectCurrentWifiInfoActivity.class.getName())));
        CloudTestSession.idleUntil(() -> failed.findViewById(R.id.retry_btn).isShown());
        assertTrue("Retry", failed.findViewById(R.id.retry_btn).isShown());
        assertFalse("Bound after an error", failed.findViewById(R.id.bind_success_btn).isShown());
        assertFalse("progress beside the error", failed.findViewById(R.id.bind_text_1).isShown());
        StandInLocks.bluetoothOn();
        failed.findViewById(R.id.retry_btn).performClick();
        Activity config = configure(CloudTestSession.launch(session.assertStarted(SelectCurrentWifiInfoActivity.class.getName())));

        android.view.View error = config.findViewById(R.id.add_ble_error_frame);
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getRfConnect() == 1
                || error.getVisibility() == android.view.View.VISIBLE);
        assertEquals("error: " + ((android.widget.TextView) config.findViewById(R.id.add_ble_error_tips)).getText(),
                android.view.View.GONE, error.getVisibility());
        assertFalse("error text shown", config.findViewById(R.id.add_ble_error_tips).isShown());
        assertEquals("HomeNet", home.lock.getWifiSsid());
        assertEquals("wifi-pass", home.lock.getWifiPassword());
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getRfConnect());
        // the retried set-up sent the lock the cloud's token for it, as a first try does
        assertEquals(((AppGetNBCombineLockTokenEvent) CloudTestSession.await(l -> AlvalixApi.appGetNBCombineLockToken(lockId, l)))
                .getTokenId(), home.lock.getWifiToken());

        // the lock's module reached the cloud: More, synced with it, offers the network info, which
        // shows the network the lock joined as online
        more = (MoreMenuActivity) CloudTestSession.launch(new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId));
        RecyclerView synced = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> "HomeNet".equals(DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getWlanName())
                && synced.getAdapter() != null && synced.getAdapter().getItemCount() > 0);
        assertEquals("HomeNet", DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getWlanName());
        CloudTestSession.row(synced, position(synced, 32)).performClick();
        Activity info = CloudTestSession.launch(session.assertStarted(
                "com.alvalix.smart.hxj3_0.ui.moremenu.HXWiFiLockNetworkInfoActivity"));
        android.widget.TextView network = ((com.alvalix.smart.view.CommonItem) info.findViewById(R.id.ci_wifi_network)).getRightTextView();
        CloudTestSession.idleUntil(() -> "HomeNet".equals(network.getText().toString()));
        assertEquals("HomeNet", network.getText().toString());
        assertEquals(info.getString(R.string.wifi_lock_online),
                ((com.alvalix.smart.view.CommonItem) info.findViewById(R.id.ci_wifi_status)).getRightTextView().getText().toString());
        // Device info gives the versions the module reported on reaching the cloud
        CloudTestSession.row(synced, position(synced, 9)).performClick();
        Activity device = CloudTestSession.launch(session.assertStarted(DeviceInfoActivity.class.getName()));
        assertEquals(home.lock.getModuleHardwareVersion(), ((CommonItem) device.findViewById(R.id.rf_hardware_version)).getRightTextView().getText().toString());
        assertEquals(home.lock.getModuleSoftwareVersion(), ((CommonItem) device.findViewById(R.id.rf_firmware_version)).getRightTextView().getText().toString());
    }

    /** the phone's network and the password typed on the Wi-Fi screen, then Next: the set-up screen */
    private Activity configure(Activity select) throws Exception {
        // the system's connectivity broadcast: the screen reads the phone's network from it
        select.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the network's name beside its change button, the password in a row of its own
        android.view.ViewParent wifiRow = select.findViewById(R.id.changeWifi_img).getParent();
        assertEquals(select.findViewById(R.id.connectedWifi_tv).getParent(), wifiRow);
        assertTrue(select.findViewById(R.id.password_et).getParent() != wifiRow);
        ((EditText) select.findViewById(R.id.password_et)).setText("wifi-pass");
        select.findViewById(R.id.btn_next).performClick();
        return CloudTestSession.launch(session.assertStarted(WiFiLockNetworkConfigActivity.class.getName()));
    }

    /** the position of the menu entry of the type */
    private static int position(RecyclerView menu, int type) {
        java.util.List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        int position = 0;
        while (((HomeMenuBean) items.get(position)).getMenuType() != type) {
            position++;
        }
        return position;
    }
}
