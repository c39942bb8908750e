/*
 * Drives the lock's user search and the key search in Robolectric against a CloudTestSession. Each
 * test builds an account and a lock with LockHome, puts users or mini-program keys on the server
 * through AlvalixApi, and then launches each screen from the intent that session.assertStarted
 * reports. A search runs when the test sets the field's text and fires an editor action. Results
 * come back asynchronously, so every check first waits with CloudTestSession.idleUntil. The
 * emptyTips helper reads the placeholder row that the adapter shows while its data list is empty.
 */
package com.alvalix.smart.activity.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.TemAuthXCXDetailActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The lock's users searched from the user picker; a search that finds none, then one that finds the user, laid out; a mini-program key found and opened; found from the key screen's search, it opens for its lock and freezes. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void searchesUsersAndPicksOne() throws Exception {
        // Each test signs in with its own phone number, so the accounts made by one test are not
        // the ones another test uses.
        LockHome home = new LockHome(session).start("13800000048");
        home.addLock();
        // The user is named "Tenant" so that the later query "Ten" matches it and "Nobody" does
        // not.
        home.addUser(2, "Tenant");
        // The user list is keyed by the lock id and by the lock's MAC in lower case, both passed
        // as extras.
        Activity users = CloudTestSession.launch(new Intent().setClassName(session.app, LockUserListActivity.class.getName())
                .putExtra("lock_id", home.lockId).putExtra("lock_mac", LockHome.ADDRESS.toLowerCase()));
        // the search bar's caption, tapped, opens the search
        CloudTestSession.tap(users.findViewById(R.id.contact_search_et));
        // The tap only records a start request; assertStarted returns that intent, and the search
        // screen exists only once launch has created it.
        Activity search = CloudTestSession.launch(session.assertStarted(SearchActivity.class.getName()));
        RecyclerView list = search.findViewById(R.id.search_rv);
        // The adapter is taken once, and the waits below read its data list as results replace it.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        EditText input = search.findViewById(R.id.contact_search_et);

        input.setText("Nobody");
        // the clear mark then shows in the search bar beside the text it clears
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View clear = search.findViewById(R.id.clear_et);
        int[] at = new int[2], field = new int[2];
        clear.getLocationInWindow(at);
        input.getLocationInWindow(field);
        // Its top must lie above the field's bottom, so it sits in the same row, and its left edge
        // must be at or past the field's right edge.
        assertTrue(clear.isShown() && at[1] < field[1] + input.getHeight() && at[0] >= field[0] + input.getWidth());
        // searched with the keyboard's own action key
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo with the field's imeOptions, and masking
        // with IME_MASK_ACTION keeps only the action the keyboard would send, so the test fires
        // whatever action the layout sets rather than assuming SEARCH.
        input.onCreateInputConnection(keyboard);
        input.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // The expected tip is the format string filled with the query. emptyTips returns null
        // until the placeholder row is laid out, and null never equals it, so the wait keeps going
        // until then.
        CloudTestSession.idleUntil(() -> search.getString(R.string.search_empty_tips, "Nobody").equals(emptyTips(list)));
        assertEquals(search.getString(R.string.search_empty_tips, "Nobody"), emptyTips(list));

        input.setText("Ten");
        // Later searches fire IME_ACTION_SEARCH directly rather than reading the keyboard's action
        // again.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only "Tenant" contains "Ten", so exactly one result is expected.
        CloudTestSession.idleUntil(() -> adapter.getData().size() == 1);
        assertEquals(1, adapter.getData().size());
        // the found user laid out in place of the empty row that one list row held before
        android.view.View row = CloudTestSession.row(list, 0);
        // in one line: the picture beside the name, no app-access caption where this search offers none
        int[] pic = new int[2], name = new int[2];
        row.findViewById(R.id.iv).getLocationInWindow(pic);
        row.findViewById(R.id.search_result_name).getLocationInWindow(name);
        // The picture's right edge at or left of the name's left edge, with the picture's bottom
        // below the name's top, places them in one row.
        assertTrue(pic[0] + row.findViewById(R.id.iv).getWidth() <= name[0] && pic[1] + row.findViewById(R.id.iv).getHeight() > name[1]);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_app_access)).getText().toString());
        assertEquals("Tenant", ((com.talrilia.smart.model.bo.SearchList) adapter.getData().get(0)).getName());

        // a mini-program key found opens its details by its desShareId
        String desLockId = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getDesLockId();
        // await returns the event delivered to the callback, and a result of 0 is what the test
        // requires here. The start time is passed in epoch seconds, hence the division of
        // currentTimeMillis by 1000.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKey(System.currentTimeMillis() / 1000, 3600, 1,
                desLockId, "13800000049", "Visitor", l)).getResult());
        input.setText("Visit");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are needed because the adapter may still hold the earlier "Tenant" row
        // until the new search returns.
        CloudTestSession.idleUntil(() -> !adapter.getData().isEmpty()
                && "Visitor".equals(((com.talrilia.smart.model.bo.SearchList) adapter.getData().get(0)).getName()));
        CloudTestSession.row(list, 0).performClick();
        // The extra on the detail screen's intent must equal the desShareId of the first key the
        // server lists for this lock.
        assertEquals(CloudTestSession.miniProgramKeys(desLockId).get(0).getDesShareId(),
                session.assertStarted(TemAuthXCXDetailActivity.class.getName()).getStringExtra("desShareId"));
    }

    @Test
    public void keysSearchOpensMiniProgramKeyThatFreezes() throws Exception {
        LockHome home = new LockHome(session).start("13800000148");
        home.addLock();
        String desLockId = DoorLockInfoDao.selDoorLockInfoBylockId(home.lockId).getDesLockId();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKey(System.currentTimeMillis() / 1000, 3600, 1,
                desLockId, "13800000149", "Visitor", l)).getResult());
        // the key screen's search bar (UserMainActivity), from the lock home's keys entry
        Activity users = CloudTestSession.launch(home.menu(home.openHome(), 1, "com.alvalix.smart.hxj3_0.user.UserMainActivity"));
        users.findViewById(R.id.rl_search).performClick();
        // The key screen's search bar starts SearchMultiActivity, not the SearchActivity that the
        // user list opens.
        Activity search = CloudTestSession.launch(session.assertStarted(SearchMultiActivity.class.getName()));
        RecyclerView list = search.findViewById(R.id.search_rv);
        EditText input = search.findViewById(R.id.contact_search_et);
        input.setText("Visit");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the one key named "Visitor" matches "Visit".
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        CloudTestSession.row(list, 0).performClick();
        androidx.fragment.app.FragmentActivity detail = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                session.assertStarted(TemAuthXCXDetailActivity.class.getName()));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        detail.findViewById(R.id.xcx_freeze_ll).performClick();
        // Idling lets the confirmation dialog come up before its button is pressed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CloudTestSession.clickDialogButton(detail, R.id.right_btn);
        String frozen = detail.getString(R.string.freeze);
        // getText returns a CharSequence, so contentEquals compares it with the frozen caption
        // without converting it to a String.
        CloudTestSession.idleUntil(() -> frozen.contentEquals(
                ((com.alvalix.smart.view.CommonItemWithoutArrow) detail.findViewById(R.id.xcx_state_ci)).getRightTextView().getText()));
        // After the freeze, the test expects the server to report state 2 for the lock's first
        // mini-program key.
        assertEquals(2, CloudTestSession.miniProgramKeys(desLockId).get(0).getState());
    }

    /** a sub-admin picking a user for an app key finds one who has an app already and opens the user's page with the user's account */
    @Test
    public void subAdminOpensAFoundAppUser() throws Exception {
        LockHome home = new LockHome(session).start("13800000248");
        home.addLock();
        home.addUser(2, "Tenant");
        // This account is the one that receives an app key on the lock, so the search finds a user
        // who already has an app.
        session.signUp("13800000249", "secret49");
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUpdateLockAppKey((int) home.lockId, 2, 1, "13800000249", 1, 86, l)).getResult());
        session.signUp("13800000250", "secret50");
        com.talrilia.smart.bo.AppUpdateKeyGroupBean sub = new com.talrilia.smart.bo.AppUpdateKeyGroupBean();
        sub.setLockId((int) home.lockId);
        sub.setModifyType(1);
        sub.setKeyGroupName("Deputy");
        sub.setAccount("13800000250");
        // The group bean names the lock, the group and the account; once it is accepted, the
        // account ending 250 is the sub-admin who then logs in.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUpdateLockKeyGroup(sub, l)).getResult());
        // The connection is dropped before logging in as the other account, so the next login
        // starts a new connection.
        AlvalixApi.disConnectServer();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login("13800000250", "secret50", null, CloudTestSession.UUID, l)).getResult());
        // The device list is pulled again for the account that is now logged in, before the user
        // list is opened.
        LockHome.syncDevices();

        // Unlike the first test, this launch adds key_type, and with it the list's search bar is
        // rl_search.
        Activity users = CloudTestSession.launch(new Intent().setClassName(session.app, LockUserListActivity.class.getName())
                .putExtra("lock_id", home.lockId).putExtra("key_type", 128).putExtra("lock_mac", LockHome.ADDRESS.toLowerCase()));
        users.findViewById(R.id.rl_search).performClick();
        androidx.fragment.app.FragmentActivity search = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                session.assertStarted(SearchActivity.class.getName()));
        RecyclerView list = search.findViewById(R.id.search_rv);
        EditText input = search.findViewById(R.id.contact_search_et);
        input.setText("Ten");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Tapping the found user brings up a dialog, and its left button leads to the user's page.
        CloudTestSession.row(list, 0).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CloudTestSession.clickDialogButton(search, R.id.left_btn);
        Intent page = session.assertStarted("com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupUserDetailActivity");
        // The page carries the account ending 249, the user holding the app key, not the sub-admin
        // who is logged in.
        assertEquals("13800000249", ((com.talrilia.smart.realm.bo.HxjKeyGpUserInfo) page.getSerializableExtra("user_info")).getPhoneNo());
    }

    /** the tip of the empty row, once the list has laid it out */
    private static String emptyTips(RecyclerView list) {
        // BaseQuickAdapter counts its empty-view row in getItemCount, so a count of 1 with an
        // empty data list means the placeholder row is showing. For example, a count of 1 with one
        // data item is a real result, and the helper returns null.
        if (list.getAdapter().getItemCount() != 1 || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() != 0) {
            return null;
        }
        TextView tips = CloudTestSession.row(list, 0).findViewById(R.id.tv_empty_tips);
        // The row may not hold the tip view yet while the list is still laying out, so null is
        // returned and the caller keeps waiting.
        return tips == null ? null : tips.getText().toString();
    }
}
