/*
 * One end-to-end test walks a Wi-Fi gateway from the preparation screen through the BLE scan list,
 * the Wi-Fi selection screen and the adding screen to the success screen. Before building any
 * screen it sets up every condition the screens read: network online, a connected SSID, GPS on,
 * Bluetooth on with LE reported, a logged-in account, and an installed, advertising StandInLock.
 * Each step presses a control and launches the intent that session.assertStarted says the previous
 * screen started. The final asserts compare what the StandInLock received with what the success
 * intent carries.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.activity.accountnew.LoginActivityTest;
import com.alvalix.smart.activity.addhxjdevice.scanneardevice.BLEScanDeviceListActivity;
import com.alvalix.smart.activity.addhxjdevice.selectwifi.WiFiGatewaySelectWiFiActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.bo.DoorLockGateway;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.lock.StandInLock;

/**
 * A GW07 Wi-Fi gateway added over Bluetooth: found in the nearby list, given the phone's
 * network and its password, it joins the network and the account binds it by its Wi-Fi MAC as the
 * model it reported to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWiFiGatewayActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void gw07JoinsTheNetworkAndIsBound() throws Exception {
        LoginActivityTest.online();
        // The connected SSID set here is what the selection screen offers, and what the gateway
        // must later report as the network it was given.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StandInLocks.bluetoothOn();
        // BLE support is reported through the package manager, as well as the adapter being turned
        // on, before any scan starts.
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        session.registerAndLogin("13800000251", "secret25");
        // Type 4 here matches the GatewayType extra the preparation screen is opened with.
        StandInLock gateway = new StandInLock("C3:44:55:66:77:25", "GW07-7725", 4, 0);
        gateway.install();
        gateway.advertise();

        Activity pre = Robolectric.buildActivity(AddH1GatewayMainPreActivity.class,
                new Intent().putExtra("GatewayType", 4)).setup().get();
        pre.findViewById(R.id.next_btn).performClick();
        Activity scan = CloudTestSession.launch(session.assertStarted(BLEScanDeviceListActivity.class.getName()));
        // the bar's Search starts the scan again
        android.widget.TextView search = scan.findViewById(R.id.right_tv);
        assertEquals(scan.getString(R.string.label_search_btn), search.getText().toString());
        search.performClick();
        RecyclerView list = scan.findViewById(R.id.recycler_view);
        // The scan is started again by the Search press and polled until the adapter holds exactly
        // one device, the advertising gateway.
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // the header spacer, then the gateway: its signal picture, its MAC above its name, and its signal side by side
        View row = CloudTestSession.row(list, 1), title = row.findViewById(R.id.tv_title), column = (View) title.getParent();
        assertTrue(row.findViewById(R.id.img_icon).getRight() <= column.getLeft() && title.getBottom() <= row.findViewById(R.id.tv_subTitle).getTop());
        assertTrue(column.getRight() <= row.findViewById(R.id.tv_rssi).getLeft());
        row.performClick();

        FragmentActivity select = (FragmentActivity) CloudTestSession.launch(
                session.assertStarted(WiFiGatewaySelectWiFiActivity.class.getName()));
        // A CONNECTIVITY_ACTION broadcast makes the selection screen re-read the Wi-Fi state.
        // Idling the main looper delivers it before the password is typed.
        select.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) select.findViewById(R.id.password_et)).setText("wifi-pass");
        select.findViewById(R.id.next_btn).performClick();
        // Next raises a confirmation dialog; pressing its right button is what starts the adding
        // screen asserted next.
        CloudTestSession.pressDialog(select, null, R.id.right_btn);
        CloudTestSession.launch(session.assertStarted(AddWiFiGatewayActivity.class.getName()));

        Intent success = session.assertStarted(AddH1GatewaySuccessActivity.class.getName());
        assertEquals("HomeNet", gateway.getWifiSsid());
        assertEquals("wifi-pass", gateway.getWifiPassword());
        DoorLockGateway bound = (DoorLockGateway) success.getSerializableExtra("doorLockGateway");
        // The bound MAC is the gateway's module MAC, compared lower-cased, not the BLE address it
        // advertised under.
        assertEquals(gateway.getModuleMac(), bound.getGatewayMac().toLowerCase());
        // The hardware version GW07 is the model the gateway reported to the cloud while joining
        // the network.
        assertEquals("GW07", bound.getHardwareVersion());
    }
}
