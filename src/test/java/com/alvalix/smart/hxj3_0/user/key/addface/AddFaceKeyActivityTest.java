package com.alvalix.smart.hxj3_0.user.key.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;
import com.alvalix.smart.hxj3_0.user.key.KeyDetialActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;
import com.alvalix.smart.view.HXPhotoViewFragment;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.model.bo.Keys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.lock.StandInLock;

/**
 * The face key screen opens from key control for the chosen user and sets up its camera; a
 * photo chosen from the album and cropped is compressed by the cloud, which finds the face, and
 * sent through the lock's gateway, or to a lock without one over Bluetooth; the key's detail opens
 * with the key the cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFaceKeyActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void faceKeyIsSentThroughTheGateway() throws Exception {
        home.gatewayId = 77;
        sendFace(R.string.gw_send);
        Intent detail = session.assertStarted("com.alvalix.smart.hxj3_0.user.key.KeyDetialActivity");
        // the sending sheet: the percentage, the bar, then the step's words under it
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.findViewById(R.id.tv_progress).getTop() < sheet.findViewById(R.id.progress).getTop());
        assertTrue(sheet.findViewById(R.id.progress).getTop() < sheet.findViewById(R.id.tv_tips).getTop());
        assertEquals(64, ((Keys) detail.getSerializableExtra("KeyInfo")).getKeyType());
        assertEquals(2, detail.getIntExtra("keyGroupId", 0));
        // the face picture opens full screen, and stays open when the phone turns
        ActivityController<KeyDetialActivity> keyDetail = Robolectric.buildActivity(KeyDetialActivity.class, detail).setup();
        keyDetail.get().findViewById(R.id.keyInfoIcon_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        keyDetail.recreate();
        assertTrue(keyDetail.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HXPhotoViewFragment));
    }

    @Test
    public void faceKeyIsSentToALockWithoutGatewayOverBluetooth() throws Exception {
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 0, 1 | 2 | 4 | 64);
        sendFace(R.string.ble_send);
        Keys recorded = (Keys) session.assertStarted("com.alvalix.smart.hxj3_0.user.key.KeyDetialActivity")
                .getSerializableExtra("KeyInfo");
        StandInLock.Key key = home.lock.getKeys().values().stream().filter(k -> k.keyType == 64).findFirst().orElse(null);
        assertNotNull("face in the lock", key);
        assertEquals(2, key.keyGroupId);
        assertEquals(64, recorded.getKeyType());
        assertEquals(key.lockKeyId, recorded.getLockKeyId());
    }

    /** a user with a face picked from the album and cropped, sent by the route dialog's first row */
    private void sendFace(int route) throws Exception {
        home.start("13800000045");
        home.addLock();
        home.addUser(2, "Tenant");
        // the home menu's face entry (menu 36, a lock with face keys) opens key control for type 64
        DoorLockInfo lock = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId);
        Activity ctrl = CloudTestSession.launch(new Intent(session.app, HXJKeyCtrlActivity.class).putExtra("keyType", 64)
                .putExtra("lockId", home.lockId).putExtra("doorlockinfo", lock).putExtra("nextIndex", 0));
        Intent pick = session.assertStarted(LockUserListActivity.class.getName());
        LockHome.pickUser(ctrl, pick, 1, 0);

        Activity face = CloudTestSession.launch(session.assertStarted(AddFaceKeyActivity.class.getName()));
        // the camera under its face mask, Take photo and the album below it; no Retake or Next before a photo
        View camera = face.findViewById(R.id.preview_camera);
        assertEquals(camera.getParent(), face.findViewById(R.id.reverse_view_oval).getParent());
        assertFalse(face.findViewById(R.id.btn_next).isShown() || face.findViewById(R.id.btn_rephotograph).isShown());

        // the album's photo, then the picture the crop screen hands back where it was asked to
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 140));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        face.findViewById(R.id.btn_choose_from_album).performClick();
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/45")));
        Intent crop = shadowOf(face).getNextStartedActivity();
        shadowOf(face.getContentResolver()).registerInputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(face).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // the cropped picture shows where the camera was
        assertEquals(camera.getParent(), face.findViewById(R.id.img_select).getParent());
        face.findViewById(R.id.btn_next).performClick();
        RecyclerView routes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        assertEquals(face.getString(route), ((TextView) CloudTestSession.row(routes, 0).findViewById(R.id.dialog_item_tv)).getText());
        CloudTestSession.row(routes, 0).performClick();
    }
}
