package com.alvalix.smart.hxj3_0.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.RecursiveQueryDeviceListHelper;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.bo.AuthCode;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.model.bo.AddLockKeyParam;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.lock.StandInLock;

/**
 * Test helper for the lock jobs: an HXJ01 lock stand-in paired and added to the logged-in account
 * the way the add-lock screen does it (DNA read, pair result, cloud record with its auth codes),
 * the devices stored as the device list stores them, and the lock's home screen opened from it.
 */
public class LockHome {

    /** named by class name: the home screen joins the build after its Kotlin neighbours */
    public static final String HOME = "com.alvalix.smart.hxj3_0.ui.home.HomeActivity";
    public static final String ADDRESS = "C1:22:33:44:55:77";

    public final CloudTestSession session;
    /** set before start to play another lock (an RF module, other key kinds); else an HXJ01 lock */
    public StandInLock lock;
    public long lockId;
    /** set before addLock: the gateway the lock is bound to (0: none) */
    public long gatewayId;
    /** the admin's Bluetooth authorisation, as the cloud hands it out */
    public BlinkyAuthAction auth;

    public LockHome(CloudTestSession session) {
        this.session = session;
    }

    /** Bluetooth and location on, the lock stand-in in range, an account logged in */
    public LockHome start(String phone) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        LocationManager location = (LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (lock == null) {
            lock = new StandInLock(ADDRESS);
        }
        lock.install();
        lock.advertise();
        session.registerAndLogin(phone, "secret" + phone.substring(phone.length() - 2));
        return this;
    }

    /** pairs the lock as AddHXJ01BleActivity does, adds it to the account and stores the device list */
    public long addLock() throws Exception {
        HxjImplBleManage ble = HxjImplBleManage.getInstance(session.app);
        HxjBluetoothDevice device = new HxjBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        BlinkyAuthAction auth = new BlinkyAuthAction.Builder().hxjBluetoothDevice(device).build();
        Response<DnaInfo> added = awaitBle(cb -> ble.addDevice(auth, 1, cb));
        assertTrue("add: " + added, added.isSuccessful());
        DnaInfo dna = added.body();
        auth.setBleProtocolVer(dna.getProtocolVer());
        auth.setAuthCode(dna.getAuthorizedRoot());
        auth.setDnaKey(dna.getDnaAes128Key());
        auth.setMac(dna.getMac());
        BlinkyAction pair = new BlinkyAction();
        pair.setBaseAuthAction(auth);
        assertTrue(awaitBle(cb -> ble.pairSuccessInd(pair, true, cb)).isSuccessful());
        awaitBle(ble::disConnectBle);
        auth.setKeyGroupId(1);
        this.auth = auth;

        com.talrilia.smart.bo.DoorLockInfo base = new com.talrilia.smart.bo.DoorLockInfo();
        base.setGatewayId(gatewayId);
        base.setLockMac(dna.getMac().toLowerCase());
        base.setLockType(dna.getDeviceType());
        base.setBleProtocolVer(dna.getProtocolVer());
        base.setLockConfig(dna.getLockFunctionType());
        base.setKeyAddMenuType(dna.getMenuFeature());
        base.setFunctionFlag(dna.getAppCmdSets());
        base.setRFModuleType(dna.getrFMoudleType());
        base.setRfMoudleFunction(dna.getMoudleFunction());
        base.setHardwareVersion(dna.getHardWareVer());
        base.setSoftwareVersion(dna.getSoftWareVer());
        base.setPasswordNumRange(dna.getPasswordNumRange());
        base.setElectricNum(87);
        List<AuthCode> codes = new ArrayList<>();
        codes.add(new AuthCode(dna.getAuthorizedRoot(), 1));
        codes.add(new AuthCode(dna.getAuthorizedUser(), 2));
        codes.add(new AuthCode(dna.getAuthorizedTempUser(), 3));
        AtomicReference<Integer> result = new AtomicReference<>();
        new AppAddBluetoothDoorLock().appAddBluetoothDoorLock(base, new DoorLockAuthCode(dna.getDnaAes128Key(), codes),
                base.getHardwareVersion(), base.getSoftwareVersion(), event -> result.set(event.getResult()));
        CloudTestSession.idleUntil(() -> result.get() != null);
        assertEquals(Integer.valueOf(0), result.get());
        syncDevices();
        lockId = com.talrilia.smart.dao.DoorLockInfoDao.selDoorLockInfoByLockMac(base.getLockMac()).getLockId();
        return lockId;
    }

    /** a user of the lock: a key group holding one password key, in the lock and in the cloud */
    public void addUser(int keyGroupId, String name) throws InterruptedException {
        AddLockKeyAction add = new AddLockKeyAction();
        add.setBaseAuthAction(auth);
        add.setAddedKeyType(2);
        add.setPassword("80808" + keyGroupId);
        add.setAddedKeyGroupId(keyGroupId);
        Response<AddLockKeyResult> added = awaitBle(cb -> HxjImplBleManage.getInstance(session.app).addLockKey(add, cb));
        assertTrue(added.isSuccessful());
        awaitBle(HxjImplBleManage.getInstance(session.app)::disConnectBle);
        AddLockKeyParam key = new AddLockKeyParam.Builder().lockId(lockId).keyGroupId(keyGroupId).keyType(2)
                .lockKeyId(added.body().getLockKeyId()).keyName(name).isAlarmKey(0).authorMode(0).validStartTime(0L)
                .validEndTime(-1L).build();
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appAddLockKey(key, l)).getResult());
    }

    /** the device list stored as DashboardFragment's refresh stores it */
    public static void syncDevices() throws InterruptedException {
        AtomicReference<Integer> done = new AtomicReference<>();
        RecursiveQueryDeviceListHelper.getInstance().queryAllDeviceList((type, result, message, list) -> {
            if (type == RecursiveQueryDeviceListHelper.QUERY_ALL) {
                done.set(result);
            }
        });
        CloudTestSession.idleUntil(() -> done.get() != null);
        assertEquals(Integer.valueOf(0), done.get());
    }

    /** the user list the key screen opened, shown with its users, one of them chosen and handed back */
    public static void pickUser(Activity keyScreen, Intent pick, int users, int row) throws Exception {
        Activity list = CloudTestSession.launch(pick);
        RecyclerView rows = list.findViewById(R.id.rv);
        CloudTestSession.idleUntil(() -> rows.getAdapter().getItemCount() == users);
        CloudTestSession.row(rows, row).performClick();
        CloudTestSession.idleUntil(list::isFinishing);
        shadowOf(keyScreen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** the lock's home screen as the device list opens it */
    public Activity openHome() throws Exception {
        Activity home = CloudTestSession.launch(new Intent().setClassName(session.app, HOME).putExtra("lock_id", lockId));
        RecyclerView menu = home.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        return home;
    }

    /** the home menu's entry types, in their order */
    public static List<Integer> menuTypes(Activity home) {
        List<Integer> types = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.recycler_menu)).getAdapter()).getData()) {
            types.add(((HomeMenuBean) item).getMenuType());
        }
        return types;
    }

    /** taps the home menu entry of the type and returns the screen it started, by class name (null: none) */
    public Intent menu(Activity home, int menuType, String started) {
        RecyclerView menu = home.findViewById(R.id.recycler_menu);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == menuType) {
                position = i;
            }
        }
        assertTrue("menu " + menuType + " shown", position >= 0);
        CloudTestSession.row(menu, position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (started == null) {
            return null;
        }
        Intent intent = session.nextStarted(started);
        assertNotNull(started + " started", intent);
        return intent;
    }

    /** the users tab (LockUserFragment's list) of the lock's key screen, opened from the home menu */
    public RecyclerView usersList() throws Exception {
        androidx.fragment.app.FragmentActivity users = (androidx.fragment.app.FragmentActivity) CloudTestSession.launch(
                menu(openHome(), 1, "com.alvalix.smart.hxj3_0.user.UserMainActivity"));
        for (androidx.fragment.app.Fragment f : users.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("LockUserFragment")) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no users tab");
    }

    /** the users tab's one user tapped and the user's page (KeyGroupAdminDetailActivity) it starts */
    public Activity openUser() throws Exception {
        RecyclerView list = usersList();
        // the user's row, not the empty view the list shows (as its one row) until the cloud answers
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        CloudTestSession.row(list, 0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return CloudTestSession.launch(session.nextStarted("com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupAdminDetailActivity"));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** one lock library command, the looper turned until it answers */
    public static <T> Response<T> awaitBle(java.util.function.Consumer<FunCallback<T>> command) throws InterruptedException {
        AtomicReference<Response<T>> response = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        command.accept(new FunCallback<T>() {
            @Override
            public void onResponse(Response<T> r) {
                response.set(r);
            }

            @Override
            public void onFailure(Throwable t) {
                failure.set(t);
            }
        });
        CloudTestSession.idleUntil(() -> response.get() != null || failure.get() != null);
        if (failure.get() != null) {
            throw new AssertionError("lock command failed", failure.get());
        }
        assertNotNull("no answer from the lock", response.get());
        return response.get();
    }
}
