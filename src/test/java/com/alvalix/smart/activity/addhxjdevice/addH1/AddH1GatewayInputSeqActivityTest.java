/*
 * Drives the H1 gateway add screens under Robolectric against the server behind CloudTestSession.
 * Each test logs an account in, builds the serial-entry, wired-binding or success activity,
 * presses its button, and checks which activity was started and what the server or the local DAO
 * now holds. Both enterSerial overloads share one routine: type the serial, press next, idle until
 * the screen finishes or a toast appears, then take the started AddH1GatewayMainPreActivity
 * intent. A null intent from it means the form stayed open. Call order matters: registering a
 * second account makes it the logged-in one, so gateways added before it belong to the first.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.DoorLockGateway;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

/**
 * Adding an H1 gateway by serial against the cloud stand-in: a free serial leads on to the
 * preparation screen with the model its prefix names and is bound from there, a serial another
 * account has bound keeps the user on the form; after binding, the success screen renames the
 * gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class AddH1GatewayInputSeqActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /**
     * Opens the serial screen with an intent that carries no GatewayType extra.
     */
    private Intent enterSerial(String serial) throws InterruptedException {
        return enterSerial(serial, new Intent(session.app, AddH1GatewayInputSeqActivity.class));
    }

    private Intent enterSerial(String serial, Intent start) throws InterruptedException {
        // The toast is cleared first so a toast left by an earlier call in the same test can
        // neither end the wait early nor be read as this call's refusal.
        ShadowToast.reset();
        AddH1GatewayInputSeqActivity input = Robolectric.buildActivity(AddH1GatewayInputSeqActivity.class, start).setup().get();
        ((EditText) input.findViewById(R.id.seq_et)).setText(serial);
        input.findViewById(R.id.add_H1_next_tn).performClick();
        // Waits for either outcome: finishing when the serial is accepted, a toast when it is
        // refused. A wait on finishing alone would not end for a refused serial.
        CloudTestSession.idleUntil(() -> input.isFinishing() || ShadowToast.getLatestToast() != null);
        // Yields null when no preparation screen was started, which is how the refusal case below
        // is detected.
        return session.nextStarted(AddH1GatewayMainPreActivity.class.getName());
    }

    @Test
    public void freeSerialLeadsOnAndBoundOneIsRefused() throws Exception {
        session.registerAndLogin("13800000241", "secret241");
        CloudTestSession.addGateway("11:22:33:44:24:01", "GW0424001");
        session.registerAndLogin("13800000242", "secret242");

        // A GW06 serial: the preparation intent carries the serial unchanged and GatewayType 3.
        Intent pre = enterSerial("GW0624002");
        assertNotNull("preparation screen opened", pre);
        assertEquals("GW0624002", pre.getStringExtra("deviceSeq"));
        assertEquals(3, pre.getIntExtra("GatewayType", 0));

        // The serial the first account bound is refused for the second. There is no preparation
        // intent, and the toast ends with the server's ALREADY_EXISTS code in brackets.
        assertNull("another account's gateway", enterSerial("GW0424001"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("[" + CloudServer.ALREADY_EXISTS + "]"));

        // the free serial bound on from the preparation screen
        CloudTestSession.launch(pre).findViewById(R.id.next_btn).performClick();
        // Launching the main screen the preparation screen started is what binds. Only after that
        // is the success screen started and the second account left holding exactly one gateway
        // MAC.
        CloudTestSession.launch(session.assertStarted(AddH1GatewayMainActivity.class.getName()));
        session.assertStarted(AddH1GatewaySuccessActivity.class.getName());
        assertEquals(1, session.server.gatewayMacs("13800000242").size());
    }

    /** a gateway bound on the wired binding screen leads on to the success screen, with no error shown */
    @Test
    public void wiredBindingLeadsToTheSuccessScreen() throws Exception {
        session.registerAndLogin("13800000244", "secret244");
        // The wired binding screen is started directly with a serial extra, skipping the form.
        // Building it is enough to begin binding; no click follows.
        Intent start = new Intent(session.app, AddH1GatewayMainWifiActivity.class).putExtra("deviceSeq", "A1B2C3D42444");
        AddH1GatewayMainWifiActivity binding = Robolectric.buildActivity(AddH1GatewayMainWifiActivity.class, start).setup().get();
        Intent success = session.awaitStarted(AddH1GatewaySuccessActivity.class.getName());
        // The error text goes into the failure message so a refused binding shows the server's
        // reason.
        assertFalse("error shown: " + ((android.widget.TextView) binding.findViewById(R.id.add_h1_error_tips)).getText(),
                binding.findViewById(R.id.add_h1_error_frame).isShown());
        assertNotNull("success screen opened", success);
        assertEquals(1, session.server.gatewayMacs("13800000244").size());
    }

    @Test
    public void serialPrefixNamesTheGatewayType() throws Exception {
        session.registerAndLogin("13800000243", "secret243");
        // Type 7 is put in the opening extra so the last case can show that an unrecognised prefix
        // keeps it. GW04 and GW05 give 2, GW03 gives 1, and PD01 gives back 7.
        Intent start = new Intent(session.app, AddH1GatewayInputSeqActivity.class).putExtra("GatewayType", 7);
        assertEquals(2, enterSerial("GW0424003", start).getIntExtra("GatewayType", 0));
        assertEquals(2, enterSerial("GW0524004", start).getIntExtra("GatewayType", 0));
        assertEquals(1, enterSerial("GW0324005", start).getIntExtra("GatewayType", 0));
        // another prefix keeps the type the screen was opened with
        assertEquals(7, enterSerial("PD0124006", start).getIntExtra("GatewayType", 0));
    }

    @Test
    public void successScreenRenamesTheBoundGateway() throws Exception {
        session.registerAndLogin("13800000821", "secret821");
        // addGateway binds the MAC to the logged-in account and returns the stored gateway. Its
        // hardware version is the serial's first four characters: GW0382001 gives GW03.
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:82:01", "GW0382001");
        assertEquals("GW03", gateway.getHardwareVersion());

        // The success screen is started as the add flow starts it: the bound gateway as a
        // serialized extra and isAdd set.
        Intent intent = new Intent(session.app, AddH1GatewaySuccessActivity.class).putExtra("doorLockGateway", gateway).putExtra("isAdd", true);
        AddH1GatewaySuccessActivity success = Robolectric.buildActivity(AddH1GatewaySuccessActivity.class, intent).setup().get();
        ((EditText) success.findViewById(R.id.gatewayName_et)).setText("Porch gateway");
        success.findViewById(R.id.h1_complete_btn).performClick();
        CloudTestSession.idleUntil(success::isFinishing);
        // Completing the screen returns to the main activity, which is looked up by its class name
        // string.
        assertNotNull(session.nextStarted("com.alvalix.smart.hxj3_0.MainActivity"));
        assertFalse(session.server.gatewayMacs("13800000821").isEmpty());
        // The new name is checked in the local DAO row found by gateway id, so it must have been
        // written there and not only shown.
        assertEquals("Porch gateway", com.talrilia.smart.dao.DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gateway.getGatewayId()).getGatewayName());
    }
}
