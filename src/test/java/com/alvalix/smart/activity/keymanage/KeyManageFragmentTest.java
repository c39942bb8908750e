package com.alvalix.smart.activity.keymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.hxj3_0.AddPwdKeyAndSelTypeActivity;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.CommonItem;
import com.google.android.material.tabs.TabLayout;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.model.bo.AddLockKeyParam;
import com.talrilia.smart.model.bo.ServerDoorLockKey;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.lock.StandInLock;

/**
 * The cloud keys of a gateway lock listed in the Keys tab of the lock home's Keys item,
 * one renamed from its page, a password key added through the cloud, which the lock reports and
 * the list then shows, its password changed only with its current one, and a key deleted, the tab
 * listing the keys again after another tab; a key linked to a family member; no adding offered for
 * a lock without the setting.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyManageFragmentTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /** the screen keysTab opened last */
    private FragmentActivity keys;

    /** the lock home's Keys item, then the Keys tab: its list of the lock's keys */
    private ListView keysTab(long lockId) throws Exception {
        LockHome home = new LockHome(session);
        home.lockId = lockId;
        keys = (FragmentActivity) CloudTestSession.launch(home.menu(home.openHome(), 1, OldUserMainActivity.class.getName()));
        tab(2);
        return keysList();
    }

    /** taps a tab of the screen keysTab opened */
    private void tab(int position) {
        ((TabLayout) keys.findViewById(R.id.tabs)).getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the Keys tab's list */
    private ListView keysList() {
        return CloudTestSession.shownFragment(keys.getSupportFragmentManager(), KeyManageFragment.class)
                .getView().findViewById(R.id.keyManage_lv);
    }

    @Test
    public void listsRenamesAndAddsKeys() throws Exception {
        session.registerAndLogin("13800000063", "secret63");
        DoorLockInfo lock = DoorLockInfoDao.selDoorLockInfoBylockId(
                DoorLockHighFuncSetActivityTest.addCloudLock("c1:22:33:44:55:63", LockType.GATEWAY_LOCK, null));
        AddLockKeyParam key = new AddLockKeyParam.Builder().lockId(lock.getLockId()).keyGroupId(2).keyType(2)
                .lockKeyId(5).keyName("Old").isAlarmKey(0).authorMode(0).validStartTime(0L).validEndTime(-1L).build();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddLockKey(key, l)).getResult());

        ListView list = keysTab(lock.getLockId());
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        // the key's picture beside its name, the linked user right below the name
        shadowOf(Looper.getMainLooper()).idle();
        View keyRow = list.getChildAt(0);
        CloudTestSession.assertPictureBesideTextAbove(keyRow, R.id.key_type_iv, R.id.key_name, R.id.user_role);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity info = CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        // the key's picture in its row, captioned as the picture; the duress switch captioned
        View photoRow = info.findViewById(R.id.keyInfoIcon_rl);
        assertEquals(photoRow, info.findViewById(R.id.keyInfo_iv).getParent());
        ArrayList<View> captions = new ArrayList<>();
        photoRow.findViewsWithText(captions, "Key picture", View.FIND_VIEWS_WITH_TEXT);
        info.findViewById(R.id.xiechiAlarmKey_si).findViewsWithText(captions, "Duress key", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, captions.size());
        // the duress note right below its switch
        assertEquals(info.findViewById(R.id.xiechiAlarmKey_si).getBottom(), info.findViewById(R.id.xiechiAlarmKey_tv).getTop());
        CommonItem name = info.findViewById(R.id.keyName_ci);
        name.performClick();
        Intent rename = session.assertStarted(KeyNameActivity.class.getName());
        Activity nameScreen = CloudTestSession.launch(rename);
        ((EditText) nameScreen.findViewById(R.id.name_et)).setText("Front door");
        TextView saveName = nameScreen.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv);
        assertEquals("Save", saveName.getText().toString());
        saveName.performClick();
        CloudTestSession.idleUntil(nameScreen::isFinishing);
        assertTrue(nameScreen.isFinishing());
        shadowOf(info).receiveResult(rename, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        assertEquals("Front door", name.getRightTextView().getText().toString());

        // a password key added as the lock home's menu opens the screen: admin password, then the new one
        Activity add = CloudTestSession.launch(new Intent().setClassName(session.app, AddOrModifyKeyActivity.class.getName())
                .putExtra("lockId", lock.getLockId()).putExtra("mac", lock.getLockMac())
                .putExtra("modifyType", ModifyType.ADD.value()).putExtra("keyType", 2));
        int[] admin = new int[2];
        int[] unlock = new int[2];
        add.findViewById(R.id.top_et).getLocationInWindow(admin);
        add.findViewById(R.id.bottom_et).getLocationInWindow(unlock);
        assertTrue("admin password above the new one", admin[1] < unlock[1]);
        assertEquals(add.findViewById(R.id.top_et).getParent(), add.findViewById(R.id.topVisibility_iv).getParent());
        assertEquals(add.findViewById(R.id.bottom_rl), add.findViewById(R.id.bottomVisibility_iv).getParent());
        // a Bluetooth lock's password key asks for the one password only, its second row hidden with its field
        Activity bleAdd = Robolectric.buildActivity(TxAddOrModifyBleKeyActivity.class, new Intent()
                .putExtra("modifyType", ModifyType.ADD.value()).putExtra("mac", lock.getLockMac())).setup().get();
        assertFalse(bleAdd.findViewById(R.id.bottom_et).isShown());
        // each names its confirming action
        assertEquals("Save", ((TextView) add.findViewById(R.id.right_tv)).getText().toString());
        assertEquals("Save", ((TextView) bleAdd.findViewById(R.id.right_tv)).getText().toString());
        // the admin password set on the lock's keypad: another one is refused, the screen stays
        com.google.gson.JsonObject keypad = new com.google.gson.JsonObject();
        keypad.addProperty("lockMac", lock.getLockMac());
        keypad.addProperty("password", "123456");
        session.standin("standinLockPassword", keypad);
        ((EditText) add.findViewById(R.id.top_et)).setText("000000");
        ((EditText) add.findViewById(R.id.bottom_et)).setText("654321");
        int toasts = ShadowToast.shownToastCount();
        add.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(() -> add.isFinishing() || ShadowToast.shownToastCount() > toasts);
        assertFalse("wrong admin password refused", add.isFinishing());
        ((EditText) add.findViewById(R.id.top_et)).setText("123456");
        add.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CloudTestSession.idleUntil(add::isFinishing);
        assertTrue(add.isFinishing());
        ListView listed = keysTab(lock.getLockId());
        CloudTestSession.idleUntil(() -> listed.getAdapter().getCount() == 2);
        assertEquals(2, listed.getAdapter().getCount());
        // its password changed from its page: a wrong current password refused with a message, the right one taken
        int row = ((ServerDoorLockKey) listed.getAdapter().getItem(0)).getDoorLockKey().getLockKeyId() == 5 ? 1 : 0;
        listed.performItemClick(listed.getAdapter().getView(row, null, listed), row, 0);
        Activity keyPage = CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        assertFalse("wrong current password refused", changePassword(keyPage, "999999", "111111"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("wrong password"));
        assertTrue("the right one taken", changePassword(keyPage, "654321", "111111"));
        assertFalse("the old one no longer the key's", changePassword(keyPage, "654321", "222222"));
        keyPage.finish();
        CloudTestSession.uncover();

        // a key deleted from its page with the admin password; the lock drops it
        listed.performItemClick(listed.getAdapter().getView(0, null, listed), 0, 0);
        FragmentActivity page = (FragmentActivity) CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete_btn).getVisibility());
        page.findViewById(R.id.delete_btn).performClick();
        Dialog confirm = UserInfoActivityTest.shownDialog(page);
        ((EditText) confirm.findViewById(R.id.et)).setText("123456");
        confirm.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        // the list below, resumed, shows the stored keys: the deleted one is gone at once
        CloudTestSession.uncover();
        assertEquals(1, listed.getAdapter().getCount());
        // to the users tab and back: the Keys tab lists the key again
        tab(0);
        tab(2);
        ListView again = keysList();
        CloudTestSession.idleUntil(() -> again.getCount() == 1);
        assertEquals(1, again.getCount());
    }

    /** the key page's Change password with the current and the new password: whether the screen closed by itself (then left) */
    private boolean changePassword(Activity keyPage, String current, String next) throws Exception {
        keyPage.findViewById(R.id.modifyPassword_ci).performClick();
        Activity change = CloudTestSession.launch(session.assertStarted(AddOrModifyKeyActivity.class.getName()));
        ((EditText) change.findViewById(R.id.top_et)).setText(current);
        ((EditText) change.findViewById(R.id.bottom_et)).setText(next);
        int toasts = ShadowToast.shownToastCount();
        change.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(() -> change.isFinishing() || ShadowToast.shownToastCount() > toasts);
        boolean closed = change.isFinishing();
        change.finish();
        CloudTestSession.uncover();
        return closed;
    }

    /** a Wi-Fi lock has no setting for adding keys from the app: its Keys tab offers none, nor a key's page deleting */
    @Test
    public void offersNoAddingWithoutTheSetting() throws Exception {
        session.registerAndLogin("13800000064", "secret64");
        long lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:63:02", LockType.WIFI_LOCK, "01000114");
        AddLockKeyParam key = new AddLockKeyParam.Builder().lockId(lockId).keyGroupId(2).keyType(2)
                .lockKeyId(5).keyName("Old").isAlarmKey(0).authorMode(0).validStartTime(0L).validEndTime(-1L).build();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddLockKey(key, l)).getResult());
        ListView list = keysTab(lockId);
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.add_key).getVisibility());
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity info = CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        assertEquals(View.GONE, info.findViewById(R.id.delete_btn).getVisibility());
    }

    /** an old Bluetooth lock whose keys the app manages: the Passwords menu offers a user password; a password and a fingerprint added from the Keys tab reach the lock and are listed, a key deleted from its page leaves the lock and the list */
    @Test
    public void addsAndDeletesKeysOnAnOldBluetoothLock() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new standin.lock.StandInLock(LockHome.ADDRESS);
        home.lock.setDeviceType(LockType.BLUE_TOOTH_LOCK.value());
        home.start("13800000633");
        home.addLock();
        home.addUser(2, "Hall");
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the home's Passwords menu offers a user password, as the lock's command set gives it
        View userPassword = CloudTestSession.launch(home.menu(home.openHome(), 2, AddPwdKeyAndSelTypeActivity.class.getName()))
                .findViewById(R.id.add_user_pwd_key);
        assertTrue("user password offered", userPassword.isShown());
        userPassword.performClick();
        session.assertStarted(TxAddOrModifyBleKeyActivity.class.getName());
        ListView list = keysTab(home.lockId);
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);

        assertTrue("adding offered", ((View) list.getParent()).findViewById(R.id.add_key).isShown());
        ((View) list.getParent()).findViewById(R.id.add_key).performClick();
        ListView kinds = CloudTestSession.launch(session.assertStarted(AddKeyActivity.class.getName())).findViewById(R.id.addKey_lv);
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Activity add = CloudTestSession.launch(session.assertStarted(TxAddOrModifyBleKeyActivity.class.getName()));
        ((EditText) add.findViewById(R.id.top_et)).setText("135790");
        add.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(add::isFinishing);
        assertTrue("the lock holds the password", home.lock.getKeys().values().stream().anyMatch(k -> k.secret.equals("135790")));
        // the lock reports the key it added, which the cloud lists with the lock's keys
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("the new key listed", 2, list.getAdapter().getCount());
        // a fingerprint: the lock takes the one it is handed and reports it, which the cloud lists too
        ((View) list.getParent()).findViewById(R.id.add_key).performClick();
        ListView more = CloudTestSession.launch(session.assertStarted(AddKeyActivity.class.getName())).findViewById(R.id.addKey_lv);
        more.performItemClick(more.getAdapter().getView(1, null, more), 1, 0);
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertTrue("the lock holds a fingerprint", home.lock.getKeys().values().stream().anyMatch(k -> k.keyType == 1));
        assertEquals("the fingerprint listed", 3, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        FragmentActivity info = (FragmentActivity) CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        assertTrue("deleting offered", info.findViewById(R.id.delete_btn).isShown());
        info.findViewById(R.id.delete_btn).performClick();
        CloudTestSession.pressDialog(info, null, R.id.right_btn);
        CloudTestSession.idleUntil(info::isFinishing);
        assertEquals("the key deleted", "[2, 3]", home.lock.getKeys().keySet().toString());
        // the lock reports the key it deleted: to the users tab and back, the cloud lists the new keys only
        tab(0);
        tab(2);
        ListView again = keysList();
        CloudTestSession.idleUntil(() -> again.getCount() == 2);
        assertEquals("the deleted key unlisted", 2, again.getCount());
    }
    @Test
    public void linksAKeyToAFamilyMember() throws Exception {
        // a family member: the owner's request, accepted on the member's phone
        session.family("13800000450", "owner450", "13800000451", "member451");
        DoorLockInfo lock = DoorLockInfoDao.selDoorLockInfoBylockId(
                DoorLockHighFuncSetActivityTest.addCloudLock("c1:22:33:44:54:63", LockType.BLUE_TOOTH_LOCK, null));
        AddLockKeyParam key = new AddLockKeyParam.Builder().lockId(lock.getLockId()).keyGroupId(2).keyType(1)
                .lockKeyId(5).keyName("Hall").isAlarmKey(0).authorMode(0).validStartTime(0L).validEndTime(-1L).build();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddLockKey(key, l)).getResult());

        ListView list = keysTab(lock.getLockId());
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity info = CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        // a fingerprint key on a Bluetooth lock: no password to change, no duress switch
        assertEquals(View.GONE, info.findViewById(R.id.modifyPassword_ci).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.xiechiAlarmKey_si).getVisibility());
        CommonItem member = info.findViewById(R.id.relaUser_ci);
        member.performClick();
        Intent link = session.assertStarted(KeyRelaFamilyMemberActivity.class.getName());
        Activity members = CloudTestSession.launch(link);
        // no member, the owner, then the member the cloud lists
        ListView rows = members.findViewById(R.id.familyMember_lv);
        CloudTestSession.idleUntil(() -> rows.getAdapter().getCount() == 3);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 0);
        CloudTestSession.idleUntil(members::isFinishing);
        assertTrue(members.isFinishing());
        shadowOf(info).receiveResult(link, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertTrue(member.getRightTextView().getText().toString(),
                member.getRightTextView().getText().toString().contains("13800000451"));
    }

    /** an old Bluetooth lock's password key changed from its page: the lock takes the new password for the old one */
    @Test
    public void changesAKeyPasswordOnAnOldBluetoothLock() throws Exception {
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS);
        home.lock.setDeviceType(LockType.BLUE_TOOTH_LOCK.value());
        home.start("13800000632");
        home.addLock();
        home.addUser(2, "Hall");
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        ListView list = keysTab(home.lockId);
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity info = CloudTestSession.launch(session.assertStarted(KeyInfoActivity.class.getName()));
        info.findViewById(R.id.modifyPassword_ci).performClick();
        Activity change = CloudTestSession.launch(session.assertStarted(TxAddOrModifyBleKeyActivity.class.getName()));
        // no link left from the lock home: the screen authenticates anew, in the legacy frame too
        LockHome.awaitBle(HxjImplBleManage.getInstance(session.app)::disConnectBle);
        ((EditText) change.findViewById(R.id.top_et)).setText("808082");
        ((EditText) change.findViewById(R.id.bottom_et)).setText("246810");
        change.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(change::isFinishing);
        assertEquals(change.getString(R.string.app_modify_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals("246810", home.lock.getKeys().values().iterator().next().secret);
    }
}
