/*
 * Checks QQ login and the phone binding that follows it. The test drives LoginActivity, then
 * BindPhoneActivity, then asks the cloud directly. LoginActivityTest supplies the captcha tapping
 * and the online() helper. Each step waits with idleUntil for a toast, a code the server sent or
 * the screen finishing before it checks.
 */
package com.alvalix.smart.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.activity.accountnew.LoginActivityTest;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.event.AppLoginEvent;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * QQ login as far as it goes without the QQ app (the Tencent stand-in reports it missing), and
 * the phone binding that LoginActivity opens for a QQ account the cloud does not know yet.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String PHONE = "13800000051";
    private static final String OPEN_ID = "qq-open-id-51";

    /**
     * Not a JUnit rule here: setUp and tearDown start and stop the session themselves.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        // online() comes from LoginActivityTest and runs only after the session has started.
        LoginActivityTest.online();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void qqLoginBindsAPhoneAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ icon is tapped through the captcha. Without the QQ app only a toast follows, and
        // no screen is started.
        LoginActivityTest.tapThroughCaptcha(login, R.id.iv_qqlog);
        CloudTestSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull("QQ missing is reported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // an unknown QQ account: the cloud gives no token, so the login screen asks for a phone
        AppLoginEvent qq = (AppLoginEvent) CloudTestSession.await(l -> AlvalixApi.loginQQ(OPEN_ID, null, CloudTestSession.UUID, l));
        assertEquals(0, qq.getResult());
        assertNull(qq.getTokenId());

        // BindPhoneActivity is opened by hand with the openId extra, the one value it needs from
        // the login screen.
        Intent bindIntent = new Intent(login, BindPhoneActivity.class).putExtra("openId", OPEN_ID);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        // The country picker starts at 86.
        assertEquals(86, ((CountryCodePicker) bind.findViewById(R.id.mccp)).getSelectedCountryCodeAsInt());
        ((EditText) bind.findViewById(R.id.phone_et)).setText(PHONE);
        // The code is requested through the captcha. The server records the code it sent for the
        // number, and that code is typed in next.
        LoginActivityTest.tapThroughCaptcha(bind, R.id.obtain_verify_tv);
        CloudTestSession.idleUntil(() -> session.server.sentCode(PHONE) != null);
        assertNotNull("code sent", session.server.sentCode(PHONE));

        ((EditText) bind.findViewById(R.id.verify_et)).setText(session.server.sentCode(PHONE));
        assertEquals(bind.getString(R.string.confirm), ((android.widget.TextView) bind.findViewById(R.id.right_tv)).getText().toString());
        // Confirming binds the phone. The screen then finishes, opens MainActivity and shows the
        // bind-success toast.
        LoginActivityTest.tapThroughCaptcha(bind, R.id.right_tv);
        CloudTestSession.idleUntil(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(bind.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());

        // the QQ account now logs in with a token
        AlvalixApi.disConnectServer();
        AppLoginEvent again = (AppLoginEvent) CloudTestSession.await(l -> AlvalixApi.loginQQ(OPEN_ID, null, CloudTestSession.UUID, l));
        assertNotNull(again.getTokenId());
    }
}
