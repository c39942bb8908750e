/*
 * Exercises lock member management against a cloud test session with two accounts. setUp signs up
 * MEMBER through an SMS code read back from the server, then registers and stays logged in as the
 * owner, creates a gateway lock, and adds MEMBER to it. The helpers open
 * DoorLockUserManageActivity for that lock and open the non-admin row as a LockUserInfoActivity,
 * which the tests then use to remove the member, change its role, read its remark or grant it
 * rights. Tests that check what a non-admin sees switch accounts: they disconnect, log in as
 * MEMBER, and call LockHome.syncDevices so the local device list matches that account.
 */
package com.alvalix.smart.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.alvalix.smart.activity.familymember.SelectAuthorityActivity;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The members of a gateway lock on the cloud stand-in: the admin sees the member it added, opens
 * the member and removes it from the lock, or makes it an admin from the role screen; the member of
 * a Bluetooth lock, opened from the lock home's users tab, is given a right.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockUserManageActivityTest {

    /**
     * This single account number serves for the member's sign-up, for adding it to locks, and for
     * logging in as it.
     */
    private static final String MEMBER = "13800000065";

    /**
     * The session is a plain field here, so setUp and tearDown start and stop it around each test.
     */
    private final CloudTestSession session = new CloudTestSession();
    /**
     * This holds the gateway lock created in setUp, which membersScreen opens.
     */
    private long lockId;

    @Before
    public void setUp() throws Exception {
        // The session must be started before any AlvalixApi call below.
        session.start();
        // The member account must exist before the owner can add it, which is why it is registered
        // first. sentCode reads the code the server recorded for the register request, and sign-up
        // then consumes that code.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, MEMBER, CloudTestSession.UUID, 86, l)).getResult());
        String code = session.server.sentCode(MEMBER);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUsersSignUp(1, MEMBER, "member65", code, 86, CloudTestSession.UUID, l)).getResult());
        // The owner registers last, so the owner is the account logged in when each test begins.
        session.registerAndLogin("13800000064", "owner64");
        lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:ee:64", LockType.GATEWAY_LOCK, null);
        // The role argument here is 2. subAdminIsOfferedNoAdding passes 4 for its member.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddAppUser(lockId, 1, "", MEMBER, 86, 2, l)).getResult());
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * The test waits until the list holds exactly count rows and then asserts again, so a timeout
     * reports the count that was actually shown.
     */
    private static ListView members(DoorLockUserManageActivity screen, int count) throws InterruptedException {
        ListView list = screen.findViewById(R.id.doorLockUser_lv);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    /** the page of the member (not the admin), opened from the list */
    private static LockUserInfoActivity memberPage(DoorLockUserManageActivity screen) throws InterruptedException {
        // Two rows are expected, the owner and the member. The loop picks the row whose user id
        // differs from the logged-in user, and the last such row wins if there are several. If no
        // row matches, member stays -1 and the getView call fails.
        ListView list = members(screen, 2);
        int member = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.talrilia.smart.bo.DoorLockUserInfo) list.getAdapter().getItem(i)).getUserId() != AlvalixApi.getUserId()) {
                member = i;
            }
        }
        // The click uses a real row view. The intent it starts is taken from the shadow, checked
        // to target LockUserInfoActivity, and then built and driven through setup.
        list.performItemClick(list.getAdapter().getView(member, null, list), member, member);
        Intent infoIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LockUserInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        return Robolectric.buildActivity(LockUserInfoActivity.class, infoIntent).setup().get();
    }

    /**
     * The lock type travels as its int value alongside the lock id, and setup brings the screen to
     * resumed.
     */
    private ActivityController<DoorLockUserManageActivity> membersScreen() {
        Intent intent = new Intent(session.app, DoorLockUserManageActivity.class)
                .putExtra("lockId", lockId).putExtra("lockType", LockType.GATEWAY_LOCK.value());
        return Robolectric.buildActivity(DoorLockUserManageActivity.class, intent).setup();
    }

    @Test
    public void memberIsListedAndRemoved() throws Exception {
        ActivityController<DoorLockUserManageActivity> controller = membersScreen();
        LockUserInfoActivity info = memberPage(controller.get());
        // Removal needs the confirm dialog's right button, and the info page finishing marks that
        // the removal was done.
        info.findViewById(R.id.deleteFamilyMember_btn).performClick();
        UserInfoActivityTest.shownDialog(info).findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);

        // The test relies on cycling the same controller through restart and resume to reload the
        // list, which should then hold only the admin.
        controller.pause().stop().restart().start().resume();
        members(controller.get(), 1);
    }

    /** a member who is the admin's family is shown by the admin's remark for it */
    @Test
    public void familyMemberShowsTheRemark() throws Exception {
        // The owner's id is saved before switching accounts, because the member's audit call needs
        // it.
        int ownerId = AlvalixApi.getUserId();
        // The order matters here. The owner requests the relation, the member logs in and passes
        // the audit, and then the owner logs back in to set the remark on memberId.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0L, MEMBER, 86, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(MEMBER, "member65", null, CloudTestSession.UUID, l)).getResult());
        int memberId = AlvalixApi.getUserId();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUserRelationAudit(ownerId, com.talrilia.smart.enumration.AuditHandle.PASS, null, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login("13800000064", "owner64", null, CloudTestSession.UUID, l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appModifyUserRelation(memberId, "Grandma", com.talrilia.smart.enumration.ModifyType.MODIFY, l)).getResult());

        LockUserInfoActivity info = memberPage(membersScreen().get());
        assertEquals(View.VISIBLE, info.findViewById(R.id.remark_ci).getVisibility());
        assertEquals("Grandma", ((com.alvalix.smart.view.CommonItem) info.findViewById(R.id.remark_ci)).getRightTextView().getText().toString());
    }

    @Test
    public void memberIsMadeAnAdmin() throws Exception {
        ActivityController<DoorLockUserManageActivity> controller = membersScreen();
        // The authority row of the member's page starts SelectAuthorityActivity.
        memberPage(controller.get()).findViewById(R.id.deviceAuthority_ci).performClick();
        FragmentActivity role = (FragmentActivity) CloudTestSession.launch(session.assertStarted(SelectAuthorityActivity.class.getName()));
        // The owner choice is confirmed twice, first with the navigation bar's right text and then
        // with the dialog's right button.
        role.findViewById(R.id.owner_csi).performClick();
        role.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.pressDialog(role, null, R.id.right_btn);
        // After the role change, the app goes back to its main screen, whose class is named by a
        // string here.
        session.assertStarted("com.alvalix.smart.hxj3_0.MainActivity");

        // listed again: both are admins (roleType 1)
        controller.pause().stop().restart().start().resume();
        ListView list = controller.get().findViewById(R.id.doorLockUser_lv);
        // One check counts the rows with roleType 1 and serves both as the wait condition and as
        // the final assertion.
        java.util.function.BooleanSupplier twoAdmins = () -> {
            int admins = 0;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                admins += ((com.talrilia.smart.bo.DoorLockUserInfo) list.getAdapter().getItem(i)).getRoleType() == 1 ? 1 : 0;
            }
            return admins == 2;
        };
        CloudTestSession.idleUntil(twoAdmins);
        assertTrue(twoAdmins.getAsBoolean());
    }

    @Test
    public void memberOfABluetoothLockIsGrantedARight() throws Exception {
        LockHome home = new LockHome(session);
        home.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("c1:22:33:44:55:64", LockType.BLUE_TOOTH_LOCK, null);
        // The same member is added to this Bluetooth lock with role argument 2, as in setUp.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddAppUser(home.lockId, 1, "", MEMBER, 86, 2, l)).getResult());
        // the lock home's Keys item: its users tab lists the admin and the member
        FragmentActivity users = (FragmentActivity) CloudTestSession.launch(home.menu(home.openHome(), 1, OldUserMainActivity.class.getName()));
        // Back tops the screen, over the tabs and their pages
        assertTrue(users.findViewById(R.id.rl_back).getBottom() <= users.findViewById(R.id.tabs).getTop());
        ListView list = users.findViewById(R.id.doorLockUser_lv);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // With exactly two rows, the member is row 1 if row 0 is the logged-in admin, and row 0
        // otherwise.
        int member = ((com.talrilia.smart.bo.DoorLockUserInfo) list.getAdapter().getItem(0)).getUserId() == AlvalixApi.getUserId() ? 1 : 0;
        list.performItemClick(list.getAdapter().getView(member, null, list), member, member);
        Activity info = CloudTestSession.launch(session.assertStarted(LockUserInfoActivity.class.getName()));
        // rows as the page takes them up: the member, gender, access, device actions, then delete
        int[] order = {R.id.userInfoItem, R.id.gender_ci, R.id.deviceAuthority_ci, R.id.deviceActionSet_ci, R.id.deleteFamilyMember_btn};
        // Each pair of neighbouring rows must not overlap vertically, which fixes the order listed
        // above.
        for (int i = 1; i < order.length; i++) {
            assertTrue(info.findViewById(order[i - 1]).getBottom() <= info.findViewById(order[i]).getTop());
        }

        // the admin's rights (not wiped by the list) offer the right to add keys, which the member is given
        assertEquals(View.VISIBLE, info.findViewById(R.id.deviceActionSet_ci).getVisibility());
        info.findViewById(R.id.deviceActionSet_ci).performClick();
        Activity rights = CloudTestSession.launch(session.assertStarted(DeviceActionSetActivity.class.getName()));
        // the row is captioned as the rights page it opens, each shown right's switch as the right
        ArrayList<View> caption = new ArrayList<>();
        info.findViewById(R.id.deviceActionSet_ci).findViewsWithText(caption, "Device actions", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, caption.size());
        // ids and titles are parallel arrays, and each switch must carry the title string at the
        // same index.
        int[] ids = {R.id.addKey_si, R.id.lockUserManage_si, R.id.lcokUpdate_si, R.id.syncLockTime_si, R.id.lockHighFuncSet_si};
        int[] titles = {R.string.label_add_key, R.string.label_activity_doorlock_user_manage, R.string.home_firm_up,
                R.string.home_reset_lock_time, R.string.home_menu_advanced};
        // the shown rights stand in that order, as the page takes them up
        int top = -1;
        for (int i = 0; i < ids.length; i++) {
            caption.clear();
            rights.findViewById(ids[i]).findViewsWithText(caption, rights.getString(titles[i]), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(rights.getString(titles[i]), rights.findViewById(ids[i]).getVisibility() == View.VISIBLE ? 1 : 0, caption.size());
            if (caption.size() == 1) {
                assertTrue(rights.getString(titles[i]), rights.findViewById(ids[i]).getTop() > top);
                top = rights.findViewById(ids[i]).getTop();
            }
        }
        SwitchItem addKey = rights.findViewById(R.id.addKey_si);
        assertEquals(View.VISIBLE, addKey.getVisibility());
        // Checking the switch is waited for rather than read at once, so the grant is given time
        // to finish before the assertion.
        addKey.performClick();
        CloudTestSession.idleUntil(addKey::isChecked);
        assertTrue(addKey.isChecked());
        // the rights page opened again shows the right given
        rights.finish();
        info.findViewById(R.id.deviceActionSet_ci).performClick();
        SwitchItem again = CloudTestSession.launch(session.assertStarted(DeviceActionSetActivity.class.getName())).findViewById(R.id.addKey_si);
        assertTrue(again.isChecked());
    }

    /** a plain user's page of another member offers no role change and no removal (the admin's alone) */
    @Test
    public void userIsOfferedNoRoleChange() throws Exception {
        // Logging in as MEMBER, then syncing devices, makes the lists and pages reflect the
        // member's view of the gateway lock.
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(MEMBER, "member65", null, CloudTestSession.UUID, l)).getResult());
        LockHome.syncDevices();
        LockUserInfoActivity info = memberPage(membersScreen().get());
        // The removal button is hidden, and the authority row has no click listener, so it offers
        // no role screen.
        assertEquals(View.GONE, info.findViewById(R.id.deleteFamilyMember_btn).getVisibility());
        assertFalse(info.findViewById(R.id.deviceAuthority_ci).hasOnClickListeners());
    }

    /** a sub-admin's users tab, opened from the lock home's Keys item, offers no adding of users (the admin's alone) */
    @Test
    public void subAdminIsOfferedNoAdding() throws Exception {
        LockHome home = new LockHome(session);
        home.lockId = DoorLockHighFuncSetActivityTest.addCloudLock("c1:22:33:44:56:64", LockType.BLUE_TOOTH_LOCK, null);
        // Here the member is added with role argument 4 and is then logged in as, before the users
        // tab is opened from the lock home.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddAppUser(home.lockId, 1, "", MEMBER, 86, 4, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(MEMBER, "member65", null, CloudTestSession.UUID, l)).getResult());
        LockHome.syncDevices();
        FragmentActivity users = (FragmentActivity) CloudTestSession.launch(home.menu(home.openHome(), 1, OldUserMainActivity.class.getName()));
        // The add-user row is hidden for this member.
        assertEquals(View.GONE, users.findViewById(R.id.addDoorLockUser_ll).getVisibility());
    }
}
