/*
 * The README's start command: runs the app on this machine the way a user starts it, with
 * Robolectric as the device and the cloud stand-in (stubs/standin/cloud) as the server.
 *
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
 *       [-Dstart.account=13800000001 -Dstart.password=secret1] [-Dstart.seconds=30]
 *
 * It starts the stand-in on 127.0.0.1 and points the app at it through the setting
 * talrilia.cloud.url. With start.account and start.password it first gives the app a saved login,
 * as an earlier session would have left it: the account is registered on the (empty) stand-in
 * with the app's own sign-up calls and logged in once, which stores the token; an account new on
 * the stand-in is given two HXJ01 locks with the app's add-lock call; the connection is then
 * dropped. Then it resolves the manifest's MAIN/LAUNCHER activity, starts it with a launcher
 * intent, runs the main looper and follows every activity the current screen starts (pausing and
 * stopping the screen it covers, destroying finished ones and going back to the screen below one
 * that finishes, as Android does), until no new screen has appeared for a while. It prints the
 * activity reached and saves a PNG of that screen (with a dialog shown over it, if any) as
 * target/app-start.png, drawn with Robolectric's native graphics. The class name does not end in
 * Test, so the normal test run skips it.
 */
package com.alvalix.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alvalix.smart.application.AlvaLixApplication;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    /** a screen counts as reached when no other screen was started for this long */
    private static final long QUIET_MILLIS = 3000;
    /** the country code the stand-in account is registered with */
    private static final int COUNTRY_CODE = 86;
    private static final String CAPTCHA_UUID = "app-start";
    /** the HXJ01 locks a new stand-in account holds */
    private static final String[] LOCK_MACS = {"aa:bb:cc:dd:ee:01", "aa:bb:cc:dd:ee:02"};

    private static CloudServer server;

    @BeforeClass
    public static void startCloud() throws Exception {
        server = new CloudServer(Integer.getInteger("start.tcpPort", 0), Integer.getInteger("start.httpPort", 0)).start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
        System.out.println("cloud stand-in: " + server.getHttpUrl() + " (IoT port " + server.getTcpPort() + ")");
    }

    @AfterClass
    public static void stopCloud() {
        System.clearProperty(ServerInfoHelper.CLOUD_URL_SETTING);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        String account = System.getProperty("start.account");
        String password = System.getProperty("start.password");
        if (account != null && !account.isEmpty() && password != null) {
            saveLogin(account, password);
        }
        long seconds = Long.getLong("start.seconds", 30L);
        Activity reached = launch(seconds * 1000);
        File png = new File("target", "app-start.png");
        saveScreen(reached, png);
        System.out.println("Reached: " + reached.getClass().getName());
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /**
     * What an earlier session leaves behind: the account exists on the server and its token is
     * stored by the app's own login. The connection of that session is then closed.
     */
    private static void saveLogin(String account, String password) throws InterruptedException {
        AlvaLixApplication.getInstance().onPrivacyPolicyAllow();
        BaseEvent sms = await(l -> AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER, account, CAPTCHA_UUID, COUNTRY_CODE, l));
        boolean created = false;
        if (sms.getResult() == 0) {
            String code = server.sentCode(account);
            BaseEvent signUp = await(l -> AlvalixApi.appUsersSignUp(1, account, password, code, COUNTRY_CODE, CAPTCHA_UUID, l));
            System.out.println("stand-in account " + account + ": sign-up result " + signUp.getResult());
            created = signUp.getResult() == 0;
        }
        BaseEvent login = await(l -> AlvalixApi.login(account, password, null, CAPTCHA_UUID, l));
        System.out.println("saved login " + account + ": result " + login.getResult());
        if (created && login.getResult() == 0) {
            for (String mac : LOCK_MACS) {
                System.out.println("stand-in lock " + mac + ": add result " + addLock(mac).getResult());
            }
        }
        AlvalixApi.disConnectServer();
        idle(200);
    }

    /** an HXJ01 lock added to the logged-in account, as the app's add-lock flow sends it */
    private static BaseEvent addLock(String mac) throws InterruptedException {
        DoorLockInfoBase base = new DoorLockInfoBase();
        base.setLockMac(mac);
        base.setLockType(LockType.BLE_MIX_LOCK.value());
        base.setLockConfig(1 | 2 | 4);
        base.setHardwareVersion("01000001");
        base.setSoftwareVersion("01000114");
        return await(l -> new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode("00", new ArrayList<>()),
                base.getHardwareVersion(), base.getSoftwareVersion(), l::eventReturned));
    }

    /** starts the launcher activity as Android does and follows the screens it opens */
    private static Activity launch(long timeoutMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        ResolveInfo info = found.get(0);
        launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Activity current = start(launcher);
        Activity below;
        System.out.println("Started: " + current.getClass().getName());
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            idle(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity started = start(next);
                System.out.println("Started: " + started.getClass().getName());
                current = started;
                quietSince = System.currentTimeMillis();
            } else if (current.isFinishing() && (below = CloudTestSession.uncover()) != null) {
                current = below;
                System.out.println("Back to: " + current.getClass().getName());
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MILLIS) {
                break;
            }
        }
        return current;
    }

    private static Activity start(Intent intent) {
        try {
            return CloudTestSession.launch(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started activity not in the app: " + intent.getComponent(), e);
        }
    }

    /**
     * Runs the main looper while the network threads of the app do their work; the looper's clock
     * moves on with the time that passed, so delayed posts (the launcher waits a second before it
     * moves on) run as on a device.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            Thread.sleep(5);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        } while (System.currentTimeMillis() < end);
    }

    private static BaseEvent await(Consumer<EventDataListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        long deadline = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            idle(5);
        }
        if (result.get() == null) {
            throw new IllegalStateException("the cloud stand-in did not answer");
        }
        return result.get();
    }

    /** draws the activity's window and a dialog shown over it into one PNG */
    private static void saveScreen(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
