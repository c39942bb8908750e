package com.alvalix.smart.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.SelectGatewayTypeActivity;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockGatewayDao;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Adding a Wi-Fi gateway box: the gateway-type menu, the box's guide and set-up kind, the home
 * network, then SmartConfig (the Esptouch stand-in plays the box) or the box's hotspot (the
 * apconfiglib stand-in), and the binding of the box to the account on the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWifiBoxConfigActivityTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin("13800000211", "secret21");
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf(home).setNetworkId(5);
        shadowOf((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        ConnectivityManager cm = (ConnectivityManager) session.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // the system's sticky news of the connection, which a screen gets when it starts listening
        session.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    private Activity next(String className) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = session.nextStarted(className);
        assertNotNull(className + " opened", intent);
        return CloudTestSession.launch(intent);
    }

    /** the set-up screen for the kind picked on the box's set-up kind screen */
    private Activity configScreen(int kind, String screen) throws Exception {
        Activity types = Robolectric.buildActivity(SelectGatewayTypeActivity.class).setup().get();
        types.findViewById(R.id.ap_set_cv).performClick();
        Activity guide = next(AddWifiBoxActivity.class.getName());
        assertEquals("the link that closes it", guide.getString(R.string.back), ((TextView) guide.findViewById(R.id.preview_tv)).getText().toString());
        guide.findViewById(R.id.next_btn).performClick();
        Activity kinds = next(AddWifiBoxTypeActivity.class.getName());
        kinds.findViewById(kind).performClick();
        Activity selectWifi = next(AddWifiBoxSelectWifiActivity.class.getName());
        // the network's name in its captioned row, the show-password eye beside the password
        assertEquals(selectWifi.findViewById(R.id.ll_wifi_name), selectWifi.findViewById(R.id.connectedWifi_tv).getParent());
        int[] password = new int[2], eye = new int[2];
        selectWifi.findViewById(R.id.password_et).getLocationInWindow(password);
        selectWifi.findViewById(R.id.passwordVisibility_iv).getLocationInWindow(eye);
        assertTrue("eye beside the password", eye[0] > password[0] && eye[1] < password[1] + selectWifi.findViewById(R.id.password_et).getHeight());
        ((EditText) selectWifi.findViewById(R.id.password_et)).setText("homepass1");
        selectWifi.findViewById(R.id.next_btn).performClick();
        return next(screen);
    }

    private DoorLockGateway boundGateway(Activity config) throws Exception {
        for (int i = 0; i < 100 && !config.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        Intent success = session.nextStarted(WifiBoxConfigSuccessActivity.class.getName());
        assertNotNull("success screen opened", success);
        DoorLockGateway gateway = (DoorLockGateway) success.getSerializableExtra("doorLockGateway");
        assertNotNull(DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gateway.getGatewayId()));
        return gateway;
    }

    @Test
    public void addBoxBySmartConfig() throws Exception {
        Activity config = configScreen(R.id.smartlink_set_cl, AddWifiBoxConfigActivity.class.getName());
        boundGateway(config);
    }

    @Test
    public void smartConfigCancelledBeforeItStartsBindsNoBox() throws Exception {
        List<Runnable> notYetStarted = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(notYetStarted::add);
        Activity config = configScreen(R.id.smartlink_set_cl, AddWifiBoxConfigActivity.class.getName());
        config.findViewById(R.id.cancel_tv).performClick();
        assertTrue(config.isFinishing());
        notYetStarted.forEach(Runnable::run);
        Intent bound = null;
        for (int i = 0; i < 60 && bound == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            bound = session.nextStarted(WifiBoxConfigSuccessActivity.class.getName());
        }
        assertNull("no box bound after Cancel", bound);
    }

    @Test
    public void boxFoundOnTheNetworkIsBoundBeforeSmartConfigAnswers() throws Exception {
        String phoneIp = "192.168.1.23";
        WifiInfo home = ((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        shadowOf(home).setInetAddress(InetAddress.getByName(phoneIp));
        Activity config = configScreen(R.id.smartlink_set_cl, AddWifiBoxConfigActivity.class.getName());
        // no step shown done while the box is still being looked for
        assertEquals(View.GONE, config.findViewById(R.id.config_success_iv).getVisibility());
        // one row a step (Wi-Fi, then binding), each with its count, bar and tick; Cancel below
        View wifi = (View) config.findViewById(R.id.config_pb).getParent(), bind = (View) config.findViewById(R.id.bind_pb).getParent();
        assertEquals(wifi, config.findViewById(R.id.configSecond_tv).getParent());
        assertEquals(bind, config.findViewById(R.id.bind_success_iv).getParent());
        assertTrue(wifi.getTop() < bind.getTop() && bind.getTop() < config.findViewById(R.id.cancel_tv).getTop());
        assertFalse("no binding count before binding starts", config.findViewById(R.id.bindSecond_tv).isShown());
        // 15 s into the countdown the screen looks for the box on the network; the box announces
        // the phone that configured it (configIp) and when, and is resolved at its own address
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        NsdManager nsd = (NsdManager) session.app.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo box = new NsdServiceInfo();
        box.setServiceName("iLinkBox");
        box.setServiceType("_hxjgateway._tcp.");
        shadowOf(nsd).getDiscoveryListeners("_hxjgateway._tcp.").get(0).onServiceFound(box);
        box.setAttribute("mac", "11:22:33:44:21:09");
        box.setAttribute("configIp", phoneIp);
        box.setAttribute("configTime", String.valueOf(System.currentTimeMillis() / 1000 + 5));
        box.setHost(InetAddress.getByName("192.168.1.40"));
        shadowOf(nsd).getResolveListeners(box).get(0).onServiceResolved(box);
        assertEquals("11:22:33:44:21:09", boundGateway(config).getGatewayMac());
    }

    @Test
    public void addBoxThroughItsHotspot() throws Exception {
        Activity config = configScreen(R.id.ap_set_cl, AddwifiBoxApActivity.class.getName());
        // the circle and the steps stand in the frame the screen hides when an error shows
        com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest.assertRows(config,
                R.id.add_h1_main_frame, R.id.add_h1_main_circle_progress, R.id.add_h1_main_frame, R.id.bind_progress_2);
        // the phone is back on the home network (the sticky broadcast), so the box is bound
        boundGateway(config);
    }

    @Test
    public void addBoxThroughItsHotspotWhenThePhoneGivesNoNetworkId() throws Exception {
        WifiInfo home = ((WifiManager) session.app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        shadowOf(home).setNetworkId(-1);
        Activity config = configScreen(R.id.ap_set_cl, AddwifiBoxApActivity.class.getName());
        // the screen cannot join the home network itself; once the phone is on it, the box is bound
        boundGateway(config);
    }
}
