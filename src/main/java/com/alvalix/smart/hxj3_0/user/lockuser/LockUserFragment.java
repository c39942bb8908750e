/*
 * Shows the key groups (users) set up on one door lock, and lets an admin add a group or read the
 * lock's key list over Bluetooth and upload it to the server. The lock info arrives as a
 * serializable fragment argument. onCreate reads it, onCreateView builds the list and buttons, and
 * onResume reloads rows from the local KeyGroupInfoDao and then from DataServer. A sync runs as a
 * chain: syncLockLogsKeyList resets the run state, doSyncLockKeyLists authenticates and asks the
 * lock for keys, and each packet that arrives is uploaded as one record by UpLoadKeysToServerBody.
 * mCurrentsum, synTimeStamp and bodyList are shared across these callbacks, and the last packet is
 * found by comparing the running count with the lock's reported key total.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.adapter.MyLockUserRecyclerViewAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.user.lockuser.dummy.DataServer;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.DialogProgressFragment;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.bo.KeySyncRecord;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * <p/>
 */
public class LockUserFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Set in onAttach and cleared in onDetach; the detail-screen intents are built with it, so
     * those launches rely on the fragment being attached.
     */
    private Context mContext;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout addKey;
    /**
     * Lock and role data from the arguments. Nearly every method reads it without a null check, so
     * newInstance is expected to have been given a non-null value.
     */
    private HomePageDoorLockInfo mPageDoorLockInfo;
    private MyLockUserRecyclerViewAdapter myLockUserRecyclerViewAdapter;
    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key for the lock info
     * to round-trip.
     */
    private final static String PAGEDOORLOCKINFO = "pageDoorLockInfo";
    /**
     * Backing list for the adapter. refresh replaces this reference with the DAO result and hands
     * the same list to setNewData, so click positions index into what is shown.
     */
    private List<KeyGroupInfo> mKeyGroupInfo = new ArrayList<>();
    /**
     * Only REQUEST_CODE_ADD_USER is checked in onActivityResult; results sent back under this
     * detail-screen code reach no branch.
     */
    public static final int REQUEST_CODE_NOMOR_DETIAL = 102;
    public static final int REQUEST_CODE_ADD_USER = 103;
    /**
     * Assigned in onCreateView; its group listener is removed in onDetach so callbacks stop
     * reaching this fragment.
     */
    private DataServer dataServer;
    private RelativeLayout rlSyncKeys;
    private DialogProgressFragment dialogProgressFragment;
    /**
     * Read from the lock info in onCreate and handed to the progress dialog when a sync starts.
     */
    private String lockMac;
    /**
     * Counts key packets received in the current sync, and is compared with each packet's key
     * total to detect the last one.
     */
    private int mCurrentsum;//当前发送数
    //上传数据
    private long synTimeStamp;   //当前手机时间戳
    /**
     * Holds 0 here: it is reset before each sync and passed to SyncLockKeyAction, and no code in
     * this class assigns another value.
     */
    private int mLastSyncTimestamp;//上次SDK返回时间戳
    /**
     * Every received packet of the current sync is appended here; the list is cleared when a sync
     * starts.
     */
    private List<LockKeyResult> bodyList = new ArrayList<LockKeyResult>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LockUserFragment() {
    }

    /**
     * Puts the lock info into the arguments bundle, so the framework can recreate the fragment for
     * the same lock after a configuration change.
     */
    public static LockUserFragment newInstance(HomePageDoorLockInfo pageDoorLockInfo) {
        LockUserFragment fragment = new LockUserFragment();
        Bundle args = new Bundle();
        args.putSerializable(PAGEDOORLOCKINFO, pageDoorLockInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when the key is absent; lockMac then stays null.
            mPageDoorLockInfo = (HomePageDoorLockInfo) getArguments().getSerializable(PAGEDOORLOCKINFO);
            if (mPageDoorLockInfo != null) {
                lockMac = mPageDoorLockInfo.getDoorLockInfo().getLockMac();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lockuser_list, container, false);
        addKey = view.findViewById(R.id.add_key_ll);
        rlSyncKeys = view.findViewById(R.id.rl_sync_keys);
        // Set the adapter
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.list);
        // The views must be found first: initAdapter uses swipeRefresh and recyclerView, and
        // initAddKeyBtn uses rlSyncKeys.
        initAdapter(swipeRefresh, recyclerView);
        initAddKeyBtn(addKey);
        // dataServer is assigned after the adapter exists; refresh, first reached from onResume,
        // checks it for null before use.
        dataServer = DataServer.getInstance(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs whenever the fragment returns to the foreground, including after the add and detail
        // screens close, so changes made there appear.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A newly added group opens straight away in its detail screen, using the KeyGroupInfo the
        // add screen returned under keyGroupDetailInfo.
        if (requestCode == REQUEST_CODE_ADD_USER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Serializable key_group = data.getSerializableExtra("keyGroupDetailInfo");
                userItemStart((KeyGroupInfo) key_group);
            }
        }
    }

    private void initAddKeyBtn(LinearLayout addKey) {
        // Without a user relation the viewer has no role on this lock, so both admin controls stay
        // hidden.
        if (mPageDoorLockInfo.getDoorLockUserRela() == null) {
            addKey.setVisibility(View.GONE);
            rlSyncKeys.setVisibility(View.GONE);
            return;
        }
        if (HxjKeyGroupUtil.IamAdmin(mPageDoorLockInfo.getDoorLockUserRela().getRoleType())) {
            addKey.setVisibility(View.VISIBLE);
            addKey.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), HxjAddKeyGroupActivity.class);
                intent.putExtra("lock_id", mPageDoorLockInfo.getLockId());
                // The result comes back through onActivityResult under REQUEST_CODE_ADD_USER.
                startActivityForResult(intent, REQUEST_CODE_ADD_USER);

            });
            rlSyncKeys.setVisibility(View.VISIBLE);
            // The sync click listener is attached only on the admin branch; for other roles the
            // view is hidden and has no listener.
            initSyncBtn(rlSyncKeys);
        } else {
            addKey.setVisibility(View.GONE);
            rlSyncKeys.setVisibility(View.GONE);
        }
    }

    private void initSyncBtn(RelativeLayout rlSyncKeys) {
        rlSyncKeys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSyncBleDialog();
            }
        });
    }


    private void initAdapter(SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter starts with the initial empty mKeyGroupInfo; later data is swapped in
        // through setNewData.
        myLockUserRecyclerViewAdapter = new MyLockUserRecyclerViewAdapter(mKeyGroupInfo, R.layout.fragment_lockuser, false, true);
        recyclerView.setAdapter(myLockUserRecyclerViewAdapter);
        // The empty view is attached to the list's parent and appears while the group list has no
        // rows.
        myLockUserRecyclerViewAdapter.setEmptyView(R.layout.empty_view_user_key_group_key, (ViewGroup) recyclerView.getParent());
        myLockUserRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mKeyGroupInfo, which matches the adapter's rows because refresh
                // passes this same list to setNewData.
                userItemStart(mKeyGroupInfo.get(position));
            }
        });
        myLockUserRecyclerViewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed; no action is tied to it.
                return false;
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    /**
     * Chooses the screen by permission. Roles allowed to set this group (checked with the argument
     * 3) go to the admin detail screen, and everyone else gets a user detail screen with message
     * editing turned off.
     */
    private void userItemStart(KeyGroupInfo keyGroupInfo) {
        if (mPageDoorLockInfo.getDoorLockUserRela() == null) {
            return;
        }
        if (HxjKeyGroupUtil.IamAllowToSetTheGroup(mPageDoorLockInfo.getDoorLockUserRela().getRoleType(), keyGroupInfo, 3)) {
            ownerIntoDetail(keyGroupInfo, mPageDoorLockInfo.getDoorLockUserRela().getRoleType());
        } else {
            Intent intent = new Intent(mContext, KeyGroupUserDetailActivity.class);
            // This screen receives the lock id cast to int under door_lock_id, while the admin
            // screen receives it uncast under lock_id.
            intent.putExtra("door_lock_id", (int) mPageDoorLockInfo.getLockId());
            intent.putExtra("key_group_id", keyGroupInfo.getKeyGroupId());
            intent.putExtra("key_group_name", keyGroupInfo.getKeyGroupName());
            intent.putExtra("key_group_pic", keyGroupInfo.getKeyGroupPic());
            intent.putExtra("user_info", keyGroupInfo.getUserInfo());
            intent.putExtra("can_edit_message", false);
            startActivityForResult(intent, REQUEST_CODE_NOMOR_DETIAL);
        }
    }

    /**
     * Started with startActivity, not for a result; the list is reloaded by onResume when the user
     * comes back.
     */
    private void ownerIntoDetail(KeyGroupInfo keyGroupInfo, int roleType) {
        Intent intent = new Intent(mContext, KeyGroupAdminDetailActivity.class);
        intent.putExtra("key_group_id", keyGroupInfo.getKeyGroupId());
        intent.putExtra("key_group_name", keyGroupInfo.getKeyGroupName());
        intent.putExtra("key_group_pic", keyGroupInfo.getKeyGroupPic());
        intent.putExtra("lock_id", mPageDoorLockInfo.getLockId());
        intent.putExtra("roleType", roleType);
        startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        if (this.dataServer != null) {
            // Removing the listener stops DataServer from calling back into a fragment whose
            // context has been cleared.
            this.dataServer.removeOnGetDataListener();
        }
    }

    /**
     * Loads in two stages. The DAO copy is shown at once, then DataServer is asked for fresh data,
     * and its listener re-reads the DAO when it answers.
     */
    private void refresh() {
        List<KeyGroupInfo> keyGrounpInfos = KeyGroupInfoDao.selKeyGroupInfosByLockId((int) mPageDoorLockInfo.getLockId());
        if (keyGrounpInfos != null) {
            mKeyGroupInfo = keyGrounpInfos;
            myLockUserRecyclerViewAdapter.setNewData(mKeyGroupInfo);
        }
        if (this.dataServer != null) {
            this.dataServer.setOnGetGroupDataListener(new DataServer.OnGetGroupDataListener() {
                @Override
                public void onGroupInfoReturn(List<KeyGroupInfo> keyGroupInfos) {
                    // The spinner is stopped on every answer, including a null list.
                    swipeRefresh.setRefreshing(false);
                    if (keyGroupInfos != null) {
                        // The returned list only signals that data arrived; the rows shown are
                        // read again from the DAO for this lock.
                        keyGroupInfos = KeyGroupInfoDao.selKeyGroupInfosByLockId((int) mPageDoorLockInfo.getLockId());
                        mKeyGroupInfo = keyGroupInfos;
                        myLockUserRecyclerViewAdapter.setNewData(mKeyGroupInfo);
                    }
                }
            });
            this.dataServer.getGroupLockInfo((int) mPageDoorLockInfo.getLockId());
        }
    }

    /**
     * Remote lock types get their remote option at index 0 and the Bluetooth option last; for any
     * other type the Bluetooth option is the only entry. Example: an HXJ01_NB lock lists the
     * remote option and then the Bluetooth one, with the NB tip.
     */
    private void showDeleteUserPermissonDialog(int position) {
        String title = getString(R.string.delete_user);
        String tip = getString(R.string.delete_this_member_tip);
        List<String> list = new ArrayList<>();
        // Remote lock types get a remote delete option before the Bluetooth one
        switch (LockTypeUtil.getHXJ01LockType(mPageDoorLockInfo.getDoorLockInfo())) {
            case "HXJ01_WIFI":
                tip = getString(R.string.remote_delete_user_tip, "Wi-Fi");
                list.add(LockTypeUtil.getHXJ01LockTypeStr(getContext(), mPageDoorLockInfo.getDoorLockInfo(), 2));
                break;
            case "HXJ01_GW":
                list.add(LockTypeUtil.getHXJ01LockTypeStr(getContext(), mPageDoorLockInfo.getDoorLockInfo(), 2));
                break;
            case "HXJ01_NB":
                tip = getString(R.string.delete_user_nb_tip);
                list.add(LockTypeUtil.getHXJ01LockTypeStr(getContext(), mPageDoorLockInfo.getDoorLockInfo(), 2));
                break;
        }


        list.add(getString(R.string.delete_by_ble));
        SelectDialog deleteDialog = ViewUtil.showDialog(getActivity(), list, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int i) {
                // Only index 0 on one of the three remote lock types calls deleteUser, with
                // isLocal 2, the same 2 used to label the remote option; other choices do nothing
                // here.
                switch (LockTypeUtil.getHXJ01LockType(mPageDoorLockInfo.getDoorLockInfo())) {
                    case "HXJ01_WIFI":
                    case "HXJ01_GW":
                    case "HXJ01_NB":
                        if (i == 0) {
                            deleteUser(position, 2);
                        }
                        break;
                }

            }
        }, title, tip);
        deleteDialog.setItemColor(R.color.red_1, R.color.red_1);

    }


    /**
     * The result listener is registered before the request is sent, so the reply is not missed. On
     * success the list reloads and a toast follows.
     */
    private void deleteUser(int position, int isLocal) {
        dataServer.setOnUpdateGroupDataListener(new DataServer.OnModifyGroupDataListener() {
            @Override
            public void onModifyGroupInfoReturn(int result, boolean isSuccessed, KeyGroupInfo keyGroupInfo) {
                if (isSuccessed) {
                    refresh();
                    // The toast is posted 100 ms later, after refresh has started its reload.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(getString(R.string.del_success));
                        }
                    }, 100);


                }
            }
        });
        AppUpdateKeyGroupBean appUpdateKeyGroupBean = new AppUpdateKeyGroupBean();
        appUpdateKeyGroupBean.setLockId((int) mPageDoorLockInfo.getLockId());
        // position is resolved against the current mKeyGroupInfo when the request is built, and
        // modify type 3 is sent for that group.
        appUpdateKeyGroupBean.setKeyGroupId(mKeyGroupInfo.get(position).getKeyGroupId());
        appUpdateKeyGroupBean.setModifyType(3);
        appUpdateKeyGroupBean.setIsLocal(isLocal);
        DataServer.getInstance(getActivity()).AddOrUpDataGroupLockInfo(appUpdateKeyGroupBean);
    }

    private void showSyncBleDialog() {
        DialogFragmentButton deleteAdminDailog = new DialogFragmentButton();
        deleteAdminDailog.setTitle(getString(R.string.sync_ble_data));
        deleteAdminDailog.setLeftButtonText(getString(R.string.cancel));
        //是否激活BLE
        if (mPageDoorLockInfo.getDoorLockInfo().getBleActiveTimes() == 1) {
            // A value of 1 picks the message about enabling Bluetooth; any other value picks the
            // plain sync message.
            deleteAdminDailog.setContent(getString(R.string.Localizable_enable_BLE_SynKeyMessage));
        } else {
            deleteAdminDailog.setContent(getString(R.string.Localizable_BLE_SynKeyMessage));
        }
        deleteAdminDailog.setRightButtonText(getString(R.string.start_sync));
        deleteAdminDailog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                // The progress dialog is created before the sync starts because every sync
                // callback updates or dismisses it.
                dialogProgressFragment = DialogProgressFragment.newInstance(lockMac);
                dialogProgressFragment.show(getActivity().getSupportFragmentManager(), "MainSync");
                //开始手动同步数据
                syncLockLogsKeyList();
            }
        });
        deleteAdminDailog.show(getActivity().getSupportFragmentManager(), null);

    }

    /**
     * @Des 同步钥匙列表
     */
    private void syncLockLogsKeyList() {
        // Resets per-run state so the count and the end-of-list check start from zero.
        // synTimeStamp is taken in seconds and sent unchanged with every upload of this run.
        mCurrentsum = 0;
        mLastSyncTimestamp = 0;
        bodyList.clear();
        synTimeStamp = TimeUtils.getNowMills() / 1000;
        doSyncLockKeyLists();
    }

    /**
     * @Des 发送数据
     */
    private void doSyncLockKeyLists() {
        // AuthManager supplies the auth action for this lock, and the key request is built only
        // inside onAuth.
        AuthManager.getAuth(mPageDoorLockInfo.getDoorLockInfo(), new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                SyncLockKeyAction syncLockKeyAction = new SyncLockKeyAction(mLastSyncTimestamp);
                syncLockKeyAction.setBaseAuthAction(action);
                // The callback can fire many times for one request. A successful response carries
                // a packet or an empty result, code 16 carries an intermediate packet, and any
                // other code ends the sync with a message.
                HxjImplBleManage.getInstance(getContext()).syncLockKey(syncLockKeyAction, new FunCallback<LockKeyResult>() {
                    @Override
                    public void onResponse(Response<LockKeyResult> response) {
                        if (response.isSuccessful()) {
                            Logger.d("末尾包");
                            LockKeyResult logsList = response.body();
                            // An empty or zero-count reply means the lock reports no keys. The
                            // dialog closes and the null upload sends one empty record flagged as
                            // the end.
                            if (logsList == null || logsList.getKeyNum() == 0) {
                                dialogProgressFragment.dismiss();
                                UpLoadKeysToServerBody(null);
                                ToastUtil.show(getString(R.string.ble_sync_success));
                            } else {
                                // Counted before the upload, so UpLoadKeysToServerBody compares
                                // the updated count with getKeyNum.
                                mCurrentsum++;
                                dialogProgressFragment.setChildNumber(mCurrentsum, logsList.getKeyNum());
                                bodyList.add(logsList);
                                UpLoadKeysToServerBody(logsList);
                            }
                        } else if (response.code() == 16) {
                            // More packets follow
                            LockKeyResult logsList = response.body();
                            if (logsList != null) {
                                Logger.d("中间包");
                                mCurrentsum++;
                                dialogProgressFragment.setChildNumber(mCurrentsum, logsList.getKeyNum());
                                bodyList.add(logsList);
                                UpLoadKeysToServerBody(logsList);
                            }
                        } else {
                            // Any status other than success or 16 closes the dialog and shows the
                            // status text from StatusCode.
                            dialogProgressFragment.dismiss();
                            ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure closes the dialog and shows the exception message.
                        dialogProgressFragment.dismiss();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String error, int errorType) {
                // The progress dialog closes and the error text is shown on auth failure; the key
                // request is never sent.
                dialogProgressFragment.dismiss();
                ToastUtil.show(error);
            }

        });
    }


    /**
     * Uploads one key record per call. Example: with getKeyNum 3, the first two packets upload
     * with isEnd 0, and the third, where mCurrentsum reaches 3, uploads with isEnd 1. A null
     * argument sends an empty record flagged as the end.
     */
    private void UpLoadKeysToServerBody(LockKeyResult logsList) {
        KeySyncRecord keysBean = new KeySyncRecord();
        boolean isEnd = true;
        if (logsList != null) {
            // The lock's app user id is stored as the key group id of the record.
            keysBean.setKeyGroupId(logsList.getAppUserID());
            keysBean.setLockKeyId(logsList.getKeyID());
            keysBean.setKeyType(logsList.getKeyType());
            keysBean.setModifyTimestamp(logsList.getModifyTimestamp());
            keysBean.setValidNumber(logsList.getVaildNumber());
            keysBean.setAuthorMode(logsList.getVaildMode());
            keysBean.setValidStartTime(logsList.getVaildStartTime());
            keysBean.setValidEndTime(logsList.getVaildEndTime());
            keysBean.setWeeks(logsList.getWeeks());
            keysBean.setDayStartTimes(logsList.getDayStartTimes());
            keysBean.setDayEndTimes(logsList.getDayEndTimes());
            isEnd = (mCurrentsum == logsList.getKeyNum());
        }
        List<KeySyncRecord> keysBeans = new ArrayList<>();
        keysBeans.add(keysBean);
        final boolean lastPacket = isEnd;
        // The end flag is sent as 1 or 0, together with the synTimeStamp fixed when the sync
        // started.
        AlvalixApi.appSynLockKey((int) mPageDoorLockInfo.getDoorLockInfo().getLockId(), isEnd ? 1 : 0, synTimeStamp, keysBeans, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0) {
                    Logger.d("上传成功");
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }
                // Runs on the reply to the last packet's upload whatever its result: it shows
                // success, reloads the list, and closes the progress dialog 200 ms later.
                if (logsList != null && lastPacket) {
                    ToastUtil.show(getString(R.string.ble_sync_success));
                    refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogProgressFragment.dismiss();
                        }
                    }, 200);
                }
            }
        });
    }


}
