package com.alvalix.smart.hxj3_0.user.key.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.model.bo.KeyGroupInfo;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLock;

/**
 * Job 45: a face key for a user from the home menu's face entry: the face screen opens for the
 * chosen user; the photo is made smaller by the cloud, sent to the lock over Bluetooth in packets,
 * and the lock keeps the face key.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFaceKeyActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void facePhotoBecomesAKeyInTheLock() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 0, 1 | 2 | 4 | 64);
        home.start("13800000451").addLock();
        home.addUser(2, "Tenant");
        shadowOf(session.app).grantPermissions(android.Manifest.permission.CAMERA);
        HXJKeyCtrlActivity ctrl = (HXJKeyCtrlActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 36, HXJKeyCtrlActivity.class.getName()));
        Intent pick = session.nextStarted(LockUserListActivity.class.getName());
        Activity users = CloudTestSession.launch(pick);
        RecyclerView list = users.findViewById(R.id.rv);
        CloudTestSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        CloudTestSession.row(list, 0).performClick();
        CloudTestSession.idleUntil(users::isFinishing);
        shadowOf(ctrl).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        Intent faceIntent = session.assertStarted(AddFaceKeyActivity.class.getName());
        CloudTestSession.launch(faceIntent);

        // the photo the screen hands on (its crop result cannot be read here: closing a content
        // stream needs java.io opened to Robolectric), made smaller by the cloud and sent in packets
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 160, 140));
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        DoorLockInfo lockInfo = (DoorLockInfo) faceIntent.getSerializableExtra("LockInfo");
        CompressFaceImageHelper compress = new CompressFaceImageHelper();
        java.util.concurrent.atomic.AtomicReference<Integer> compressed = new java.util.concurrent.atomic.AtomicReference<>();
        compress.detectAndCompressImage(jpeg.toByteArray(), lockInfo.getLockId(), (code, reason, image, feature) -> compressed.set(code));
        CloudTestSession.idleUntil(() -> compressed.get() != null);
        assertEquals(Integer.valueOf(0), compressed.get());
        BLESendFaceDataHelper send = new BLESendFaceDataHelper();
        send.updateData(lockInfo, (KeyGroupInfo) faceIntent.getSerializableExtra("KeyGroupInfo"));
        java.util.concurrent.atomic.AtomicInteger phase = new java.util.concurrent.atomic.AtomicInteger();
        send.start(compress.imageUrlBase64Str, compress.faceFeatureBase64Str, (status, reason, curPhase, progress) -> phase.set(curPhase));
        CloudTestSession.idleUntil(() -> phase.get() == 3);
        assertNotNull("face key recorded by the cloud", send.keyObj);
        StandInLock.Key key = home.lock.getKeys().values().stream().filter(k -> k.keyType == 64).findFirst().orElse(null);
        assertNotNull("face key in the lock", key);
        assertEquals(2, key.keyGroupId);
    }
}
