/*
 * Turns a text into a QR code picture and feeds it to the ZXing scanner as a picked image, then
 * checks which screen the decoded text leads to. scan() encodes the text with ZXing, draws it into
 * a bitmap, and saves it as a PNG in the cache directory. It then answers the scanner's
 * picture-picker request with that file. Native graphics mode makes the bitmap's pixels and PNG
 * compression real, so the saved file holds an actual code. One overload starts from the "+"
 * menu's scan icon, the other from any given button.
 */
package com.alvalix.smart.activity.addhxjdevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockGuideActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Scanning a picture's QR code from the "+" menu leads on to the screen the code is for; from the
 * cat-eye lock's add guide, a lock's code leads on to its Wi-Fi entry and Bluetooth add.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrCodeTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /** taps the menu's scan icon and picks a picture of the code in the scanner */
    private void scan(String text) throws Exception {
        Activity menu = Robolectric.buildActivity(AddNetworkDeviceActivity.class).setup().get();
        scan(menu.findViewById(R.id.right_tv), text);
    }

    /** taps the screen's scan button and picks a picture of the code in the scanner */
    private void scan(View button, String text) throws Exception {
        // The camera permission is granted before the click so that the scanner opens.
        shadowOf(session.app).grantPermissions(Manifest.permission.CAMERA);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Launching the scanner makes it start a picker for a result; that request is kept so it
        // can be answered with the picture.
        Activity scanner = CloudTestSession.launch(session.assertStarted("com.google.zxing.client.android.CaptureActivity"));
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;

        // A 300 × 300 module matrix, copied pixel by pixel into a bitmap of the same size. Set
        // modules become opaque black and the rest opaque white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // The same file name is reused, so each scan overwrites the previous picture.
        File file = new File(session.app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the file's Uri as data, as a picker returns a chosen image.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void gatewaySerialLeadsToTheGatewayAddScreen() throws Exception {
        session.registerAndLogin("13800002001", "secret2001");
        // A gateway serial leads to the H1 gateway pre-add screen, carrying the serial as
        // deviceSeq, lock_id 0 and GatewayType 3.
        scan("GW0620001");
        Intent pre = session.assertStarted("com.alvalix.smart.activity.addhxjdevice.addH1.AddH1GatewayMainPreActivity");
        assertEquals("GW0620001", pre.getStringExtra("deviceSeq"));
        assertEquals(0, pre.getIntExtra("lock_id", -1));
        assertEquals(3, pre.getIntExtra("GatewayType", 0));
    }

    @Test
    public void cameraAndCatEyeCodesLeadToTheirScreens() throws Exception {
        session.registerAndLogin("13800002002", "secret2002");
        // Four fields separated by carriage returns are passed to the camera result screen
        // unchanged as scan_result.
        scan("ys7\rD12345678\rABCDEF\rCS-C6N");
        String camera = session.assertStarted("com.alvalix.smart.camera.YsCameraScanResultActivity").getStringExtra("scan_result");
        assertEquals("ys7\rD12345678\rABCDEF\rCS-C6N", camera);

        // A colon-separated MAC from the menu leads to the Wi-Fi name and password entry, carrying
        // it as lockMac.
        scan("A1:B2:C3:D4:E5:F6");
        Intent wifi = session.assertStarted("com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity");
        assertEquals("A1:B2:C3:D4:E5:F6", wifi.getStringExtra("lockMac"));
    }

    @Test
    public void catEyeGuideScanLeadsToTheBluetoothAdd() throws Exception {
        session.registerAndLogin("13800002003", "secret2003");
        // Bluetooth is switched on and its permissions granted before the guide is launched.
        StandInLocks.bluetoothOn();
        shadowOf(session.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        Activity guide = CloudTestSession.launch(new Intent(session.app, AddCatEyeLockGuideActivity.class));
        // The guide's own QR button replaces the menu's scan icon.
        scan(guide.findViewById(R.id.btn_see_qr_code), "AA:BB:CC:DD:EE:27");

        FragmentActivity enter = (FragmentActivity) CloudTestSession.launch(
                session.assertStarted("com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity"));
        ((EditText) enter.findViewById(R.id.et_ssid)).setText("Home");
        ((EditText) enter.findViewById(R.id.et_password)).setText("wifi-pass");
        enter.findViewById(R.id.btn_start_add).performClick();
        // Starting the add raises a dialog whose right button confirms it; only then is the
        // Bluetooth add screen started.
        CloudTestSession.pressDialog(enter, null, R.id.right_btn);
        // The MAC read from the code reaches the Bluetooth add screen as lockMac.
        Intent add = session.assertStarted("com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock.AddBLECatEyeLockActivity");
        assertEquals("AA:BB:CC:DD:EE:27", add.getStringExtra("lockMac"));
    }
}
