package com.alvalix.smart.activity.familymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.enumration.AppSmsInfoType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Family members against the cloud stand-in: an invitation by phone number that the other
 * account accepts, and a related member renamed and removed from the member screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberActivityTest {

    private static final String OWNER = "13800000081";
    private static final String MEMBER = "13800000082";

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        // the member's own account, signed up on its own phone
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, MEMBER, CloudTestSession.UUID, 86, l)).getResult());
        String code = session.server.sentCode(MEMBER);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUsersSignUp(1, MEMBER, "member82", code, 86, CloudTestSession.UUID, l)).getResult());
        session.registerAndLogin(OWNER, "owner81");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** the member logs in on its phone and accepts the owner's request */
    private void memberAccepts(int ownerId) throws InterruptedException {
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(MEMBER, "member82", null, CloudTestSession.UUID, l)).getResult());
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUserRelationAudit(ownerId, AuditHandle.PASS, null, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(OWNER, "owner81", null, CloudTestSession.UUID, l)).getResult());
    }

    private static ListView members(FamilyMemberActivity screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.familyMember_lv);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void invitedMemberIsListedOnceAccepted() throws Exception {
        int ownerId = AlvalixApi.getUserId();
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        family.findViewById(R.id.addFamilyMember_ll).performClick();
        Intent inviteIntent = shadowOf(family).getNextStartedActivity();
        assertEquals(HandleAddFamilyMemberActivity.class.getName(), inviteIntent.getComponent().getClassName());
        HandleAddFamilyMemberActivity invite = Robolectric.buildActivity(HandleAddFamilyMemberActivity.class, inviteIntent).setup().get();
        ((EditText) invite.findViewById(R.id.et_content)).setText(MEMBER);
        invite.findViewById(R.id.invite_btn).performClick();
        CloudTestSession.idleUntil(invite::isFinishing);
        assertEquals(invite.getString(R.string.invite_family_member_success), ShadowToast.getTextOfLatestToast());

        memberAccepts(ownerId);
        FamilyMemberActivity again = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        assertEquals(1, members(again).getAdapter().getCount());
    }

    @Test
    public void memberIsRenamedAndRemoved() throws Exception {
        int ownerId = AlvalixApi.getUserId();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0L, MEMBER, 86, l)).getResult());
        memberAccepts(ownerId);

        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        ListView list = members(family);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent infoIntent = shadowOf(family).getNextStartedActivity();
        assertEquals(FamilyMemberInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        ActivityController<FamilyMemberInfoActivity> infoScreen = Robolectric.buildActivity(FamilyMemberInfoActivity.class, infoIntent).setup();
        FamilyMemberInfoActivity info = infoScreen.get();

        info.findViewById(R.id.remark_ci).performClick();
        Intent nameIntent = shadowOf(info).getNextStartedActivity();
        FamilyMemberNameActivity name = Robolectric.buildActivity(FamilyMemberNameActivity.class, nameIntent).setup().get();
        ((EditText) name.findViewById(R.id.name_et)).setText("Grandma");
        name.findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(name::isFinishing);
        // back on the member's screen, which reloads the member as it comes to the front
        infoScreen.pause().stop().restart().start().resume();
        assertEquals("Grandma", ((TextView) info.findViewById(R.id.remark_ci).findViewById(R.id.right_tv)).getText().toString());

        info.findViewById(R.id.deleteFamilyMember_btn).performClick();
        com.alvalix.smart.activity.account.UserInfoActivityTest.shownDialog(info).findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);
        assertTrue(info.isFinishing());
        FamilyMemberActivity after = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        ListView emptied = after.findViewById(R.id.familyMember_lv);
        CloudTestSession.idleUntil(() -> emptied.getAdapter() != null && emptied.getAdapter().getCount() == 0);
        assertEquals(0, emptied.getAdapter().getCount());
    }
}
