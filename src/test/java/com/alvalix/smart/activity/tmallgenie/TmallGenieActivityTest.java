/*
 * Drives the Tmall Genie flow under Robolectric for one account that has exactly one lock. The
 * test first checks that the setup entry is offered and follows the bind screen that the click
 * starts. It picks the only listed lock, saves it, and opens the family-label screen from the
 * intent that the save started. A new Tmall screen must then show that lock's name. After the lock
 * is deleted through the API, pausing and resuming the same screen must bring the setup entry
 * back. Every step reads the same session account and local lock store, so the steps must run in
 * this order.
 */
package com.alvalix.smart.activity.tmallgenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screens behind a row the app always hides, so started directly: without a main lock
 * the Tmall screen offers the setup; choosing one of the account's locks saves it and leads to
 * the family labels, which start empty; the screen then shows the chosen lock.
 */
@RunWith(RobolectricTestRunner.class)
public class TmallGenieActivityTest {

    /**
     * The rule gives each test its own session, and the test registers, checks started intents and
     * launches screens through it.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void bindsAMainLockAndShowsIt() throws Exception {
        // The account has exactly one lock, so the bind list below must hold a single row, and the
        // first owner lock read later from the DAO is the one that was chosen.
        session.registerWithLock("13800000961", "secret96", "aa:bb:cc:dd:96:01");

        TmallGenieActivity genie = Robolectric.buildActivity(TmallGenieActivity.class).setup().get();
        View setup = genie.findViewById(R.id.tmall_setting);
        // The asserts below hold only once the bound-lock block is hidden, so the main looper is
        // idled until that is true.
        CloudTestSession.idleUntil(() -> genie.findViewById(R.id.tmall_seted_ll).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, setup.getVisibility());
        assertEquals(View.GONE, genie.findViewById(R.id.tmall_seted_ll).getVisibility());
        // isShown is false when any ancestor is not visible, so a members row inside the hidden
        // bound block counts as not shown.
        assertFalse("members row of a bound lock shown", genie.findViewById(R.id.setting_tmall_member_rl).isShown());

        setup.performClick();
        // The setup click only records a started intent, and the bind screen is launched from that
        // intent so it gets the same extras.
        Intent bind = session.nextStarted(BindLockToTmallActivity.class.getName());
        assertNotNull("bind screen opened", bind);
        BindLockToTmallActivity bindActivity = (BindLockToTmallActivity) CloudTestSession.launch(bind);
        ListView locks = bindActivity.findViewById(R.id.rv_tmall_select_lock);
        assertEquals(1, locks.getAdapter().getCount());
        // performItemClick with a null view selects row 0, the account's only lock.
        locks.performItemClick(null, 0, 0);
        // The right-hand text of the second navigation bar confirms the selection.
        bindActivity.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        // Idling lets the save's reply run on the main looper before the test waits for the
        // family-label screen to start.
        ShadowLooper.idleMainLooper();
        Intent saved = session.awaitStarted(SetFamilyToTmallActivity.class.getName());
        assertNotNull("main lock saved, family labels next", saved);
        SetFamilyToTmallActivity family = (SetFamilyToTmallActivity) CloudTestSession.launch(saved);
        ListView labels = family.findViewById(R.id.rv_tmall_select_family);
        // The label adapter may not be set yet, so the wait comes before getCount(). A freshly
        // bound lock has no family labels, hence 0.
        CloudTestSession.idleUntil(() -> labels.getAdapter() != null);
        assertEquals(0, labels.getAdapter().getCount());

        // A new screen is built rather than reusing the first one, so it reads the saved main lock
        // during its own setup. The controller is kept so this screen can be paused and resumed at
        // the end.
        org.robolectric.android.controller.ActivityController<TmallGenieActivity> againScreen = Robolectric.buildActivity(TmallGenieActivity.class).setup();
        TmallGenieActivity again = againScreen.get();
        TextView current = again.findViewById(R.id.tmall_current_door);
        // The expected text is the name of the first owner lock in the local store, which is the
        // lock bound above.
        String name = DoorLockInfoDao.selMyOwnerDoorLockInfos().get(0).getLockName();
        CloudTestSession.idleUntil(() -> name.equals(current.getText().toString()));
        assertEquals(name, current.getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tmall_seted_ll).getVisibility());

        // the main lock deleted: back on the screen, no lock is shown as bound and the setup is offered
        long lockId = DoorLockInfoDao.selMyOwnerDoorLockInfos().get(0).getLockId();
        // A result of 0 means the cloud accepted the deletion. The open screen has not yet reacted
        // to it at this point.
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appModifyDoorLockInfo(lockId, com.talrilia.smart.enumration.ModifyType.DELETE, null, l)).getResult());
        // The same screen is paused and resumed, so the check covers its refresh on return rather
        // than a fresh setup.
        againScreen.pause().resume();
        CloudTestSession.idleUntil(() -> again.findViewById(R.id.tmall_setting).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.tmall_seted_ll).getVisibility());
    }
}
