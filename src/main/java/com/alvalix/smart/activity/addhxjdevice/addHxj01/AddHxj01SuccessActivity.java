/*
 * Completes adding a lock: the user names it, and then either returns to the main screen or goes
 * on to gateway binding or WiFi setup. onCreate needs a DoorLockInfo extra and closes the screen
 * without one. initView then chooses whether the add-network button shows and fills in a default
 * name. A button click stores its id in tempClickRId. If the name is non-empty, the click sends a
 * rename request and waits for eventReturned before moving on through onItemClick. An empty name
 * moves on at once. The success sound runs between onResume and onPause.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.SelectCurrentWifiInfoActivity;
import com.alvalix.smart.databinding.ActivityAddHxj01DoorlockSuccessBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AddHxj01SuccessActivity extends BaseActivity implements View.OnClickListener, EventDataListener {

    ImageView successIv;
    private EditTextWithCompound deviceName_et;
    private Button finish_btn;
    private Button addNetworkBtn;
    TagFlowLayout idFlowLock;
    private int lockType;

    private DoorLockInfo doorLockInfo;

    private long mSelectgatewayId = 0;
    private MediaPlayer ringtone;

    /**
     * The clicked button's id is kept across the asynchronous rename so that eventReturned can
     * resume the same action.
     */
    private int tempClickRId;

    private void getContentView() {
        ActivityAddHxj01DoorlockSuccessBinding binding =
                ActivityAddHxj01DoorlockSuccessBinding.inflate(getLayoutInflater());
        successIv = binding.successIv;
        idFlowLock = binding.idFlowLock;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // If the extra is missing or of another type, the screen finishes before initView, which
        // would otherwise dereference a null doorLockInfo.
        Serializable dev = getIntent().getSerializableExtra("doorLockInfo");
        mSelectgatewayId = getIntent().getLongExtra("gatewayId", 0);
        if ((dev != null) && (dev instanceof DoorLockInfo)) {
            doorLockInfo = (DoorLockInfo) dev;
            lockType = doorLockInfo.getLockType();
        } else {
            finish();
            return;
        }

        initView();
        initEvent();
    }

    private void initView() {
        deviceName_et = findViewById(R.id.deviceName_et);
        deviceName_et.setText(doorLockInfo.getLockName());
        finish_btn = findViewById(R.id.finish_btn);
        addNetworkBtn = findViewById(R.id.add_network_btn);


        // RF module types 0 and 12 always show the button with its layout text. Other types show
        // it only for a lock not bound to a gateway whose BLE active times is not 1, or for an
        // HXJ01 WiFi lock, which gets the WiFi remote-control label instead; all others hide it.
        if (LockTypeUtil.getHXJ01RFModuleType(doorLockInfo) != 0
                && LockTypeUtil.getHXJ01RFModuleType(doorLockInfo) != 12) {
            if (LockTypeUtil.isNotBindHXJGatewayLock(doorLockInfo) && (doorLockInfo.getBleActiveTimes() != 1)) {
                addNetworkBtn.setVisibility(View.VISIBLE);
            } else if (LockTypeUtil.isHXJ01WiFi(doorLockInfo)) {
                addNetworkBtn.setVisibility(View.VISIBLE);
                addNetworkBtn.setText(R.string.for_remote_conterol_wifi_ap);
            } else {
                addNetworkBtn.setVisibility(View.GONE);
            }
        } else {
            addNetworkBtn.setVisibility(View.VISIBLE);
        }

        // Both branches of initNameSelecter overwrite the name just loaded from doorLockInfo.
        initNameSelecter();

        if (doorLockInfo.getLockType() == LockType.BLE_PAD_LOCK.value()) {
            successIv.setImageResource(R.drawable.add_successful_gs_icon);
        }
    }

    /**
     * The padlock check here repeats the one in initView, so padlocks get no tags and a
     * count-based name.
     */
    private void initNameSelecter() {
        final List<String> mVals = Arrays.asList(getString(R.string.set_name1), getString(R.string.set_name2), getString(R.string.set_name3));
        if (doorLockInfo != null && doorLockInfo.getLockType() != LockType.BLE_PAD_LOCK.value()) {
            idFlowLock.setVisibility(View.VISIBLE);

            TagAdapter<String> tagAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(AddHxj01SuccessActivity.this)
                            .inflate(R.layout.seting_tag_ltem, idFlowLock, false);
                    tv.setText(s);
                    return tv;
                }
            };

            idFlowLock.setAdapter(tagAdapter);
            idFlowLock.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    deviceName_et.setText("");
                    // Takes the tag text plus the last character of the lock MAC. For example, tag
                    // "Home" and a MAC ending "C5" give "Home5". The MAC must be non-empty, or
                    // substring(length - 1) throws.
                    deviceName_et.setText(mVals.get(position) + doorLockInfo.getLockMac().substring(doorLockInfo.getLockMac().length() - 1));
                    deviceName_et.setSelection(deviceName_et.getText().length());
                    return true;
                }
            });

            // Preselecting tag 0 keeps the highlighted tag in step with the default name written
            // just below.
            tagAdapter.setSelectedList(0);
            deviceName_et.setText("");
            deviceName_et.setText(mVals.get(0) + doorLockInfo.getLockMac().substring(doorLockInfo.getLockMac().length() - 1));
            deviceName_et.setSelection(deviceName_et.getText().length());
        } else {
            idFlowLock.setVisibility(View.GONE);
            // Appends the number of stored padlock records. For example, two stored padlocks give
            // the padlock string followed by "2".
            deviceName_et.setText(getString(R.string.padlock).concat("" + DoorLockInfoDao.
                    selAllDoorLockInfoCount(LockType.BLE_PAD_LOCK.value())));
        }
    }

    private void initEvent() {
        finish_btn.setOnClickListener(this);
        addNetworkBtn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and startMainActivity then opens MainActivity and calls
        // finish again.
        super.onBackPressed();
        startMainActivity();
    }

    /**
     * An add-network click goes to WiFi setup for an HXJ01 WiFi lock and to gateway binding
     * otherwise. A finish click returns to the main screen. Any other stored id does nothing.
     */
    private void onItemClick() {
        if (tempClickRId == R.id.add_network_btn) {
            if (LockTypeUtil.isHXJ01WiFi(doorLockInfo)) {
                pushToConfigWiFi();
            } else {
                pushToBindGateway();
            }
        } else if (tempClickRId == R.id.finish_btn) {
            startMainActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The id is stored first because, after a rename, the follow-up action runs later in
        // eventReturned.
        tempClickRId = v.getId();
        String deviceName = deviceName_et.getText().toString();
        // A non-empty name is saved under a progress dialog, and navigation waits for the API
        // reply. An empty name skips saving and the existing lock name is left as is.
        if (!StringUtil.isEmpty(deviceName)) {
            showDialogDelayed(null, getString(R.string.modifying));
            ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();
            modifyDoorLockInfo.setLockName(deviceName);
            AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, this);
        } else {
            onItemClick();
        }
    }

    private void pushToBindGateway() {
        Intent intent = new Intent(this, Hxj01BindToH1Activity.class);
        intent.putExtra("lock_id", (int) doorLockInfo.getLockId());
        intent.putExtra("RFType", doorLockInfo.getRFModuleType());
        startActivity(intent);
    }


    private void pushToConfigWiFi() {
        Intent intent = new Intent(this, SelectCurrentWifiInfoActivity.class);
        // The whole DoorLockInfo is passed, with NeedUpdateTokenId set to true.
        intent.putExtra("LockInfo", doorLockInfo);
        intent.putExtra("NeedUpdateTokenId", true);
        startActivity(intent);
    }


    @Override
    public void eventReturned(BaseEvent event) {
        // The dialog is dismissed for any event. Navigation continues only for an
        // appModifyDoorLockInfo reply, and the rest of the event is not read.
        dismissDialog();
        if ("appModifyDoorLockInfo".equals(event.getMethod())) {
            onItemClick();
        }
    }

    private void startMainActivity() {
        // Caches the new lock's id and passes it to MainActivity as show_default, then closes this
        // screen.
        LockIdCache.saveLockId(context, doorLockInfo.getLockId());
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_default", doorLockInfo.getLockId());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only HXJ01 lock types play the success sound. For other types ringtone is never
        // assigned, so onPause passes stopAlarm a null field.
        if (LockTypeUtil.isHXJ01(lockType)) {
            ringtone = AlarmUtils.startAlarm(R.raw.lock_success, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone, true);
    }
}
