package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 35: the lock's log from its home screen, and the records pulled from the lock into it. */
@RunWith(RobolectricTestRunner.class)
public class LockLogActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000035");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void showsTheLogAndPullsTheLocksRecords() throws Exception {
        home.addLock();
        // a record in the lock: opened with the admin's key
        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(home.auth);
        assertTrue(LockHome.<HxBLEUnlockResult>awaitBle(cb -> HxjImplBleManage.getInstance(session.app).openLock(open, cb)).isSuccessful());
        LockHome.awaitBle(HxjImplBleManage.getInstance(session.app)::disConnectBle);

        Activity homeScreen = home.openHome();
        homeScreen.findViewById(R.id.locklog_item).performClick();
        Intent intent = session.nextStarted(LockLogActivity.class.getName());
        LockLogActivity log = (LockLogActivity) CloudTestSession.launch(intent);
        RecyclerView list = log.findViewById(R.id.rv_log);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null);

        log.findViewById(R.id.sync_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = dialog(log);
        confirm.getDialog().findViewById(R.id.right_btn).performClick();
        String synced = log.getString(R.string.ble_sync_success);
        CloudTestSession.idleUntil(() -> synced.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(synced, ShadowToast.getTextOfLatestToast());
        CloudTestSession.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog shown");
    }
}
