package com.alvalix.smart.hxj3_0.user.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.PhoneKeyTypeActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A card key for each of two users, from the home menu's card entry, written to the lock and the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HXJKeyCtrlActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000043");
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void addsACardKeyForEachChosenUser() throws Exception {
        home.addLock();
        home.addUser(2, "Tenant");
        home.addUser(3, "Guest");
        Activity lockHome = home.openHome();
        for (int row = 0; row < 2; row++) {
            Intent intent = home.menu(lockHome, 4, HXJKeyCtrlActivity.class.getName());
            assertEquals(4, intent.getIntExtra("keyType", 0));
            HXJKeyCtrlActivity ctrl = (HXJKeyCtrlActivity) CloudTestSession.launch(intent);

            // the user list opens at once; the chosen user comes back to the key screen
            Intent pick = session.nextStarted(LockUserListActivity.class.getName());
            assertNotNull("user list opened", pick);
            LockHome.pickUser(ctrl, pick, 2, row);

            CloudTestSession.idleUntil(ctrl::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(ctrl).getResultCode());
        }
        // a card each, though the lock is sent no secret for a card
        assertEquals(java.util.Arrays.asList(2, 3), home.lock.getKeys().values().stream().filter(k -> k.keyType == 4)
                .map(k -> k.keyGroupId).sorted().collect(java.util.stream.Collectors.toList()));
    }

    /** the key screen made anew from its saved state (as after a configuration change) still adds the key */
    @Test
    public void addsACardKeyAfterTheScreenIsRecreated() throws Exception {
        home.addLock();
        home.addUser(2, "Tenant");
        Intent intent = home.menu(home.openHome(), 4, HXJKeyCtrlActivity.class.getName());
        ActivityController<HXJKeyCtrlActivity> controller = Robolectric.buildActivity(HXJKeyCtrlActivity.class, intent).setup();
        controller.recreate();
        HXJKeyCtrlActivity ctrl = controller.get();

        // the user list the screen made anew opened
        Intent pick = null;
        for (Intent started; (started = session.nextStarted(LockUserListActivity.class.getName())) != null; ) {
            pick = started;
        }
        assertNotNull("user list opened", pick);
        LockHome.pickUser(ctrl, pick, 1, 0);

        CloudTestSession.idleUntil(ctrl::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ctrl).getResultCode());
    }

    /** the errors thrown by whoever handles a cloud answer */
    public static class Failures {
        public final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    /** the app key screen left before the cloud grants the key: its answer comes to no screen and raises no error */
    @Test
    public void appKeyAnsweredAfterTheScreenIsLeft() throws Exception {
        session.signUp("13800000143", "secret43");
        home.addLock();
        home.addUser(2, "Tenant");
        Activity kinds = CloudTestSession.launch(home.menu(home.openHome(), 6, PhoneKeyTypeActivity.class.getName()));
        kinds.findViewById(R.id.add_app_key).performClick();
        HXJKeyCtrlActivity ctrl = (HXJKeyCtrlActivity) CloudTestSession.launch(session.nextStarted(HXJKeyCtrlActivity.class.getName()));
        Intent pick = session.nextStarted(LockUserListActivity.class.getName());
        LockHome.pickUser(ctrl, pick, 1, 0);
        CloudTestSession.uncover();

        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        ((EditText) ctrl.findViewById(R.id.addkey_sub_title)).setText("13800000143");
        ctrl.findViewById(R.id.user_setting).performClick();
        ctrl.finish();
        CloudTestSession.uncover();
        // a later answer: the grant's has been handled by then
        CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appDoorLockKeyList(home.lockId, l));
        EventBus.getDefault().unregister(failures);
        assertEquals(new ArrayList<Throwable>(), failures.thrown);
    }
}
