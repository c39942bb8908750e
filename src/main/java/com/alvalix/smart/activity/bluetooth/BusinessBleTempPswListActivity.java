/*
 * Lists the temporary authorizations of one lock. Locally stored Bluetooth temporary passwords and
 * WeChat temporary auths are merged into one list sorted by start time. Each resume asks the
 * server for the Bluetooth password list. Its reply chains a request for the mini-program key
 * list, and only that second reply triggers refresh(), which rereads both DAO tables and rebuilds
 * the rows. Tapping a row opens the details screen for its type. The add button picks a creation
 * screen from isBusinessLock and bit 0x800 of the lock config.
 */
package com.alvalix.smart.activity.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.BusinessTempAuthPswAdapter;
import com.alvalix.smart.bo.BleTempAuth;
import com.alvalix.smart.util.DateUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BusinessBleTempPswListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener {

    /**
     * Local record for the lock; it may be null, which the add handler checks before reading its
     * config.
     */
    private DoorLockInfo doorLockInfo;

    private ListView authTemp_lv;
    private BusinessTempAuthPswAdapter adapter;
    private View add_auth;

    /**
     * A single list instance, cleared and refilled by buildBleTempAuths and shared with the
     * adapter.
     */
    private List<BleTempAuth> bleTempAuths = new ArrayList<>();
    private List<BlueToothTempPsw> blueToothTempPsws;
    private List<WeChatTempAuth> weChatTempAuths;
    private String desLockId;
    private boolean isBusinessLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_psw_list);
        desLockId = getIntent().getStringExtra("desLockId");
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
        isBusinessLock = getIntent().getBooleanExtra("isBusinessLock", false);

        initView();
        initEvent();
        // Showing cached rows right away means the list is filled before the network chain started
        // in onResume answers.
        refresh();
    }

    private void initView() {
        authTemp_lv = findViewById(R.id.authTemp_lv);
        add_auth = findViewById(R.id.add_auth);
    }

    private void initEvent() {
        add_auth.setOnClickListener(this);
        authTemp_lv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a create or delete screen reloads both lists.
        AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, this);
    }

    private void refresh() {
        blueToothTempPsws = BlueToothTempPswDao.selBlueToothTempPswsByDesLockId(desLockId);
        weChatTempAuths = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(desLockId);

        buildBleTempAuths();

        // The adapter is created once; later refreshes hand it the same list through
        // setDataChanged.
        if (adapter == null) {
            adapter = new BusinessTempAuthPswAdapter(context, bleTempAuths);
            authTemp_lv.setAdapter(adapter);
        } else {
            adapter.setDataChanged(bleTempAuths);
        }
    }

    private void buildBleTempAuths() {
        bleTempAuths.clear();
        // Bluetooth passwords get type 1 and a start converted from a date string to seconds.
        // WeChat auths get type 2 and use beginTime, already in seconds. onItemClick relies on
        // these type values to cast getObject.
        for (BlueToothTempPsw blueToothTempPsw : blueToothTempPsws) {
            BleTempAuth bleTempAuth = new BleTempAuth();
            bleTempAuth.setObject(blueToothTempPsw);
            bleTempAuth.setKeyName(blueToothTempPsw.getKeyName());
            bleTempAuth.setAuthType(1);
            bleTempAuth.setStartOrBeginTime(DateUtil.dateStrToSeconds(blueToothTempPsw.getStartTime()));
            bleTempAuths.add(bleTempAuth);
        }
        for (WeChatTempAuth weChatTempAuth : weChatTempAuths) {
            BleTempAuth bleTempAuth = new BleTempAuth();
            bleTempAuth.setObject(weChatTempAuth);
            bleTempAuth.setKeyName(weChatTempAuth.getKeyName());
            bleTempAuth.setAuthType(2);
            bleTempAuth.setStartOrBeginTime(weChatTempAuth.getBeginTime());
            bleTempAuths.add(bleTempAuth);
        }
        // Sorts ascending by start second: 1000 against 4600 gives −3600, so the earlier row comes
        // first. Collections.sort is stable, so on equal starts Bluetooth rows stay ahead of
        // WeChat rows.
        Collections.sort(bleTempAuths, new Comparator<BleTempAuth>() {
            @Override
            public int compare(BleTempAuth o1, BleTempAuth o2) {
                return (int) (o1.getStartOrBeginTime() - o2.getStartOrBeginTime());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_auth:
                // Four routes. Bit 0x800 set opens AuthTempPswEntryActivity, with isBusinessLock
                // added for business locks. Otherwise non-business locks open AuthTempPswActivity
                // with authType "auth_wechat", and business locks open BusinessAuthWechatActivity.
                if (!isBusinessLock) {
                    if (doorLockInfo != null && (doorLockInfo.getLockConfig() & 0x800) == 0x800) {
                        Intent intent = new Intent(context, AuthTempPswEntryActivity.class);
                        intent.putExtra("desLockId", desLockId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, AuthTempPswActivity.class);
                        intent.putExtra("desLockId", desLockId);
                        intent.putExtra("authType", "auth_wechat");
                        startActivity(intent);
                    }
                } else {
                    if (doorLockInfo != null && (doorLockInfo.getLockConfig() & 0x800) == 0x800) {
                        Intent intent = new Intent(context, AuthTempPswEntryActivity.class);
                        intent.putExtra("desLockId", desLockId);
                        intent.putExtra("isBusinessLock", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, BusinessAuthWechatActivity.class);
                        intent.putExtra("desLockId", desLockId);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // The two list requests run one after the other: the Bluetooth list reply starts the
        // mini-program list request with an empty second argument, and only that reply refreshes
        // the screen.
        if ("appBluetoothDoorLockTemporaryPasswordList".equals(baseEvent.getMethod())) {
            AlvalixApi.appMiniProgramTempKeyList(desLockId, "", this);
        } else if ("appMiniProgramTempKeyList".equals(baseEvent.getMethod())) {
            refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's authType decides which stored object type is cast and which details screen
        // opens; any type other than 1 is treated as WeChat.
        BleTempAuth bleTempAuth = (BleTempAuth) adapter.getItem(position);
        if (bleTempAuth.getAuthType() == 1) {
            BlueToothTempPsw blueToothTempPsw = (BlueToothTempPsw)bleTempAuth.getObject();
            Intent intent = new Intent(context, BlueToothTempPswInfoActivity.class);
            intent.putExtra("blueToothTempPsw", blueToothTempPsw);
            startActivity(intent);
        } else {
            WeChatTempAuth weChatTempAuth = (WeChatTempAuth)bleTempAuth.getObject();
            Intent intent = new Intent(context, WechatTempPswInfoActivity.class);
            intent.putExtra("weChatTempAuth", weChatTempAuth);
            startActivity(intent);
        }
    }
}
