/*
 * Checks the message list screen against a cloud session. Each test first has a second account
 * send the first one something while the first is logged out. The test then logs the first account
 * back in and opens UserPushActivity. It waits for the pull-to-refresh list's adapter to hold the
 * single message, clicks that row and answers the dialog the click raises. The isDeal flag on the
 * listed UserPush then shows the message as handled.
 */
package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The message list shows another account's family invitation, and accepting it relates
 * the two accounts; a request to join a lock, declined there, stays handled.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPushActivityTest {

    /**
     * ME owns the message list that is opened. OTHER sends it the family invitation or the lock
     * request.
     */
    private static final String ME = "13800000671";
    private static final String OTHER = "13800000672";

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void acceptsAFamilyInvitationFromTheMessages() throws Exception {
        // ME registers first so that OTHER, registered next, can address it. Every switch of
        // account disconnects before the next login.
        session.registerAndLogin(ME, "secret67");
        AlvalixApi.disConnectServer();
        session.registerAndLogin(OTHER, "secret67");
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0, ME, 86, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(ME, "secret67", null, CloudTestSession.UUID, l)).getResult());

        UserPushActivity activity = Robolectric.buildActivity(UserPushActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.userPush_lv)).getRefreshableView();
        // The list loads asynchronously, so the test waits until the adapter exists and holds
        // exactly one message.
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        UserPush invitation = (UserPush) list.getAdapter().getItem(0);
        // isDeal 0 marks the invitation as not yet answered; answering it turns the flag to 1.
        assertEquals(0, invitation.getIsDeal());
        // the row reads title, time, message, then the prompt to act on it
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals(row.getChildCount() - 1, row.indexOfChild(row.findViewById(R.id.click_tv)));

        // Clicking the row opens a dialog that appears only after the main looper is idled.
        // right_btn accepts the invitation.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        CloudTestSession.clickDialogButton(activity, R.id.right_btn);
        CloudTestSession.idleUntil(() -> ((UserPush) list.getAdapter().getItem(0)).getIsDeal() == 1);
        assertEquals(1, ((UserPush) list.getAdapter().getItem(0)).getIsDeal());

        // The cloud now holds one family relation for ME.
        AppRelationUserInfoListEvent related = (AppRelationUserInfoListEvent) CloudTestSession.await(AlvalixApi::appRelationUserInfoList);
        assertEquals(1, related.getFamilyUserRelations().size());
    }

    @Test
    public void aDeclinedLockRequestStaysHandled() throws Exception {
        session.registerAndLogin(OTHER, "secret67");
        AlvalixApi.disConnectServer();
        session.registerAndLogin(ME, "secret67");
        // ME adds a lock of its own. The list is fetched before the local table is read, so the
        // new lock's des id is there to read.
        session.addLock("aa:bb:cc:dd:67:01");
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());
        String des = DoorLockInfoDao.selMyOwnerDoorLockInfos().get(0).getDesLockId();
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(OTHER, "secret67", null, CloudTestSession.UUID, l)).getResult());
        // OTHER asks to join ME's lock by its des id. This request becomes the one message in ME's
        // list.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddDoorLockUserRela(des, null, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(ME, "secret67", null, CloudTestSession.UUID, l)).getResult());

        UserPushActivity activity = Robolectric.buildActivity(UserPushActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.userPush_lv)).getRefreshableView();
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // center_btn declines the request.
        CloudTestSession.clickDialogButton(activity, R.id.center_btn);
        CloudTestSession.idleUntil(() -> ((UserPush) list.getAdapter().getItem(0)).getIsDeal() == 1);

        // the list opened again, as the cloud has it
        ListView again = ((PullToRefreshListView) Robolectric.buildActivity(UserPushActivity.class).setup().get()
                .findViewById(R.id.userPush_lv)).getRefreshableView();
        // A freshly built screen loads the list again, so isDeal 1 here shows that the decline was
        // kept by the cloud and not only on the first screen.
        CloudTestSession.idleUntil(() -> ((UserPush) again.getAdapter().getItem(0)).getIsDeal() == 1);
        assertEquals(1, ((UserPush) again.getAdapter().getItem(0)).getIsDeal());
    }
}
