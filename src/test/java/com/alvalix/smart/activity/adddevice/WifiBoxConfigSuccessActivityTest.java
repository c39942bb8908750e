/*
 * Checks the test button of WifiBoxConfigSuccessActivity against the account's gateway. A gateway
 * added through CloudTestSession tests successfully; after appGatewayChangeEmpty gives it up, the
 * same press gets a toast ending in the server's NOT_FOUND code. As a JUnit rule, the session is
 * started and stopped around each test, so setUp only logs in.
 */
package com.alvalix.smart.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockGateway;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

/**
 * Testing a newly configured gateway against the cloud stand-in: the test command reaches the
 * account's gateway; once the gateway is given up, the same test is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiBoxConfigSuccessActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.registerAndLogin("13800000822", "secret822");
    }

    /**
     * Resetting first keeps an earlier toast from ending the wait early. The text returned is that
     * of the first toast shown after the press.
     */
    private static String testToast(WifiBoxConfigSuccessActivity box) throws InterruptedException {
        ShadowToast.reset();
        box.onRightButtonClick(null);
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void testReachesOnlyTheAccountsGateway() throws Exception {
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:82:02", "GW0482002");
        Intent intent = new Intent(session.app, WifiBoxConfigSuccessActivity.class).putExtra("doorLockGateway", gateway);
        WifiBoxConfigSuccessActivity box = Robolectric.buildActivity(WifiBoxConfigSuccessActivity.class, intent).setup().get();
        assertEquals(box.getString(R.string.chance_success), testToast(box));

        // A result of 0 means the give-up call succeeded; it has to come before the second press
        // for that press to be refused.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appGatewayChangeEmpty(gateway.getGatewayId(), l)).getResult());
        String refused = testToast(box);
        assertTrue(refused, refused.endsWith("[" + CloudServer.NOT_FOUND + "]"));
    }
}
