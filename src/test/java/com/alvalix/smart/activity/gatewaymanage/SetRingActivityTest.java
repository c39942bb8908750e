package com.alvalix.smart.activity.gatewaymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.GateWayDetailActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.google.gson.JsonObject;
import com.talrilia.smart.bo.BellRing;
import com.talrilia.smart.bo.DoorLockGateway;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A gateway's bell ring against the cloud stand-in: the details of a bell gateway lead to the
 * screen, which lists the rings the gateway offers, and the ring and volume chosen are what the
 * list marks the next time it is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SetRingActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.registerAndLogin("13800000761", "secret761");
    }

    private static SetRingActivity open(Intent intent) throws InterruptedException {
        SetRingActivity ring = Robolectric.buildActivity(SetRingActivity.class, intent).setup().get();
        ListView list = ring.findViewById(R.id.bellRing_lv);
        CloudTestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return ring;
    }

    @Test
    public void chosenRingAndVolumeAreListedNextTime() throws Exception {
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:76:01", "GW0376001");
        // a bell gateway, with a ring collection; the details of the listed gateway lead to its rings
        JsonObject bell = new JsonObject();
        bell.addProperty("gatewayMac", "11:22:33:44:76:01");
        bell.addProperty("ringColl", 1);
        session.standin("standinGatewayLinks", bell);
        LockHome.syncDevices();
        GateWayDetailActivity detail = Robolectric.buildActivity(GateWayDetailActivity.class,
                new Intent().putExtra("gatewayId", gateway.getGatewayId())).setup().get();
        detail.findViewById(R.id.ring_coll_ci).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();

        SetRingActivity ring = open(intent);
        ListView list = ring.findViewById(R.id.bellRing_lv);
        assertEquals(1, ((BellRing) list.getAdapter().getItem(0)).getIsSelect());
        // a row holds its picture, mark and name side by side
        View row = list.getChildAt(0);
        assertTrue(row.findViewById(R.id.tv).getTop() < row.findViewById(R.id.iv).getBottom());
        assertTrue(row.findViewById(R.id.tv).getLeft() >= row.findViewById(R.id.select_iv).getRight());
        list.performItemClick(null, 2, 2);
        ((SeekBar) ring.findViewById(R.id.seekBar)).setProgress(80);
        assertEquals(ring.getString(R.string.save), ((android.widget.TextView) ring.findViewById(R.id.right_tv)).getText().toString());
        ring.onRightClick(null);
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ring.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());

        ListView again = open(intent).findViewById(R.id.bellRing_lv);
        BellRing third = (BellRing) again.getAdapter().getItem(2);
        assertEquals(1, third.getIsSelect());
        assertEquals(80, third.getVolume());
        assertEquals(0, ((BellRing) again.getAdapter().getItem(0)).getIsSelect());
    }
}
