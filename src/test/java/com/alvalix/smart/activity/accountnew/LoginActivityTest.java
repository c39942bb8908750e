/*
 * Drives the account screens under Robolectric against a CloudTestSession. Each test starts the
 * session and marks the phone online, fills fields through type, and passes every captcha-guarded
 * button through tapThroughCaptcha, which rewires the screen's GT3ConfigBean listener by
 * reflection. Results are checked in three ways: the toasts and started intents of the screens,
 * the state kept by session.server, and direct AlvalixApi.login calls made through loginResult.
 * loginScreen and loginResult call AlvalixApi.disConnectServer, so a screen or a later login check
 * begins without the connection an earlier step left open.
 */
package com.alvalix.smart.activity.accountnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;
import com.talrilia.smart.api.AlvalixApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.cloud.CloudServer;

/**
 * The account screens that LoginActivity leads to, against the cloud stand-in: password login,
 * sign-up by e-mail code, the forgotten password, a first password and a changed one. The GT3
 * captcha runs its real library, which asks the stand-in for a challenge; the test answers it as
 * the person at the screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * PHONE and PASSWORD are registered through session.registerAndLogin in four of the five
     * tests. EMAIL is the address that the sign-up and reset tests create an account for.
     */
    private static final String PHONE = "13800000031";
    private static final String PASSWORD = "secret31";
    private static final String EMAIL = "owner31@example.com";

    /**
     * JUnit makes a new instance for each test, so each test gets its own session, which setUp
     * starts and tearDown stops.
     */
    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        // The network is marked online after the session is up, so every screen built later in the
        // test finds an active network that has internet access.
        online();
    }

    /** the phone on a network with internet access, as the screens check before the captcha */
    public static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The INTERNET capability is what makes the network count as having internet access. The
        // Wi-Fi transport sets the kind of network the screens see.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Attaches the capabilities to the network the shadow reports as active, so a
        // getActiveNetwork lookup followed by getNetworkCapabilities finds them.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Stops the session after every test, including a test that fails, so the next test's
        // session starts fresh.
        session.stop();
    }

    /**
     * Taps the button and plays the person at the GT3 captcha the screen then opens. The library's
     * dialog cannot show here (its layouts are not in the app's resources) and it takes one start a
     * second, so where it does not ask the screen for the stand-in's challenge itself, its button
     * is pressed for it; the answer goes to the stand-in's second check, and the success the
     * library reports (or would report) continues the screen's action once.
     */
    public static void tapThroughCaptcha(Activity screen, int buttonId) throws Exception {
        // Two seconds of main-looper time pass first, so a second captcha in the same test does
        // not fall within the library's one-start-a-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The screen must declare a field named gt3ConfigBean. If it does not, getDeclaredField
        // throws NoSuchFieldException and the test fails.
        Field beanField = screen.getClass().getDeclaredField("gt3ConfigBean");
        beanField.setAccessible(true);
        GT3ConfigBean bean = (GT3ConfigBean) beanField.get(screen);
        // Clears the previous challenge, so the waits below end only on a challenge fetched for
        // this tap.
        bean.setApi1Json(null);
        // Unwraps any OnceSuccess left by an earlier tap, so wrappers never nest and the once-only
        // flag starts fresh for this captcha.
        GT3Listener screenListener = bean.getListener() instanceof OnceSuccess
                ? ((OnceSuccess) bean.getListener()).screen : bean.getListener();
        OnceSuccess listener = new OnceSuccess(screenListener);
        bean.setListener(listener);
        Field uuidField = screen.getClass().getDeclaredField("uuid");
        uuidField.setAccessible(true);
        // uuid is set to null so that it becoming non-null later signals that this answer passed
        // the server's second check.
        uuidField.set(screen, null);
        Field typeField = screen.getClass().getDeclaredField("type");
        typeField.setAccessible(true);
        // type is reset to 0, so the assertion after the click can tell whether the button set a
        // captcha type.
        typeField.setInt(screen, 0);
        screen.findViewById(buttonId).performClick();
        // The latest toast goes into the failure message, so a screen that refused the tap (for
        // example, because of bad input) shows why.
        assertTrue("the screen asks for the captcha; " + ShadowToast.getTextOfLatestToast(), typeField.getInt(screen) != 0);
        // Runs up to 60 rounds of 16 ms of looper time plus a 5 ms real sleep, about one simulated
        // second, to give the library's own request time to fill api1Json.
        for (int i = 0; i < 60 && bean.getApi1Json() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        // If the library never asked for the challenge, the button click is played through the
        // wrapper, which passes it to the screen's listener. The test then waits until a challenge
        // arrives.
        if (bean.getApi1Json() == null) {
            listener.onButtonClick();
            CloudTestSession.idleUntil(() -> bean.getApi1Json() != null);
        }
        assertNotNull("captcha challenge fetched", bean.getApi1Json());
        // The answer carries the fetched challenge with fixed validate and seccode strings.
        // onDialogResult hands it to the screen, which sends it on for the second check.
        JSONObject answer = new JSONObject();
        answer.put("geetest_challenge", bean.getApi1Json().getString("challenge"));
        answer.put("geetest_validate", "validate");
        answer.put("geetest_seccode", "validate|jordan");
        listener.onDialogResult(answer.toString());
        CloudTestSession.idleUntil(() -> {
            try {
                // setAccessible has already been called, so the IllegalAccessException branch
                // exists only because the lambda cannot throw checked exceptions. Returning false
                // simply keeps waiting.
                return uuidField.get(screen) != null;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
        assertNotNull("captcha passed", uuidField.get(screen));
        // If the library already reported success itself, the wrapper's flag makes this call do
        // nothing, so the screen's action continues only once for this wrapper.
        listener.onSuccess("");
    }

    /**
     * The screen's captcha listener, passed on as it is, except that the success the library
     * reports reaches the screen once a captcha: the library sometimes reports it itself, after
     * the success dialog it tries to show.
     */
    private static final class OnceSuccess extends GT3Listener {
        /**
         * Read by tapThroughCaptcha to unwrap a wrapper from an earlier tap.
         */
        final GT3Listener screen;
        /**
         * Kept per instance, and tapThroughCaptcha makes a new wrapper for every tap, so every
         * captcha gets one success.
         */
        private boolean succeeded;

        OnceSuccess(GT3Listener screen) {
            this.screen = screen;
        }

        @Override
        public void onSuccess(String result) {
            if (!succeeded) {
                succeeded = true;
                screen.onSuccess(result);
            }
        }

        /**
         * Each callback except onSuccess is forwarded unchanged, so the screen sees the library's
         * other events exactly as before the wrapping.
         */
        @Override
        public void onDialogReady(String result) {
            screen.onDialogReady(result);
        }

        @Override
        public void onDialogResult(String result) {
            screen.onDialogResult(result);
        }

        @Override
        public void onReceiveCaptchaCode(int code) {
            screen.onReceiveCaptchaCode(code);
        }

        @Override
        public void onStatistics(String result) {
            screen.onStatistics(result);
        }

        @Override
        public void onClosed(int num) {
            screen.onClosed(num);
        }

        @Override
        public void onFailed(GT3ErrorBean error) {
            screen.onFailed(error);
        }

        @Override
        public void onButtonClick() {
            screen.onButtonClick();
        }
    }

    /**
     * Focuses the field before setting its text, and records that focus with the shadow, so screen
     * code that asks which view has focus finds this field.
     */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        // Robolectric answers getCurrentFocus from its own record
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    private LoginActivity loginScreen() {
        // Drops the connection left by registerAndLogin before the screen is built, so the screen
        // starts its own.
        AlvalixApi.disConnectServer();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private int loginResult(String account, String password) throws InterruptedException {
        // Logs in straight through AlvalixApi, with CloudTestSession.UUID as the captcha token. It
        // returns the server's result code: 0 for success, and CloudServer.WRONG_PASSWORD for a
        // bad password, as the tests assert.
        int result = CloudTestSession.await(l -> AlvalixApi.login(account, password, null, CloudTestSession.UUID, l)).getResult();
        // Disconnects after the call, so the next loginResult or screen does not reuse this
        // login's connection.
        AlvalixApi.disConnectServer();
        return result;
    }

    @Test
    public void passwordLoginOpensMainScreen() throws Exception {
        session.registerAndLogin(PHONE, PASSWORD);
        LoginActivity login = loginScreen();

        // a wrong password stays on the screen with the server's reason
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, "wrong31");
        tapThroughCaptcha(login, R.id.btn_log);
        CloudTestSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so the main screen was not
        // opened after the failed login.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);

        type(login, R.id.et_pwd, PASSWORD);
        // A second tap in the same test relies on tapThroughCaptcha waiting two seconds first and
        // unwrapping the first tap's OnceSuccess.
        tapThroughCaptcha(login, R.id.btn_log);
        // The login screen finishing is the sign that the login went through and the main screen
        // was started.
        CloudTestSession.idleUntil(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull("main screen opened", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token the app now holds must be one the server accepts.
        assertEquals(session.server.isTokenValid(AlvalixApi.getTokenId()), true);
    }

    @Test
    public void registerByEmailCodeFillsTheLoginForm() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_register).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(Register2Activity.class.getName(), started.getComponent().getClassName());
        Register2Activity register = Robolectric.buildActivity(Register2Activity.class, started).setup().get();
        // each field with its line beneath it, not the four lines stacked under the title
        int[][] lines = {{R.id.phone_et, R.id.dv1}, {R.id.code_reg_et, R.id.dv2}, {R.id.password_et, R.id.dv3},
                {R.id.confirmPassword_et, R.id.dv4}};
        int[] field = new int[2], line = new int[2];
        for (int[] l : lines) {
            register.findViewById(l[0]).getLocationInWindow(field);
            register.findViewById(l[1]).getLocationInWindow(line);
            // Each divider's top must sit at or below its field's bottom. For example, with a
            // field top of 100 and a height of 48, the line must start at y ≥ 148.
            assertTrue(line[1] >= field[1] + register.findViewById(l[0]).getHeight());
        }

        type(register, R.id.phone_et, EMAIL);
        tapThroughCaptcha(register, R.id.getCode);
        // sentCode stays null until the server has mailed a code to the address, so this waits for
        // the send to finish.
        CloudTestSession.idleUntil(() -> session.server.sentCode(EMAIL) != null);
        String code = session.server.sentCode(EMAIL);
        assertNotNull("code mailed; " + ShadowToast.getTextOfLatestToast(), code);

        type(register, R.id.code_reg_et, code);
        type(register, R.id.password_et, PASSWORD);
        type(register, R.id.confirmPassword_et, PASSWORD);
        // Ticks the terms before submitting, so sign-up goes ahead.
        register.findViewById(R.id.iv_terms).performClick();
        tapThroughCaptcha(register, R.id.btn_action);
        CloudTestSession.idleUntil(register::isFinishing);
        assertTrue("signed up; " + ShadowToast.getTextOfLatestToast(), session.server.hasAccount(EMAIL));

        // the new account comes back to the login form
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Delivers the register screen's result to the login screen as Android would, and the
        // login screen fills its form from the result intent.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(EMAIL, ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(PASSWORD, ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        // A direct login with the filled-in values proves that the new account works.
        assertEquals(0, loginResult(EMAIL, PASSWORD));
    }

    @Test
    public void forgottenPasswordIsSetAgainByCode() throws Exception {
        session.registerAndLogin(PHONE, PASSWORD);
        String email = EMAIL;
        // the stand-in account is by phone; a reset by e-mail needs an e-mail account
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appEmailCode(
                com.talrilia.smart.enumration.AppSmsInfoType.REGISTER, email, CloudTestSession.UUID, 86, l)).getResult());
        // Reads the code the server recorded for the address, then signs the address up with it.
        String signUpCode = session.server.sentCode(email);
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appUsersSignUp(2, email, PASSWORD, signUpCode, 86,
                CloudTestSession.UUID, l)).getResult());

        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_set_pwd).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FirstSetPwd2Activity.class.getName(), started.getComponent().getClassName());
        FirstSetPwd2Activity reset = Robolectric.buildActivity(FirstSetPwd2Activity.class, started).setup().get();

        type(reset, R.id.phone_et, email);
        tapThroughCaptcha(reset, R.id.getCode);
        CloudTestSession.idleUntil(() -> session.server.sentCode(email) != null);
        type(reset, R.id.code_reg_et, session.server.sentCode(email));
        type(reset, R.id.password_et, "newSecret31");
        type(reset, R.id.confirmPassword_et, "newSecret31");
        // The second captcha submits the code and the new password. The reset screen finishes with
        // RESULT_OK when the server accepts them.
        tapThroughCaptcha(reset, R.id.btn_action);
        CloudTestSession.idleUntil(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // After the reset, the old password is refused and the new one is accepted.
        assertEquals(CloudServer.WRONG_PASSWORD, loginResult(email, PASSWORD));
        assertEquals(0, loginResult(email, "newSecret31"));
    }

    @Test
    public void firstPasswordIsSet() throws Exception {
        session.registerAndLogin(PHONE, PASSWORD);
        // Built without an intent, so the screen relies on the login that registerAndLogin made.
        SetPwd2Activity set = Robolectric.buildActivity(SetPwd2Activity.class).setup().get();
        // the password first, then its confirmation, each with its eye in its row
        View password = (View) set.findViewById(R.id.password_et).getParent();
        View confirm = (View) set.findViewById(R.id.confirm_password_et).getParent();
        assertEquals(password, set.findViewById(R.id.password_visi_ble_iv).getParent());
        assertEquals(confirm, set.findViewById(R.id.confirmPasswordVisiBle_iv).getParent());
        assertTrue(password.getTop() < confirm.getTop());
        type(set, R.id.password_et, "first31x");
        type(set, R.id.confirm_password_et, "first32x");
        // The mismatch toast is checked right after the click, with no idling, so it must be shown
        // before any server call.
        set.findViewById(R.id.btn_action).performClick();
        assertEquals(set.getString(R.string.to_pwd_not_same), ShadowToast.getTextOfLatestToast());

        type(set, R.id.confirm_password_et, "first31x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        set.findViewById(R.id.btn_action).performClick();
        CloudTestSession.idleUntil(set::isFinishing);
        assertEquals(set.getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast());
        // loginResult disconnects only after its own call, so the screen's connection is dropped
        // first here.
        AlvalixApi.disConnectServer();
        assertEquals(0, loginResult(PHONE, "first31x"));
    }

    @Test
    public void passwordIsChangedFromTheOldOne() throws Exception {
        session.registerAndLogin(PHONE, PASSWORD);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // the current password first, then the new one and its confirmation, each with its eye in its row
        int[][] rows = {{R.id.old_password_et, R.id.oldPasswordVisiBle_iv}, {R.id.new_password_et, R.id.newPasswordVisiBle_iv},
                {R.id.confirm_password_et, R.id.confirmPasswordVisiBle_iv}};
        for (int i = 0; i < rows.length; i++) {
            View field = change.findViewById(rows[i][0]);
            assertEquals(field.getParent(), change.findViewById(rows[i][1]).getParent());
            // Each row must lie below the one before it. For example, a new-password row whose
            // parent has top 120 needs the confirmation row's parent top to be above 120. The
            // first row has no row before it to compare with.
            assertTrue(i == 0 || ((View) field.getParent()).getTop() > ((View) change.findViewById(rows[i - 1][0]).getParent()).getTop());
        }

        type(change, R.id.old_password_et, "wrong31");
        type(change, R.id.new_password_et, "changed31");
        type(change, R.id.confirm_password_et, "changed31");
        change.findViewById(R.id.confirm_btn).performClick();
        CloudTestSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong current password brings a toast and leaves the screen open.
        assertTrue(!change.isFinishing());

        type(change, R.id.old_password_et, PASSWORD);
        change.findViewById(R.id.confirm_btn).performClick();
        CloudTestSession.idleUntil(change::isFinishing);
        assertEquals(change.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        AlvalixApi.disConnectServer();
        // The change took effect on the server: the old password is refused and the new one logs
        // in.
        assertEquals(CloudServer.WRONG_PASSWORD, loginResult(PHONE, PASSWORD));
        assertEquals(0, loginResult(PHONE, "changed31"));
    }
}
