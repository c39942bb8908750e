/*
 * Drives the hotspot add flow from the guide to the success screen. Each screen is launched from
 * the intent its predecessor started, so the launches follow the app's own navigation. Wi-Fi state
 * is set on the shadow WifiManager: one scan result, then a current connection that joinWifi
 * switches partway through to mimic joining the lock's hotspot. The run passes if the success
 * screen's serialized device is already in the local device store.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockGuideActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockSuccessActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockWifiGuideActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.ConnectAPDeviceWiFiGuideActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.scanwifi.DeviceScanWiFiActivity;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.dao.CloudDeviceInfoDao;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/** Adding a cat-eye lock through its hotspot, from the guide to the success screen. */
@RunWith(RobolectricTestRunner.class)
public class AddWiFiCatEyeLockActivityTest {

    /**
     * The rule's session supplies session.app, the account used by registerAndLogin, and the
     * launch and assertStarted helpers that both the helper method and the test depend on.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /**
     * Each call replaces the shadow's connection info with a fresh WifiInfo. The second call
     * therefore overrides the first, which is how the test moves the phone from HomeNet to the
     * hotspot.
     */
    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void addsTheLockThroughItsHotspot() throws Exception {
        session.registerAndLogin("13800000272", "secret272");
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // This single scan result is all that DeviceScanWiFiActivity can list later, so the row 0
        // tapped on the scan screen is HomeNet.
        shadowOf((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(home));
        joinWifi("HomeNet");

        // The hotspot guide reacts to the connection changing, so the phone has to be on the home
        // network before the guide screens open.
        Activity guide = CloudTestSession.launch(new Intent(session.app, AddCatEyeLockGuideActivity.class));
        assertFalse("no blank title over the guide", guide.findViewById(R.id.tv_title).isShown());
        guide.findViewById(R.id.btn_no_qr_code).performClick();
        Activity wifiGuide = CloudTestSession.launch(session.assertStarted(AddCatEyeLockWifiGuideActivity.class.getName()));
        assertSame("the AP mode row holds its caption", wifiGuide.findViewById(R.id.ap_mode), wifiGuide.findViewById(R.id.ap_net_config_title).getParent());
        wifiGuide.findViewById(R.id.ap_mode).performClick();
        Intent toHotspot = session.assertStarted(ConnectAPDeviceWiFiGuideActivity.class.getName());
        Activity hotspot = CloudTestSession.launch(toHotspot);
        // the user joins the lock's hotspot; the guide notices it and hands back
        joinWifi("CloudHomePlus-1A2B");
        // The hotspot guide finishes on its own once it sees the new SSID; its result code is read
        // only after that.
        CloudTestSession.idleUntil(hotspot::isFinishing);
        // The activities are launched separately, so the hotspot screen's result is handed to
        // wifiGuide by hand. That delivery is what leads to the scan screen asserted next.
        shadowOf(wifiGuide).receiveResult(toHotspot, shadowOf(hotspot).getResultCode(), null);

        Activity scan = CloudTestSession.launch(session.assertStarted(DeviceScanWiFiActivity.class.getName()));
        CloudTestSession.row(scan.findViewById(R.id.rv_wifi_list), 0).performClick();
        FragmentActivity enter = (FragmentActivity) CloudTestSession.launch(session.assertStarted(EnterWiFiNamePasswordActivity.class.getName()));
        ((EditText) enter.findViewById(R.id.et_password)).setText("homepass1");
        enter.findViewById(R.id.btn_start_add).performClick();
        // Confirms the dialog that the start button raises. Until it is confirmed, the add screen
        // is not started.
        CloudTestSession.pressDialog(enter, null, R.id.right_btn);

        // Launching the add screen is enough for it to start the success screen; the test gives it
        // no further input.
        CloudTestSession.launch(session.assertStarted(AddWiFiCatEyeLockActivity.class.getName()));
        Intent success = session.assertStarted(AddCatEyeLockSuccessActivity.class.getName());
        // The device's id comes from the success intent's "CloudDeviceInfo" extra; the assertion
        // below looks up that same id.
        CloudDeviceInfoBean device = (CloudDeviceInfoBean) success.getSerializableExtra("CloudDeviceInfo");
        assertNotNull("kept locally", CloudDeviceInfoDao.getDeviceInfo(device.deviceId));
    }
}
