/*
 * Runs two rename flows through the user's page, each checked against the cloud. The first sets a
 * one-day validity on the cloud directly and opens the admin page to confirm the time row shows.
 * It then renames the user through the user page and the setting screen and fetches the group
 * again to see the dates unchanged. The second finds the user by search and confirms the admin
 * page offers delete. It then renames the user, hands the setting screen's result back to the user
 * page by hand, and checks the shown name and the cloud list.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.common.search.SearchMultiActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.CommonItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.event.AppLockKeyGroupDetailEvent;
import com.talrilia.smart.event.AppLockKeyGroupListEvent;
import com.talrilia.smart.model.bo.KeyGroupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user with a validity period, opened from the users tab, shows it on its page; renamed
 * from there, the user keeps its validity on the cloud. A user found by the users tab's search is
 * opened and renamed; the new name on its page and in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LockUserSettingActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000042");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void renamingKeepsTheValidity() throws Exception {
        home.addUser(2, "Guest");
        // Set on the cloud directly, not through the screens: modify type 2 with group type 1, and
        // begin and end 86,400 seconds apart, one day.
        AppUpdateKeyGroupBean validity = new AppUpdateKeyGroupBean();
        validity.setLockId((int) home.lockId);
        validity.setKeyGroupId(2);
        validity.setModifyType(2);
        validity.setKeyGroupName("Guest");
        validity.setKeyGroupType(1);
        validity.setBeginDate(1800000000L);
        validity.setEndDate(1800086400L);
        // The cloud must answer 0 before the screens are opened.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUpdateLockKeyGroup(validity, l)).getResult());

        Activity detail = home.openUser();
        CloudTestSession.idleUntil(() -> detail.findViewById(R.id.rl_key_group_time) != null);
        // The time row must be visible, showing the page loaded the group with its period before
        // the rename.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_key_group_time).getVisibility());

        detail.findViewById(R.id.rl_user_detail).performClick();
        Activity user = CloudTestSession.launch(session.assertStarted(KeyGroupUserDetailActivity.class.getName()));
        user.findViewById(R.id.user_name_ci).performClick();
        Activity rename = CloudTestSession.launch(session.assertStarted(LockUserSettingActivity.class.getName()));
        ((EditText) rename.findViewById(R.id.keyName_et)).setText("Nanny");
        rename.findViewById(R.id.save_lock_info).performClick();
        // Waits for the setting screen to close after saving; the cloud is then queried directly,
        // not through the page.
        CloudTestSession.idleUntil(rename::isFinishing);

        KeyGroupInfo kept = ((AppLockKeyGroupDetailEvent) CloudTestSession.await(
                l -> AlvalixApi.appLockKeyGroupDetail(home.lockId, 2, l))).getKeyGroupInfo();
        assertEquals("Nanny", kept.getKeyGroupName());
        // The exact dates set above must survive the rename; a rename that sent other dates would
        // fail here.
        assertEquals(1800000000L, kept.getBeginDate());
        assertEquals(1800086400L, kept.getEndDate());
    }

    @Test
    public void renamesAUserFoundBySearch() throws Exception {
        home.addUser(2, "Tenant");
        ((Activity) home.usersList().getContext()).findViewById(R.id.rl_search).performClick();
        Activity search = CloudTestSession.launch(session.assertStarted(SearchMultiActivity.class.getName()));
        EditText input = search.findViewById(R.id.contact_search_et);
        // Ten is only the start of Tenant, so the search has to match part of a name; the editor
        // action starts the search.
        input.setText("Ten");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.search_rv);
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
        // The single result opens the admin page, as a row of the users tab would.
        CloudTestSession.row(found, 0).performClick();
        Activity detail = CloudTestSession.launch(session.assertStarted(KeyGroupAdminDetailActivity.class.getName()));
        CloudTestSession.idleUntil(() -> detail.findViewById(R.id.rl_user_detail) != null);
        // opened as the owner, as from the users tab: the user can be deleted from here
        RecyclerView keys = detail.findViewById(R.id.user_detial_rv);
        assertNotNull(CloudTestSession.row(keys, keys.getAdapter().getItemCount() - 1).findViewById(R.id.user_detail_del));

        detail.findViewById(R.id.rl_user_detail).performClick();
        Activity user = CloudTestSession.launch(session.assertStarted(KeyGroupUserDetailActivity.class.getName()));
        user.findViewById(R.id.user_name_ci).performClick();
        // The starting intent is kept so that the same intent can be passed to receiveResult
        // below.
        Intent rename = session.assertStarted(LockUserSettingActivity.class.getName());
        Activity setting = CloudTestSession.launch(rename);
        ((EditText) setting.findViewById(R.id.keyName_et)).setText("Lodger");
        setting.findViewById(R.id.save_lock_info).performClick();
        CloudTestSession.idleUntil(setting::isFinishing);
        // The two screens are launched separately, so the setting screen's result code and intent
        // are delivered to the user page by hand, as its onActivityResult would receive them.
        shadowOf(user).receiveResult(rename, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("Lodger", ((CommonItem) user.findViewById(R.id.user_name_ci)).getRightTextView().getText().toString());
        // The cloud list holds one user, so its first group is the renamed one.
        assertEquals("Lodger", ((AppLockKeyGroupListEvent) CloudTestSession.await(
                l -> AlvalixApi.appLockKeyGroupList(home.lockId, "", l))).getKeyGroup().get(0).getKeyGroupName());
    }
}
