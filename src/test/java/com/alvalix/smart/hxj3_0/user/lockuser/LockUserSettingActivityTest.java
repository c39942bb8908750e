package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.talrilia.smart.event.AppLockKeyGroupListEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: a user found by the users tab's search, opened and renamed; the new name on its page and in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class LockUserSettingActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void renamesAUserFoundBySearch() throws Exception {
        LockHome home = new LockHome(session).start("13800000042");
        home.addLock();
        home.addUser(2, "Tenant");
        ((Activity) home.usersList().getContext()).findViewById(R.id.rl_search).performClick();
        Activity search = CloudTestSession.launch(session.assertStarted(SearchMultiActivity.class.getName()));
        EditText input = search.findViewById(R.id.contact_search_et);
        input.setText("Ten");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.search_rv);
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
        CloudTestSession.row(found, 0).performClick();
        Activity detail = CloudTestSession.launch(session.assertStarted(KeyGroupAdminDetailActivity.class.getName()));
        CloudTestSession.idleUntil(() -> detail.findViewById(R.id.rl_user_detail) != null);
        // opened as the owner, as from the users tab: the user can be deleted from here
        RecyclerView keys = detail.findViewById(R.id.user_detial_rv);
        assertNotNull(CloudTestSession.row(keys, keys.getAdapter().getItemCount() - 1).findViewById(R.id.user_detail_del));

        detail.findViewById(R.id.rl_user_detail).performClick();
        Activity user = CloudTestSession.launch(session.assertStarted(KeyGroupUserDetailActivity.class.getName()));
        user.findViewById(R.id.user_name_ci).performClick();
        Intent rename = session.assertStarted(LockUserSettingActivity.class.getName());
        Activity setting = CloudTestSession.launch(rename);
        ((EditText) setting.findViewById(R.id.keyName_et)).setText("Lodger");
        setting.findViewById(R.id.save_lock_info).performClick();
        CloudTestSession.idleUntil(setting::isFinishing);
        shadowOf(user).receiveResult(rename, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("Lodger", ((CommonItem) user.findViewById(R.id.user_name_ci)).getRightTextView().getText().toString());
        assertEquals("Lodger", ((AppLockKeyGroupListEvent) CloudTestSession.await(
                l -> AlvalixApi.appLockKeyGroupList(home.lockId, "", l))).getKeyGroup().get(0).getKeyGroupName());
    }
}
