/*
 * Shows the keys of one door lock as a list (the Keys tab of OldUserMainActivity) and lets the user
 * open a key's details or start adding a key. onViewCreated takes the lock from the arguments,
 * wires the views and reads permission data from local DAOs. It then asks the server for the key
 * list and subscribes to door-lock log pushes. On resume, after a successful server reply and
 * after a push naming a key, refresh rebuilds the list from the local database, not from the reply
 * itself. The push listener registered in onViewCreated is removed in onDestroyView.
 */
package com.alvalix.smart.activity.keymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.KeyManageAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.FragmentKeyManageBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppDoorLockLogPushListener;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyLog;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockFunctionConfigDao;
import com.talrilia.smart.dao.DoorLockKeyDao;
import com.talrilia.smart.dao.DoorLockKeyUserDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ServerDoorLockKey;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙管理
 */
public class KeyManageFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener, OnAppDoorLockLogPushListener {

    private BaseActivity context;
    private FragmentKeyManageBinding binding;

    /**
     * Copied from doorLockInfo in onViewCreated and used for every DAO query and server call of this
     * screen.
     */
    private long lockId;
    private DoorLockInfo doorLockInfo;

    private ListView keyManage_lv;
    private View add_key;

    private List<DeviceAction> deviceActions;
    private List<DoorLockFunctionConfig> doorLockFunctionConfigs;
    private List<DoorLockKey> doorLockKeys;
    /**
     * Cleared and refilled in place by refresh. The adapter is given this same list, and
     * onItemClick indexes it by row position, so its order must match the rows shown.
     */
    private List<ServerDoorLockKey> serverDoorLockKeys = new ArrayList<>();
    private KeyManageAdapter keyManageAdapter;

    private DoorLockUserRela mDoorLockUserRela;

    /**
     * Stays -1 unless initDao finds a relation between the current user and this lock. It is
     * passed to KeyInfoActivity as roleType and, on non-Bluetooth locks, only value 1 shows the
     * add button.
     */
    private int mRoleType = -1;

    public static KeyManageFragment newInstance(DoorLockInfo doorLockInfo) {
        KeyManageFragment fragment = new KeyManageFragment();
        Bundle args = new Bundle();
        args.putSerializable("doorLockInfo", doorLockInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKeyManageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = (BaseActivity) requireActivity();

        // 初始化
        initView();
        initEvent();
        Serializable obj = getArguments().getSerializable("doorLockInfo");
        // A missing argument, or one of another type, makes the activity finish.
        if (obj == null || !(obj instanceof DoorLockInfo)) {
            context.finish();
            return;
        } else {
            doorLockInfo = (DoorLockInfo) obj;
            lockId = doorLockInfo.getLockId();
        }

        initDao();

        // 获取钥匙列表
        context.showDialogDelayed(null, getString(R.string.obtaining_key_list));
        // The reply arrives in eventReturned, which on success re-reads the keys from the local
        // DAOs rather than from the event.
        AlvalixApi.appDoorLockKeyList(lockId, this);

        //监听服务器上报
        ServerReportApi.registerAppDoorLockLogPushListener(context, this);
    }

    private void initView() {
        keyManage_lv = binding.keyManageLv;
        View emptyView = binding.emptyView.getRoot();
        // The ListView shows empty_view instead of rows whenever the adapter has no items.
        keyManage_lv.setEmptyView(emptyView);
        add_key = binding.addKey;
    }

    private void initEvent() {
        keyManage_lv.setOnItemClickListener(this);
        add_key.setOnClickListener(this);
    }

    private void initDao() {
        deviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(doorLockInfo.getLockId(), UserIdCache.getUserId());
        // 功能类型 8：添加钥匙
        doorLockFunctionConfigs = DoorLockFunctionConfigDao.selDoorLockFunctionConfigsByLockIdAndFunctionType(lockId, 8);

        // 判断用户执行权限
        mDoorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), lockId);

        // The add button is only made visible here, and only when the user has a relation to the
        // lock and at least one function-type 8 config exists. Bluetooth locks accept any role,
        // while other lock types also need role 1. For example, a role-2 user sees the button on a
        // Bluetooth lock but not on another lock type.
        if (mDoorLockUserRela != null) {
            mRoleType = mDoorLockUserRela.getRoleType();
            if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) {
                if (doorLockFunctionConfigs.size() != 0) {
                    add_key.setVisibility(View.VISIBLE);
                }
            } else {
                if (doorLockFunctionConfigs.size() != 0 && mRoleType == 1) {
                    add_key.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Wraps each stored key of this lock in a ServerDoorLockKey and attaches the key's user looked
     * up by key id. A key with no stored user is still listed, just without a DoorLockKeyUser.
     */
    private void refresh() {
        serverDoorLockKeys.clear();

        this.doorLockKeys = DoorLockKeyDao.selDoorLockKeysByLockId(lockId);
        for (DoorLockKey doorLockKey : doorLockKeys) {
            ServerDoorLockKey serverDoorLockKey = new ServerDoorLockKey();
            serverDoorLockKey.setDoorLockKey(doorLockKey);
            DoorLockKeyUser doorLockKeyUser = DoorLockKeyUserDao.selDoorLockKeyUserByKeyId(doorLockKey.getKeyId());
            if (doorLockKeyUser != null) {
                serverDoorLockKey.setDoorLockKeyUser(doorLockKeyUser);
            }
            serverDoorLockKeys.add(serverDoorLockKey);
        }

        // onResume follows onCreate, so the first refresh runs before the server reply and shows
        // whatever keys are already stored locally. Later calls pass the rebuilt list to
        // setDataChanged instead of creating a new adapter.
        if (keyManageAdapter == null) {
            keyManageAdapter = new KeyManageAdapter(context, serverDoorLockKeys);
            keyManage_lv.setAdapter(keyManageAdapter);
        } else {
            keyManageAdapter.setDataChanged(serverDoorLockKeys);
        }
    }

    @Override
    public void onClick(View v) {
        // AddKeyActivity gets the lock's id, type, MAC and key-add menu type as extras. Any key it
        // adds shows up through the refresh in onResume on return.
        if (v.getId() == R.id.add_key) {
            Intent intent = new Intent(context, AddKeyActivity.class);
            intent.putExtra("lockId", lockId);
            intent.putExtra("lockType", doorLockInfo.getLockType());
            intent.putExtra("mac", doorLockInfo.getLockMac());
            intent.putExtra("keyAddMenuType", doorLockInfo.getKeyAddMenuType());
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, KeyInfoActivity.class);
        // The row position maps directly into serverDoorLockKeys because the adapter was built on
        // that list.
        intent.putExtra("serverDoorLockKey", serverDoorLockKeys.get(position));

        // canDeleteKey is true exactly when a function-type 8 config exists for this lock, the
        // same list that controls the add button in initDao.
        if (doorLockFunctionConfigs.size() != 0) {
            intent.putExtra("canDeleteKey", true);
        } else {
            intent.putExtra("canDeleteKey", false);
        }

        intent.putExtra("lockType", doorLockInfo.getLockType());
        intent.putExtra("mac", doorLockInfo.getLockMac());
        intent.putExtra("roleType", mRoleType);
        startActivity(intent);
    }

    @Override
    public void eventReturned(BaseEvent event) {
        context.dismissDialog();
        // Only the appDoorLockKeyList reply is handled; any other reply just closes the dialog. A
        // result of 0 means success, and any other code is turned into a toast by ErrorMessage
        // together with the server message.
        if ("appDoorLockKeyList".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.appDoorLockKeyList(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    @Override
    public void onAppDoorLockLogPush(ServerDoorLockLog serverDoorLockLog) {
        if (null == serverDoorLockLog) {
            return;
        }
        List<DoorLockKeyLog> doorLockKeyLogs = serverDoorLockLog.getDoorLockKeyLogs();
        DoorLockKey doorLockKey = serverDoorLockLog.getServerDoorLockKey().getDoorLockKey();
        // Refreshes only when the push carries at least one log entry and a key. The push is not
        // compared with lockId, so a push about any lock's key reloads this lock's list.
        if (doorLockKeyLogs != null && doorLockKeyLogs.size() != 0 && doorLockKey != null) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the push listener added in onViewCreated, so pushes stop reaching this
        // destroyed view, and drops the adapter, so the next view's list gets one of its own.
        super.onDestroyView();
        //注销监听服务器上报
        ServerReportApi.unregisterAppDoorLockLogPushListener(context, this);
        keyManageAdapter = null;
    }
}
