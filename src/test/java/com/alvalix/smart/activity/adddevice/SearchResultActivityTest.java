package com.alvalix.smart.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.google.gson.Gson;
import com.talrilia.smart.api.common.OnMdnsSearchListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.MdnsGatewayInfo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a device already on the home network: the search list shows what announced itself over
 * mDNS (a gateway box, type 2, or a Wi-Fi lock, type 3, as the announcement is read), and a tapped
 * one is bound to the account on the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin("13800000231", "secret23");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** the search screen of the kind, with the announced devices listed and the first tapped */
    private Intent tapFound(String searchType, String kept) throws Exception {
        Intent search = new Intent(session.app, SearchResultActivity.class).putExtra("searchType", searchType);
        Activity list = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        // the bar's Search searches again
        android.widget.TextView again = list.findViewById(R.id.right_tv);
        assertEquals(list.getString(R.string.label_search_btn), again.getText().toString());
        again.performClick();
        Gson gson = new Gson();
        MdnsGatewayInfo box = gson.fromJson("{\"mac\":\"b0b1b2b3b4b5\",\"deviceType\":2,\"configIp\":\"127.0.0.1\"}", MdnsGatewayInfo.class);
        MdnsGatewayInfo lock = gson.fromJson("{\"mac\":\"c0c1c2c3c4c5\",\"deviceType\":3,\"configIp\":\"127.0.0.1\"}", MdnsGatewayInfo.class);
        ((OnMdnsSearchListener) list).onMdnsSearchResult(Arrays.asList(box, lock));
        ListView found = list.findViewById(R.id.searchResult_lv);
        assertEquals("only the kind searched for", 1, found.getAdapter().getCount());
        // the found device's picture beside its name, its MAC right below the name
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = found.getChildAt(0);
        CloudTestSession.assertPictureBesideTextAbove(row, R.id.searchedGateway_iv, R.id.gateway_tv, R.id.gatewayMac_tv);
        found.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = session.nextStarted(kept);
        assertNotNull(kept + " opened", bind);
        Activity binding = CloudTestSession.launch(bind);
        CloudTestSession.idleUntil(binding::isFinishing);
        return bind;
    }

    @Test
    public void bindGatewayAlreadyOnline() throws Exception {
        tapFound(SearchResultActivity.WIFI_BOX, BindGatewayActivity.class.getName());
        Intent success = session.nextStarted(WifiBoxConfigSuccessActivity.class.getName());
        assertNotNull("gateway bound", success);
        assertEquals("b0b1b2b3b4b5", ((DoorLockGateway) success.getSerializableExtra("doorLockGateway")).getGatewayMac());
    }

    @Test
    public void bindWifiLockFoundOnTheNetwork() throws Exception {
        tapFound(SearchResultActivity.WIFI_LOCK, BindWifiLockActivity.class.getName());
        Intent success = session.nextStarted(WifiLockConfigSuccessActivity.class.getName());
        assertNotNull("lock bound", success);
        assertEquals("c0c1c2c3c4c5", ((DoorLockInfo) success.getSerializableExtra("doorLockInfo")).getLockMac());
        // the name field, then the preset names that fill it, as on the other locks' success screens
        Activity named = CloudTestSession.launch(success);
        assertTrue(named.findViewById(R.id.wifiLockName_et).getTop() < named.findViewById(R.id.id_flow_lock).getTop());
    }
}
