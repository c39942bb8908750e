package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.MyTimeFormatView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.model.bo.KeyGroupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.lock.StandInLock;

/**
 * A user with a validity period added from the users tab, then its validity changed; a
 * sub-admin added by its account, as the lock home opens the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HxjAddKeyGroupActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000040");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void addsAUserWithValidityThenChangesIt() throws Exception {
        // the user picker of the add-key screen, with its add button
        Activity picker = CloudTestSession.launch(new Intent().setClassName(session.app, LockUserListActivity.class.getName())
                .putExtra("lock_id", home.lockId).putExtra("lock_mac", LockHome.ADDRESS.toLowerCase()));
        picker.findViewById(R.id.add_new_user_btn).performClick();
        Activity add = CloudTestSession.launch(session.assertStarted(HxjAddKeyGroupActivity.class.getName()));
        // The account field stays hidden when the screen is opened without the isSubAdmin extra;
        // the second test opens it with that extra and fills the field.
        assertFalse("no account fields for a plain user", add.findViewById(R.id.et_account_no).isShown());
        ((EditText) add.findViewById(R.id.remark_et)).setText("Guest");
        ((RadioGroup) add.findViewById(R.id.rg_cycle_mode)).check(R.id.btn_common_auth);
        // preset lays the time view out before tapping, because its chip rows exist only after
        // layout.
        preset(add, R.id.flow_3);   // 7 days
        add.findViewById(R.id.btn_save).performClick();
        CloudTestSession.idleUntil(add::isFinishing);
        assertTrue(add.isFinishing());
        // The saved group comes back in the result intent; its id is reused below to put a key in
        // the lock and to find that key again.
        KeyGroupInfo group = (KeyGroupInfo) shadowOf(add).getResultIntent().getSerializableExtra("keyGroupDetailInfo");
        assertNotNull(group);
        // Type 1 is what the screen saved for a user given the common-auth cycle mode and a preset
        // period.
        assertEquals(1, group.getKeyGroupType());

        // a key of that user in the lock; its validity is then changed from the user's page
        home.addUser(group.getKeyGroupId(), "Guest");
        // the user's page as the users tab opens it for an admin
        Activity detail = CloudTestSession.launch(new Intent().setClassName(session.app, KeyGroupAdminDetailActivity.class.getName())
                .putExtra("key_group_id", group.getKeyGroupId()).putExtra("key_group_name", group.getKeyGroupName())
                .putExtra("lock_id", home.lockId).putExtra("roleType", 1));
        // The user's page fills in its rows after it loads, so the time row is awaited before it
        // is clicked.
        CloudTestSession.idleUntil(() -> detail.findViewById(R.id.rl_key_group_time) != null);
        detail.findViewById(R.id.rl_key_group_time).performClick();
        Activity edit = CloudTestSession.launch(session.assertStarted(HxjAddKeyGroupActivity.class.getName()));
        ((RadioGroup) edit.findViewById(R.id.rg_cycle_mode)).check(R.id.btn_common_auth);
        preset(edit, R.id.flow_4);   // 1 month
        edit.findViewById(R.id.btn_save).performClick();
        // Runs pending main-thread work so the route dialog opened by Save is the latest dialog
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        CloudTestSession.row(choices, choices.getAdapter().getItemCount() - 1).performClick();   // over Bluetooth
        CloudTestSession.idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        KeyGroupInfo changed = (KeyGroupInfo) shadowOf(edit).getResultIntent().getSerializableExtra("keyGroupDetailInfo");
        // 20L * 86400 is 1,728,000 seconds, twenty days: the seven-day period fails this and a
        // one-month period passes, so it shows the edit replaced the first period.
        assertTrue(changed.getEndDate() - changed.getBeginDate() > 20L * 86400);
        // the lock holds the user's key with the new dates
        StandInLock.Key key = home.lock.getKeys().values().stream().filter(k -> k.keyGroupId == group.getKeyGroupId()).findFirst().get();
        // Checks the lock itself, not only the cloud: the end must lie below the all-ones 32-bit
        // value and more than twenty days after the start.
        assertTrue("lock key dates " + key.validStart + ".." + key.validEnd, key.validEnd < 0xFFFFFFFFL && key.validEnd - key.validStart > 20L * 86400);
    }

    @Test
    public void addsASubAdminByAccount() throws Exception {
        // The second account is registered before its number is typed into the account field
        // below.
        session.signUp("13800000041", "secret41");
        Activity add = CloudTestSession.launch(new Intent().setClassName(session.app, HxjAddKeyGroupActivity.class.getName())
                .putExtra("lock_id", home.lockId).putExtra("isSubAdmin", true));
        ((EditText) add.findViewById(R.id.remark_et)).setText("Manager");
        ((EditText) add.findViewById(R.id.et_account_no)).setText("13800000041");
        add.findViewById(R.id.btn_save).performClick();
        CloudTestSession.idleUntil(add::isFinishing);
        assertTrue(add.isFinishing());

        // the users tab: the group is the account's, labelled as sub-admin (role 4)
        RecyclerView list = home.usersList();
        String subOwner = session.app.getString(R.string.sub_owner);
        // Waits for one group whose row text, as joined by LockUserFragmentTest.texts, contains
        // the sub-admin label.
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1
                && LockUserFragmentTest.texts(CloudTestSession.row(list, 0)).contains(subOwner));
        View row = CloudTestSession.row(list, 0);
        // The remark typed on the add screen is the name the row shows.
        assertEquals("Manager", LockHome.text(row, R.id.user_username_tv));
        assertEquals(subOwner, LockHome.text(row, R.id.userlable_tv));
    }

    /** taps a preset period in the first row under the start time */
    private static void preset(Activity screen, int chipId) {
        MyTimeFormatView view = screen.findViewById(R.id.time_format_view);
        // An exact 1080 width and at most 1000 height; laying the view out at that size makes the
        // RecyclerView inside create its row views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        // The time view's first child is the RecyclerView of rows; without the layout above,
        // getChildAt(0) on it would have no row to return.
        RecyclerView rows = (RecyclerView) view.getChildAt(0);
        ((ViewGroup) rows.getChildAt(0)).findViewById(chipId).performClick();
    }
}
