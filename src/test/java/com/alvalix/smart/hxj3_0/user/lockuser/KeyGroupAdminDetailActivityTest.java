package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.event.AppLockKeyGroupDetailEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user of the lock frozen and then deleted from the user's page, over Bluetooth; a
 * user's app key switched off and on again.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyGroupAdminDetailActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000041");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void freezesThenDeletesAUser() throws Exception {
        home.addUser(2, "Tenant");
        Activity detail = home.openUser();
        CloudTestSession.idleUntil(() -> detail.findViewById(R.id.enable_user_rl) != null);

        detail.findViewById(R.id.enable_user_rl).performClick();
        choose(0);
        String done = detail.getString(R.string.operation_success);
        CloudTestSession.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertFalse(home.lock.getKeys().values().iterator().next().enabled);

        RecyclerView keys = detail.findViewById(R.id.user_detial_rv);
        CloudTestSession.row(keys, keys.getAdapter().getItemCount() - 1).findViewById(R.id.user_detail_del).performClick();
        choose(0);
        CloudTestSession.idleUntil(detail::isFinishing);
        assertTrue(home.lock.getKeys().isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void turnsAUsersAppKeyOffAndOnAgain() throws Exception {
        home.addUser(2, "Tenant");
        session.signUp("13800000042", "secret42");
        // the app key given to the user's account, as the add-key screen sends it
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUpdateLockAppKey((int) home.lockId, 2, 1, "13800000042", 1, 86, l)).getResult());
        FragmentActivity detail = (FragmentActivity) home.openUser();
        CloudTestSession.idleUntil(() -> appKey(detail) != null);
        assertTrue(appKey(detail).isChecked());

        // each tap is answered by the cloud and the page shows the group anew, so a second tap undoes the first
        tap(detail, false, 2);
        tap(detail, true, 1);
    }

    /** a section's add entry on the user's page, shown and captioned, adds a key of its kind */
    @Test
    public void sectionAddsAKeyOfItsKind() throws Exception {
        home.addUser(2, "Tenant");
        Activity detail = home.openUser();
        RecyclerView keys = detail.findViewById(R.id.user_detial_rv);
        CloudTestSession.idleUntil(() -> keys.getAdapter() != null && keys.getAdapter().getItemCount() > 3);
        // header, then the fingerprint section's title
        android.view.View add = CloudTestSession.row(keys, 1).findViewById(R.id.more);
        java.util.ArrayList<android.view.View> caption = new java.util.ArrayList<>();
        add.findViewsWithText(caption, "Add key", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, caption.size());
        assertTrue(add.isShown() && add.getHeight() > 0);
        add.performClick();
        android.content.Intent started = session.nextStarted("com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity");
        assertEquals(1, started.getIntExtra("keyType", 0));
    }

    /** the app-key switch tapped: it follows the cloud's answer, which the cloud and the app's store keep */
    private void tap(FragmentActivity detail, boolean on, int hasAppAuth) throws InterruptedException {
        appKey(detail).performClick();
        CloudTestSession.idleUntil(() -> appKey(detail).isChecked() == on);
        assertEquals(on, appKey(detail).isChecked());
        // the line below names the account that unlocks with the app, or (switched off) offers to turn it on
        String line = ((android.widget.TextView) detail.findViewById(R.id.tv_app_open_sub)).getText().toString();
        assertTrue(line, on ? line.contains("13800000042") : line.startsWith("Turn on"));
        assertEquals(hasAppAuth, ((AppLockKeyGroupDetailEvent) CloudTestSession.await(l -> AlvalixApi.appLockKeyGroupDetail(home.lockId, 2, l))).getKeyGroupInfo().getHasAppAuth());
        assertEquals(hasAppAuth, KeyGroupInfoDao.selKeyGroupInfosByLockIdAndKeyGroupId(home.lockId, 2).getHasAppAuth());
    }

    private static SwitchItem appKey(Activity detail) {
        return detail.findViewById(R.id.app_key_switch);
    }

    /** taps an entry of the choice dialog shown last */
    private static void choose(int position) {
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        CloudTestSession.row(items, position).performClick();
    }
}
