/*
 * Checks that syncing from the users tab uploads a key that only the lock holds. The list starts
 * empty. A password key for group 3 is then added straight through the Bluetooth manager. The sync
 * row is tapped and each dialog fragment with a right button is confirmed, after which the list
 * must show one user.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The keys found in the lock uploaded from the users tab; their user then appears in the list. */
@RunWith(RobolectricTestRunner.class)
public class LockUserFragmentSyncTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000047");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void uploadsTheKeysFoundInTheLock() throws Exception {
        RecyclerView list = home.usersList();
        CloudTestSession.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, users(list));
        // a user that so far only the lock knows
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(home.auth);
        add.setAddedKeyType(2);
        add.setPassword("707070");
        add.setAddedKeyGroupId(3);
        assertTrue(LockHome.<AddLockKeyResult>awaitBle(cb -> HxjImplBleManage.getInstance(session.app).addLockKey(add, cb)).isSuccessful());

        FragmentActivity screen = (FragmentActivity) list.getContext();
        screen.findViewById(R.id.rl_sync_keys).performClick();
        // Runs the main looper so the confirmation dialog fragment is added before the fragments
        // are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A dialog fragment with a right button is confirmed; fragments without one are left
            // alone.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().findViewById(R.id.right_btn) != null) {
                ((DialogFragment) f).getDialog().findViewById(R.id.right_btn).performClick();
            }
        }
        CloudTestSession.idleUntil(() -> users(list) == 1);
        assertEquals(1, users(list));
    }

    /**
     * Counts the adapter's data items, not the laid-out rows, so it works before the list draws.
     */
    private static int users(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
