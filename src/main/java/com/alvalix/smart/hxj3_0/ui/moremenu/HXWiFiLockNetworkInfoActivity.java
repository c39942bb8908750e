/*
 * Shows a Wi-Fi lock's network details: stored network name, online status and signal strength,
 * read from the local DoorLockInfo table. onCreate reads the lock id and registers an
 * online/offline push listener that reloads the view. Each onResume asks the server to sync the
 * lock and reloads only after a successful sync. onPause removes the listener. Tapping the network
 * item leads to SelectCurrentWifiInfoActivity, with a confirmation first when a network is already
 * stored.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.SelectCurrentWifiInfoActivity;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;

public class HXWiFiLockNetworkInfoActivity extends BaseActivity {

    private long lockId;
    /**
     * Filled only by loadData, so it stays null until the first sync or push has reloaded the
     * data.
     */
    private DoorLockInfo lockObj;

    private OnOnlineOfflinePushListener onOnlineOfflinePushListener;

    private CommonItem ssidItem;

    @Override
    protected void onPause() {
        super.onPause();
        unRegistPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registPush();

        // A lock id of 0 means the extra was missing, and then no sync is requested.
        if(lockId!=0 && ssidItem != null){
            AlvalixApi.appSynDoorLockInfo(lockId, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent obj) {
                    int result = obj.getResult();
                    // Only result 0 triggers a reload; other results leave the values already
                    // shown.
                    if (result == 0) {
                        // 加载数据
                        loadData();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_lock_network_info);
        ssidItem = findViewById(R.id.ci_wifi_network);

        // Defaults to 0 when the caller passes no lock id, which onResume treats as nothing to
        // sync.
        lockId = getIntent().getLongExtra("lockId", 0);

        ssidItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               resetWiFiNetwork();
            }
        });
    }

    private void resetWiFiNetwork(){
        // With no stored network name the user goes straight to Wi-Fi selection. Otherwise the
        // dialog shows the current name, and only the right button continues.
        if(lockObj == null){
            return;
        }
        if(TextUtils.isEmpty(lockObj.getWlanName())){
            PushSelectCurrentWifiInfoActivity();
        } else {
            // 先弹窗提醒切换网络
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.reconfig_wifi_title));
            dialogFragmentButton.setContent(lockObj.getWlanName());
            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setRightButtonText(getString(R.string.reset_wifi));

            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override public void onLeftButtonClick(View view) {

                }

                @Override public void onRightButtonClick(View view) {
                    PushSelectCurrentWifiInfoActivity();
                }

                @Override public void onCenterButtonClick(View view) {

                }
            });
            dialogFragmentButton.show(getSupportFragmentManager(), "");
        }
    }

    private void PushSelectCurrentWifiInfoActivity(){
        Intent intent = new Intent(context, SelectCurrentWifiInfoActivity.class);
        intent.putExtra("LockInfo",lockObj);
        // The receiving activity reads these keys: the lock object, true to update the token id,
        // and false to hide its ignore button.
        intent.putExtra("NeedUpdateTokenId",true);
        intent.putExtra("ShowIgnoreBtn",false);
        startActivity(intent);
    }

   private void loadData(){
       // Reads the local database, so fresh values depend on the sync in onResume having stored
       // them; when no row matches, nothing on screen changes.
       lockObj = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
       if(lockObj != null){
           CommonItem ciStatus = findViewById(R.id.ci_wifi_status);
           CommonItem ciRSSI = findViewById(R.id.ci_wifi_rssi);

           // 加载wiFi名称
           if(TextUtils.isEmpty(lockObj.getWlanName())){
               ssidItem.setRightText(getString(R.string.not_set));
           } else {
               ssidItem.setRightText(lockObj.getWlanName());
           }

           // Only an RF module state of 3 is shown as online; any other state shows offline with
           // "-" for signal.
           if(lockObj.getRfModuleState() == 3) {
               ciStatus.setRightText(getString(R.string.wifi_lock_online));

               // Signal bands: 0 shows "-", -83 or lower is low, above -83 up to -66 is mid, and
               // above -66 is high. For example, -70 shows the mid label with "[-70db]".
               if(lockObj.getRssi() == 0){
                   ciRSSI.setRightText("-");
               } else if(lockObj.getRssi() <= -83){
                   ciRSSI.setRightText(getString(R.string.rssi_low) + "[" + lockObj.getRssi() +"db]");
               } else if(lockObj.getRssi() > -83 && lockObj.getRssi() <= -66){
                   ciRSSI.setRightText(getString(R.string.rssi_mid) + "[" + lockObj.getRssi() +"db]");
               } else {
                   ciRSSI.setRightText(getString(R.string.rssi_high) + "[" + lockObj.getRssi() + "db]");
               }
           } else {

               ciStatus.setRightText(getString(R.string.wifi_lock_offline));
               ciRSSI.setRightText("-");
           }
       }
    }

    private void registPush(){
        // The lambda ignores its arguments, including a lockId that shadows the field, so a push
        // for any lock reloads this lock's data.
        onOnlineOfflinePushListener = (lockId,deviceId,status,code, message, other) -> {
            //WiFi锁上线和下线,均刷新
            loadData();
        };
        ServerReportApi.registerOnlineOfflinePushListener(this, onOnlineOfflinePushListener);
    }

    private void unRegistPush(){
        // Skips the call when no listener has been created.
        if (onOnlineOfflinePushListener != null) {
            ServerReportApi.unregisterOnlineOfflinePushListener(this, onOnlineOfflinePushListener);
        }
    }
}
