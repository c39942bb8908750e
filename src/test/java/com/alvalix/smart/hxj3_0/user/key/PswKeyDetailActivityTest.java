package com.alvalix.smart.hxj3_0.user.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.talrilia.smart.model.bo.Keys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user's password key opened from the user's page, given a new password on the lock (in
 * the digits the lock takes) and deleted from the lock and the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class PswKeyDetailActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000046");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void opensRePasswordsAndDeletesAPasswordKey() throws Exception {
        home.addUser(2, "Tenant");
        Activity user = home.openUser();
        RecyclerView keys = user.findViewById(R.id.user_detial_rv);
        CloudTestSession.idleUntil(() -> keys.getAdapter() != null && keys.getAdapter().getItemCount() > 3);
        // header, then the fingerprint, password (with its key) and card sections
        View row = CloudTestSession.row(keys, 3);
        // the key's picture, name and arrow side by side in its row
        assertTrue(row.findViewById(R.id.iv).getRight() <= row.findViewById(R.id.main_tv).getLeft());
        assertTrue(row.findViewById(R.id.main_tv).getRight() <= row.findViewById(R.id.arrow).getLeft());
        row.performClick();
        Intent intent = session.nextStarted(PswKeyDetailActivity.class.getName());
        assertNotNull("key page opened", intent);
        assertEquals("Tenant", ((Keys) intent.getSerializableExtra("KeyInfo")).getKeyName());
        Activity key = CloudTestSession.launch(intent);

        key.findViewById(R.id.psw_modify_ll).performClick();
        Activity modify = CloudTestSession.launch(session.nextStarted(ModifyKeyPassActivity.class.getName()));
        // a Bluetooth lock: sent over Bluetooth alone, no network button or note
        assertEquals(View.GONE, modify.findViewById(R.id.net_send_btn).getVisibility());
        assertEquals(View.GONE, modify.findViewById(R.id.add_nb_psw_tip).getVisibility());
        android.widget.EditText newPass = modify.findViewById(R.id.et_new_pass);
        newPass.setText("246813");
        assertEquals("246813", newPass.getText().toString());
        modify.findViewById(R.id.ble_send_btn).performClick();
        CloudTestSession.idleUntil(modify::isFinishing);
        assertEquals("246813", home.lock.getKeys().values().iterator().next().secret);

        key.findViewById(R.id.delete_btn).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        CloudTestSession.row(choices, choices.getAdapter().getItemCount() - 1).performClick();
        CloudTestSession.idleUntil(key::isFinishing);
        assertTrue(home.lock.getKeys().isEmpty());
        assertTrue(key.isFinishing());
    }
}
