/*
 * Adds an old Bluetooth door lock through the add screens, opens its more menu, runs the
 * unlock-record export and checks the shared file. The lock object is installed and advertised
 * first so the search finds it, and one record is put on it before the export runs. The account,
 * lock and cloud come from the CloudTestSession rule, while BleApi is reset after each test. The
 * chooser intent is then followed to its Uri, and the file on disk must hold exactly that one
 * record.
 */
package com.alvalix.smart.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01SuccessActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock.AddHxj01PadBleLockActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock.AddHxj01PadBleLockActivityPre;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.bo.DoorLockInfo;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.lock.OldStandInLock;

/**
 * An old Bluetooth door lock added through the old-lock add screen offers "Records" in its
 * more menu; the export reads the lock's unlock records and shares them as Records.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockRecordActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /**
     * BleApi is called statically, so scans and Bluetooth state can outlive the activities;
     * stopping and clearing them here keeps them out of the next test.
     */
    @After
    public void tearDown() {
        BleApi.cancelScanAll();
        BleApi.clearAllBle();
    }

    @Test
    public void recordsOfTheLockAreExportedAndShared() throws Exception {
        StandInLocks.bluetoothOn();
        // Makes the Robolectric package manager report Bluetooth LE support, alongside the
        // Bluetooth switch turned on above.
        shadowOf(session.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        session.registerAndLogin("13800000361", "secret36");
        // a door lock (type 3) whose config has bit 10: it keeps unlock records
        OldStandInLock lock = new OldStandInLock("C2:33:44:55:66:36", 3, 1, 0x400 | 0x0F);
        // Installing before advertising lets the search started below find the lock.
        lock.install();
        lock.advertise();

        Activity pre = Robolectric.buildActivity(AddHxj01PadBleLockActivityPre.class).setup().get();
        pre.findViewById(R.id.searchBleDevices_btn).performClick();
        // The search button must have started the add screen; launch then builds that activity
        // from the recorded intent.
        Activity adding = CloudTestSession.launch(session.assertStarted(AddHxj01PadBleLockActivity.class.getName()));
        View done = adding.findViewById(R.id.add_hxj01_page1_btn);
        // The add button is waited on because it only becomes visible once the search step is
        // done; idleUntil keeps running queued work until then.
        CloudTestSession.idleUntil(() -> done.getVisibility() == View.VISIBLE);
        done.performClick();
        // The success screen's "doorLockInfo" extra carries the added lock, whose lock id opens
        // the more menu below.
        DoorLockInfo added = (DoorLockInfo) session.assertStarted(AddHxj01SuccessActivity.class.getName())
                .getSerializableExtra("doorLockInfo");
        assertEquals(3, added.getLockType());
        com.alvalix.smart.hxj3_0.ui.home.LockHome.syncDevices();
        // someone opened the door with a password key
        lock.getRecords().add(new OldStandInLock.Record(2, 2, Calendar.getInstance()));

        // The more menu is told which lock it is for through the "lock_id" extra.
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", added.getLockId())).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        // The menu fills in later, so the test waits for a non-empty adapter before reading its
        // items.
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        java.util.List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        int position = 0;
        // Walks to the first item of menu type 15, which this test expects to be present; if it
        // were missing, get would throw past the end of the list.
        while (((HomeMenuBean) items.get(position)).getMenuType() != 15) {
            position++;
        }
        CloudTestSession.row(menu, position).performClick();
        Activity records = CloudTestSession.launch(session.assertStarted(UnlockRecordActivity.class.getName()));
        // it opens on its Load button: the export's progress shows only while it runs
        assertTrue(records.findViewById(R.id.recordLoad_tv).isShown());
        assertFalse(records.findViewById(R.id.recordLoading_tv).isShown());
        // The title bar's right text must read the share string, and clicking it starts the
        // export.
        android.widget.TextView export = records.findViewById(R.id.right_tv);
        assertEquals(records.getString(R.string.share), export.getText().toString());
        export.performClick();

        java.util.concurrent.atomic.AtomicReference<Intent> chooser = new java.util.concurrent.atomic.AtomicReference<>();
        // Each getNextStartedActivity call takes one started intent off the queue, so other
        // intents are skipped and the first chooser is kept in the AtomicReference, which the
        // lambda can change where a local variable could not be reassigned.
        CloudTestSession.idleUntil(() -> {
            Intent next = shadowOf(session.app).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser.set(next);
            }
            return chooser.get() != null;
        });
        // The chooser wraps the send intent under EXTRA_INTENT, and that intent carries the file's
        // Uri as EXTRA_STREAM.
        Uri shared = ((Intent) chooser.get().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Records.txt", shared.getLastPathSegment());
        String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(
                com.alvalix.smart.util.ZipUtils.getRootFilePath() + "Alvalix/Records.txt").toPath()), StandardCharsets.UTF_8);
        // One record gives one line; a trailing newline does not add an element, since split drops
        // trailing empty strings.
        assertEquals(1, text.split("\n").length);
        assertTrue(text, text.contains(" 2 "));
    }
}
