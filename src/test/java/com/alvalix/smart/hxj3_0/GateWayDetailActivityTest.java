package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.appuser.AddGWUserActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.model.hsp.AppBindingGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudServer;

/**
 * A gateway's details against the cloud stand-in: the owner renames it and hands it over to
 * another account by phone number. Also holds the helpers the other gateway tests use: a gateway
 * bound to the account as the app's binding request sends it, an account signed up without
 * logging in, and a press on the button of a DialogFragmentButton.
 */
@RunWith(RobolectricTestRunner.class)
public class GateWayDetailActivityTest {

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** a gateway bound to the logged-in account, as stored by the app */
    public static DoorLockGateway addGateway(String mac, String serial) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        new AppBindingGateway() {
            @Override
            public void onBindingGatewayResult(int r, DoorLockGateway gateway, String errorMsg) {
                result.set(new Object[] {r, gateway});
            }
        }.appBindingGateway(mac, System.currentTimeMillis() / 1000, serial);
        CloudTestSession.idleUntil(() -> result.get() != null);
        assertEquals(0, result.get()[0]);
        return (DoorLockGateway) result.get()[1];
    }

    /** an account signed up on the stand-in, without logging in to it */
    public static void signUp(CloudTestSession session, String phone) throws InterruptedException {
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, phone, CloudTestSession.UUID, 86, l)).getResult());
        String code = session.server.sentCode(phone);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUsersSignUp(1, phone, "secret", code, 86, CloudTestSession.UUID, l)).getResult());
    }

    /** fills the open DialogFragmentButton's text (unless null) and presses one of its buttons */
    public static void pressDialog(FragmentActivity activity, String text, int buttonId) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                dialog = ((DialogFragment) f).getDialog();
            }
        }
        assertNotNull("dialog shown", dialog);
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.et)).setText(text);
        }
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void ownerRenamesAndHandsOverTheGateway() throws Exception {
        signUp(session, "13800000802");
        session.registerAndLogin("13800000801", "secret801");
        DoorLockGateway gateway = addGateway("11:22:33:44:80:01", "GW0380001");

        Intent intent = new Intent(session.app, GateWayDetailActivity.class).putExtra("gatewayId", gateway.getGatewayId());
        ActivityController<GateWayDetailActivity> detail = Robolectric.buildActivity(GateWayDetailActivity.class, intent).setup();
        detail.get().findViewById(R.id.name_ci).performClick();
        pressDialog(detail.get(), "Hall gateway", R.id.right_btn);
        CloudTestSession.idleUntil(() -> "Hall gateway".equals(DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gateway.getGatewayId()).getGatewayName()));
        assertEquals("Hall gateway", DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gateway.getGatewayId()).getGatewayName());

        // hand over: the unbind dialog's right button opens the new-owner form
        detail.get().findViewById(R.id.delete_gate_way_btn).performClick();
        pressDialog(detail.get(), null, R.id.right_btn);
        Intent form = session.nextStarted(AddGWUserActivity.class.getName());
        assertEquals(gateway.getGatewayId(), form.getLongExtra("gatewayId", 0));
        Activity addUser = CloudTestSession.launch(form);
        ((android.widget.RadioButton) addUser.findViewById(R.id.with_phone_rb)).setChecked(true);
        ((EditText) addUser.findViewById(R.id.et_content)).setText("13800000802");
        addUser.findViewById(R.id.invite_btn).performClick();
        CloudTestSession.idleUntil(addUser::isFinishing);
        assertTrue("form closed after the hand-over", addUser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addUser).getResultCode());

        // the gateway is now the other account's
        assertTrue(session.server.gatewayMacs("13800000801").isEmpty());
        assertEquals(java.util.Collections.singletonList("11:22:33:44:80:01"), session.server.gatewayMacs("13800000802"));
    }

    @Test
    public void handOverNeedsAKnownAccount() throws Exception {
        session.registerAndLogin("13800000803", "secret803");
        DoorLockGateway gateway = addGateway("11:22:33:44:80:03", "GW0380003");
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
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("[" + CloudServer.NOT_FOUND + "]"));
        assertTrue(!addUser.isFinishing());
        assertEquals(java.util.Collections.singletonList("11:22:33:44:80:03"), session.server.gatewayMacs("13800000803"));
    }
}
