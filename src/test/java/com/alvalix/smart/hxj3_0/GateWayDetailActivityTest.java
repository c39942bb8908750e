/*
 * Drives the gateway detail screen, and the screens it opens, through Robolectric against the
 * server held by the CloudTestSession rule, then checks the outcome on screen, in the local DAO
 * tables and in the server's record of which account owns which gateway MAC. Each test registers
 * and logs in an account and adds a gateway before any activity starts. The gateway's id then goes
 * to each screen as the "gatewayId" extra. Replies arrive asynchronously, so each step waits with
 * idleUntil and then asserts the same condition.
 */
package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.gatewaymanage.GatewayDoorLockListActivity;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.GatewayWeakBindLockListActivity;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;
import com.alvalix.smart.hxj3_0.ui.appuser.AddGWUserActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

/**
 * A gateway's details against the cloud stand-in: the owner renames it and hands it over to
 * another account by phone number; a GW07 gateway's nearby locks.
 */
@RunWith(RobolectricTestRunner.class)
public class GateWayDetailActivityTest {

    /**
     * As a JUnit rule the session wraps every test method; the tests use its app context, its
     * started-intent checks and its server.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void ownerRenamesAndHandsOverTheGateway() throws Exception {
        // The receiving account is created first and the owner registered second, so the owner is
        // the account logged in for the rest of the test, and the hand-over has an existing
        // account to go to.
        session.signUp("13800000802", "secret");
        session.registerAndLogin("13800000801", "secret801");
        // Called after the login, so the gateway is bound to the owner; only its id is used to
        // reach the screens and the DAO.
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:80:01", "GW0380001");

        Intent intent = new Intent(session.app, GateWayDetailActivity.class).putExtra("gatewayId", gateway.getGatewayId());
        ActivityController<GateWayDetailActivity> detail = Robolectric.buildActivity(GateWayDetailActivity.class, intent).setup();
        // The ring collection row must stay hidden for this gateway on this screen.
        assertEquals(View.GONE, detail.get().findViewById(R.id.ring_coll_ci).getVisibility());
        // getTop only holds real positions because setup() has taken the activity through layout;
        // otherwise both tops would be 0 and the check would fail.
        assertTrue("hardware version above firmware", detail.get().findViewById(R.id.hardware_version_ci).getTop() < detail.get().findViewById(R.id.firmware_version_ci).getTop());
        detail.get().findViewById(R.id.name_ci).performClick();
        // The rename dialog is given the new name and confirmed with its right button.
        CloudTestSession.pressDialog(detail.get(), "Hall gateway", R.id.right_btn);
        // The rename counts as done only once the local gateway row carries the new name, not when
        // the dialog closes.
        CloudTestSession.idleUntil(() -> "Hall gateway".equals(DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gateway.getGatewayId()).getGatewayName()));
        assertEquals("Hall gateway", DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gateway.getGatewayId()).getGatewayName());

        // hand over: the unbind dialog's right button opens the new-owner form
        detail.get().findViewById(R.id.delete_gate_way_btn).performClick();
        // A null text means nothing is typed; the right button turns the unbind into a hand-over.
        CloudTestSession.pressDialog(detail.get(), null, R.id.right_btn);
        Intent form = session.nextStarted(AddGWUserActivity.class.getName());
        // A default of 0 makes a form started without the gateway's id fail here.
        assertEquals(gateway.getGatewayId(), form.getLongExtra("gatewayId", 0));
        Activity addUser = CloudTestSession.launch(form);
        // Reuses the account-form check from TxAddAppUserActivityTest, with this form's radio
        // group and input ids.
        com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivityTest.assertAccountForm(addUser, R.id.rg_app_key, R.id.et_content);
        ((android.widget.RadioButton) addUser.findViewById(R.id.with_phone_rb)).setChecked(true);
        ((EditText) addUser.findViewById(R.id.et_content)).setText("13800000802");
        addUser.findViewById(R.id.invite_btn).performClick();
        CloudTestSession.idleUntil(addUser::isFinishing);
        assertTrue("form closed after the hand-over", addUser.isFinishing());
        // The form reports RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(addUser).getResultCode());

        // the gateway is now the other account's
        assertTrue(session.server.gatewayMacs("13800000801").isEmpty());
        // Exactly one MAC moves to the receiving account, and the owner's list above is empty.
        assertEquals(java.util.Collections.singletonList("11:22:33:44:80:01"), session.server.gatewayMacs("13800000802"));
    }

    @Test
    public void handOverNeedsAKnownAccount() throws Exception {
        // Only this account exists, so the number tried later has no account on the server.
        session.registerAndLogin("13800000803", "secret803");
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:80:03", "GW0380003");
        Intent intent = new Intent(session.app, AddGWUserActivity.class).putExtra("gatewayId", gateway.getGatewayId());
        Activity addUser = Robolectric.buildActivity(AddGWUserActivity.class, intent).setup().get();
        ((android.widget.RadioButton) addUser.findViewById(R.id.with_phone_rb)).setChecked(true);
        EditText phone = addUser.findViewById(R.id.et_content);

        // more than 20 digits is refused before anything is sent
        phone.setText("138000008031380000080");
        addUser.findViewById(R.id.invite_btn).performClick();
        assertEquals(addUser.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());

        // a number without an account: the server refuses, the form stays and the gateway stays
        ShadowToast.reset();
        phone.setText("13800000899");
        addUser.findViewById(R.id.invite_btn).performClick();
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast text ends with the server's NOT_FOUND code in brackets.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("[" + CloudServer.NOT_FOUND + "]"));
        assertTrue(!addUser.isFinishing());
        // The refused hand-over leaves the gateway with its owner.
        assertEquals(java.util.Collections.singletonList("11:22:33:44:80:03"), session.server.gatewayMacs("13800000803"));
    }
    /** unbinding a gateway already given up elsewhere is refused: the wait ends, the screen stays */
    @Test
    public void refusedUnbindClosesItsWait() throws Exception {
        session.registerAndLogin("13800000805", "secret805");
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:80:05", "GW0380005");
        // The gateway is given up through the API before the screen opens, so the screen still
        // shows it while the server will refuse its unbind.
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appGatewayChangeEmpty(gateway.getGatewayId(), l)).getResult());
        GateWayDetailActivity detail = (GateWayDetailActivity) CloudTestSession.launch(
                new Intent(session.app, GateWayDetailActivity.class).putExtra("gatewayId", gateway.getGatewayId()));
        detail.findViewById(R.id.delete_gate_way_btn).performClick();
        // Here the centre button is pressed, not the right one that leads to the hand-over form.
        CloudTestSession.pressDialog(detail, null, R.id.center_btn);
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null && CloudTestSession.shownDialog(detail) == null);
        // Idling one more DIALOG_DELAY_MILLIS gives a delayed wait dialog time to appear, so the
        // check below would catch it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.alvalix.smart.activity.BaseActivity.DIALOG_DELAY_MILLIS));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("[" + CloudServer.NOT_FOUND + "]"));
        assertEquals("wait dialog closed", null, CloudTestSession.shownDialog(detail));
        assertTrue(!detail.isFinishing());
    }

    /** a lock bound to the gateway since it was last listed shows among its sub-devices once the cloud answers */
    @Test
    public void subDevicesListTheLockBoundToTheGateway() throws Exception {
        session.registerAndLogin("13800000806", "secret806");
        session.addLock("c1:22:33:44:80:06");
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:80:06", "GW0380006");
        // Listing the locks fills the local DAO, which is where the lock's id is read from next.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());
        int lockId = (int) DoorLockInfoDao.selDoorLockInfoByLockMac("c1:22:33:44:80:06").getLockId();
        // The lock is bound through the API before the screen opens, so the sub-device list can
        // only learn of it from the cloud.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appLockBindingGateway(lockId, gateway.getGatewayId(), l)).getResult());

        Activity detail = CloudTestSession.launch(new Intent(session.app, GateWayDetailActivity.class).putExtra("gatewayId", gateway.getGatewayId()));
        detail.findViewById(R.id.sub_devices_ci).performClick();
        Activity subDevices = CloudTestSession.launch(session.assertStarted(GatewayDoorLockListActivity.class.getName()));
        ListView locks = subDevices.findViewById(R.id.doorlock_lv);
        // The list fills only after the cloud answers, hence the wait for exactly one row.
        CloudTestSession.idleUntil(() -> locks.getAdapter().getCount() == 1);
        assertEquals(1, locks.getAdapter().getCount());
    }

    @Test
    public void listsTheLocksTheGatewayHears() throws Exception {
        session.registerAndLogin("13800000804", "secret804");
        session.addLock("c1:22:33:44:80:04");
        DoorLockGateway gateway = CloudTestSession.addGateway("11:22:33:44:80:04", "GW0780004");
        // The server records the gateway hearing this lock at a signal strength of -58.
        session.gatewayHears("11:22:33:44:80:04", "c1:22:33:44:80:04", -58);

        Activity detail = CloudTestSession.launch(new Intent(session.app, GateWayDetailActivity.class).putExtra("gatewayId", gateway.getGatewayId()));
        detail.findViewById(R.id.near_lock_ci).performClick();
        Activity near = CloudTestSession.launch(session.assertStarted(GatewayWeakBindLockListActivity.class.getName()));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) near.findViewById(R.id.recycler_view)).getAdapter();
        CloudTestSession.idleUntil(() -> rows.getData().size() == 1);
        assertEquals(1, rows.getData().size());
        // Each row's cell carries the lock MAC as its first subtitle, a title built for the lock,
        // and the signal strength formatted with its unit.
        assertEquals("c1:22:33:44:80:04", ((RssiDeviceCell) rows.getData().get(0)).subTitle1);
        assertEquals("Lock 80:04", ((RssiDeviceCell) rows.getData().get(0)).title);
        assertEquals("-58 dBm", ((RssiDeviceCell) rows.getData().get(0)).rssiStr);
    }
}
