package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.sharedpreference.UnreadUserPushCache;
import com.alvalix.smart.util.MainActivityUtil;
import com.talrilia.smart.bo.DoorLockLog;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.ThirdPartyAuthPushBean;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 68: a platform's authorisation request reaches the logged-in app's main screen as a live
 * push and raises its dialog; agreeing grants the platform. A user-push notice raises the unread
 * count of the "me" tab. Job 34: the alarm push of an HXJ01 lock is released and the lock
 * silenced over Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReportResponseDialogActivityTest {

    private static final String PHONE = "13800000681";

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void agreeingToALivePushGrantsThePlatform() throws Exception {
        session.registerAndLogin(PHONE, "secret68");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        JsonObject request = new JsonObject();
        request.addProperty("accountName", PHONE);
        request.addProperty("platformName", "Speaker");
        request.addProperty("remark", "open the door by voice");
        session.standin("standinThirdPartyAuthRequest", request);
        Intent intent = session.assertStarted(ServerReportResponseDialogActivity.class.getName());
        ThirdPartyAuthPushBean bean = (ThirdPartyAuthPushBean) intent.getSerializableExtra("thirdPartyAuthPushBean");
        assertTrue(bean.getContent().contains("Speaker"));

        ServerReportResponseDialogActivity activity = (ServerReportResponseDialogActivity) CloudTestSession.launch(intent);
        CloudTestSession.clickDialogButton(activity, R.id.agree_third_auth_btn);
        CloudTestSession.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());

        AppThirdPartyAuthListEvent granted = (AppThirdPartyAuthListEvent) CloudTestSession.await(AlvalixApi::appThirdPartyAuthList);
        assertEquals(1, granted.getThirdPartyAuthInfoList().size());
        assertEquals("Speaker", granted.getThirdPartyAuthInfoList().get(0).getPlatformName());
        assertEquals(bean.getUserId(), (int) granted.getThirdPartyAuthInfoList().get(0).getUserId());

        session.server.push(AlvalixApi.getUserId(), "appUserPushNotice", new JsonObject(), 1);
        CloudTestSession.idleUntil(() -> UnreadUserPushCache.getUnreadUserPush() == 1);
        assertEquals(1, UnreadUserPushCache.getUnreadUserPush());
        main.destroy();
    }

    @Test
    public void releasingAnAlarmPushSilencesTheLock() throws Exception {
        LockHome home = new LockHome(session);
        long lockId = home.start("13800000341").addLock();
        home.lock.setAlarm(7);
        DoorLockLog log = new DoorLockLog();
        log.setLockId(lockId);
        log.setLogType(7);
        log.setLogTitle("Tamper alarm");
        MainActivityUtil.onAlarmPush(Robolectric.buildActivity(android.app.Activity.class).setup().get(), log);
        androidx.fragment.app.FragmentActivity alarm = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                session.assertStarted(ServerReportResponseDialogActivity.class.getName()));
        CloudTestSession.pressDialog(alarm, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> home.lock.getAlarm() == 0);
        assertEquals(0, home.lock.getAlarm());
    }
}
