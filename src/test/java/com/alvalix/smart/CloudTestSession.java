package com.alvalix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.DBHelper;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.core.ProcessPayload;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppMiniProgramTempKeyListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.PayloadEvent;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;
import com.talrilia.smart.model.hsp.AppBindingGateway;
import com.talrilia.smart.serverreport.ServerReport;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.cloud.CloudServer;

/**
 * Test helper: the app started against a fresh cloud stand-in (as its start does once the privacy
 * policy is accepted), with the calls and waits the screen tests share. start() in @Before, stop()
 * in @After.
 */
public class CloudTestSession implements TestRule {

    public static final String UUID = "captcha-uuid";

    public CloudServer server;
    public Application app;

    public CloudTestSession start() throws Exception {
        resetDatabase();
        // what an earlier test's cloud left: the upload token, FileProvider's roots in its data directory
        Global.UPTOKEN = null;
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new CloudServer(0, 0).start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
        app = RuntimeEnvironment.getApplication();
        // process singletons that keep what earlier tests' screens left (push listeners, the Bluetooth
        // link): made anew, the push handler as the SDK's start makes it
        EventBus.getDefault().unregister(ServerReport.getInstance(app));
        clear(ServerReport.class, "serverReport");
        clear(HxjImplBleManage.class, "mInstance");
        AlvaLixApplication.getInstance().onPrivacyPolicyAllow();
        ServerReport.getInstance(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return this;
    }

    public void stop() throws InterruptedException {
        // DialogX's notifications hide on a timer thread of their own, which would reach into the next test
        BaseDialog.cleanAll();
        // so do the Rx timers (countdowns) of the screens left behind: their pools are made anew
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown();
        io.reactivex.rxjava3.schedulers.Schedulers.start();
        AlvalixApi.disConnectServer();
        server.stop();
        System.clearProperty(ServerInfoHelper.CLOUD_URL_SETTING);
        // the windows of screens left behind are stopped, as covered ones are: a late post of a thread
        // from this test would otherwise lay them out while the next test sets up its application
        android.view.WindowManagerGlobal.getInstance().setStoppedState(null, true);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** DBHelper is a process singleton, while each test gets a fresh application and database. */
    public static void resetDatabase() throws Exception {
        Field helper = DBHelper.class.getDeclaredField("sHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper, with its clock a frame further each round so views get laid out,
     * until the condition holds while the stand-in answers on its own threads; a launched screen
     * that finishes gives way to the one below it (uncover).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            uncover();
            Thread.sleep(5);
        }
    }

    /** the reply event of one AlvalixApi call */
    public static BaseEvent await(Consumer<EventDataListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        // the reply comes over the network in real time: the main looper's clock goes no faster, so
        // the request's own timeout does not fire before a slow machine has answered
        long deadline = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            uncover();
            Thread.sleep(5);
        }
        assertNotNull("no reply", result.get());
        return result.get();
    }

    /** the account as sign-up and LoginActivity's login leave it */
    public void registerAndLogin(String phone, String password) throws InterruptedException {
        assertEquals(0, await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, phone, UUID, 86, l)).getResult());
        String code = server.sentCode(phone);
        assertEquals(0, await(l -> AlvalixApi.appUsersSignUp(1, phone, password, code, 86, UUID, l)).getResult());
        assertEquals(0, await(l -> AlvalixApi.login(phone, password, null, UUID, l)).getResult());
    }

    /** an HXJ01 lock added to the account, as the add-lock flow sends it */
    public void addLock(String mac) throws InterruptedException {
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac(mac);
        base.setLockType(LockType.BLE_MIX_LOCK.value());
        base.setLockConfig(1 | 2 | 4);
        base.setHardwareVersion("01000001");
        base.setSoftwareVersion("01000114");
        AtomicReference<Integer> result = new AtomicReference<>();
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode("00", new ArrayList<>()),
                base.getHardwareVersion(), base.getSoftwareVersion(), event -> result.set(event.getResult()));
        idleUntil(() -> result.get() != null);
        assertEquals(Integer.valueOf(0), result.get());
    }

    /** the next activity started for the class, skipping others */
    public Intent nextStarted(String className) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** a list row's picture stands left of its text, and the second text right below that text */
    public static void assertPictureBesideTextAbove(View row, int picture, int text, int below) {
        int[] pic = new int[2], top = new int[2], under = new int[2];
        row.findViewById(picture).getLocationInWindow(pic);
        row.findViewById(text).getLocationInWindow(top);
        row.findViewById(below).getLocationInWindow(under);
        org.junit.Assert.assertTrue("picture beside the text", pic[0] + row.findViewById(picture).getWidth() <= top[0]);
        org.junit.Assert.assertEquals("right below the text", top[1] + row.findViewById(text).getHeight(), under[1]);
    }

    /** the row at the position, laid out at a fixed size whatever room the screen's layout gives the list */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * taps the view's middle as a finger does: a touch at its place in the window, dispatched
     * through the window's root, so it reaches whatever view takes touches there
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the screens launch() started in this application that are not destroyed, the top one last */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * the started intent's activity, created, started and resumed; as on Android, the screen it
     * covers is paused and stopped and finished screens are destroyed
     */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        dropOtherApplication();
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        destroyFinished();
        ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
        screens.add(started);
        return started.get();
    }

    /**
     * as Android does once the top screen has finished without starting another: destroys the
     * finished screens and resumes the one below them; returns the top screen, or null
     */
    public static Activity uncover() {
        dropOtherApplication();
        boolean topFinished = !screens.isEmpty() && screens.get(screens.size() - 1).get().isFinishing();
        if (topFinished) {
            screens.get(screens.size() - 1).pause().stop();
        }
        destroyFinished();
        if (screens.isEmpty()) {
            return null;
        }
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        if (topFinished) {
            top.restart().resume();
        }
        return top.get();
    }

    /** the screens of an earlier test's application are gone with it */
    private static void dropOtherApplication() {
        if (!screens.isEmpty() && screens.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            screens.clear();
        }
    }

    private static void destroyFinished() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (screen.get().isFinishing()) {
                screen.destroy();
                screens.remove(i);
            }
        }
    }

    /** as a @Rule: start() before each test (and its @Before), stop() after it (and its @After) */
    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start();
                try {
                    base.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /**
     * The cloud stand-in with only the SDK started on it (TalriLiaApplication.startSdk), as the SDK's
     * own tests need it; stop() in @After.
     */
    public CloudTestSession startSdk() throws Exception {
        server = new CloudServer(0, 0).start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
        app = RuntimeEnvironment.getApplication();
        TalriLiaApplication.startSdk(app);
        return this;
    }

    /** as a @Rule for the DAO tests: a fresh database for each test, closed after it */
    public static TestRule freshDatabase() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                resetDatabase();
            }

            @Override
            protected void after() {
                DaoHelper.getDB().close();
                try {
                    resetDatabase();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /**
     * registerAndLogin, an HXJ01 lock added (addLock) and the device list's load, which keeps the
     * locks in the local store; returns the stored lock.
     */
    public DoorLockInfo registerWithLock(String phone, String password, String mac) throws InterruptedException {
        registerAndLogin(phone, password);
        addLock(mac);
        assertEquals(0, await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());
        return DoorLockInfoDao.selMyOwnerDoorLockInfos().get(0);
    }

    /** an account signed up on the stand-in, without logging in to it */
    public void signUp(String phone, String password) throws InterruptedException {
        assertEquals(0, await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, phone, UUID, 86, l)).getResult());
        String code = server.sentCode(phone);
        assertEquals(0, await(l -> AlvalixApi.appUsersSignUp(1, phone, password, code, 86, UUID, l)).getResult());
    }

    /**
     * a family: the member signed up, the owner's request accepted on the member's phone, the owner
     * logged in again; returns the owner's user id
     */
    public int family(String owner, String ownerPassword, String member, String memberPassword) throws InterruptedException {
        signUp(member, memberPassword);
        registerAndLogin(owner, ownerPassword);
        int ownerId = AlvalixApi.getUserId();
        assertEquals(0, await(l -> AlvalixApi.appAddUserRelation(0L, member, 86, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, await(l -> AlvalixApi.login(member, memberPassword, null, UUID, l)).getResult());
        assertEquals(0, await(l -> AlvalixApi.appUserRelationAudit(ownerId, com.talrilia.smart.enumration.AuditHandle.PASS, null, l)).getResult());
        AlvalixApi.disConnectServer();
        assertEquals(0, await(l -> AlvalixApi.login(owner, ownerPassword, null, UUID, l)).getResult());
        return ownerId;
    }

    /** a gateway reports hearing a lock (standinGatewayLinks) at the signal strength */
    public void gatewayHears(String gatewayMac, String lockMac, int rssi) throws Exception {
        JsonObject heard = new JsonObject();
        heard.addProperty("lockMac", lockMac);
        heard.addProperty("uplinkRssi", rssi);
        JsonObject links = new JsonObject();
        links.addProperty("gatewayMac", gatewayMac);
        links.add("nearLocks", new com.google.gson.JsonArray());
        links.getAsJsonArray("nearLocks").add(heard);
        standin("standinGatewayLinks", links);
    }

    /** a gateway bound to the logged-in account, as the app's binding request sends it and the app stores it */
    public static DoorLockGateway addGateway(String mac, String serial) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        new AppBindingGateway() {
            @Override
            public void onBindingGatewayResult(int r, DoorLockGateway gateway, String errorMsg) {
                result.set(new Object[] {r, gateway});
            }
        }.appBindingGateway(mac, System.currentTimeMillis() / 1000, serial);
        idleUntil(() -> result.get() != null);
        assertEquals(0, result.get()[0]);
        return (DoorLockGateway) result.get()[1];
    }

    /**
     * Calls one of the stand-in's "standin..." methods over HTTP, as a party other than the app
     * (a third-party platform, the hotel tools, the release of an app version) would reach the
     * cloud; returns the reply's data.
     */
    public JsonObject standin(String method, JsonObject data) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("method", method);
        req.add("data", data);
        HttpURLConnection http = (HttpURLConnection) new URL(server.getHttpUrl()).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("resultCode").getAsInt());
            return reply.has("data") ? reply.getAsJsonObject("data") : null;
        }
    }

    /** the next activity started for the class, waiting (idleUntil) until one is started */
    public Intent awaitStarted(String className) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        idleUntil(() -> {
            Intent next = nextStarted(className);
            if (next != null) {
                started.set(next);
            }
            return started.get() != null;
        });
        return started.get();
    }

    /** awaitStarted, failing the test when no activity of the class is started */
    public Intent assertStarted(String className) throws InterruptedException {
        Intent started = awaitStarted(className);
        assertNotNull(className + " started", started);
        return started;
    }

    /** the dialog fragment the activity shows last, or null */
    public static DialogFragment shownDialog(FragmentActivity activity) {
        DialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                dialog = (DialogFragment) f;
            }
        }
        return dialog;
    }

    /** taps a button of the dialog fragment the activity shows last */
    public static void clickDialogButton(FragmentActivity activity, int buttonId) {
        DialogFragment dialog = shownDialog(activity);
        assertNotNull("dialog shown", dialog);
        dialog.getDialog().findViewById(buttonId).performClick();
    }

    /**
     * once the main looper has shown it, fills the text (unless null) of the DialogFragmentButton
     * the activity shows last and taps one of its buttons (clickDialogButton)
     */
    public static void pressDialog(FragmentActivity activity, String text, int buttonId) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shownDialog(activity);
        assertNotNull("dialog shown", dialog);
        if (text != null) {
            ((EditText) dialog.getDialog().findViewById(R.id.et)).setText(text);
        }
        clickDialogButton(activity, buttonId);
    }

    /** the first fragment of the class the manager holds, or null */
    public static <T extends Fragment> T shownFragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** the lock's mini-program keys, as the cloud lists them */
    public static List<WeChatTempAuth> miniProgramKeys(String desLockId) throws InterruptedException {
        return ((AppMiniProgramTempKeyListEvent) await(
                l -> AlvalixApi.appMiniProgramTempKeyList(desLockId, "", l))).getWeChatTempAuths();
    }

    /** the events one request's listener gets */
    public static class Recorder implements EventDataListener {
        public final List<BaseEvent> events = new ArrayList<>();

        @Override
        public void eventReturned(BaseEvent event) {
            events.add(event);
        }
    }

    /**
     * A cloud reply frame of the package type with the request's serial, handed to ProcessPayload
     * as the socket hands it over.
     */
    public static void reply(int packageType, String method, int serial, int resultCode, JSONObject data) throws Exception {
        JSONObject payload = new JSONObject();
        payload.put("method", method);
        payload.put("resultCode", resultCode);
        if (data != null) {
            payload.put("data", data);
        }
        ProcessPayload.getInstance(RuntimeEnvironment.getApplication())
                .onEventAsync(new PayloadEvent(payload, packageType, 1, serial, "127.0.0.1", 0));
    }
}
