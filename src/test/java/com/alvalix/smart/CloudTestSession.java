package com.alvalix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.application.AlvaLixApplication;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.core.DBHelper;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;

/**
 * Test helper: the app started against a fresh cloud stand-in (as its start does once the privacy
 * policy is accepted), with the calls and waits the screen tests share. start() in @Before, stop()
 * in @After.
 */
public class CloudTestSession {

    public static final String UUID = "captcha-uuid";

    public CloudServer server;
    public Application app;

    public CloudTestSession start() throws Exception {
        resetDatabase();
        server = new CloudServer(0, 0).start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
        app = RuntimeEnvironment.getApplication();
        AlvaLixApplication.getInstance().onPrivacyPolicyAllow();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return this;
    }

    public void stop() throws InterruptedException {
        AlvalixApi.disConnectServer();
        server.stop();
        System.clearProperty(ServerInfoHelper.CLOUD_URL_SETTING);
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

    /**
     * Runs the main looper, with its clock a frame further each round so views get laid out,
     * until the condition holds while the stand-in answers on its own threads.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    /** the reply event of one AlvalixApi call */
    public static BaseEvent await(Consumer<EventDataListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        idleUntil(() -> result.get() != null);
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

    /** the row at the position, laid out at a fixed size whatever room the screen's layout gives the list */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** the started intent's activity, created, started and resumed */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
