/*
 * Builds the more screen for a Wi-Fi lock added to a freshly registered account, opens the network
 * entry by its menu type and checks the network screen before and after a cloud push. right reads
 * the right-hand text of a composite row by looking up right_tv inside the row with the given id.
 * The push goes through the session's server to the logged-in user, and the screen is polled until
 * the signal row stops showing the offline text.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivityTest;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.enumration.LockType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The network status of a Wi-Fi lock on the cloud stand-in (its "more" menu item 21): offline
 * until the cloud pushes that the lock came online, then its signal.
 */
@RunWith(RobolectricTestRunner.class)
public class NetInfoActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own session, started and
     * stopped around it.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Looks up right_tv inside the row with the given id, so the same lookup works for every row
     * of the screen.
     */
    private static String right(NetInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.right_tv)).getText().toString();
    }

    @Test
    public void signalShowsOnceTheLockIsOnline() throws Exception {
        session.registerAndLogin("13800000077", "secret77");
        long lockId = DoorLockHighFuncSetActivityTest.addCloudLock("aa:bb:cc:dd:ee:77", LockType.WIFI_LOCK, "01000114");
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId)).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        int position = -1;
        // Keeps the last row whose menu type is 21; if none match, position stays -1 and the
        // assertion below fails.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == 21) {
                position = i;
            }
        }
        assertTrue("network item shown", position >= 0);
        CloudTestSession.row(menu, position).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(NetInfoActivity.class.getName(), intent.getComponent().getClassName());
        NetInfoActivity net = Robolectric.buildActivity(NetInfoActivity.class, intent).setup().get();
        // Compared by top edge, so the order holds whatever the rows' heights.
        assertTrue("network name above its signal", net.findViewById(R.id.wlan_name_ci).getTop() < net.findViewById(R.id.rssi_ci).getTop());
        String offline = net.getString(R.string.wifi_lock_offline);
        assertEquals(offline, right(net, R.id.rssi_ci));

        JsonObject online = new JsonObject();
        online.addProperty("lockId", lockId);
        online.addProperty("online", 1);
        online.addProperty("rssi", -70);
        // Sent to the logged-in user's id as an onlineOfflinePush with the lock id, online 1 and
        // rssi -70; the call has to return 1.
        assertEquals(1, session.server.push(AlvalixApi.getUserId(), "onlineOfflinePush", online, 1));
        CloudTestSession.idleUntil(() -> !offline.equals(right(net, R.id.rssi_ci)));
        // The signal row shows the pushed RSSI as is, and the level row shows 80 with the
        // mid-signal label for -70.
        assertEquals("-70", right(net, R.id.rssi_ci));
        assertEquals("80(" + net.getString(R.string.rssi_mid) + ")", right(net, R.id.wlan_name_signal_level_ci));
    }
}
