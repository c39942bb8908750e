package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.UnreadUserPushCache;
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
 * count of the "me" tab.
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
}
