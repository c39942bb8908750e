package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;

/**
 * The main screen after a login against the cloud stand-in: it lists the account's devices, a
 * tapped lock opens its home screen, and that screen's menu leads to the lock's "more" settings
 * and to its users. The screens behind the list are named by class name, so this file compiles
 * while some of them are still out of the build.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PHONE = "13800000021";
    private static final String PASSWORD = "secret21";
    private static final String UUID = "captcha-uuid";

    private CloudServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(0, 0).start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
        app = RuntimeEnvironment.getApplication();
        AlvaLixApplication.getInstance().onPrivacyPolicyAllow();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws InterruptedException {
        AlvalixApi.disConnectServer();
        server.stop();
        System.clearProperty(ServerInfoHelper.CLOUD_URL_SETTING);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Runs the main looper, with its clock a frame further each round so views get laid out,
     * until the condition holds while the stand-in answers on its own threads.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    private static BaseEvent await(Consumer<EventDataListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        idleUntil(() -> result.get() != null);
        assertNotNull("no reply", result.get());
        return result.get();
    }

    /** the account as sign-up and LoginActivity's login leave it */
    private void registerAndLogin() throws InterruptedException {
        assertEquals(0, await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, PHONE, UUID, 86, l)).getResult());
        String code = server.sentCode(PHONE);
        assertEquals(0, await(l -> AlvalixApi.appUsersSignUp(1, PHONE, PASSWORD, code, 86, UUID, l)).getResult());
        assertEquals(0, await(l -> AlvalixApi.login(PHONE, PASSWORD, null, UUID, l)).getResult());
    }

    /** an HXJ01 lock added to the account, as the add-lock flow sends it */
    private void addLock(String mac) throws InterruptedException {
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

    private static final String HOME = "com.alvalix.smart.hxj3_0.ui.home.HomeActivity";
    private static final String MORE = "com.alvalix.smart.hxj3_0.MoreMenuActivity";
    private static final String USERS = "com.alvalix.smart.hxj3_0.user.UserMainActivity";

    private Intent nextStarted(String className) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** the row at the position, laid out at a fixed size whatever room the screen's layout gives the list */
    private static android.view.View row(RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void clickMenu(RecyclerView menu, int menuType) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == menuType) {
                position = i;
            }
        }
        assertTrue("menu " + menuType + " shown", position >= 0);
        row(menu, position).performClick();
    }

    @Test
    public void loginShowsDevicesAndALockLeadsToItsMenus() throws Exception {
        registerAndLogin();
        addLock("aa:bb:cc:dd:ee:01");
        addLock("aa:bb:cc:dd:ee:02");

        // LoginActivity's way into the main screen
        Intent login = new Intent(app, MainActivity.class).putExtra("getParsingContent", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        RecyclerView devices = main.findViewById(R.id.recycler_view_device);
        idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        assertEquals(2, devices.getAdapter().getItemCount());

        row(devices, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = nextStarted(HOME);
        assertNotNull("lock home opened", home);
        long lockId = home.getLongExtra("lock_id", 0);
        assertTrue(lockId > 0);

        Activity homeActivity = start(home);
        RecyclerView menu = homeActivity.findViewById(R.id.recycler_menu);
        idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);

        clickMenu(menu, 8);
        Intent more = nextStarted(MORE);
        assertNotNull("more menu opened", more);
        assertEquals(lockId, more.getLongExtra("lock_id", 0));
        assertNotNull(((androidx.fragment.app.FragmentActivity) start(more))
                .getSupportFragmentManager().findFragmentById(R.id.container));

        clickMenu(menu, 1);
        Intent users = nextStarted(USERS);
        assertNotNull("users opened", users);
        Activity userMain = start(users);
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) userMain.findViewById(R.id.container)).getAdapter().getCount());
    }
}
