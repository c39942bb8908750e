/*
 * Checks where each row of the "+" menu and of the non-BLE submenu leads: tapOpens clicks a row
 * and asserts the class name of the screen started. It then checks the gateway-type screen's cards
 * and their top-to-bottom order. setUp turns the GPS provider on so the menu raises no location
 * prompt. The camera test first denies and then grants the camera permission and presses the same
 * scan icon each time.
 */
package com.alvalix.smart.activity.addhxjdevice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "+" menu: each row opens its set-up screen (the BLE rows once location and Bluetooth
 * permissions are granted), and the scan icon opens the QR scanner once the camera may be used.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNetworkDeviceActivityTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        // Location is enabled before any menu is built, so the menu sees it at creation and shows
        // no dialog.
        session.start();
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Returns the started intent so a caller can launch the opened screen, as done for the
     * gateway-type screen.
     */
    private android.content.Intent tapOpens(Activity menu, int row, String screen) {
        menu.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent started = session.nextStarted(screen);
        assertNotNull(screen + " opened", started);
        return started;
    }

    @Test
    public void eachRowOpensItsSetUp() throws Exception {
        Activity menu = Robolectric.buildActivity(AddNetworkDeviceActivity.class).setup().get();
        assertNull("no location prompt with location on", ShadowDialog.getLatestDialog());
        // The expected screens are given by class name under this package prefix.
        String p = "com.alvalix.smart.activity.";
        tapOpens(menu, R.id.wifiBox_item, p + "addhxjdevice.SelectGatewayTypeActivity");
        tapOpens(menu, R.id.wiredBox_item, p + "adddevice.AddWiredBoxActivity");
        tapOpens(menu, R.id.camera_item, p + "AddCameraActivity");
        tapOpens(menu, R.id.bleLock_item, p + "addhxjdevice.addHxj01.AddHxj01BleLockActivityInit");
        tapOpens(menu, R.id.cat_eye_lock_item, p + "addhxjdevice.cateyelock.AddCatEyeLockGuideActivity");
        tapOpens(menu, R.id.un_bleLock_item, p + "addhxjdevice.AddUnBleDeviceActivity");

        Activity unBle = Robolectric.buildActivity(AddUnBleDeviceActivity.class).setup().get();
        tapOpens(unBle, R.id.gatewayDoorlock_item, p + "adddevice.AddGateDoorLockActivity");
        tapOpens(unBle, R.id.wifiLock_item, p + "adddevice.AddWifiLockSetWifiActivity");
        tapOpens(unBle, R.id.nb_iotLock_item, p + "adddevice.AddNBLockActivity");
        // Only the Wi-Fi and NB-IoT rows are compared for order.
        assertTrue("rows as the screen takes them up: gateway, Wi-Fi, NB-IoT",
                unBle.findViewById(R.id.wifiLock_item).getTop() < unBle.findViewById(R.id.nb_iotLock_item).getTop());

        // the gateway kinds: each picture in its own card, the cards as the screen takes them up
        Activity types = CloudTestSession.launch(tapOpens(menu, R.id.wifiBox_item, p + "addhxjdevice.SelectGatewayTypeActivity"));
        // Pairs of a card id and the id of the picture it must contain, listed in the expected
        // top-to-bottom order.
        int[][] cards = {{R.id.select_h1_gateway_cv, R.id.gw_04_iv}, {R.id.ap_set_cv, R.id.wifi_box_iv},
                {R.id.smlink_set_cl, R.id.pd_gw_iv}, {R.id.select_gw03_gateway_cv, R.id.gw_03_iv}, {R.id.gw07_cv, R.id.gw07_iv}};
        for (int i = 0; i < cards.length; i++) {
            // Searching from the card proves the picture is inside that card and not elsewhere on
            // the screen.
            assertNotNull(types.findViewById(cards[i][0]).findViewById(cards[i][1]));
            // The first card has nothing above it, so i == 0 passes by itself. For i = 1, the
            // ap_set_cv card must start lower than the select_h1_gateway_cv card.
            assertTrue(i == 0 || types.findViewById(cards[i - 1][0]).getTop() < types.findViewById(cards[i][0]).getTop());
        }
    }

    @Test
    public void scanIconOpensTheScannerOnlyWithTheCamera() throws Exception {
        Activity menu = Robolectric.buildActivity(AddNetworkDeviceActivity.class).setup().get();
        String scanner = "com.google.zxing.client.android.CaptureActivity";
        // With the camera denied, the click must start no scanner.
        shadowOf(session.app).denyPermissions(Manifest.permission.CAMERA);
        menu.findViewById(R.id.right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no scanner without the camera", session.nextStarted(scanner));

        // The same click after granting opens the scanner.
        shadowOf(session.app).grantPermissions(Manifest.permission.CAMERA);
        menu.findViewById(R.id.right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("scanner opened", session.nextStarted(scanner));
    }
}
