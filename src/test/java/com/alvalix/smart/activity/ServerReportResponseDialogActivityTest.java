/*
 * Checks the screen that the app opens over itself when a push arrives, running under Robolectric
 * with a CloudTestSession rule. Each test sets up state (accounts, a running main or home screen),
 * makes the session or its server send something, then reads the Intent the app started through
 * assertStarted. It launches that Intent on its own and presses a dialog button. Effects arrive
 * asynchronously, so every check first waits with idleUntil. Outcomes are read back through
 * AlvalixApi calls awaited on the session, not only from the screen.
 */
package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.ali_emas.HXJNotificationCustomSound;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.alvalix.smart.sharedpreference.UnreadUserPushCache;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.ThirdPartyAuthPushBean;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A platform's authorisation request reaches the logged-in app's main screen as a live
 * push and raises its dialog; agreeing grants the platform; a live family request declined is
 * told as answered. The request's message raises the unread
 * count of the "me" tab. The alarm an HXJ01 lock reports, pushed to its home screen, is
 * released and the lock silenced over Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReportResponseDialogActivityTest {

    /**
     * Account the first two tests register and log in as.
     */
    private static final String PHONE = "13800000681";

    /**
     * JUnit applies this rule around each test method, so every test starts from a session of its
     * own.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void agreeingToALivePushGrantsThePlatform() throws Exception {
        // The main screen is set up only after login, so the request sent next reaches a running,
        // logged-in app.
        session.registerAndLogin(PHONE, "secret68");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        JsonObject request = new JsonObject();
        request.addProperty("accountName", PHONE);
        request.addProperty("platformName", "Speaker");
        request.addProperty("remark", "open the door by voice");
        // The request goes out through the session under the name standinThirdPartyAuthRequest.
        // The dialog screen it raises is recovered as the started Intent, which carries the
        // request as a serialized ThirdPartyAuthPushBean.
        session.standin("standinThirdPartyAuthRequest", request);
        Intent intent = session.assertStarted(ServerReportResponseDialogActivity.class.getName());
        ThirdPartyAuthPushBean bean = (ThirdPartyAuthPushBean) intent.getSerializableExtra("thirdPartyAuthPushBean");
        assertTrue(bean.getContent().contains("Speaker"));
        // the request is also a new message: the "me" tab counts it unread
        CloudTestSession.idleUntil(() -> UnreadUserPushCache.getUnreadUserPush() == 1);
        assertEquals(1, UnreadUserPushCache.getUnreadUserPush());

        // The dialog screen is launched separately from the main screen so that its buttons can be
        // pressed directly.
        ServerReportResponseDialogActivity activity = (ServerReportResponseDialogActivity) CloudTestSession.launch(intent);
        CloudTestSession.clickDialogButton(activity, R.id.agree_third_auth_btn);
        // The grant is checked against the cloud only once agreeing has finished the screen.
        CloudTestSession.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // Reading the grants back from the cloud shows that they belong to this account: exactly
        // one entry, for Speaker, whose user id equals the one the push carried.
        AppThirdPartyAuthListEvent granted = (AppThirdPartyAuthListEvent) CloudTestSession.await(AlvalixApi::appThirdPartyAuthList);
        assertEquals(1, granted.getThirdPartyAuthInfoList().size());
        assertEquals("Speaker", granted.getThirdPartyAuthInfoList().get(0).getPlatformName());
        assertEquals(bean.getUserId(), (int) granted.getThirdPartyAuthInfoList().get(0).getUserId());

        // Destroys the main screen that was set up at the start of the test.
        main.destroy();
    }

    @Test
    public void decliningALiveFamilyRequestSaysItWasAnswered() throws Exception {
        // The first account is logged in and then disconnected, so that a second account can
        // register and send it a family request while the first is offline.
        session.registerAndLogin(PHONE, "secret68");
        AlvalixApi.disConnectServer();
        session.registerAndLogin("13800000682", "secret68");
        // The second account's id, which the invite pushed below names as the requester.
        int asking = AlvalixApi.getUserId();
        // A result of 0 is what these tests treat as success for every awaited call.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddUserRelation(0, PHONE, 86, l)).getResult());
        AlvalixApi.disConnectServer();
        // Logs back in as the first account, the one the request was addressed to.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.login(PHONE, "secret68", null, CloudTestSession.UUID, l)).getResult());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the request as the cloud pushes it to a connected app (this app was not connected when it was asked)
        JsonObject invite = new JsonObject();
        invite.addProperty("auditHandle", 0);
        invite.add("userRelation", new JsonObject());
        invite.getAsJsonObject("userRelation").addProperty("userId", asking);
        // The push is addressed to the id now logged in, which is the first account.
        session.server.push(AlvalixApi.getUserId(), "appRelationUserInfoAudit", invite, 1);
        ServerReportResponseDialogActivity activity = (ServerReportResponseDialogActivity) CloudTestSession.launch(
                session.assertStarted(ServerReportResponseDialogActivity.class.getName()));
        // center_btn declines. Both the toast and the empty family list below show the effect of
        // that decline.
        CloudTestSession.pressDialog(activity, null, R.id.center_btn);
        CloudTestSession.idleUntil(activity::isFinishing);
        assertEquals("Request answered", ShadowToast.getTextOfLatestToast());
        // No family relation exists afterwards, so declining did not relate the two accounts.
        assertEquals(0, ((AppRelationUserInfoListEvent) CloudTestSession.await(AlvalixApi::appRelationUserInfoList)).getFamilyUserRelations().size());
        main.destroy();
    }

    @Test
    public void releasingAnAlarmPushSilencesTheLock() throws Exception {
        LockHome home = new LockHome(session);
        // addLock returns the new lock's id, which is used below to look up the lock's MAC.
        long lockId = home.start("13800000341").addLock();
        // The lock is put into alarm 7, and the report below carries the same logType, 7.
        home.lock.setAlarm(7);
        home.openHome();
        // the lock reports the alarm through the cloud, which pushes it to the lock's home screen
        JsonObject report = new JsonObject();
        // The report names the lock by the MAC stored for it in the local DoorLockInfo table.
        report.addProperty("lockMac", com.talrilia.smart.dao.DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getLockMac());
        report.addProperty("logType", 7);
        report.addProperty("logTitle", "Tamper alarm");
        report.addProperty("logLevel", "WARN");
        session.standin("standinLockEvent", report);
        androidx.fragment.app.FragmentActivity alarm = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                session.assertStarted(ServerReportResponseDialogActivity.class.getName()));
        // right_btn releases the alarm. The lock reads 0 once it has been silenced over Bluetooth.
        CloudTestSession.pressDialog(alarm, null, R.id.right_btn);
        CloudTestSession.idleUntil(() -> home.lock.getAlarm() == 0);
        assertEquals(0, home.lock.getAlarm());
    }

    /** a ringing doorbell's notice closed with the back key stops the ringing */
    @Test
    public void doorbellClosedWithBackStopsRinging() throws Exception {
        // Robolectric's media player is told that every source lasts 60000 ms with no preparation
        // delay, so the ringtone is still playing when it is checked.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // The doorbell notice is opened directly with method "doorbell" and lockId 1, with no push
        // involved.
        androidx.fragment.app.FragmentActivity bell = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                new Intent(session.app, ServerReportResponseDialogActivity.class).putExtra("method", "doorbell").putExtra("lockId", 1L));
        assertTrue(HXJNotificationCustomSound.getInstance().player.isPlaying());
        // cancel() is what the back key does to a cancelable dialog. It must finish the screen and
        // release the sound, leaving the singleton's player null.
        CloudTestSession.shownDialog(bell).getDialog().cancel();
        CloudTestSession.idleUntil(bell::isFinishing);
        assertTrue(bell.isFinishing());
        assertEquals(null, HXJNotificationCustomSound.getInstance().player);
    }
}
