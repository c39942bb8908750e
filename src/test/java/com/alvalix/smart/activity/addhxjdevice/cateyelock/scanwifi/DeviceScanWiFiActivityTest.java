/*
 * Checks that DeviceScanWiFiActivity turns five shadow scan results into two rows. The duplicate
 * "Home", the lock's own hotspot and the blank SSID drop out, and the stronger network comes
 * first. The test also checks one row's horizontal layout and both ways off the screen: tapping a
 * row and tapping the set-Wi-Fi entry.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock.scanwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The networks near the lock are listed once each, strongest first, and a tap carries the name on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanWiFiActivityTest {

    @Test
    public void listsNearbyNetworksAndPassesThePickedOne() {
        WifiManager wifi = (WifiManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Worked case: "Home" appears at -70 and -40 and is kept once at its best level, -40. That
        // beats "Office" at -50, so "Home" is row 0. The hotspot name and the empty SSID are not
        // listed, which leaves a count of 2.
        shadowOf(wifi).setScanResults(Arrays.asList(
                net("Home", -70), net("Office", -50), net("Home", -40),
                net("CloudHomePlus-1234", -30), net("", -20)));

        DeviceScanWiFiActivity activity = Robolectric.buildActivity(DeviceScanWiFiActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_wifi_list);
        // RecyclerView inside Robolectric only binds holders and gives views real edges after an
        // explicit measure and layout. Without these two calls, the holder lookup and the
        // getLeft/getRight checks below would have nothing to work on.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Home", ((TextView) first.itemView.findViewById(R.id.tv_wifi_name)).getText().toString());
        // one line: the network's name, then its lock and signal marks
        View name = first.itemView.findViewById(R.id.tv_wifi_name), lock = first.itemView.findViewById(R.id.img_2);
        assertTrue(name.getRight() <= lock.getLeft() && lock.getRight() <= first.itemView.findViewById(R.id.img_1).getLeft());

        first.itemView.performClick();
        // getNextStartedActivity consumes the recorded intent, so the next read sees only what the
        // following tap starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterWiFiNamePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("SSID"));

        activity.findViewById(R.id.cl_set_wifi).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        // The set-Wi-Fi entry starts a screen without an "SSID" extra, so the network name is left
        // for the user to type.
        assertFalse(next.hasExtra("SSID"));
        // Nothing more is queued, so each tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Every result gets the same WPA2 capabilities, so only the name and the signal level vary
     * between rows.
     */
    private static ScanResult net(String ssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }
}
