/*
 * Runs the account flows through the static AlvalixApi calls against a CloudServer started by
 * CloudTestSession. Each call takes an EventDataListener. await supplies one that stores the
 * event, then idles the main looper until it arrives, because replies are delivered there. Tests
 * register with a texted code read back from the server, then log in. They check the returned
 * events and the server's record of tokens, socket sessions, heartbeats and acknowledged pushes.
 * MinaSocket is queried through static calls, so tearDown stops the session between tests.
 */
package com.talrilia.smart.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvalix.smart.CloudTestSession;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.event.AppLoginEvent;
import com.talrilia.smart.event.AppLoginOutEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.mina.MinaSocket;
import com.talrilia.smart.model.hsp.Heartbeat;
import com.talrilia.smart.serverreport.ServerReport;
import com.talrilia.smart.util.StringUtil;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;

/**
 * The account jobs through AlvalixApi, as the account screens call it, against the cloud stand-in:
 * the setting talrilia.cloud.url points the app at the stand-in's HTTP API, which tells it the
 * address of its IoT (HSP) server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlvalixApiAccountTest {

    /**
     * Account used by every test. The error test also tries numbers that are never registered.
     */
    private static final String PHONE = "13800000001";
    /**
     * Passed unchanged to each code, sign-up, reset and login call.
     */
    private static final String UUID = "captcha-uuid";

    /**
     * Owns the running server and the SDK setup; it is stopped in tearDown.
     */
    private final CloudTestSession session = new CloudTestSession();
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // startSdk returns a handle whose server field is the running CloudServer.
        server = session.startSdk().server;
    }

    @After
    public void tearDown() throws InterruptedException {
        // also delivers what is still on its way to the main thread: a post dropped by the looper
        // reset between tests would leave EventBus's main-thread poster stuck in the next test
        session.stop();
    }

    /** runs the call and waits (idling the main looper) for the event its listener gets */
    private static BaseEvent await(Consumer<EventDataListener> call) throws InterruptedException {
        // The AtomicReference makes the value set by the listener visible to the polling loop.
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // result::set serves as the listener, so the first event delivered is the one stored.
        call.accept(result::set);
        // Waits at most 15 seconds of wall-clock time.
        idleUntil(() -> result.get() != null, 15000);
        // A timeout is reported as no reply, not as a null event later.
        assertNotNull("no reply", result.get());
        return result.get();
    }

    /**
     * Idles the main looper, its clock standing still (no heartbeat comes early), until the
     * condition holds or the time is up.
     */
    private static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline uses wall-clock time, because the looper's own clock is not advanced here.
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idle runs only what is due now and leaves delayed posts, such as the next heartbeat,
            // in place.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets network threads deliver replies between idles.
            Thread.sleep(5);
        }
    }

    private void register(String phone, String password) throws InterruptedException {
        // Asks for a register code; country code 86 and the captcha id are passed along with it.
        BaseEvent sms = await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, phone, UUID, 86, l));
        assertEquals("appSmsInfo", sms.getMethod());
        assertEquals(0, sms.getResult());
        // Reads back the code the server texted for this phone.
        String code = server.sentCode(phone);
        assertNotNull(code);
        // Signs up with that code, using the same country code and captcha id as the code request.
        BaseEvent signUp = await(l -> AlvalixApi.appUsersSignUp(1, phone, password, code, 86, UUID, l));
        assertEquals("appUsersSignUp", signUp.getMethod());
        assertEquals(0, signUp.getResult());
    }

    private AppLoginEvent login(String phone, String password) throws InterruptedException {
        // null is passed as the fourth argument of login.
        BaseEvent event = await(l -> AlvalixApi.login(phone, password, null, UUID, l));
        assertEquals("appLogin", event.getMethod());
        // If the method check above fails, the test stops before this cast.
        return (AppLoginEvent) event;
    }

    @Test
    public void newAccountGetsCodeRegistersAndLogsIn() throws Exception {
        // Every test first registers the same account on a fresh server.
        register(PHONE, "secret1");

        AppLoginEvent event = login(PHONE, "secret1");
        assertEquals(0, event.getResult());
        // Login returns a token, and the API keeps it for later calls.
        assertNotNull(event.getTokenId());
        assertEquals(event.getTokenId(), AlvalixApi.getTokenId());
        int userId = event.getUserInfo().getUserId();
        // The API also keeps the user id from the login reply.
        assertEquals(userId, AlvalixApi.getUserId());

        // socket logged in with the token, heartbeat at once and then every interval
        assertTrue(MinaSocket.isConnected());
        // The server holds exactly one socket session for this user.
        assertEquals(1, server.sessionsOf(userId));
        // The first heartbeat goes out without waiting for an interval.
        awaitHeartbeats(userId, 1);
        // Advances the looper clock by one interval so the delayed heartbeat runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Heartbeat.HEARTBEAT_INTERVAL));
        // Exactly two heartbeats, so idling did not send any extra ones.
        awaitHeartbeats(userId, 2);
    }

    private void awaitHeartbeats(int userId, int count) throws InterruptedException {
        // Waits at most 5 seconds for the count to reach the target.
        idleUntil(() -> server.heartbeatsOf(userId) >= count, 5000);
        // Equality, not just at-least, catches duplicate heartbeats.
        assertEquals(count, server.heartbeatsOf(userId));
    }

    @Test
    public void wrongPasswordCodeOrAccountGetsItsErrorCode() throws Exception {
        register(PHONE, "secret1");

        AppLoginEvent wrong = login(PHONE, "secret2");
        // A wrong password gets the server's WRONG_PASSWORD code in the event result.
        assertEquals(CloudServer.WRONG_PASSWORD, wrong.getResult());
        // A refused login carries no token.
        assertNull(wrong.getTokenId());
        // The API's stored token is empty as well.
        assertTrue(StringUtil.isEmpty(AlvalixApi.getTokenId()));
        // No socket is opened without a token.
        assertFalse(MinaSocket.isConnected());

        // A number that was never registered gets NOT_FOUND.
        assertEquals(CloudServer.NOT_FOUND, login("13800000002", "secret1").getResult());

        // a code is needed to sign up, and an account can be registered only once
        BaseEvent badCode = await(l -> AlvalixApi.appUsersSignUp(1, "13800000003", "pw", "000000x", 86, UUID, l));
        // A wrong code makes sign-up fail, even for a number not yet registered.
        assertEquals(CloudServer.WRONG_CODE, badCode.getResult());
        BaseEvent again = await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, PHONE, UUID, 86, l));
        // Asking for a register code for an existing account is refused with ALREADY_EXISTS.
        assertEquals(CloudServer.ALREADY_EXISTS, again.getResult());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        register(PHONE, "secret1");

        // The FORGET type asks the server for a reset code.
        BaseEvent sms = await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.FORGET, PHONE, UUID, 86, l));
        assertEquals(0, sms.getResult());
        String code = server.sentCode(PHONE);
        // Resets the password using the code just sent.
        BaseEvent reset = await(l -> AlvalixApi.appForgetPassword(1, PHONE, "newSecret", code, 86, UUID, l));
        assertEquals("appForgetPassword", reset.getMethod());
        assertEquals(0, reset.getResult());

        // The old password no longer works after the reset.
        assertEquals(CloudServer.WRONG_PASSWORD, login(PHONE, "secret1").getResult());
        // The new password logs in.
        assertEquals(0, login(PHONE, "newSecret").getResult());
    }

    @Test
    public void logoutClearsTokenAndDisconnects() throws Exception {
        register(PHONE, "secret1");
        AppLoginEvent loggedIn = login(PHONE, "secret1");
        String token = loggedIn.getTokenId();
        // The server accepts the token before logout.
        assertTrue(server.isTokenValid(token));

        // appLoginOut takes only a listener, so a method reference fits await.
        BaseEvent out = await(AlvalixApi::appLoginOut);
        assertTrue(out instanceof AppLoginOutEvent);
        assertEquals(0, out.getResult());
        // Logout empties the API's stored token.
        assertTrue(StringUtil.isEmpty(AlvalixApi.getTokenId()));
        // Logout also closes the socket.
        assertFalse(MinaSocket.isConnected());
        // The token is invalid on the server side as well.
        assertFalse(server.isTokenValid(token));
    }

    @Test
    public void serverPushReachesItsListenerAndIsAcknowledged() throws Exception {
        register(PHONE, "secret1");
        // Logging in opens the socket that the push travels over.
        int userId = login(PHONE, "secret1").getUserInfo().getUserId();

        AtomicReference<String> title = new AtomicReference<>();
        // The listener is registered on the ServerReport instance for the application context.
        ServerReport.getInstance(RuntimeEnvironment.getApplication())
                .registerAppUserPushNoticeListener((createTime, newsTitle, userName, url) -> title.set(newsTitle));
        JsonObject notice = new JsonObject();
        notice.addProperty("createTime", "2026-12-16 10:00");
        notice.addProperty("newsTitle", "Lock shared with you");
        notice.addProperty("userName", "neighbour");
        // Sends a notice to the user over the socket; the test expects 1 back.
        assertEquals(1, server.push(userId, "appUserPushNotice", notice, 1));

        // Waits for both the listener call and the acknowledgement, since they arrive separately.
        idleUntil(() -> title.get() != null && !server.acknowledgedPushes().isEmpty(), 5000);
        assertEquals("Lock shared with you", title.get());
        assertEquals(1, server.acknowledgedPushes().size());
        // The acknowledgement starts with the push method name followed by #.
        assertTrue(server.acknowledgedPushes().get(0).startsWith("appUserPushNotice#"));
    }

    @Test
    public void lostConnectionIsLoggedInAgainForTheNextRequest() throws Exception {
        register(PHONE, "secret1");
        int userId = login(PHONE, "secret1").getUserInfo().getUserId();

        // The server closes the sockets from its side.
        server.dropConnections();
        long deadline = System.currentTimeMillis() + 5000;
        // Only sleeps without idling the looper, so only background threads act until the socket
        // flag drops.
        while (MinaSocket.isConnected() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        // Within 5 seconds the client has seen the socket close.
        assertFalse(MinaSocket.isConnected());

        // the request waits for the reconnect, which logs in again with the stored token
        BaseEvent wrongOld = await(l -> AlvalixApi.appModifyPassword("nope", "secret2", l));
        // The refusal shows that the request reached the server after the reconnect.
        assertEquals(CloudServer.WRONG_PASSWORD, wrongOld.getResult());
        // The reconnect happened as part of the request.
        assertTrue(MinaSocket.isConnected());
        // The reconnect replaced the dropped session instead of adding a second one.
        assertEquals(1, server.sessionsOf(userId));

        BaseEvent changed = await(l -> AlvalixApi.appModifyPassword("secret1", "secret2", l));
        // The correct old password changes the password.
        assertEquals(0, changed.getResult());
        // Disconnects before logging in again with the changed password.
        AlvalixApi.disConnectServer();
        // The new password is accepted, so the change took effect on the server.
        assertEquals(0, login(PHONE, "secret2").getResult());
    }
}
