/*
 * The main screen: a navigation host (nav_host_fragment, graph mobile_navigation) above the bottom
 * tabs. The graph starts on the device list (DashboardFragment); the "me" tab is
 * NotificationsFragment. The device list opens an account's single lock in place, as HomeFragment
 * (navigation_home) or, for a hotel lock, HomeHotelFragment (navigation_home_hotel), so a lock page
 * counts as the devices tab. Every flow that adds, transfers or removes a device, and a tap on a
 * push notification, lands here; "show_default" names the lock that should open (the list opens
 * the lock kept in LockIdCache). Started from the launcher with "autoLogin", the screen logs in on
 * the socket with the saved token ("tokenId"); a token the server rejects, or the SDK's
 * INVALID_TOKEN_ID_ACTION broadcast, sends the user back to LoginActivity. Started by a login
 * screen ("getParsingContent"), it asks an account without a password to set one
 * (SetPwd2Activity). While it lives, the server's pushes that ask the user something or tell of a
 * change raise ServerReportResponseDialogActivity with the push's data, and a user-push notice
 * raises the unread count of the "me" tab.
 */
package com.alvalix.smart.hxj3_0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.ServerReportResponseDialogActivity;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.activity.accountnew.SetPwd2Activity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.ui.home.HomeViewModel;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.sharedpreference.UnreadUserPushCache;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.OnAppAddDoorLockUserRelaPushListener;
import com.talrilia.smart.api.common.OnAppAuditDoorLockUserRelaPushListener;
import com.talrilia.smart.api.common.OnAppDoorLockVersionUpdateWarnListener;
import com.talrilia.smart.api.common.OnAppRelationUserInfoAuditListener;
import com.talrilia.smart.api.common.OnAppThirdPartyAuthPushListener;
import com.talrilia.smart.api.common.OnAppUserPushNoticeListener;
import com.talrilia.smart.api.common.OnCameraLockRelaPushListener;
import com.talrilia.smart.api.common.OnCameraOwnerPushListener;
import com.talrilia.smart.api.common.OnDoorLockDellPushListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.event.CheckUsetSetPwsEvent;
import com.talrilia.smart.event.PushMessageEvent;
import com.talrilia.smart.serverreport.ServerReport;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    public static final String INVALID_TOKEN_ID_ACTION = "com.talrilia.smart.INVALID_TOKEN_ID_ACTION";

    /** Result code of a token the server no longer accepts. */
    private static final int RESULT_TOKEN_INVALID = 304;

    private NavController navController;
    private BottomNavigationView navView;

    private final BroadcastReceiver invalidTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            toLogin();
        }
    };

    // Each push that asks or tells the user something opens its dialog, with the extras it reads.
    private final OnAppRelationUserInfoAuditListener relationUserInfoAuditListener = (auditHandle, userRelation, pushId) ->
            startActivity(pushIntent("appRelationUserInfoAudit").putExtra("auditHandle", auditHandle)
                    .putExtra("userRelation", userRelation).putExtra("pushId", pushId));
    private final OnAppAuditDoorLockUserRelaPushListener auditDoorLockUserRelaPushListener = push ->
            startActivity(pushIntent("appAuditDoorLockUserRelaPush").putExtra("auditHandle", push.getAuditHandle())
                    .putExtra("userRelation", push.getUserRelation()).putExtra("doorLockGateway", push.getDoorLockGateway())
                    .putExtra("doorLockInfo", push.getServerDoorLockInfo() == null ? null : push.getServerDoorLockInfo().getDoorLockInfo()));
    private final OnAppAddDoorLockUserRelaPushListener addDoorLockUserRelaPushListener = (lockId, apply, userId, pushId) ->
            startActivity(pushIntent("appAddDoorLockUserRelaPush").putExtra("lockId", lockId).putExtra("apply", apply)
                    .putExtra("userId", userId).putExtra("pushId", pushId));
    private final OnDoorLockDellPushListener doorLockDellPushListener = info ->
            startActivity(pushIntent("doorLockDellPush").putExtra("lockName", LockUtil.getLockName(this, info.getDoorLockInfo())));
    // online 2: the lock was removed
    private final OnOnlineOfflinePushListener onlineOfflinePushListener = (gatewayId, lockId, online, createTime, rssi, doorLockInfo) -> {
        if (online == 2) {
            startActivity(pushIntent("onlineOfflinePush").putExtra("lockName", LockUtil.getLockName(this, doorLockInfo)));
        }
    };
    private final OnAppDoorLockVersionUpdateWarnListener versionUpdateWarnListener = (gatewayId, gatewayName, versionId, ruleId, pushId) ->
            startActivity(pushIntent("appDoorLockVersionUpdateWarn").putExtra("gatewayId", gatewayId).putExtra("gatewayName", gatewayName)
                    .putExtra("versionId", versionId).putExtra("ruleId", ruleId).putExtra("pushId", pushId));
    private final OnCameraOwnerPushListener cameraOwnerPushListener = (cameraInfo, userRelation) ->
            startActivity(pushIntent("cameraOwnerPush").putExtra("cameraInfo", cameraInfo).putExtra("userRelation", userRelation));
    private final OnCameraLockRelaPushListener cameraLockRelaPushListener = (doorLockBindedDevice, modify, delType, cameraInfo) ->
            startActivity(pushIntent("appCameraLockRelaPush").putExtra("doorLockBindedDevice", doorLockBindedDevice)
                    .putExtra("modify", modify).putExtra("delType", delType).putExtra("cameraInfo", cameraInfo));
    private final OnAppThirdPartyAuthPushListener thirdPartyAuthPushListener = bean ->
            startActivity(pushIntent("appThirdPartyAuthPush").putExtra("thirdPartyAuthPushBean", bean));
    // A message for the user: one more unread, the "me" tab shows its dot.
    private final OnAppUserPushNoticeListener userPushNoticeListener = (createTime, newsTitle, userName, newsContentUrl) ->
            EventBus.getDefault().post(new PushMessageEvent(UnreadUserPushCache.addUnreadUserPush()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        navView = findViewById(R.id.nav_view);
        initBottomNavigation();

        IntentFilter filter = new IntentFilter(INVALID_TOKEN_ID_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(invalidTokenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(invalidTokenReceiver, filter);
        }
        ServerReport report = ServerReport.getInstance(this);
        report.registerAppRelationUserInfoAuditListener(relationUserInfoAuditListener);
        report.registerAppAuditDoorLockUserRelaPushListener(auditDoorLockUserRelaPushListener);
        report.registerAppAddDoorLockUserRelaPushListener(addDoorLockUserRelaPushListener);
        report.registerDoorLockDellPushListener(doorLockDellPushListener);
        report.registerOnlineOfflinePushListener(onlineOfflinePushListener);
        report.registerAppDoorLockVersionUpdateWarnListener(versionUpdateWarnListener);
        report.registerCameraOwnerPushListener(cameraOwnerPushListener);
        report.registerCameraLockRelaPushListener(cameraLockRelaPushListener);
        report.registerAppThirdPartyAuthPushListener(thirdPartyAuthPushListener);
        report.registerAppUserPushNoticeListener(userPushNoticeListener);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(invalidTokenReceiver);
        ServerReport report = ServerReport.getInstance(this);
        report.unregisterAppRelationUserInfoAuditListener(relationUserInfoAuditListener);
        report.unregisterAppAuditDoorLockUserRelaPushListener(auditDoorLockUserRelaPushListener);
        report.unregisterAppAddDoorLockUserRelaPushListener(addDoorLockUserRelaPushListener);
        report.unregisterDoorLockDellPushListener(doorLockDellPushListener);
        report.unregisterOnlineOfflinePushListener(onlineOfflinePushListener);
        report.unregisterAppDoorLockVersionUpdateWarnListener(versionUpdateWarnListener);
        report.unregisterCameraOwnerPushListener(cameraOwnerPushListener);
        report.unregisterCameraLockRelaPushListener(cameraLockRelaPushListener);
        report.unregisterAppThirdPartyAuthPushListener(thirdPartyAuthPushListener);
        report.unregisterAppUserPushNoticeListener(userPushNoticeListener);
        super.onDestroy();
    }

    private Intent pushIntent(String method) {
        return new Intent(this, ServerReportResponseDialogActivity.class).putExtra("method", method);
    }

    /**
     * The tabs switch between the device list and "me" without stacking them.
     */
    private void initBottomNavigation() {
        navView.setOnNavigationItemSelectedListener(item -> {
            NavDestination current = navController.getCurrentDestination();
            if (current != null && current.getId() == item.getItemId()) {
                return true;
            }
            NavOptions options = new NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.navigation_dashboard, item.getItemId() == R.id.navigation_dashboard)
                    .build();
            navController.navigate(item.getItemId(), null, options);
            return true;
        });
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // A lock page belongs to the devices tab (with a single lock it is what that tab shows).
            int tab = destination.getId() == R.id.navigation_notifications ? R.id.navigation_notifications : R.id.navigation_dashboard;
            if (navView.getSelectedItemId() != tab) {
                navView.getMenu().findItem(tab).setChecked(true);
            }
        });
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The lock just added or configured: the device list opens it when it reloads.
        long showDefault = intent.getLongExtra("show_default", 0L);
        if (showDefault != 0L) {
            LockIdCache.saveLockId(this, showDefault);
            intent.removeExtra("show_default");
        }
        // Set by the login screens: an account that logged in without a password (a QQ account,
        // a phone bound by code) is asked to set one.
        if (intent.getBooleanExtra("getParsingContent", false)) {
            intent.removeExtra("getParsingContent");
            checkPasswordSet();
        }
        if (intent.getBooleanExtra("autoLogin", false)) {
            intent.removeExtra("autoLogin");
            autoLogin(intent.getStringExtra("tokenId"));
        }
    }

    /**
     * Logs in on the socket with the token saved by the last login. Without a token, or with one
     * the server rejects, the user has to log in again.
     */
    private void autoLogin(String tokenId) {
        if (StringUtil.isEmpty(tokenId)) {
            toLogin();
            return;
        }
        AlvalixApi.appLoginByTokenId(tokenId, String.valueOf(AlvalixApi.getUserId()), event -> {
            Log.d(TAG, "autoLogin result " + event.getResult());
            if (event.getResult() == RESULT_TOKEN_INVALID) {
                ToastUtil.show(ErrorMessage.login(event.getResult(), event.getErrorMessage()));
                toLogin();
            }
        });
    }

    private void checkPasswordSet() {
        AlvalixApi.appCheckUserSetPassword(event -> {
            if (event.getResult() == 0 && event instanceof CheckUsetSetPwsEvent
                    && ((CheckUsetSetPwsEvent) event).getHasPassword() == 0 && !isFinishing()) {
                startActivity(new Intent(this, SetPwd2Activity.class));
            }
        });
    }

    private void toLogin() {
        if (isFinishing()) {
            return;
        }
        TokenIdCache.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The unlock popups report here when the lock page is shown inside this screen; a successful
     * unlock reloads that page's lock and latest log.
     */
    public void openLockResult(int result) {
        NavDestination current = navController.getCurrentDestination();
        if (result != 0 || current == null || current.getId() != R.id.navigation_home) {
            return;
        }
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown == null || shown.getView() == null) {
            return;
        }
        // The lock page's view model already exists, so the provider hands back that instance.
        HomeViewModel viewModel = new ViewModelProvider(shown).get(HomeViewModel.class);
        viewModel.loadDoorlockInfoDb();
        viewModel.loadAppDoorLockLogDb();
    }
}
