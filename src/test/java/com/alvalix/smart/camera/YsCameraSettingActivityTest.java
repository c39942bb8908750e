/*
 * Exercises a camera's screens under Robolectric for the session's logged-in account. App state is
 * read through API calls, DAOs, reflection on private screen fields and the latest toast. The
 * helpers joinCamera, cameraName, open and users join a camera and refresh the local store, read a
 * camera's cloud name, launch a screen through its full lifecycle, and load the user list. The
 * live-view test runs play, a quality change, playback, SD formatting, rename, lock linking, an
 * offline flip and delete in one account, and each step relies on state left by the steps before
 * it. The sharing test uses a second signed-up account to share, refuse a repeat share, remove,
 * re-add by phone and hand ownership over.
 */
package com.alvalix.smart.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.ui.appuser.AddCameraUserActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppCameraInfoEvent;
import com.talrilia.smart.event.AppCameraJoinUpEvent;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.cloud.CloudServer;

/**
 * A camera of the account against the cloud stand-in: live view gets its token and plays, so
 * does today's playback; the settings rename it, link it to a lock and delete it, and the owner
 * shares it, removes a user and hands it over.
 */
@RunWith(RobolectricTestRunner.class)
public class YsCameraSettingActivityTest {

    /**
     * A fresh session for each test. The static helpers below act on whichever account that
     * session last logged in.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /** a camera joined to the logged-in account and listed by the app */
    private static CameraInfo joinCamera(String serial) throws InterruptedException {
        // Joins the camera with a fixed verify code and model, and names it "Camera " followed by
        // the serial.
        AppCameraJoinUpEvent joined = (AppCameraJoinUpEvent) CloudTestSession.await(
                l -> AlvalixApi.appCameraJoinUp(serial, "ABCDEF", "CS-C6", null, "Camera " + serial, l));
        // Each step must report result 0, or the test fails here rather than on a missing store
        // entry later.
        assertEquals(0, joined.getResult());
        // The camera list is queried before the DAO read, so the local store holds the joined
        // camera's key.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.queryCameraList(0, 20, l)).getResult());
        return CameraInfoDao.selCameraInfoByCameraKey(joined.getCameraKey());
    }

    /** The device list loads the account's camera and opens its live view. */
    @Test
    public void deviceListShowsTheCamera() throws Exception {
        // One logged-in account that owns the single camera joined on the next line.
        session.registerAndLogin("13800000881", "secret881");
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appCameraJoinUp("E88000001", "ABCDEF", "CS-C6", null, "Porch", l)).getResult());
        shadowOf(session.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView devices = main.get().findViewById(R.id.recycler_view_device);
        // Waits until the adapter exists and holds exactly one entry, so row 0 is the camera named
        // Porch.
        CloudTestSession.idleUntil(() -> devices.getAdapter() != null && ((BaseQuickAdapter<?, ?>) devices.getAdapter()).getData().size() == 1);
        CloudTestSession.row(devices, 0).performClick();
        Intent live = session.assertStarted(YsCameraRealPlayActivity.class.getName());
        // The live-view intent carries the camera as a serializable extra, and its serial shows
        // that the right row was opened.
        assertEquals("E88000001", ((CameraInfo) live.getSerializableExtra("cameraInfo")).getCameraSeq());
        main.destroy();
    }

    /**
     * Any non-zero result maps to null, and the delete check at the end of the live-view test
     * relies on that.
     */
    private static String cameraName(String cameraKey) throws InterruptedException {
        AppCameraInfoEvent info = (AppCameraInfoEvent) CloudTestSession.await(l -> AlvalixApi.appCameraInfo(cameraKey, l));
        return info.getResult() == 0 ? info.getCameraInfo().getCameraName() : null;
    }

    /**
     * setup() takes the screen through create, start and resume before it is returned.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void liveViewRenameLinkLockAndDelete() throws Exception {
        // The lock is added first and the camera joined after it, so both belong to this account.
        session.registerAndLogin("13800000901", "secret901");
        session.addLock("aa:bb:cc:dd:90:01");
        // the lock list as the main screen loads it
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.queryLockList(0, 20, null, null, l)).getResult());
        // The lock list was queried on the line above, so the first owner lock in the store is the
        // one just added.
        DoorLockInfo lock = DoorLockInfoDao.selMyOwnerDoorLockInfos().get(0);
        CameraInfo camera = joinCamera("E90000001");
        String key = camera.getCameraKey();

        // live view: the camera is online, the screen fetches the token and plays
        EZOpenSDK.getInstance().startConfigWifi(session.app, "E90000001", "home", "wifi-password", 0, null);
        // idleFor advances the main looper's clock by ten seconds, so delayed work started by the
        // Wi-Fi configuration runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The token is cleared so the screen must fetch one itself. The prefix check below shows
        // that it did.
        Global.ysAccessToken = null;
        // the phone is online
        ConnectivityManager cm = session.app.getSystemService(ConnectivityManager.class);
        // Builds capabilities with the internet flag and attaches them to the active network, so
        // connectivity checks see the phone online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        YsCameraRealPlayActivity live = open(YsCameraRealPlayActivity.class, new Intent().putExtra("cameraInfo", camera));
        // mStatus is private and is read by reflection. The test waits for the value 3, and the
        // assert message adds the token, device info and latest toast to explain a failure.
        CloudTestSession.idleUntil(() -> (int) ReflectionHelpers.getField(live, "mStatus") == 3);
        assertEquals("token " + Global.ysAccessToken + ", device " + ReflectionHelpers.getField(live, "ezDeviceInfo")
                + ", toast " + ShadowToast.getTextOfLatestToast(), 3, (int) ReflectionHelpers.getField(live, "mStatus"));
        assertTrue(Global.ysAccessToken, Global.ysAccessToken.startsWith("at."));
        // isShown is false when a view or any ancestor is hidden, so both landscape controls must
        // be hidden in portrait.
        assertFalse("no landscape controls upright", live.findViewById(R.id.backLS).isShown() || live.findViewById(R.id.operateBarLS).isShown());
        // a quality picked while it plays is set without holding up the screen, and the stream comes back at it
        android.widget.TextView quality = live.findViewById(R.id.tool_definition);
        quality.performClick();
        // The uptime clock here moves only when the looper is idled or time is advanced. An
        // unchanged value after the HD click therefore means the click handler did not hold up the
        // main thread.
        long tapped = SystemClock.uptimeMillis();
        ((PopupWindow) ReflectionHelpers.getField(live, "mDefinitionPopupWindow")).getContentView().findViewById(R.id.definitionHigh).performClick();
        assertEquals("screen not held", tapped, SystemClock.uptimeMillis());
        // Waits for both conditions together: the stream is back at status 3 and the label reads
        // HD.
        CloudTestSession.idleUntil(() -> (int) ReflectionHelpers.getField(live, "mStatus") == 3 && quality.getText().toString().equals(live.getString(R.string.quality_hd)));
        assertEquals(live.getString(R.string.quality_hd), quality.getText().toString());
        assertEquals(3, (int) ReflectionHelpers.getField(live, "mStatus"));
        // The SDK's device info must record the HD level on its first camera entry.
        assertEquals(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD, EZOpenSDK.getInstance().getDeviceInfo("E90000001").getCameraInfoList().get(0).getVideoLevel());
        // the bar's right action, captioned, opens the camera's settings
        android.widget.TextView liveSettings = live.findViewById(R.id.titleBar).findViewById(R.id.right_tv);
        // The title bar's right text must carry the settings caption before the click opens the
        // settings screen.
        assertEquals(live.getString(R.string.label_setting_ll), liveSettings.getText().toString());
        liveSettings.performClick();
        session.assertStarted(YsCameraSettingActivity.class.getName());

        // playback of today: the camera has recorded since it came online
        YsCameraPlayBackActivity playBack = open(YsCameraPlayBackActivity.class, new Intent().putExtra("cameraInfo", camera));
        // Playback is judged by the same private status field and value as live view.
        CloudTestSession.idleUntil(() -> (int) ReflectionHelpers.getField(playBack, "mStatus") == 3);
        assertEquals(3, (int) ReflectionHelpers.getField(playBack, "mStatus"));
        assertFalse("no landscape controls upright", playBack.findViewById(R.id.backLS).isShown() || playBack.findViewById(R.id.operateBarLS).isShown());
        com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest.assertRows(playBack, R.id.dateRL, R.id.dateTV,
                R.id.dateRL, R.id.dateMinus, R.id.dateRL, R.id.datePlus,
                // the upright controls in the bars the phone's turning hides, under the day's time bar
                R.id.tool_operate1, R.id.tool_pause, R.id.tool_operate1, R.id.tool_fullScreen, R.id.operate2, R.id.record);
        // A smaller top is higher on screen, so the day's time bar must sit above the upright
        // controls.
        assertTrue(playBack.findViewById(R.id.timershaft_bar).getTop() < playBack.findViewById(R.id.tool_operate1).getTop());

        // the settings' SD card page: the card's state, and a progress bar only while it formats
        open(YsCameraSettingActivity.class, new Intent().putExtra("cameraInfo", camera)).findViewById(R.id.sdCardStatus_ci).performClick();
        // The SD page is launched from the intent that the settings row started.
        YsCameraSDCardStatusActivity sd = open(YsCameraSDCardStatusActivity.class, session.assertStarted(YsCameraSDCardStatusActivity.class.getName()));
        assertFalse("no progress before formatting", sd.findViewById(R.id.progressBar).isShown());
        sd.findViewById(R.id.reset_ci).performClick();
        // Confirms the format prompt with its right button.
        CloudTestSession.pressDialog(sd, null, R.id.right_btn);
        // Waits for the bar to appear and then disappear, which covers the whole format.
        CloudTestSession.idleUntil(() -> sd.findViewById(R.id.progressBar).isShown());
        assertFalse("no state while formatting", sd.findViewById(R.id.status_tv).isShown());
        CloudTestSession.idleUntil(() -> !sd.findViewById(R.id.progressBar).isShown());
        // After formatting, the state text must match sd_card_status_0.
        assertEquals(sd.getString(R.string.sd_card_status_0), ((android.widget.TextView) sd.findViewById(R.id.status_tv)).getText().toString());

        YsCameraNameActivity name = open(YsCameraNameActivity.class, new Intent().putExtra("cameraInfo", camera));
        ((EditText) name.findViewById(R.id.name_et)).setText("Porch camera");
        android.widget.TextView save = name.findViewById(R.id.right_tv);
        // The right text must read Save before it is clicked.
        assertEquals(name.getString(R.string.save), save.getText().toString());
        save.performClick();
        // The screen finishes after the save, and the name is then read back from the cloud.
        CloudTestSession.idleUntil(name::isFinishing);
        assertEquals("Porch camera", cameraName(key));

        YsCameraRelaDoorLockActivity link = open(YsCameraRelaDoorLockActivity.class, new Intent().putExtra("cameraKey", key));
        ListView locks = link.findViewById(R.id.ysCameraRelaDoorLock_lv);
        // The list has two rows while the account has one lock. Row 1 is the one clicked below and
        // must link to that lock.
        assertEquals(2, locks.getAdapter().getCount());
        // a row holds the lock's picture, name and mark side by side
        android.view.View lockRow = locks.getChildAt(1);
        // Within the row, the name's left edge must be at or past the picture's right edge.
        assertTrue(lockRow.findViewById(R.id.name_tv).getLeft() >= lockRow.findViewById(R.id.iv).getRight());
        locks.performItemClick(null, 1, 1);
        // Waits for both the stored link and the screen closing, since either may happen first.
        CloudTestSession.idleUntil(() -> DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(key) != null && link.isFinishing());
        DoorLockBindedDevice bound = DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(key);
        assertNotNull("link pushed to the app", bound);
        // The link must point to the same lock that was read from the store at the start.
        assertEquals(lock.getDesLockId(), bound.getDesLockId());
        assertTrue(link.isFinishing());

        // flipping the picture of a camera that is not on Wi-Fi fails, and the wait ends
        YsCameraSettingActivity offline = open(YsCameraSettingActivity.class, new Intent().putExtra("cameraInfo", joinCamera("E90000002")));
        // The toast record is reset so the checks below see only toasts from this click.
        ShadowToast.reset();
        offline.findViewById(R.id.screenOverturn_ci).performClick();
        // Waits for a toast to appear and for no dialog to remain shown.
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null && CloudTestSession.shownDialog(offline) == null);
        assertEquals("the device is offline", ShadowToast.getTextOfLatestToast());
        assertNull("wait dialog closed", CloudTestSession.shownDialog(offline));

        YsCameraSettingActivity settings = open(YsCameraSettingActivity.class, new Intent().putExtra("cameraInfo", camera));
        // rows in the screen's order: name, linked lock, access, users, serial, version, SD card, flip
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.deviceName_ci, R.id.relatedLock_ci, R.id.deviceAuthority_ci, R.id.deviceUserManage_ci,
                R.id.deviceSerial_ci, R.id.deviceVersion_ci, R.id.sdCardStatus_ci, R.id.screenOverturn_ci};
        // Each row's top must be above the next row's, so the array order is the on-screen order.
        for (int i = 1; i < rows.length; i++) {
            assertTrue(settings.findViewById(rows[i - 1]).getTop() < settings.findViewById(rows[i]).getTop());
        }
        settings.findViewById(R.id.deleteCamera_btn).performClick();
        // Deleting asks for confirmation, and its right button confirms.
        CloudTestSession.pressDialog(settings, null, R.id.right_btn);
        CloudTestSession.idleUntil(settings::isFinishing);
        // cameraName returns null once the cloud lookup fails for the deleted camera.
        assertNull("camera gone", cameraName(key));
        // The lock link made earlier must also leave the local store.
        CloudTestSession.idleUntil(() -> DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(key) == null);
        assertNull("lock link gone", DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(key));
    }

    /**
     * Opens the user list and fetches the users through the API between two looper idles, so
     * pending work runs before the list is returned.
     */
    private static ListView users(String key) throws InterruptedException {
        YsCameraUserManageActivity manage = open(YsCameraUserManageActivity.class, new Intent().putExtra("cameraKey", key));
        ListView list = manage.findViewById(R.id.ysCameraUser_lv);
        shadowOf(Looper.getMainLooper()).idle();
        CloudTestSession.await(l -> AlvalixApi.appCameraUserList(key, l));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void ownerSharesRemovesAndHandsOver() throws Exception {
        // The second account only signs up. The owner logs in last, so it is the session's current
        // account.
        session.signUp("13800000912", "secret");
        session.registerAndLogin("13800000911", "secret911");
        // The second account's user id, used below as the share target.
        int other = session.server.userIdOf("13800000912");
        String key = joinCamera("E91000001").getCameraKey();

        // share as a user
        Intent share = new Intent().putExtra("cameraKey", key).putExtra("userId", other);
        SelectCameraAuthorityActivity authority = open(SelectCameraAuthorityActivity.class, share);
        // the role page offers Owner and User, User ticked (* after a ticked row)
        android.view.ViewGroup roles = (android.view.ViewGroup) authority.findViewById(R.id.owner_csi).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < roles.getChildCount(); i++) {
            if (roles.getChildAt(i).isShown()) {
                shown.append(((android.widget.TextView) roles.getChildAt(i).findViewById(R.id.commonSelect_tv)).getText())
                        .append(roles.getChildAt(i).findViewById(R.id.commonSelect_iv).isShown() ? "* " : " ");
            }
        }
        // The trailing space comes from the last shown row, User, being followed by its tick mark
        // and space.
        assertEquals("Owner User* ", shown.toString());
        authority.findViewById(R.id.user_csi).performClick();
        // onRightClick is called directly, in place of tapping the title bar's right action.
        authority.onRightClick(null);
        CloudTestSession.idleUntil(authority::isFinishing);
        ListView list = users(key);
        // The owner and the newly shared user.
        assertEquals(2, list.getAdapter().getCount());
        // a row holds the photo beside the name, the role below the name
        android.view.View row = list.getChildAt(0);
        int[] name = new int[2];
        // The name's x position in the window must be at or past the photo's right edge.
        row.findViewById(R.id.top_tv).getLocationInWindow(name);
        assertTrue(name[0] >= row.findViewById(R.id.iv).getRight());
        assertTrue(row.findViewById(R.id.top_tv).getBottom() <= row.findViewById(R.id.bottom_tv).getTop());
        CameraUserRelation shared = null;
        // Looks through every row for the second account's id, without assuming any row order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CameraUserRelation r = (CameraUserRelation) list.getAdapter().getItem(i);
            if (r.getUserId() == other) {
                shared = r;
            }
        }
        assertNotNull("shared user listed", shared);
        // The shared user's isOwner must be 0 after sharing as a plain user.
        assertEquals(0, shared.getIsOwner());

        // sharing again is refused and the screen stays
        ShadowToast.reset();
        SelectCameraAuthorityActivity again = open(SelectCameraAuthorityActivity.class, share);
        again.findViewById(R.id.user_csi).performClick();
        again.onRightClick(null);
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The failure toast ends with the server's ALREADY_EXISTS code in brackets.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("[" + CloudServer.ALREADY_EXISTS + "]"));
        assertTrue(!again.isFinishing());

        // remove that user
        YsCameraUserInfoActivity info = open(YsCameraUserInfoActivity.class,
                new Intent().putExtra("cameraUserRelation", shared).putExtra("cameraKey", key));
        // the user's photo and name first, then gender and access; no remark row (a camera user has none; the page never fills it)
        shadowOf(Looper.getMainLooper()).idle();
        // Rows must run top to bottom as user item, gender, then access.
        assertTrue(info.findViewById(R.id.userInfoItem).getTop() < info.findViewById(R.id.gender_ci).getTop());
        assertTrue(info.findViewById(R.id.gender_ci).getTop() < info.findViewById(R.id.deviceAuthority_ci).getTop());
        assertFalse(info.findViewById(R.id.remark_ci).isShown());
        info.findViewById(R.id.deleteYsCameraUser_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);
        // Only the owner remains after the removal.
        assertEquals(1, users(key).getAdapter().getCount());

        // grant by phone number as a user again, then hand the camera over to that account
        AddCameraUserActivity add = open(AddCameraUserActivity.class, new Intent().putExtra("cameraKey", key));
        // Reuses another test's assertion on the account form's radio group and input field.
        com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivityTest.assertAccountForm(add, R.id.rg_app_key, R.id.et_content);
        ((android.widget.RadioButton) add.findViewById(R.id.with_phone_rb)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_content)).setText("13800000912");
        add.findViewById(R.id.invite_btn).performClick();
        CloudTestSession.idleUntil(add::isFinishing);
        // Back to two users after the invite by phone number.
        assertEquals(2, users(key).getAdapter().getCount());

        // Reuses the same intent, so the target is still the second account, this time picking
        // Owner.
        SelectCameraAuthorityActivity handOver = open(SelectCameraAuthorityActivity.class, share);
        handOver.findViewById(R.id.owner_csi).performClick();
        handOver.onRightClick(null);
        // The hand-over asks for confirmation, and its right button confirms.
        CloudTestSession.pressDialog(handOver, null, R.id.right_btn);
        CloudTestSession.idleUntil(handOver::isFinishing);
        // After the hand-over the app goes back to its main screen.
        assertNotNull(session.nextStarted("com.alvalix.smart.hxj3_0.MainActivity"));
        // The camera lookup must now fail for the former owner.
        assertNotEquals("no longer this account's camera", 0, CloudTestSession.await(l -> AlvalixApi.appCameraInfo(key, l)).getResult());
        // The camera must also be gone from the local store.
        assertNull("no longer in the app's store", CameraInfoDao.selCameraInfoByCameraKey(key));
    }
}
