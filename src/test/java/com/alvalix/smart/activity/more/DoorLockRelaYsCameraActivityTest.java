/*
 * Drives one camera through link, unlink and relink against a cloud test session, using the lock
 * home's camera tile as the probe: the tile starts DoorLockRelaYsCameraActivity while the lock has
 * no camera and YsCameraRealPlayActivity once it has one. The camera is first linked from the
 * tile, unlinked from the camera's settings, and linked again from the lock's MoreMenuActivity. It
 * is then linked to a second lock, and the test checks through the server that the first lock has
 * lost it. tapCamera opens the home afresh on every call, so each tap shows the state left by the
 * step before it.
 */
package com.alvalix.smart.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.CameraListActivity;
import com.alvalix.smart.camera.YsCameraRealPlayActivity;
import com.alvalix.smart.camera.YsCameraRelaDoorLockActivity;
import com.alvalix.smart.camera.YsCameraSettingActivity;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppCameraJoinUpEvent;
import com.talrilia.smart.event.AppSynDoorLockInfoEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lock home's camera tile links a camera of the account to a Wi-Fi lock; the camera's
 * settings unlink it and the lock's "more" screen links it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockRelaYsCameraActivityTest {

    /**
     * JUnit applies the session as a rule around the test, so the test itself never starts or
     * stops it.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void homeLinksACameraAndTheCameraUnlinksIt() throws Exception {
        session.registerAndLogin("13800000791", "secret791");
        shadowOf(session.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // await turns the callback-style call into a returned event, and a result of 0 is what
        // every call here asserts as success. The camera joins the account before any lock exists.
        AppCameraJoinUpEvent joined = (AppCameraJoinUpEvent) CloudTestSession.await(
                l -> AlvalixApi.appCameraJoinUp("E79000001", "ABCDEF", "CS-C6", null, "Porch", l));
        assertEquals(0, joined.getResult());
        LockHome home = new LockHome(session);
        // The helper creates the lock on the cloud, and the home uses lockId to decide which
        // lock's tile it shows.
        home.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:79:01", LockType.WIFI_LOCK, "01000114");
        // The key is kept so that later live-view intents can be checked for this same camera.
        String key = joined.getCameraKey();

        // With no camera linked yet, the tile must start the link list.
        Activity link = CloudTestSession.launch(tapCamera(home, DoorLockRelaYsCameraActivity.class.getName()));
        ListView cameras = link.findViewById(R.id.doorLockRelaYsCamera_lv);
        assertEquals(2, cameras.getAdapter().getCount());
        // The list shows two rows, and position 1 is the row picked for linking. The screen
        // finishing is the sign that the link was stored.
        cameras.performItemClick(null, 1, 1);
        CloudTestSession.idleUntil(link::isFinishing);
        // the home opens the linked camera's live view now
        assertEquals(key, ((CameraInfo) tapCamera(home, YsCameraRealPlayActivity.class.getName()).getSerializableExtra("cameraInfo")).getCameraKey());

        Activity settings = CloudTestSession.launch(new Intent(session.app, YsCameraSettingActivity.class)
                .putExtra("cameraInfo", CameraInfoDao.selCameraInfoByCameraKey(key)));
        // The related-lock row starts YsCameraRelaDoorLockActivity. Clicking its row 0 unlinks,
        // and the screen finishes once that is done.
        settings.findViewById(R.id.relatedLock_ci).performClick();
        Activity locks = CloudTestSession.launch(session.assertStarted(YsCameraRelaDoorLockActivity.class.getName()));
        ((ListView) locks.findViewById(R.id.ysCameraRelaDoorLock_lv)).performItemClick(null, 0, 0);
        CloudTestSession.idleUntil(locks::isFinishing);
        // The tile starting the link list again is the proof that the unlink took effect.
        tapCamera(home, DoorLockRelaYsCameraActivity.class.getName());

        // the lock's "more" screen links it again through its camera entry
        Activity more = CloudTestSession.launch(new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", home.lockId));
        RecyclerView entries = more.findViewById(R.id.recycler_menu2);
        // The menu fills in asynchronously, so the test waits until the camera entry is the only
        // item.
        CloudTestSession.idleUntil(() -> entries.getAdapter().getItemCount() == 1);
        CloudTestSession.row(entries, 0).performClick();
        // While the lock is unlinked, the camera entry starts CameraListActivity, and row 0 links
        // the camera.
        Activity list = CloudTestSession.launch(session.assertStarted(CameraListActivity.class.getName()));
        ((ListView) list.findViewById(R.id.camera_lv)).performItemClick(null, 0, 0);
        CloudTestSession.idleUntil(list::isFinishing);
        // More, back on top, shows the linked camera: its entry offers unlinking now
        BaseQuickAdapter<?, ?> entry = (BaseQuickAdapter<?, ?>) entries.getAdapter();
        CloudTestSession.idleUntil(() -> ((HomeMenuBean) entry.getData().get(0)).getEnable() != 1);
        assertTrue("More shows the linked camera", ((HomeMenuBean) entry.getData().get(0)).getEnable() != 1);
        CloudTestSession.row(entries, 0).performClick();
        // The main looper is idled so that the dialog opened by the click is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(more.getString(R.string.delete_camera_title), ((TextView) CloudTestSession.shownDialog((FragmentActivity) more).getDialog().findViewById(R.id.title_tv)).getText().toString());
        // The delete dialog is only shown and never confirmed, so the camera stays linked and the
        // tile opens the live view.
        tapCamera(home, YsCameraRealPlayActivity.class.getName());

        // linked to another lock, the camera leaves this one
        LockHome other = new LockHome(session);
        other.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:79:02", LockType.WIFI_LOCK, "01000114");
        // The second lock has nothing linked yet, so its tile starts the link list.
        Activity pick = CloudTestSession.launch(tapCamera(other, DoorLockRelaYsCameraActivity.class.getName()));
        ((ListView) pick.findViewById(R.id.doorLockRelaYsCamera_lv)).performItemClick(null, 1, 1);
        CloudTestSession.idleUntil(pick::isFinishing);
        // The first lock is read back from the server, and a null list of bound devices means the
        // camera moved away from it.
        AppSynDoorLockInfoEvent left = (AppSynDoorLockInfoEvent) CloudTestSession.await(l -> AlvalixApi.appSynDoorLockInfo(home.lockId, l));
        assertNull("this lock lists no camera", left.getServerDoorLockInfo().getDoorLockBindedDevices());
        // the device list reloaded as the main screen does, the other lock's home still opens the camera
        LockHome.syncDevices();
        assertEquals(key, ((CameraInfo) tapCamera(other, YsCameraRealPlayActivity.class.getName()).getSerializableExtra("cameraInfo")).getCameraKey());
    }

    /** the lock home opened anew, its camera tile tapped; the screen it starts */
    private Intent tapCamera(LockHome home, String started) throws Exception {
        // openHome builds a fresh home on each call, and assertStarted returns the intent the tile
        // fired, failing if the named screen was not started.
        home.openHome().findViewById(R.id.linearLayout_camera).performClick();
        return session.assertStarted(started);
    }
}
