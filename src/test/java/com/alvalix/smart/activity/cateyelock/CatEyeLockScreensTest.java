/*
 * Robolectric tests of the cat-eye lock screens against the cloud session. The bind helper adds a
 * device through HXCloudDeviceAPI and checks that the local store holds it. Each test then opens
 * screens by intent and drives them with CloudTestSession helpers, waiting with idleUntil for
 * asynchronous results. session.standin pushes device events, keys and firmware releases, whose
 * effects show up in adapters and DAOs. The Bluetooth add tests turn on Bluetooth and GPS and
 * install a StandInLock. The player tests build, bind and start WebSocketService by hand through
 * playRow.
 */
package com.alvalix.smart.activity.cateyelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockSuccessActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock.AddBLECatEyeLockActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.GenQrCodeActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.CatEyeLockDetailsActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.CatEyeLockLogCell;
import com.alvalix.smart.activity.cateyelock.cateyelockmore.CatEyeLockMoreActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockshare.AddCatEyeLockUserActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockshare.CatEyeLockUserListActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockupgrade.CatEyeLockUpgradeActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockvideosetting.CatEyeLockVideoSettingActivity;
import com.alvalix.smart.view.SwitchItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.CloudDeviceUserInfoBean;
import com.talrilia.smart.dao.CloudDeviceInfoDao;
import com.talrilia.smart.dao.CloudDeviceUserInfoDao;
import com.talrilia.smart.event.AppCloudDeviceUserListEvent;
import com.talrilia.smart.event.AppCloudViewEvent;

import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;
import standin.lock.StandInLock;

/**
 * The cat-eye lock screens against the cloud stand-in: a device bound as the add flow binds it,
 * its event feed, its shared users and renaming and deleting it; adding one over Bluetooth
 * against a cat-eye lock stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatEyeLockScreensTest {

    /**
     * The shared session supplies session.app, the logged-in account, the server handle
     * (session.server) and the standin pushes used by the tests below.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /** a cat-eye lock bound by MAC as AddCloudDeviceHelper binds it; the app keeps it locally */
    private static CloudDeviceInfoBean bind(String mac) throws Exception {
        // setUpTime is sent in seconds: the milliseconds are divided by 1000.
        JSONObject data = new JSONObject().put("deviceMac", mac).put("deviceType", 2).put("setUpTime", System.currentTimeMillis() / 1000);
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.bindCloudDevice(data, l)).getResult());
        // Taking get(0) relies on the new device being first in the store, and the MAC check
        // catches a different one. Binding the same MAC again, as the firmware tests do, reads
        // back the device's current fields such as its software version.
        CloudDeviceInfoBean device = CloudDeviceInfoDao.getDeviceList().get(0);
        assertEquals(mac, device.getDeviceMac());
        // The binding account is expected to hold role type 1.
        assertEquals(1, device.getRoleType());
        return device;
    }

    /**
     * The result is the adapter's backing data, not its views, so header cells count too. A device
     * with one log gives two entries: the header cell, then the log.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    @Test
    public void detailsListTheDeviceLog() throws Exception {
        session.registerAndLogin("13800000831", "secret831");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:83:01");
        // The remote unlock creates the device's first log, which is asserted below to be log type
        // 1.
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.catEyeLockRemoteUnlock(device.deviceId, l)).getResult());
        // live video off: the header shows the last log, its time beneath its title
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.appCloudView(device.deviceId, 0, l)).getResult());

        Intent intent = new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", device.deviceId);
        Activity details = CloudTestSession.launch(intent);
        // The screen loads its feed asynchronously, so the test waits for the header cell plus the
        // single log.
        CloudTestSession.idleUntil(() -> rows(details).size() == 2);
        List<Object> rows = rows(details);
        assertEquals(2, rows.size());
        assertTrue(((CatEyeLockLogCell) rows.get(0)).isHeader);
        CatEyeLockLogInfoBean log = (CatEyeLockLogInfoBean) ((CatEyeLockLogCell) rows.get(1)).t;
        assertEquals(device.deviceId, log.getDeviceId());
        assertEquals(1, log.getLogType());
        // View positions are one ahead of rows(): view 0 is the adapter's own header holding
        // view_status, view 1 is the header cell, and view 2 is the log.
        android.view.View status = CloudTestSession.row(details.findViewById(R.id.recycler_view), 0).findViewById(R.id.view_status);
        assertTrue(status.findViewById(R.id.tv_sub_title).isShown());
        assertTrue(status.findViewById(R.id.tv_title).getTop() < status.findViewById(R.id.tv_sub_title).getTop());
        assertFalse("no photo on a log without one", CloudTestSession.row(details.findViewById(R.id.recycler_view), 2).findViewById(R.id.img_photo).isShown());

        // a ring at the door, which the device reports, is pushed into the open feed
        com.google.gson.JsonObject ring = new com.google.gson.JsonObject();
        ring.addProperty("deviceMac", device.getDeviceMac());
        ring.addProperty("logType", 3);
        // The ring event is pushed into the open screen. Three entries are expected, with the new
        // type-3 log at index 1, above the unlock log, so the newest is listed first.
        session.standin("standinCatEyeEvent", ring);
        CloudTestSession.idleUntil(() -> rows(details).size() == 3);
        assertEquals(3, ((CatEyeLockLogInfoBean) ((CatEyeLockLogCell) rows(details).get(1)).t).getLogType());
    }

    /** The open details screen handed another device asks about that device's live video. */
    @Test
    public void detailsFollowTheDeviceOfANewIntent() throws Exception {
        session.registerAndLogin("13800000832", "secret832");
        CloudDeviceInfoBean first = bind("AA:BB:CC:00:83:21");
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.catEyeLockRemoteUnlock(first.deviceId, l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.appCloudView(first.deviceId, 0, l)).getResult());
        JSONObject data = new JSONObject().put("deviceMac", "AA:BB:CC:00:83:22").put("deviceType", 2).put("setUpTime", System.currentTimeMillis() / 1000);
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.bindCloudDevice(data, l)).getResult());
        // The second device is found by excluding the first's id, so the test does not depend on
        // the store's order.
        String second = CloudDeviceInfoDao.getDeviceList().stream().filter(d -> !d.deviceId.equals(first.deviceId)).findFirst().get().deviceId;

        // The controller is kept, not just the activity, so that newIntent can be delivered to
        // this same instance later.
        org.robolectric.android.controller.ActivityController<CatEyeLockDetailsActivity> details = org.robolectric.Robolectric.buildActivity(
                CatEyeLockDetailsActivity.class, new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", first.deviceId)).setup();
        CloudTestSession.idleUntil(() -> rows(details.get()).size() == 2);
        android.view.View look = CloudTestSession.row(details.get().findViewById(R.id.recycler_view), 0).findViewById(R.id.view_status);
        // The first device had its live video turned off with appCloudView(..., 0), so its header
        // has no click listener. The second device was bound without that call.
        assertFalse("the first device's video is off", look.hasOnClickListeners());
        // the second device has its live video on: the header offers it
        details.newIntent(new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", second));
        // The wait is on the same header view, which shows the screen reused its header for the
        // new device and did not need relaunching.
        CloudTestSession.idleUntil(look::hasOnClickListeners);
        assertTrue(look.hasOnClickListeners());
    }

    /** A device handed away elsewhere while another screen covers its details closes them on return. */
    @Test
    public void detailsCloseOnReturnWhenTheDeviceIsGone() throws Exception {
        // The first account is created only as the transfer's target; the second is the owner the
        // test runs as.
        session.signUp("13800000834", "secret834");
        session.registerAndLogin("13800000833", "secret833");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:83:31");
        Activity details = CloudTestSession.launch(new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", device.deviceId));
        // The wait lasts until the details screen has stored the device's real-video info, so the
        // device is covered only after that load.
        CloudTestSession.idleUntil(() -> com.talrilia.smart.dao.CatEyeLockRealVideoInfoDao.get(device.deviceId) != null);
        Activity more = CloudTestSession.launch(new Intent(session.app, CatEyeLockMoreActivity.class).putExtra("LockInfo", device));
        // the cloud's delete push removes the device here
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.transferDeviceOwner(device.deviceId, "86", "13800000834", l)).getResult());
        CloudTestSession.idleUntil(() -> CloudDeviceInfoDao.getDeviceInfo(device.deviceId) == null);
        // Finishing the covering screen uncovers the details. uncover must hand back that same
        // activity, which is then expected to be finishing because its device is gone.
        more.finish();
        assertEquals(details, CloudTestSession.uncover());
        assertTrue("details closed", details.isFinishing());
    }

    @Test
    public void ownerSharesRemarksAndRemovesAUser() throws Exception {
        session.signUp("13800000862", "secret862");
        session.registerAndLogin("13800000861", "secret861");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:86:01");

        // The user list takes the whole bean through the "LockInfo" extra, not just an id.
        Activity users = CloudTestSession.launch(new Intent(session.app, CatEyeLockUserListActivity.class).putExtra("LockInfo", device));
        users.findViewById(R.id.btn_add).performClick();
        Activity add = CloudTestSession.launch(session.assertStarted(AddCatEyeLockUserActivity.class.getName()));
        ((EditText) add.findViewById(R.id.et_p_e_content)).setText("13800000862");
        ((EditText) add.findViewById(R.id.et_remark)).setText("Dad");
        // A successful save closes the form; the store is then expected to hold exactly one user
        // for the device.
        add.findViewById(R.id.btn_save).performClick();
        CloudTestSession.idleUntil(add::isFinishing);
        assertTrue("add form closed", add.isFinishing());
        // reloaded into the store the user list shows on return
        assertEquals(1, CloudDeviceUserInfoDao.getUserList(device.deviceId).size());

        // the list is read from the server when the screen is opened again
        Activity list = CloudTestSession.launch(new Intent(session.app, CatEyeLockUserListActivity.class).putExtra("LockInfo", device));
        // The wait lasts until the server's reply fills the list with the one shared user.
        CloudTestSession.idleUntil(() -> rows(list).size() == 1);
        assertEquals(1, rows(list).size());
        CloudDeviceUserInfoBean user = CloudDeviceUserInfoDao.getUserList(device.deviceId).get(0);
        assertEquals("Dad", user.remark);
        assertEquals("13800000862", user.phoneNo);

        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // one line a user: the avatar, the name over the account, the role and the arrow side by side
        android.widget.LinearLayout line = (android.widget.LinearLayout) CloudTestSession.row(recycler, 1).findViewById(R.id.tv_tag).getParent();
        assertEquals(android.widget.LinearLayout.HORIZONTAL, line.getOrientation());
        assertEquals(line, line.findViewById(R.id.img_icon).getParent());
        CloudTestSession.row(recycler, 1).performClick(); // row 0 is the list's header
        // Option 0 of the row's menu opens a text dialog. Entering "Father" and confirming changes
        // the stored remark from "Dad".
        chooseItem(0);
        CloudTestSession.pressDialog((androidx.fragment.app.FragmentActivity) list, "Father", R.id.right_btn);
        CloudTestSession.idleUntil(() -> "Father".equals(CloudDeviceUserInfoDao.getUserList(device.deviceId).get(0).remark));
        assertEquals("Father", CloudDeviceUserInfoDao.getUserList(device.deviceId).get(0).remark);

        CloudTestSession.row(recycler, 1).performClick(); // row 0 is the list's header
        // Option 1 removes the user, and the list empties without a confirm dialog.
        chooseItem(1);
        CloudTestSession.idleUntil(() -> rows(list).isEmpty());
        assertTrue(rows(list).isEmpty());
        // The server query, page 0 with size 10, comes back empty with result 0, and the local
        // store is empty afterwards as well.
        AppCloudDeviceUserListEvent left = (AppCloudDeviceUserListEvent) CloudTestSession.await(l -> HXCloudDeviceAPI.queryDeviceUserList(device.deviceId, 0, 10, l));
        assertEquals(0, left.getResult());
        assertTrue("removed on the server", CloudDeviceUserInfoDao.getUserList(device.deviceId).isEmpty());
    }

    @Test
    public void bleAddSetsTheLocksWiFiAndBindsIt() throws Exception {
        session.registerAndLogin("13800000272", "secret272");
        // Bluetooth is switched on and the GPS provider enabled before any add screen opens, the
        // same setup the unreachable-lock test uses.
        StandInLocks.bluetoothOn();
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) session.app.getSystemService(
                android.content.Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // the lock answers on its MAC byte-reversed, with its factory key
        StandInLock lock = new StandInLock("27:EE:DD:CC:BB:AA", "HSJ-LOCK", 4, 0);
        lock.setCatEye(true);
        // The lock is marked as a cat-eye lock, installed and then made to advertise, in that
        // order, before the screens look for it.
        lock.install();
        lock.advertise();

        // the lock's MAC as the screen that found it hands it over
        androidx.fragment.app.FragmentActivity enter = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                new Intent(session.app, EnterWiFiNamePasswordActivity.class).putExtra("lockMac", "AA:BB:CC:DD:EE:27"));
        // The 5 GHz warning stays hidden while the name field is still empty.
        assertFalse("no 5 GHz warning before a name", enter.findViewById(R.id.tv_warnin_tips).isShown());
        // Window coordinates let fields in different parents be compared: the name must be higher
        // than the password, and the eye no higher than the password.
        int[] ssidAt = new int[2], passwordAt = new int[2], eyeAt = new int[2];
        enter.findViewById(R.id.et_ssid).getLocationInWindow(ssidAt);
        enter.findViewById(R.id.et_password).getLocationInWindow(passwordAt);
        enter.findViewById(R.id.img_eye).getLocationInWindow(eyeAt);
        assertTrue("name above password, the eye beside it", ssidAt[1] < passwordAt[1] && eyeAt[1] >= passwordAt[1]);
        enter.findViewById(R.id.img_eye).performClick();
        // After one tap on the eye, the password field's input type is exactly
        // TYPE_TEXT_VARIATION_PASSWORD.
        assertEquals(android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) enter.findViewById(R.id.et_password)).getInputType());
        ((EditText) enter.findViewById(R.id.et_ssid)).setText("Home");
        ((EditText) enter.findViewById(R.id.et_password)).setText("wifi-pass");
        enter.findViewById(R.id.btn_start_add).performClick();
        // Confirming the dialog starts the Bluetooth add screen with the typed name and password.
        CloudTestSession.pressDialog(enter, null, R.id.right_btn);
        Activity add = CloudTestSession.launch(session.assertStarted(AddBLECatEyeLockActivity.class.getName()));
        // While the add is in progress, neither the retry button nor the success button is
        // visible.
        assertFalse("Retry beside the progress", add.findViewById(R.id.btn_retry).isShown());
        assertFalse("Success beside the progress", add.findViewById(R.id.btn_success).isShown());

        // The add screen goes on to success with no further taps, after writing the typed SSID and
        // password into the lock.
        Intent success = session.assertStarted(AddCatEyeLockSuccessActivity.class.getName());
        assertEquals("Home", lock.getWifiSsid());
        assertEquals("wifi-pass", lock.getWifiPassword());
        CloudDeviceInfoBean device = (CloudDeviceInfoBean) success.getSerializableExtra("CloudDeviceInfo");
        // The device's MAC is lowercased before comparison, so only the letters' case may differ
        // from the lock's module MAC.
        assertEquals(lock.getModuleMac(), device.getDeviceMac().toLowerCase());
    }

    /** A saved Wi-Fi password is filled in for its own network only */
    @Test
    public void savedPasswordIsFilledInForItsOwnNetworkOnly() throws Exception {
        session.registerAndLogin("13800000274", "secret274");
        // The password is saved only for "Home-5G". The "Home" screen must stay empty, which shows
        // an exact name match is required and a shared prefix is not enough.
        com.alvalix.smart.sharedpreference.SSIDWithPasswordCache.saveSSIDWithPassword(session.app, "Home-5G", "wifi-pass");
        Activity other = CloudTestSession.launch(new Intent(session.app, EnterWiFiNamePasswordActivity.class)
                .putExtra("SSID", "Home").putExtra("lockMac", "AA:BB:CC:DD:EE:29"));
        assertEquals("", ((EditText) other.findViewById(R.id.et_password)).getText().toString());
        Activity saved = CloudTestSession.launch(new Intent(session.app, EnterWiFiNamePasswordActivity.class)
                .putExtra("SSID", "Home-5G").putExtra("lockMac", "AA:BB:CC:DD:EE:29"));
        assertEquals("wifi-pass", ((EditText) saved.findViewById(R.id.et_password)).getText().toString());
    }

    /** A cat-eye lock out of reach: the failure takes the place of the steps */
    @Test
    public void unreachableLockShowsTheFailureInPlaceOfTheSteps() throws Exception {
        session.registerAndLogin("13800000273", "secret273");
        StandInLocks.bluetoothOn();
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) session.app.getSystemService(
                android.content.Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // No lock is installed for this MAC, so the Bluetooth connection cannot succeed and the
        // screen has to reach its failure state.
        Activity add = CloudTestSession.launch(new Intent(session.app, AddBLECatEyeLockActivity.class)
                .putExtra("lockMac", "AA:BB:CC:DD:EE:28").putExtra("SSID", "Home").putExtra("Password", "wifi-pass"));
        // The wait lasts until the retry button shows, which marks the failure state.
        CloudTestSession.idleUntil(() -> add.findViewById(R.id.btn_retry).isShown());
        assertTrue(add.findViewById(R.id.tv_error).isShown());
        assertFalse("steps beside the failure", add.findViewById(R.id.item_1).isShown());
    }

    @Test
    public void qrCodeAddBindsTheDeviceAndNamesIt() throws Exception {
        session.registerAndLogin("13800000271", "secret271");
        // the QR screen's bind request is answered once the device has reported the code; the
        // stand-in takes it as reported
        Activity qr = CloudTestSession.launch(new Intent(session.app, GenQrCodeActivity.class)
                .putExtra("SSID", "Home").putExtra("Password", "wifi-pass"));
        Activity success = CloudTestSession.launch(session.assertStarted(AddCatEyeLockSuccessActivity.class.getName()));
        CloudDeviceInfoBean device = (CloudDeviceInfoBean) success.getIntent().getSerializableExtra("CloudDeviceInfo");
        assertNotNull(device);
        assertNotNull("kept locally", CloudDeviceInfoDao.getDeviceInfo(device.deviceId));
        ((EditText) success.findViewById(R.id.deviceName_et)).setText("Porch");
        success.findViewById(R.id.finish_btn).performClick();
        // Finishing saves the typed name, so the stored device name reads "Porch" afterwards.
        CloudTestSession.idleUntil(success::isFinishing);
        assertTrue("went on to the main screen", success.isFinishing());
        assertEquals("Porch", CloudDeviceInfoDao.getDeviceName(device.deviceId));
        // The QR screen is closed by hand, since it stays open under the success screen.
        qr.finish();
    }

    /** taps an option of the SelectDialog shown last */
    private static void chooseItem(int index) {
        // The main looper is idled before the dialog is read, so it is actually shown, and again
        // after the tap, so the choice is handled before the caller goes on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("options shown", dialog);
        CloudTestSession.row(dialog.findViewById(R.id.dialog_list), index).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void ownerRenamesAndDeletesTheDevice() throws Exception {
        session.registerAndLogin("13800000871", "secret871");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:87:01");

        androidx.fragment.app.FragmentActivity more = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                new Intent(session.app, CatEyeLockMoreActivity.class).putExtra("LockInfo", device));
        // rows in the screen's order, the MAC with its Copy in the row that copies it
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The rows are checked pairwise, each lower than the one before, from the name row down to
        // the delete button.
        int[] rows = {R.id.ci_device_name, R.id.cl_copy_mac, R.id.ci_hardware_version, R.id.ci_software_version,
                R.id.ci_wifi_rssi, R.id.ci_wifi_ssid, R.id.ci_device_roletype, R.id.ci_transfer_owner, R.id.btn_delete};
        for (int i = 1; i < rows.length; i++) {
            assertTrue(more.findViewById(rows[i - 1]).getTop() < more.findViewById(rows[i]).getTop());
        }
        com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivityTest.assertRows(more, R.id.cl_copy_mac, R.id.tv_mac_title,
                R.id.cl_copy_mac, R.id.tv_mac, R.id.cl_copy_mac, R.id.btn_copy_mac);
        more.findViewById(R.id.ci_device_name).performClick();
        // Tapping the name row opens a text dialog; confirming "Front door" has to reach the
        // stored name.
        CloudTestSession.pressDialog(more, "Front door", R.id.right_btn);
        CloudTestSession.idleUntil(() -> "Front door".equals(CloudDeviceInfoDao.getDeviceName(device.deviceId)));
        assertEquals("Front door", CloudDeviceInfoDao.getDeviceName(device.deviceId));

        more.findViewById(R.id.btn_delete).performClick();
        // Delete asks for confirmation first. Once confirmed, the screen finishes, the local
        // record is gone and the server answers CloudServer.NOT_FOUND for the device.
        CloudTestSession.pressDialog(more, null, R.id.right_btn);
        CloudTestSession.idleUntil(more::isFinishing);
        assertTrue("screen closed", more.isFinishing());
        assertNull(CloudDeviceInfoDao.getDeviceInfo(device.deviceId));
        // gone on the server too
        assertEquals(CloudServer.NOT_FOUND, CloudTestSession.await(l -> HXCloudDeviceAPI.appCloudLockView(device.deviceId, l)).getResult());
    }

    /** The details screen's video setting turns real-time video off and on; the cloud keeps it. */
    @Test
    public void realTimeVideoSwitchIsKept() throws Exception {
        session.registerAndLogin("13800000851", "secret851");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:85:01");
        Activity details = CloudTestSession.launch(new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", device.deviceId));
        // The video-setting button sits in the list's header, view 0.
        android.view.View button = CloudTestSession.row(details.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_video_setting);
        assertEquals("the device has the switch", android.view.View.VISIBLE, button.getVisibility());
        // the header's buttons as the screen takes them up: share, keys, video setting, more
        android.view.View header = CloudTestSession.row(details.findViewById(R.id.recycler_view), 0);
        // These header buttons are stacked vertically: each one's top must be below the previous
        // one's.
        int[] buttons = {R.id.btn_share, R.id.btn_key_management, R.id.btn_video_setting, R.id.btn_more};
        for (int i = 1; i < buttons.length; i++) {
            assertTrue(header.findViewById(buttons[i - 1]).getTop() < header.findViewById(buttons[i]).getTop());
        }
        button.performClick();
        Intent open = session.assertStarted(CatEyeLockVideoSettingActivity.class.getName());
        androidx.fragment.app.FragmentActivity setting = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(open);
        SwitchItem video = setting.findViewById(R.id.si_real_time_video);
        java.util.ArrayList<android.view.View> caption = new java.util.ArrayList<>();
        // The switch must contain exactly one view with the real-time-video caption text.
        video.findViewsWithText(caption, setting.getString(R.string.real_time_video), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the switch's caption", 1, caption.size());
        // The switch is read only after the screen has loaded the cloud's value, which is on for a
        // newly bound device.
        CloudTestSession.idleUntil(video::isChecked);
        // One tap turns video off without any dialog, and the cloud then reports aliveEnable 0.
        video.performClick();
        // asked after the change on the same connection
        assertEquals(0, aliveEnable(device));
        // Relaunching the same intent reads the state anew, and the screen must open with the
        // switch off.
        setting = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(open);
        assertFalse("reopened off", ((SwitchItem) setting.findViewById(R.id.si_real_time_video)).isChecked());

        // turning it on asks first
        setting.findViewById(R.id.si_real_time_video).performClick();
        // Turning video on needs a confirmation before the cloud's value becomes 1.
        CloudTestSession.pressDialog(setting, null, R.id.right_btn);
        assertEquals(1, aliveEnable(device));
    }

    /** the real-time video switch as the cloud keeps it */
    private static int aliveEnable(CloudDeviceInfoBean device) throws InterruptedException {
        // This passes -1 rather than the 0 that other tests send to turn video off, and is used
        // here only to read aliveEnable back.
        return ((AppCloudViewEvent) CloudTestSession.await(l -> HXCloudDeviceAPI.appCloudView(device.deviceId, -1, l))).getInfoBean().getAliveEnable();
    }

    /** The details' Keys lists the keys added on the lock's keypad. */
    @Test
    public void keysListTheKeysAddedOnTheLock() throws Exception {
        session.registerAndLogin("13800000874", "secret874");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:87:04");
        com.google.gson.JsonObject key = new com.google.gson.JsonObject();
        key.addProperty("deviceMac", device.getDeviceMac());
        key.addProperty("keyType", 1);
        key.addProperty("lockKeyId", 3);
        key.addProperty("keyName", "Right thumb");
        // Pushes one key with keyType 1, lock key id 3 and name "Right thumb". The key list must
        // show it in one row whose type reads R.string.finger.
        session.standin("standinCatEyeKey", key);
        Activity details = CloudTestSession.launch(new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", device.deviceId));
        CloudTestSession.row(details.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_key_management).performClick();
        Activity keys = CloudTestSession.launch(session.assertStarted(com.alvalix.smart.activity.cateyelock.cateyelockkeylist.CatEyeLockKeyListActivity.class.getName()));
        RecyclerView list = keys.findViewById(R.id.recycler_view);
        // The key list loads asynchronously; the wait lasts until its single row is there.
        CloudTestSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = CloudTestSession.row(list, 0);
        assertEquals("Right thumb", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(keys.getString(R.string.finger), ((android.widget.TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // one line: the key's picture, kind, name and number
        int right = 0;
        for (int id : new int[] {R.id.img_icon, R.id.tv_type, R.id.tv_name, R.id.tv_id}) {
            assertTrue(row.findViewById(id).getLeft() >= right);
            right = row.findViewById(id).getRight();
        }
    }

    /** From the "more" screen the owner upgrades the device to released firmware and hands it over to another account. */
    @Test
    public void ownerUpgradesAndTransfersTheDevice() throws Exception {
        session.signUp("13800000873", "secret873");
        session.registerAndLogin("13800000872", "secret872");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:87:02");
        com.google.gson.JsonObject release = new com.google.gson.JsonObject();
        release.addProperty("hardwareVersion", device.getHardwareVersion());
        release.addProperty("softwareVersion", "2.0.0");
        // The release matches the device's own hardware version, so the more screen offers 2.0.0
        // on its software-version row.
        session.standin("standinPublishCatEyeFirmware", release);
        Activity more = CloudTestSession.launch(new Intent(session.app, CatEyeLockMoreActivity.class).putExtra("LockInfo", device));
        com.alvalix.smart.view.CommonItem version = more.findViewById(R.id.ci_software_version);
        CloudTestSession.idleUntil(() -> version.getRightTextView().getText().toString().contains("2.0.0"));
        version.performClick();
        Activity upgrade = CloudTestSession.launch(session.assertStarted(CatEyeLockUpgradeActivity.class.getName()));
        // each version stands beside its caption
        ViewGroup current = (ViewGroup) upgrade.findViewById(R.id.tv_curversion_num).getParent(), latest = (ViewGroup) upgrade.findViewById(R.id.tv_lastversion_num).getParent();
        assertEquals(upgrade.getString(R.string.Localizable_CurrentVersion), ((TextView) current.getChildAt(0)).getText().toString());
        assertEquals(upgrade.getString(R.string.Localizable_LatestVersion), ((TextView) latest.getChildAt(0)).getText().toString());
        upgrade.findViewById(R.id.btn_next).performClick();
        // The countdown showing marks the upgrade as started. Binding the same MAC again then
        // reads the cloud's software version, now 2.0.0.
        CloudTestSession.idleUntil(() -> upgrade.findViewById(R.id.tv_countdown).getVisibility() == android.view.View.VISIBLE);
        assertEquals("2.0.0", bind("AA:BB:CC:00:87:02").getSoftwareVersion());

        // The more screen is reopened with the bean from before the upgrade; the transfer needs
        // only its id.
        more = CloudTestSession.launch(new Intent(session.app, CatEyeLockMoreActivity.class).putExtra("LockInfo", device));
        more.findViewById(R.id.ci_transfer_owner).performClick();
        Activity transfer = CloudTestSession.launch(session.assertStarted(AddCatEyeLockUserActivity.class.getName()));
        // the hand-over form shows no note field; the choice stands above the account, and an e-mail hides the country picker
        assertFalse(transfer.findViewById(R.id.et_remark).isShown());
        // The phone/e-mail choice must end at or above the top of the account caption.
        assertTrue(transfer.findViewById(R.id.rg_phone_email).getBottom() <= transfer.findViewById(R.id.tv_phone_or_email_title).getTop());
        transfer.findViewById(R.id.rb_email).performClick();
        assertFalse(transfer.findViewById(R.id.country_picker).isShown());
        transfer.findViewById(R.id.rb_phone).performClick();
        ((EditText) transfer.findViewById(R.id.et_p_e_content)).setText("13800000873");
        transfer.findViewById(R.id.btn_save).performClick();
        CloudTestSession.idleUntil(transfer::isFinishing);
        // After the transfer, the app returns to its main screen, named by class string here.
        session.assertStarted("com.alvalix.smart.hxj3_0.MainActivity");
        // no longer this account's device, and gone from the devices the list shows once the cloud's push is in
        assertEquals(CloudServer.NOT_FOUND, CloudTestSession.await(l -> HXCloudDeviceAPI.appCloudLockView(device.deviceId, l)).getResult());
        // The local list empties only after the cloud's push arrives, so the test waits for it.
        CloudTestSession.idleUntil(() -> CloudDeviceInfoDao.getDeviceList().isEmpty());
        assertTrue(CloudDeviceInfoDao.getDeviceList().isEmpty());
    }

    /** Firmware 1.0.10 is offered to a device on 1.0.9: versions are compared by their numbers. */
    @Test
    public void tenthPatchIsNewerThanTheNinth() throws Exception {
        session.registerAndLogin("13800000875", "secret875");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:87:05");
        com.google.gson.JsonObject release = new com.google.gson.JsonObject();
        release.addProperty("hardwareVersion", device.getHardwareVersion());
        release.addProperty("softwareVersion", "1.0.9");
        session.standin("standinPublishCatEyeFirmware", release);
        // The device is upgraded to 1.0.9 first, and binding again confirms the cloud now reports
        // it.
        assertEquals(0, CloudTestSession.await(l -> HXCloudDeviceAPI.appCloudFirmwareUpgrade(device.deviceId, "1.0.9", l)).getResult());
        CloudDeviceInfoBean current = bind("AA:BB:CC:00:87:05");
        assertEquals("1.0.9", current.getSoftwareVersion());
        // Publishing 1.0.10 must be offered. Compared as strings, "1.0.10" would rank below
        // "1.0.9" because '1' sorts before '9' after "1.0.", so the row only shows it if versions
        // are compared part by part as numbers.
        release.addProperty("softwareVersion", "1.0.10");
        session.standin("standinPublishCatEyeFirmware", release);
        Activity more = CloudTestSession.launch(new Intent(session.app, CatEyeLockMoreActivity.class).putExtra("LockInfo", current));
        com.alvalix.smart.view.CommonItem version = more.findViewById(R.id.ci_software_version);
        CloudTestSession.idleUntil(() -> version.getRightTextView().getText().toString().contains("1.0.10"));
        assertTrue(version.getRightTextView().getText().toString().contains("1.0.10"));
    }

    /** A ring's row opens the player, which streams, talks back and opens the lock remotely. */
    @Test
    public void ringOpensThePlayerThatStreamsTalksAndUnlocks() throws Exception {
        session.registerAndLogin("13800000841", "secret841");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:84:01");
        androidx.fragment.app.FragmentActivity details = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", device.deviceId));
        com.google.gson.JsonObject ring = new com.google.gson.JsonObject();
        ring.addProperty("deviceMac", device.getDeviceMac());
        ring.addProperty("logType", 3);
        session.standin("standinCatEyeEvent", ring);
        // Two entries means the header cell plus the ring's log, whose id is later used to ask the
        // server what it heard.
        CloudTestSession.idleUntil(() -> rows(details).size() == 2);
        String logId = ((CatEyeLockLogInfoBean) ((CatEyeLockLogCell) rows(details).get(1)).t).getLogId();
        // playRow taps the log row and then the player's play_center button, leaving the stream
        // running and the service controller returned for cleanup.
        org.robolectric.android.controller.ServiceController<com.talrilia.smart.service.WebSocketService> ws = playRow(details, R.id.play_center);
        Dialog player = CloudTestSession.shownDialog(details).getDialog();
        // the video above the controls; each row the player shows or hides holds its own buttons
        assertTrue(player.findViewById(R.id.gl_content).getBottom() <= player.findViewById(R.id.controls).getTop());
        // The surface view must be exactly as tall as its container.
        assertEquals("the video fills its place", player.findViewById(R.id.gl_content).getHeight(), player.findViewById(R.id.gl_surface_view).getHeight());
        assertEquals(player.findViewById(R.id.media_controls), player.findViewById(R.id.seek_bar).getParent());
        assertEquals(player.findViewById(R.id.top_line), player.findViewById(R.id.btn_speak).getParent());
        assertEquals(player.findViewById(R.id.bottom_line), player.findViewById(R.id.btn_open).getParent());

        // talk-back until the button is tapped again: the lock hears the phone
        org.robolectric.Shadows.shadowOf(session.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        player.findViewById(R.id.btn_speak).performClick();
        CloudTestSession.idleUntil(() -> session.server.catEyeTalk.heard(logId) > 0);
        assertTrue("heard", session.server.catEyeTalk.heard(logId) > 0);
        // A second tap ends talk-back, and the button's label goes back to press_to_talk.
        player.findViewById(R.id.btn_speak).performClick();
        assertEquals(details.getString(R.string.press_to_talk), ((android.widget.TextView) player.findViewById(R.id.btn_speak)).getText().toString());

        player.findViewById(R.id.btn_open).performClick();
        // The unlock is confirmed in a dialog shown over the details. The toast then reports it
        // sent, and the newest log on the server, index 0, is type 1, the same type a remote
        // unlock produced in the first test.
        CloudTestSession.pressDialog(details, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(details.getString(R.string.Localizable_HasBeenSent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.talrilia.smart.event.AppCloudLockLogListEvent logs = (com.talrilia.smart.event.AppCloudLockLogListEvent)
                CloudTestSession.await(l -> HXCloudDeviceAPI.queryCatEyeLockLogList(device.deviceId, 0, 10, l));
        assertEquals(1, logs.getLogList().get(0).getLogType());
        // The service was created by hand in playRow, so the test destroys it itself.
        ws.destroy();
    }

    /**
     * Taps the feed's log row (after the list's and the day's headers) and plays the player it opens
     * until the stream shows: its surface, which a GL thread creates on a phone (there is no EGL
     * here), the given button (0: none) and the service it starts and binds, as Android runs it.
     */
    private org.robolectric.android.controller.ServiceController<com.talrilia.smart.service.WebSocketService> playRow(
            androidx.fragment.app.FragmentActivity details, int button) throws InterruptedException {
        // The service is created by hand and its binder is registered for bindService, so when the
        // player binds it receives this instance.
        org.robolectric.android.controller.ServiceController<com.talrilia.smart.service.WebSocketService> ws =
                org.robolectric.Robolectric.buildService(com.talrilia.smart.service.WebSocketService.class).create();
        org.robolectric.Shadows.shadowOf(session.app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(session.app, com.talrilia.smart.service.WebSocketService.class), ws.get().onBind(null));
        // View row 2 is the first log, after the adapter header and the header cell.
        CloudTestSession.row(details.findViewById(R.id.recycler_view), 2).performClick();
        CloudTestSession.idleUntil(() -> CloudTestSession.shownDialog(details) != null);
        Dialog player = CloudTestSession.shownDialog(details).getDialog();
        // The renderer is taken from the view's mRenderer field through reflection, and
        // onSurfaceCreated runs on a separate thread. The wait lasts until that thread ends before
        // anything else is tapped.
        android.opengl.GLSurfaceView.Renderer gl = org.robolectric.util.ReflectionHelpers.getField(player.findViewById(R.id.gl_surface_view), "mRenderer");
        Thread surface = new Thread(() -> gl.onSurfaceCreated(null, null));
        surface.start();
        CloudTestSession.idleUntil(() -> !surface.isAlive());
        if (button != 0) {
            player.findViewById(button).performClick();
        }
        // A one-element array holds the intent because the lambda can only write into an
        // effectively final holder. The captured start intent is then passed to onStartCommand,
        // since nothing else delivers it.
        Intent[] started = new Intent[1];
        CloudTestSession.idleUntil(() -> (started[0] = org.robolectric.Shadows.shadowOf(session.app).getNextStartedService()) != null);
        ws.get().onStartCommand(started[0], 0, 1);
        // The bottom line becoming visible is taken as the sign that the stream is up.
        CloudTestSession.idleUntil(() -> player.findViewById(R.id.bottom_line).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.bottom_line).getVisibility());
        return ws;
    }

    /** The details screen's "look now" wakes the device, whose report opens the player on its live stream. */
    @Test
    public void lookingNowOpensThePlayerOnTheWokenDevice() throws Exception {
        session.registerAndLogin("13800000842", "secret842");
        CloudDeviceInfoBean device = bind("AA:BB:CC:00:84:02");
        androidx.fragment.app.FragmentActivity details = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                new Intent(session.app, CatEyeLockDetailsActivity.class).putExtra("lockId", device.deviceId));
        android.view.View look = CloudTestSession.row(details.findViewById(R.id.recycler_view), 0).findViewById(R.id.view_status);
        // The header becomes clickable only once the device's video state has loaded, so the test
        // waits before reading the title.
        CloudTestSession.idleUntil(look::hasOnClickListeners);
        android.widget.TextView title = look.findViewById(R.id.tv_title);
        assertEquals("an offer, not a wait", "View live video", title.getText().toString());
        // The tap changes the title at once, before any report arrives from the device.
        look.performClick();
        assertEquals("Waking the device…", title.getText().toString());
        // The device's report adds one log, and its logInfoType must be 15.
        CloudTestSession.idleUntil(() -> rows(details).size() == 2);
        CatEyeLockLogInfoBean log = (CatEyeLockLogInfoBean) ((CatEyeLockLogCell) rows(details).get(1)).t;
        assertEquals(15, log.getLogInfoType());
        // With button 0, playRow taps nothing after the surface is created and only waits for the
        // stream. The returned service is destroyed straight away.
        playRow(details, 0).destroy();
    }
}
