/*
 * Shows the WLAN name, signal level and RSSI of one lock read from the local store, using the lock
 * id passed in the intent. While the screen is resumed it listens for online/offline pushes and
 * rereads the stored record on each one, so the rows follow whatever the store holds; the listener
 * is registered in onResume and removed in onPause.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityNetInfoBinding;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

public class NetInfoActivity extends BaseActivity {
    private ActivityNetInfoBinding mBinding;
    private Long lockId;
    private DoorLockInfo doorlockinfo;
    private OnOnlineOfflinePushListener onOnlineOfflinePushListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNetInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A missing extra gives 0, and a lock not found in the store leaves all rows at their
        // layout defaults.
        lockId = getIntent().getLongExtra("lockId", 0L);
        loadData();
    }

    private void loadData() {
        doorlockinfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if (doorlockinfo != null) {
            mBinding.wlanNameCi.setRightText(doorlockinfo.getWlanName());
            initview(doorlockinfo.getLockState(),doorlockinfo.getRssi());
        }
    }

    /**
     * Only lockState 3 shows signal values; any other state fills both rows with the offline text.
     */
    private void initview(int lockstatus,int rssi) {
        if(lockstatus == 3){
            int signalLevel = 0;
            String con ;
            // Thresholds are inclusive and tested from weakest up: rssi -80 is above -83 but at
            // most -76, so it gets level 60 and the mid label; -60 passes every test and gets 100.
            if (rssi <=-89){
                signalLevel = 20 ;
            }else if (rssi <=-83){
                signalLevel = 40 ;
            }else if (rssi <=-76){
                signalLevel =60 ;
            }else if (rssi <=-66){
                signalLevel = 80 ;
            }else {
                signalLevel = 100 ;
            }
            // Levels 20 and 40 share the low label, 60 and 80 the mid label, and 100 the high
            // label.
            if (signalLevel == 20){
                con =getString(R.string.rssi_low);
            }else if (signalLevel == 40){
                con =getString(R.string.rssi_low);
            }else if (signalLevel == 60){
                con =getString(R.string.rssi_mid);
            }else if (signalLevel == 80){
                con =getString(R.string.rssi_mid);
            }else {
                con =getString(R.string.rssi_high);
            }
            mBinding.rssiCi.setRightText( rssi+"");
            mBinding.wlanNameSignalLevelCi.setRightText(signalLevel+"("+con+")");
        }else{
            mBinding.wlanNameSignalLevelCi.setRightText(getString(R.string.wifi_lock_offline));
            mBinding.rssiCi.setRightText(getString(R.string.wifi_lock_offline));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registPush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegistPush();
    }

    private void registPush() {
        // The pushed values are ignored; every push reloads by the field lockId, since loadData
        // reads the field and not the lambda parameter of the same name.
        onOnlineOfflinePushListener = (lockId, result, version, lockType, rssi, upgradeUrl) -> {
            loadData();
        };
        ServerReportApi.registerOnlineOfflinePushListener(this, onOnlineOfflinePushListener);
    }

    /**
     * A new listener is made on each resume, so the one removed here is the one registered last.
     */
    private void unRegistPush() {
        if (onOnlineOfflinePushListener != null) {
            ServerReportApi.unregisterOnlineOfflinePushListener(this, onOnlineOfflinePushListener);
        }
    }
}
