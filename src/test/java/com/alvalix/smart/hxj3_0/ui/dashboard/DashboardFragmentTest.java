/*
 * Checks under Robolectric that MainActivity's device tab lists three locks and one gateway,
 * filters them by kind, drops a lock the server pushes as gone, and starts the add-device screen
 * from the add button. setUp starts the session, logs in, adds three locks by MAC and binds one
 * gateway. The single test drives the tab through pick, which opens the filter, taps an option and
 * waits for the expected count before asserting it.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.model.hsp.AppBindingGateway;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device tab beyond the listing of MainActivityTest: the filter between all devices,
 * locks and gateways, a lock the server reports gone (online/offline push), and the "+" button.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin("13800000121", "secret12");
        session.addLock("aa:bb:cc:dd:12:01");
        session.addLock("aa:bb:cc:dd:12:02");
        session.addLock("aa:bb:cc:dd:12:03");
        // The wait ends only once the binding callback hands over a non-null gateway; if it never
        // does, the counts checked in the test fail.
        AtomicReference<DoorLockGateway> bound = new AtomicReference<>();
        new AppBindingGateway() {
            @Override
            public void onBindingGatewayResult(int result, DoorLockGateway gw, String errorMsg) {
                bound.set(gw);
            }
        }.appBindingGateway("A1B2C3D4E512", System.currentTimeMillis() / 1000, null);
        CloudTestSession.idleUntil(() -> bound.get() != null);
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Opens the filter with ll_change, picks the option by view id, then waits for the adapter to
     * reach count; the assert reports a count that never arrived.
     */
    private static void pick(Activity main, RecyclerView devices, int filter, int count) throws InterruptedException {
        main.findViewById(R.id.ll_change).performClick();
        main.findViewById(filter).performClick();
        CloudTestSession.idleUntil(() -> devices.getAdapter().getItemCount() == count);
        assertEquals(count, devices.getAdapter().getItemCount());
    }

    @Test
    public void filterPushAndAdd() throws Exception {
        Intent login = new Intent(session.app, MainActivity.class).putExtra("getParsingContent", true);
        Activity main = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        RecyclerView devices = main.findViewById(R.id.recycler_view_device);
        // 4 is the three locks plus the gateway.
        CloudTestSession.idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 4);
        assertEquals(4, devices.getAdapter().getItemCount());
        // a card's camera mark stands beside the device's picture, not in a line of its own above it
        android.view.View card = CloudTestSession.row(devices, 0), picture = card.findViewById(R.id.deviceImageView);
        assertTrue(picture.getTop() == card.findViewById(R.id.cameraImageView).getTop()
                && picture.getRight() <= card.findViewById(R.id.cameraImageView).getLeft());

        // Lock filter gives 3, gateway filter gives 1, and all gives 4 again, so the filter
        // changes only what is shown.
        pick(main, devices, R.id.lock_ll, 3);
        pick(main, devices, R.id.gate_ll, 1);
        pick(main, devices, R.id.all_ll, 4);

        // the server reports one lock gone: it leaves the list shown
        pick(main, devices, R.id.lock_ll, 3);
        JsonObject gone = new JsonObject();
        // The push names the lock by the id stored for its MAC. With the lock filter active, the
        // count falls from 3 to 2.
        gone.addProperty("lockId", DoorLockInfoDao.selDoorLockInfoByLockMac("aa:bb:cc:dd:12:01").getLockId());
        gone.addProperty("online", 2);
        session.server.push(AlvalixApi.getUserId(), "onlineOfflinePush", gone, 1);
        CloudTestSession.idleUntil(() -> devices.getAdapter().getItemCount() == 2);
        assertEquals(2, devices.getAdapter().getItemCount());

        main.findViewById(R.id.image_button_add).performClick();
        // Idling the main looper lets the click start its activity before nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(session.nextStarted("com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity"));
    }
}
