package com.alvalix.smart.hxj3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvalix.smart.CloudTestSession.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    private static final String HOME = "com.alvalix.smart.hxj3_0.ui.home.HomeActivity";
    private static final String MORE = "com.alvalix.smart.hxj3_0.MoreMenuActivity";
    private static final String USERS = "com.alvalix.smart.hxj3_0.user.UserMainActivity";

    private static void clickMenu(RecyclerView menu, int menuType) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == menuType) {
                position = i;
            }
        }
        assertTrue("menu " + menuType + " shown", position >= 0);
        CloudTestSession.row(menu, position).performClick();
    }

    @Test
    public void loginShowsDevicesAndALockLeadsToItsMenus() throws Exception {
        session.registerAndLogin(PHONE, PASSWORD);
        session.addLock("aa:bb:cc:dd:ee:01");
        session.addLock("aa:bb:cc:dd:ee:02");

        // LoginActivity's way into the main screen
        Intent login = new Intent(session.app, MainActivity.class).putExtra("getParsingContent", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        RecyclerView devices = main.findViewById(R.id.recycler_view_device);
        CloudTestSession.idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        assertEquals(2, devices.getAdapter().getItemCount());

        CloudTestSession.row(devices, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = session.nextStarted(HOME);
        assertNotNull("lock home opened", home);
        long lockId = home.getLongExtra("lock_id", 0);
        assertTrue(lockId > 0);

        Activity homeActivity = launch(home);
        RecyclerView menu = homeActivity.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);

        clickMenu(menu, 8);
        Intent more = session.nextStarted(MORE);
        assertNotNull("more menu opened", more);
        assertEquals(lockId, more.getLongExtra("lock_id", 0));
        assertNotNull(((androidx.fragment.app.FragmentActivity) launch(more))
                .getSupportFragmentManager().findFragmentById(R.id.container));

        clickMenu(menu, 1);
        Intent users = session.nextStarted(USERS);
        assertNotNull("users opened", users);
        Activity userMain = launch(users);
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) userMain.findViewById(R.id.container)).getAdapter().getCount());
    }

    /** a start with a saved login (no app lock): the launcher leads to the main screen, which logs in with the stored token */
    @Test
    public void savedLoginStartsAtTheDevices() throws Exception {
        session.registerAndLogin(PHONE, PASSWORD);
        session.addLock("aa:bb:cc:dd:ee:01");
        session.addLock("aa:bb:cc:dd:ee:02");
        // the earlier session's connection is closed; its token stays stored
        com.talrilia.smart.api.AlvalixApi.disConnectServer();
        Robolectric.buildActivity(com.alvalix.smart.activity.LauncherActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(session.app, com.alvalix.smart.activity.LauncherActivity.class)).setup();
        Intent start = session.assertStarted(MainActivity.class.getName());
        assertTrue(start.getBooleanExtra("autoLogin", false));
        Activity main = launch(start);
        RecyclerView devices = main.findViewById(R.id.recycler_view_device);
        CloudTestSession.idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        assertEquals(2, devices.getAdapter().getItemCount());
    }
}
