package com.alvalix.smart.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The members of a gateway lock on the cloud stand-in: the admin sees the member it added, opens
 * the member and removes it from the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockUserManageActivityTest {

    private static final String MEMBER = "13800000065";

    private final CloudTestSession session = new CloudTestSession();
    private long lockId;

    @Before
    public void setUp() throws Exception {
        session.start();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, MEMBER, CloudTestSession.UUID, 86, l)).getResult());
        String code = session.server.sentCode(MEMBER);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUsersSignUp(1, MEMBER, "member65", code, 86, CloudTestSession.UUID, l)).getResult());
        session.registerAndLogin("13800000064", "owner64");
        lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:ee:64", LockType.GATEWAY_LOCK, null);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddAppUser(lockId, 1, "", MEMBER, 86, 2, l)).getResult());
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    private static ListView members(DoorLockUserManageActivity screen, int count) throws InterruptedException {
        ListView list = screen.findViewById(R.id.doorLockUser_lv);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    @Test
    public void memberIsListedAndRemoved() throws Exception {
        Intent intent = new Intent(session.app, DoorLockUserManageActivity.class)
                .putExtra("lockId", lockId).putExtra("lockType", LockType.GATEWAY_LOCK.value());
        ActivityController<DoorLockUserManageActivity> controller = Robolectric.buildActivity(DoorLockUserManageActivity.class, intent).setup();
        ListView list = members(controller.get(), 2);

        int member = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.talrilia.smart.bo.DoorLockUserInfo) list.getAdapter().getItem(i)).getUserId() != AlvalixApi.getUserId()) {
                member = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(member, null, list), member, member);
        Intent infoIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LockUserInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        LockUserInfoActivity info = Robolectric.buildActivity(LockUserInfoActivity.class, infoIntent).setup().get();
        info.findViewById(R.id.deleteFamilyMember_btn).performClick();
        UserInfoActivityTest.shownDialog(info).findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);

        controller.pause().stop().restart().start().resume();
        members(controller.get(), 1);
    }
}
