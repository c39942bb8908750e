package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The lock's log from its home screen, and the records pulled from the lock into it. */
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
        // and one the lock reports no event of: a user's key added
        home.addUser(2, "Guest");

        Activity homeScreen = home.openHome();
        homeScreen.findViewById(R.id.locklog_item).performClick();
        Intent intent = session.nextStarted(LockLogActivity.class.getName());
        LockLogActivity log = (LockLogActivity) CloudTestSession.launch(intent);
        RecyclerView list = log.findViewById(R.id.rv_log);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null);

        // synced twice: the key's record is listed once, the opening only as the lock's event
        for (int sync = 1; sync <= 2; sync++) {
            int toasts = ShadowToast.shownToastCount();
            log.findViewById(R.id.sync_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = dialog(log);
            confirm.getDialog().findViewById(R.id.right_btn).performClick();
            String synced = log.getString(R.string.ble_sync_success);
            CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts && titles(list).contains("Lock record: key added"));
            assertEquals(synced, ShadowToast.getTextOfLatestToast());
            assertEquals(1, java.util.Collections.frequency(titles(list), "Lock record: key added"));
            assertTrue(titles(list).contains("lock event"));
            assertFalse(titles(list).contains("Lock record: unlocked"));
        }

        // a record in one line: its level dot uncovered, the avatar beside the time, the title right below the time
        android.view.View row = CloudTestSession.row(list, 1);
        int[] head = new int[2], time = new int[2], title = new int[2];
        row.findViewById(R.id.iv_head).getLocationInWindow(head);
        row.findViewById(R.id.tv_timeStr).getLocationInWindow(time);
        row.findViewById(R.id.tv_contentStr).getLocationInWindow(title);
        assertEquals(null, ((android.widget.ImageView) row.findViewById(R.id.log_flag)).getDrawable());
        assertTrue(head[0] + row.findViewById(R.id.iv_head).getWidth() <= time[0]);
        assertEquals(time[1] + row.findViewById(R.id.tv_timeStr).getHeight(), title[1]);

        // the lock deleted meanwhile on another phone: its Bluetooth authorisation is refused and the wait ends
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appModifyDoorLockInfo(home.lockId, com.talrilia.smart.enumration.ModifyType.DELETE, null, l)).getResult());
        int toasts = ShadowToast.shownToastCount();
        log.findViewById(R.id.sync_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(log).getDialog().findViewById(R.id.right_btn).performClick();
        // a toast left over from an earlier screen may come first: the wait is given until the refusal's own toast
        CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts && CloudTestSession.shownDialog(log) == null);
        assertEquals("wait dialog closed", null, CloudTestSession.shownDialog(log));
    }

    /** the lock reports a tamper alarm to the cloud */
    private void reportTamperAlarm() throws Exception {
        com.google.gson.JsonObject report = new com.google.gson.JsonObject();
        report.addProperty("lockMac", home.auth.getMac().toLowerCase());
        report.addProperty("logType", 7);
        report.addProperty("logTitle", "Tamper alarm");
        report.addProperty("logLevel", "WARN");
        session.standin("standinLockEvent", report);
    }

    /** From the log: an alarm of a lock deleted meanwhile on another phone; its Bluetooth authorisation is refused and the wait ends */
    @Test
    public void refusedReleaseClosesItsWait() throws Exception {
        home.addLock();
        reportTamperAlarm();
        home.openHome().findViewById(R.id.locklog_item).performClick();
        LockLogActivity log = (LockLogActivity) CloudTestSession.launch(session.nextStarted(LockLogActivity.class.getName()));
        RecyclerView list = log.findViewById(R.id.rv_log);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        int alarm = java.util.stream.IntStream.range(0, list.getAdapter().getItemCount())
                .filter(i -> list.getAdapter().getItemViewType(i) == com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem.TYPE_WARN).findFirst().getAsInt();
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appModifyDoorLockInfo(home.lockId, com.talrilia.smart.enumration.ModifyType.DELETE, null, l)).getResult());
        int toasts = ShadowToast.shownToastCount();
        CloudTestSession.row(list, alarm).findViewById(R.id.warn_ll).performClick();
        CloudTestSession.pressDialog(log, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("wait dialog closed", null, CloudTestSession.shownDialog(log));
    }

    /** a page of the log that ends on an alarm: scrolling on loads the next page */
    @Test
    public void pageEndingOnAnAlarmLoadsTheNext() throws Exception {
        home.addLock();
        for (int i = 0; i < 25; i++) {
            reportTamperAlarm();
        }
        home.openHome().findViewById(R.id.locklog_item).performClick();
        LockLogActivity log = (LockLogActivity) CloudTestSession.launch(session.nextStarted(LockLogActivity.class.getName()));
        RecyclerView list = log.findViewById(R.id.rv_log);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        int firstPage = adapter.getData().size();
        assertEquals(com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem.TYPE_WARN,
                ((com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem) adapter.getData().get(firstPage - 1)).getItemType());
        list.scrollToPosition(adapter.getItemCount() - 1);
        CloudTestSession.row(list, adapter.getItemCount() - 1);
        CloudTestSession.idleUntil(() -> adapter.getData().size() > firstPage);
        assertTrue("next page listed", adapter.getData().size() > firstPage);
    }

    /** the titles of the log rows listed */
    private static java.util.List<String> titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            com.talrilia.smart.bo.DoorLockLog row = ((com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem) item).getDoorLockLog();
            if (row != null && row.getLogTitle() != null) {
                titles.add(row.getLogTitle());
            }
        }
        return titles;
    }

    /** the sync's question (not the last sync's progress dialog, which closes a little after its reply) */
    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.alvalix.smart.view.DialogFragmentButton) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog shown");
    }
}
