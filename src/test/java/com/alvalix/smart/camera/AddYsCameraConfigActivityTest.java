package com.alvalix.smart.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.adddevice.AddWifiBoxWifiActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraInfoEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Adding an Ezviz camera against the cloud stand-in and the camera SDK stand-in: the camera put
 * on Wi-Fi joins the account and is named on the success screen; scanning it again once it is
 * online joins the same camera, and another account's scan of it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AddYsCameraConfigActivityTest {

    private static final String SERIAL = "E28000001";

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    private void scan() {
        Intent scan = new Intent(session.app, YsCameraScanResultActivity.class)
                .putExtra(YsCameraScanResultActivity.getIntentKey(), "ys7\r" + SERIAL + "\rABCDEF\rCS-C6");
        Robolectric.buildActivity(YsCameraScanResultActivity.class, scan).setup();
    }

    @Test
    public void cameraPutOnWifiJoinsTheAccount() throws Exception {
        session.registerAndLogin("13800000281", "secret281");
        // the home Wi-Fi step with the phone off Wi-Fi: the no-Wi-Fi tip, no password to fill
        Robolectric.buildActivity(ConfigCameraConfirmActivity.class).setup().get().findViewById(R.id.configCameraConfirm_btn).performClick();
        Activity wifi = CloudTestSession.launch(session.assertStarted(AddWifiBoxWifiActivity.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wifi.findViewById(R.id.no_wifi_tip_tv).isShown());
        assertFalse(wifi.findViewById(R.id.password_et).isShown());
        assertEquals("the link that closes it", wifi.getString(R.string.back), ((TextView) wifi.findViewById(R.id.preview_tv)).getText().toString());
        Intent config = new Intent(session.app, AddYsCameraConfigActivity.class).putExtra("serial", SERIAL)
                .putExtra("verifyCode", "ABCDEF").putExtra("model", "CS-C6")
                .putExtra("ssid", "home").putExtra("password", "wifi-password");
        AddYsCameraConfigActivity screen = Robolectric.buildActivity(AddYsCameraConfigActivity.class, config).setup().get();
        // no step shown done before the camera reports it
        assertEquals(View.GONE, screen.findViewById(R.id.config_success_iv).getVisibility());
        // one row a step, in their order (Wi-Fi, platform, binding), each with its count, bar and tick; Cancel below
        int top = -1;
        for (int[] step : new int[][] {{R.id.configSecond_tv, R.id.config_pb, R.id.config_success_iv},
                {R.id.registerSecond_tv, R.id.register_pb, R.id.register_success_iv}, {R.id.bindSecond_tv, R.id.bind_pb, R.id.bind_success_iv}}) {
            View row = (View) screen.findViewById(step[1]).getParent();
            assertEquals(row, screen.findViewById(step[0]).getParent());
            assertEquals(row, screen.findViewById(step[2]).getParent());
            assertTrue(row.getTop() > top);
            top = row.getTop();
        }
        assertTrue(screen.findViewById(R.id.cancel_tv).getTop() > top);
        assertFalse("no count the screen never sets", screen.findViewById(R.id.bindSecond_tv).isShown());
        // the camera's Wi-Fi and platform steps, a few seconds on the SDK's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        String cameraKey = session.assertStarted(AddYsCameraSuccessActivity.class.getName()).getStringExtra("cameraKey");
        assertNotNull(cameraKey);
        assertNotNull("in the store the device list reads", CameraInfoDao.selCameraInfoByCameraKey(cameraKey));

        Intent success = new Intent(session.app, AddYsCameraSuccessActivity.class).putExtra("cameraKey", cameraKey);
        AddYsCameraSuccessActivity named = Robolectric.buildActivity(AddYsCameraSuccessActivity.class, success).setup().get();
        ((EditText) named.findViewById(R.id.deviceName_et)).setText("Front camera");
        named.findViewById(R.id.finish_btn).performClick();
        CloudTestSession.idleUntil(named::isFinishing);
        AppCameraInfoEvent info = (AppCameraInfoEvent) CloudTestSession.await(l -> AlvalixApi.appCameraInfo(cameraKey, l));
        assertEquals("Front camera", info.getCameraInfo().getCameraName());
        assertEquals(SERIAL, info.getCameraInfo().getCameraSeq());

        // online now: a scan of it joins the same camera
        scan();
        assertEquals(cameraKey, session.assertStarted(AddYsCameraSuccessActivity.class.getName()).getStringExtra("cameraKey"));

        session.registerAndLogin("13800000282", "secret282");
        scan();
        String reason = session.assertStarted(AddYsCameraFailedActivity.class.getName()).getStringExtra("failedReason");
        assertFalse("refused, not timed out: " + reason, reason.startsWith(session.app.getString(R.string.timeout)));
    }
}
