/*
 * Tests the family-member screens reached from MainActivity's Me tab, using two accounts. setUp
 * starts the session, signs MEMBER up with the SMS code the server recorded, and then registers
 * OWNER, so each test begins logged in as the owner. A relation is made either through the invite
 * screen or directly with appAddUserRelation. memberAccepts then logs in as MEMBER to approve it
 * and logs back in as OWNER. The tests walk from FamilyMemberActivity to FamilyMemberInfoActivity
 * and on to the role screens, launching each screen from the intent session.assertStarted returns.
 * Results are checked both in the lists and, for roles, through appLockMemberList on the server.
 */
package com.alvalix.smart.activity.familymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppLockMemberListEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Family members against the cloud stand-in from the main screen's Me tab: an
 * invitation by phone number that the other account accepts, a related member renamed and
 * removed from the member screens, and the member's role on the owner's lock granted and changed.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberActivityTest {

    /**
     * OWNER is the account logged in during the tests, and MEMBER is the second account that setUp
     * signs up.
     */
    private static final String OWNER = "13800000081";
    private static final String MEMBER = "13800000082";

    /**
     * Unlike the other test classes, the session is not a rule; it is started and stopped by hand,
     * which lets setUp run its API calls after start and in a fixed order.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        // This must come before the API calls below, which go through the session that start sets
        // up.
        session.start();
        // the member's own account, signed up on its own phone
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, MEMBER, CloudTestSession.UUID, 86, l)).getResult());
        // The register request makes the server record a code for MEMBER, and sentCode reads it
        // back so the sign-up can use it.
        String code = session.server.sentCode(MEMBER);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUsersSignUp(1, MEMBER, "member82", code, 86, CloudTestSession.UUID, l)).getResult());
        // The owner is registered last, so the session ends logged in as OWNER and getUserId in
        // the tests returns the owner's id.
        session.registerAndLogin(OWNER, "owner81");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** the member logs in on its phone and accepts the owner's request */
    private void memberAccepts(int ownerId) throws InterruptedException {
        // Each switch of account first drops the connection and then logs in anew. Auditing with
        // the owner's id and PASS approves that owner's request, and the method returns logged in
        // as OWNER again, so callers go on as the owner.
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(MEMBER, "member82", null, CloudTestSession.UUID, l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUserRelationAudit(ownerId, AuditHandle.PASS, null, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(OWNER, "owner81", null, CloudTestSession.UUID, l)).getResult());
    }

    /** the main screen, its Me tab tapped */
    private static Activity meTab() throws Exception {
        // The Me tab's content exists only after the tab switch has been processed, so the helper
        // waits for the family-member row before returning.
        Activity main = CloudTestSession.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CloudTestSession.tap(main.findViewById(R.id.navigation_notifications));
        CloudTestSession.idleUntil(() -> main.findViewById(R.id.family_member_ll) != null);
        return main;
    }

    /** Me > Family members */
    private FamilyMemberActivity family(Activity main) throws Exception {
        CloudTestSession.tap(main.findViewById(R.id.family_member_ll));
        return (FamilyMemberActivity) CloudTestSession.launch(session.assertStarted(FamilyMemberActivity.class.getName()));
    }

    private static ListView members(FamilyMemberActivity screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.familyMember_lv);
        // The wait ends only once there is at least one row, so this helper suits only screens
        // where a member is expected to be listed.
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void invitedMemberIsListedOnceAccepted() throws Exception {
        // The owner's id is read while the owner is logged in, because memberAccepts needs it as
        // an argument after switching to the member.
        int ownerId = AlvalixApi.getUserId();
        Activity main = meTab();
        FamilyMemberActivity family = family(main);
        family.findViewById(R.id.addFamilyMember_ll).performClick();
        HandleAddFamilyMemberActivity invite = (HandleAddFamilyMemberActivity) CloudTestSession.launch(
                session.assertStarted(HandleAddFamilyMemberActivity.class.getName()));
        // by phone: the choice first, then the country row, the account's caption and its field
        invite.findViewById(R.id.with_phone_rb).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Each pair of neighbours must have strictly rising tops, which fixes the top-to-bottom
        // order of all five views.
        int[] rows = {R.id.rg_app_key, R.id.country_select_rl, R.id.et_label, R.id.et_content, R.id.invite_btn};
        for (int i = 1; i < rows.length; i++) {
            assertTrue(invite.findViewById(rows[i - 1]).getTop() < invite.findViewById(rows[i]).getTop());
        }
        // by e-mail no country code is offered
        invite.findViewById(R.id.with_email_rb).performClick();
        assertFalse(invite.findViewById(R.id.mccp).isShown());
        ((EditText) invite.findViewById(R.id.et_content)).setText(MEMBER);
        invite.findViewById(R.id.invite_btn).performClick();
        // The invite screen finishes once the server accepts the invitation, and the toast then
        // holds the success text.
        CloudTestSession.idleUntil(invite::isFinishing);
        assertEquals(invite.getString(R.string.invite_family_member_success), ShadowToast.getTextOfLatestToast());
        // back to the Me tab while the member accepts; then Family members again
        family.finish();

        memberAccepts(ownerId);
        assertEquals(1, members(family(main)).getAdapter().getCount());
    }

    @Test
    public void memberIsRenamedAndRemoved() throws Exception {
        int ownerId = AlvalixApi.getUserId();
        // The relation request is created through the API with the member's phone number, which
        // skips the invite screen.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0L, MEMBER, 86, l)).getResult());
        memberAccepts(ownerId);

        FamilyMemberActivity family = family(meTab());
        ListView list = members(family);
        // performItemClick needs a row view, which getView builds for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        FamilyMemberInfoActivity info = (FamilyMemberInfoActivity) CloudTestSession.launch(
                session.assertStarted(FamilyMemberInfoActivity.class.getName()));

        info.findViewById(R.id.remark_ci).performClick();
        FamilyMemberNameActivity name = (FamilyMemberNameActivity) CloudTestSession.launch(
                session.assertStarted(FamilyMemberNameActivity.class.getName()));
        ((EditText) name.findViewById(R.id.name_et)).setText("Grandma");
        // Once a name is typed, the title bar's right button reads Save, and clicking it stores
        // the name.
        assertEquals(name.getString(R.string.save), ((TextView) name.findViewById(R.id.right_tv)).getText().toString());
        name.findViewById(R.id.right_tv).performClick();
        // back on the member's screen, which reloads the member as it comes to the front
        TextView remark = info.findViewById(R.id.remark_ci).findViewById(R.id.right_tv);
        CloudTestSession.idleUntil(() -> "Grandma".contentEquals(remark.getText()));
        assertEquals("Grandma", remark.getText().toString());

        info.findViewById(R.id.deleteFamilyMember_btn).performClick();
        // The delete button brings up a dialog, and its right button confirms the removal.
        com.alvalix.smart.activity.account.UserInfoActivityTest.shownDialog(info).findViewById(R.id.right_btn).performClick();
        // back on the list, which reloads as it comes to the front
        CloudTestSession.idleUntil(() -> info.isFinishing() && list.getAdapter().getCount() == 0);
        assertTrue(info.isFinishing());
        assertEquals(0, list.getAdapter().getCount());
    }

    /** the owner's lock (its id returned), the member added to it as a user when asked, the member related */
    private long lockAndMember(boolean userOfLock) throws InterruptedException {
        int ownerId = AlvalixApi.getUserId();
        session.addLock("AA:BB:CC:00:00:83");
        // Listing the locks stores them locally, so the DAO can then return the owner's first lock
        // and its id.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());
        long lockId = DoorLockInfoDao.selMyOwnerDoorLockInfos().get(0).getLockId();
        if (userOfLock) {
            // Only when asked is the member added as a user of the lock, which is why
            // memberIsGrantedOwnersLock starts with no lock linked.
            assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddAppUser(lockId, 1, "", MEMBER, 86, 2, l)).getResult());
        }
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0L, MEMBER, 86, l)).getResult());
        memberAccepts(ownerId);
        // The method returns logged in as the owner, because memberAccepts ends with the owner's
        // login.
        return lockId;
    }

    /** the member's row tapped: the member's page */
    private Activity memberPage(ListView list) throws Exception {
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return CloudTestSession.launch(session.assertStarted(FamilyMemberInfoActivity.class.getName()));
    }

    @Test
    public void memberRoleOnOwnersLockIsChanged() throws Exception {
        int ownerId = AlvalixApi.getUserId();
        long lockId = lockAndMember(true);
        Activity page = memberPage(members(family(meTab())));
        ListView locks = page.findViewById(R.id.doorLockUserRela_lv);
        // One lock row is expected, because lockAndMember(true) made the member a user of that one
        // lock.
        CloudTestSession.idleUntil(() -> locks.getAdapter().getCount() == 1);
        // the member, remark and gender first, then the locks under their heading; no dead Add mark
        int[] rows = {R.id.userInfoItem, R.id.remark_ci, R.id.gender_ci, R.id.doorLockUserRela_lv};
        for (int i = 1; i < rows.length; i++) assertTrue(page.findViewById(rows[i - 1]).getTop() < page.findViewById(rows[i]).getTop());
        assertEquals("Locks", ((TextView) page.findViewById(R.id.headView)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.add_iv).getVisibility());
        assertEquals("User", role(locks));
        locks.performItemClick(locks.getAdapter().getView(0, null, locks), 0, 0);
        DeviceAuthorityActivity authority = (DeviceAuthorityActivity) CloudTestSession.launch(
                session.assertStarted(DeviceAuthorityActivity.class.getName()));
        assertRolesInOrder(authority);
        authority.findViewById(R.id.owner_csi).performClick();
        // Choosing Owner asks for confirmation, and its right button sends the change; the screen
        // finishes once the change succeeds.
        CloudTestSession.pressDialog(authority, null, R.id.right_btn);
        CloudTestSession.idleUntil(authority::isFinishing);

        AppLockMemberListEvent users = (AppLockMemberListEvent) CloudTestSession.await(l -> AlvalixApi.appLockMemberList(lockId, l));
        // The owner's own entry is filtered out, so the first remaining entry is the member's, and
        // role type 1 is what the test expects after Owner was chosen. If no other user is listed,
        // get() throws and the test fails.
        assertEquals(1, users.getServerDoorLockUserInfos().stream().filter(u -> u.getDoorLockUserInfo().getUserId() != ownerId)
                .findFirst().get().getDoorLockUserInfo().getRoleType());
        // back on the member's page
        CloudTestSession.uncover();
        CloudTestSession.idleUntil(() -> "Owner".equals(role(locks)));
        assertEquals("Owner", role(locks));
    }

    /** on the owner's old Bluetooth lock the member is made a sub-owner (Normal owner) */
    @Test
    public void memberIsMadeSubOwnerOfABluetoothLock() throws Exception {
        int ownerId = AlvalixApi.getUserId();
        // This lock is added with the Bluetooth lock type, through the helper in
        // DoorLockHighFuncSetActivityTest.
        long lockId = DoorLockHighFuncSetActivityTest.addCloudLock("C1:22:33:44:55:83", LockType.BLUE_TOOTH_LOCK, null);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddAppUser(lockId, 1, "", MEMBER, 86, 2, l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0L, MEMBER, 86, l)).getResult());
        memberAccepts(ownerId);
        ListView locks = memberPage(members(family(meTab()))).findViewById(R.id.doorLockUserRela_lv);
        CloudTestSession.idleUntil(() -> locks.getAdapter().getCount() == 1);
        locks.performItemClick(locks.getAdapter().getView(0, null, locks), 0, 0);
        Activity authority = CloudTestSession.launch(session.assertStarted(DeviceAuthorityActivity.class.getName()));
        // Unlike the Owner choice, this one sends with no confirmation dialog, so the test waits
        // straight away for the screen to finish.
        authority.findViewById(R.id.normalOwner_csi).performClick();
        CloudTestSession.idleUntil(authority::isFinishing);

        AppLockMemberListEvent users = (AppLockMemberListEvent) CloudTestSession.await(l -> AlvalixApi.appLockMemberList(lockId, l));
        // Role type 4 is what the test expects for the member after the Normal owner choice.
        assertEquals(4, users.getServerDoorLockUserInfos().stream().filter(u -> u.getDoorLockUserInfo().getUserId() != ownerId)
                .findFirst().get().getDoorLockUserInfo().getRoleType());
    }

    @Test
    public void memberIsGrantedOwnersLock() throws Exception {
        // The member is related to the owner but is not a user of the lock, so the row shows zero
        // linked locks.
        lockAndMember(false);
        ListView list = members(family(meTab()));
        View member = list.getAdapter().getView(0, null, list);
        assertEquals("Family linked lock num: 0", ((TextView) member.findViewById(R.id.bottom_tv)).getText().toString());
        Activity info = memberPage(list);
        info.findViewById(R.id.addDeviceAuthor_rl).performClick();
        Activity author = CloudTestSession.launch(session.assertStarted(AuthorDoorLockListActivity.class.getName()));
        ListView ownLocks = author.findViewById(R.id.doorlock_lv);
        ownLocks.performItemClick(ownLocks.getAdapter().getView(0, null, ownLocks), 0, 0);
        Activity select = CloudTestSession.launch(session.assertStarted(SelectAuthorityActivity.class.getName()));
        assertRolesInOrder(select);
        // the user role, checked as the page opens, sent
        select.findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(select::isFinishing);
        // back past the lock list to the member's page
        CloudTestSession.uncover().finish();
        CloudTestSession.uncover();
        ListView locks = info.findViewById(R.id.doorLockUserRela_lv);
        CloudTestSession.idleUntil(() -> locks.getAdapter().getCount() == 1);
        assertEquals(1, locks.getAdapter().getCount());
        assertEquals("User", role(locks));
    }

    /** the roles read as the screen takes them up: Owner, User, Observer */
    private static void assertRolesInOrder(Activity screen) {
        assertTrue(screen.findViewById(R.id.owner_csi).getTop() < screen.findViewById(R.id.user_csi).getTop());
        assertTrue(screen.findViewById(R.id.user_csi).getTop() < screen.findViewById(R.id.observer_csi).getTop());
    }

    private static String role(ListView locks) {
        // The row view is built again on each call, so the text reflects the adapter's current
        // data rather than a view laid out earlier.
        return ((TextView) locks.getAdapter().getView(0, null, locks).findViewById(R.id.bottom_tv)).getText().toString();
    }
}
