/*
 * Shows a door lock's log history from the server in pages of 20. It groups the entries under day
 * headers and adds an alarm row after each WARN or ERROR entry. It lets the user release an alarm
 * over the cloud or over Bluetooth, depending on the lock type. For HXJ01 locks it also offers a
 * Bluetooth sync: it reads records from the lock five at a time, joins them into one string,
 * uploads that string and reloads the list. serverDoorLockLogList is both the paging offset and
 * the guard for merging day headers, while mCurrentsum, mUnLockAmount and lockLogV2str carry sync
 * progress across the chained Bluetooth callbacks.
 */
package com.alvalix.smart.hxj3_0;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.ali_emas.HXJNotificationCustomSound;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.camera.YsCameraPlayBackActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityLockLogBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.ui.locklog.LockLogListAdapter;
import com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CustomLoadMoreView;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.DialogProgressFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppDoorLockLogEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LockLogActivity extends BaseActivity {
    private final static String TAG = "LockLogActivity";
    private ActivityLockLogBinding dataBinding;
    /**
     * Raw server entries gathered across all loaded pages. Its size is the offset for the next
     * page request, and refreshLockLog clears it.
     */
    private List<ServerDoorLockLog> serverDoorLockLogList = new ArrayList<>();
    private LockLogListAdapter lockLogListAdapter;
    private View inflateEmpty;
    private DoorLockInfo doorLockInfo;
    private HomePageDoorLockInfo homePageDoorLockInfo;

    /**
     * Assigned only for HXJ01 locks. The sync path uses it without a null check, so sync relies on
     * the sync layout being visible only for those locks.
     */
    private HxjImplBleManage hxjBleClient;

    /**
     * Number of records read from the lock so far in the current sync. It is also the start index
     * of the next batch request.
     */
    private int mCurrentsum;
    /**
     * Total record count the lock reported when the sync started. It drives the progress display
     * and the finish flag sent with the upload.
     */
    private int mUnLockAmount;
    /**
     * 同步进度显示
     */
    private DialogProgressFragment dialogProgressFragment;
    /**
     * Record payloads of all batches joined in order, each with its first two characters dropped.
     * It is reset at the start of every sync.
     */
    private String lockLogV2str = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = ActivityLockLogBinding.inflate(getLayoutInflater());
        setContentView(dataBinding.getRoot());

        // The screen cannot work without the HomePageDoorLockInfo extra. The return after finish()
        // stops the later lines from dereferencing a null doorLockInfo.
        Intent intent = getIntent();
        homePageDoorLockInfo = (HomePageDoorLockInfo) intent.getSerializableExtra("HomePageDoorLockInfo");
        if (homePageDoorLockInfo == null) {
            finish();
            return;
        } else {
            doorLockInfo = homePageDoorLockInfo.getDoorLockInfo();
            initRv();
            dataBinding.syncLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSyncBleDialog();
                }
            });
            initData();
        }

        // Only HXJ01 locks get the sync button and a Bluetooth client. Every other lock type hides
        // the layout, so showSyncBleDialog is unreachable for them.
        if (LockTypeUtil.isHXJ01(doorLockInfo)){
            dataBinding.syncLayout.setVisibility(View.VISIBLE);
            hxjBleClient = HxjImplBleManage.getInstance(this);
        }else {
            dataBinding.syncLayout.setVisibility(View.GONE);
        }

        // The title shows the record label followed by the lock MAC in parentheses.
        String format = String.format("%s(%s)", getString(R.string.record), doorLockInfo.getLockMac());
        dataBinding.navigationBar3.setCenterText(format);
    }

    /**
     * Use type 5 turns off pull-to-refresh and loads nothing. Any other use type asks for 20
     * entries starting at serverDoorLockLogList.size(). The callback tells a refresh from a
     * load-more by svLog.isRefreshing(): a refresh replaces the adapter data and a load-more
     * appends to it.
     */
    private void loadAppDoorLockLog() {
        if (doorLockInfo.getUseType() == 5) {
            dataBinding.svLog.setEnabled(false);
        } else {
            AlvalixApi.appDoorLockLog(doorLockInfo.getLockId(), doorLockInfo.getUseType(), serverDoorLockLogList.size(), 20, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent event) {
                    if (event instanceof AppDoorLockLogEvent) {
                        AppDoorLockLogEvent tEvent = (AppDoorLockLogEvent) event;
                        if (tEvent.getResult() == 0) {
                            List<ServerDoorLockLog> serverDoorLockLogList = tEvent.getServerDoorLockLogList();
                            if (serverDoorLockLogList == null || serverDoorLockLogList.size() == 0) {
                                if (dataBinding.svLog.isRefreshing()) {
                                    dataBinding.svLog.setRefreshing(false);
                                    // During a refresh, an empty page clears the list so that the
                                    // empty view appears. loadMoreEnd(true) then stops further
                                    // paging.
                                    lockLogListAdapter.setNewData(null);
                                }
                                lockLogListAdapter.loadMoreEnd(true);
                            } else {
                                if (dataBinding.svLog.isRefreshing()) {
                                    dataBinding.svLog.setRefreshing(false);
                                    lockLogListAdapter.setNewData(formateData(serverDoorLockLogList));
                                } else {
                                    lockLogListAdapter.addData(formateData(serverDoorLockLogList));
                                }
                                // This addAll comes after formateData on purpose. formateData
                                // checks whether the field is non-empty to decide whether to merge
                                // with the last shown day, so on the first page after a refresh no
                                // header is wrongly skipped.
                                LockLogActivity.this.serverDoorLockLogList.addAll(serverDoorLockLogList);
                                lockLogListAdapter.loadMoreComplete();
                            }
                        } else {
                            if (dataBinding.svLog.isRefreshing()) {
                                dataBinding.svLog.setRefreshing(false);
                                lockLogListAdapter.setNewData(null);
                            }
                            ToastUtil.showToast(ErrorMessage.appDoorLockLog(tEvent.getResult(), tEvent.getErrorMessage()));
                            // loadMoreFail keeps paging open, so the user can trigger the same
                            // offset again.
                            lockLogListAdapter.loadMoreFail();
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化
     */
    private void initRv() {

        // The adapter starts empty. All rows come from formateData through setNewData or addData.
        lockLogListAdapter = new LockLogListAdapter(doorLockInfo, new ArrayList<>());

        dataBinding.rvLog.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvLog.setAdapter(lockLogListAdapter);

        lockLogListAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Pull-to-refresh restarts paging from offset 0.
        dataBinding.svLog.setOnRefreshListener(this::refreshLockLog);

        // Tapping the device icon opens camera playback at the log's creation time, read from the
        // view's tag, when the lock has a camera. Tapping an alarm row opens the release dialog.
        lockLogListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_device:
                    CameraInfo cameraInfo = homePageDoorLockInfo.getCameraInfo();
                    if (cameraInfo != null) {
                        String doorLockCreateTime = (String) view.getTag(R.id.tag_door_lock_log_create_time);
                        Intent intent1 = new Intent(LockLogActivity.this, YsCameraPlayBackActivity.class);
                        intent1.putExtra("cameraInfo", cameraInfo);
                        intent1.putExtra("createTime", doorLockCreateTime);
                        startActivity(intent1);
                    }
                    break;
                case R.id.warn_ll:
                    // The position indexes the adapter's mixed list of headers, log rows and alarm
                    // rows, so the item is read from adapter data rather than from
                    // serverDoorLockLogList.
                    LockLogMultipleItem item = (LockLogMultipleItem) adapter.getData().get(position);
                    DoorLockLog doorLockLog = item.getDoorLockLog();
                    final String logCreateTime = (String) view.getTag(R.id.tag_door_lock_log_create_time);
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.release_alarm));
                    dialogFragmentButton.setContent(getString(R.string.release_alarm_content));
                    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                    // The middle button, which opens camera history, appears only when a camera is
                    // linked to the lock.
                    if (homePageDoorLockInfo.getCameraInfo() != null) {
                        dialogFragmentButton.setCenterButtonText(getString(R.string.view_ys_camera_history_record));
                    }
                    dialogFragmentButton.setRightButtonText(getString(R.string.release));
                    dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {

                        }

                        @Override
                        public void onCenterButtonClick(View view) {
                            CameraInfo cameraInfo = homePageDoorLockInfo.getCameraInfo();
                            if (cameraInfo != null) {
                                Intent intent1 = new Intent(LockLogActivity.this, YsCameraPlayBackActivity.class);
                                intent1.putExtra("cameraInfo", cameraInfo);
                                intent1.putExtra("createTime", logCreateTime);
                                startActivity(intent1);
                            }
                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            onReleaseClick(doorLockLog);
                        }
                    });
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                    break;
            }
        });

        // Scrolling to the end loads the next page. Its offset is the number of entries collected
        // so far.
        lockLogListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadAppDoorLockLog();
            }
        }, dataBinding.rvLog);
        // The empty view is inflated with rvLog's parent only to get layout params. It is not
        // attached there, so the adapter can own it.
        inflateEmpty = LayoutInflater.from(this).inflate(R.layout.empty_view_record_list, (ViewGroup) dataBinding.rvLog.getParent(), false);
        lockLogListAdapter.setEmptyView(inflateEmpty);
    }

    /**
     * 刷新
     */
    private void refreshLockLog() {
        // Clearing first resets the offset to 0 and stops formateData from merging with rows that
        // are about to be replaced. Setting refreshing to true sends the callback down the replace
        // path, which matters when this runs after a sync and not from a pull.
        serverDoorLockLogList.clear();
        dataBinding.svLog.setRefreshing(true);
        loadAppDoorLockLog();
    }

    /**
     * 解除报警
     */
    void onReleaseClick(final DoorLockLog doorLockLog) {
        // The notification sound stops before any check, so it stops even when the project-key
        // check below returns early.
        HXJNotificationCustomSound.getInstance().stopPlayerSound();

        // For this project key, nothing is sent to the lock or the server.
        if (StringUtil.isEqual(homePageDoorLockInfo.getDoorLockInfo().getProjectIdKey(), "656877347")) {
            return;
        }

        // There are three routes. WIFI locks go through showWaitDialog and then a cloud release.
        // Bluetooth and HXJ01 locks authenticate and then send turnOffAlarm over Bluetooth. Every
        // other type calls the cloud release directly. Each route derives the release type from
        // the log type through LockUtil.getReleaseType.
        if (doorLockInfo != null && doorLockInfo.getLockType() == LockType.WIFI_LOCK.value()) {
            showWaitDialog(doorLockLog.getLockId(), null, () -> {
                showDialogDelayed(null, getString(R.string.releasing));
                AlvalixApi.appReleaseAlarm(doorLockLog.getLockId(), LockUtil.getReleaseType(doorLockLog.getLogType()), new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        dismissDialog();
                        if (event.getResult() == 0) {
                            ToastUtil.showToast(R.string.release_success);
                        } else {
                            ToastUtil.showToast(ErrorMessage.releaseAlarm(event.getResult(), event.getErrorMessage()));
                        }
                    }
                });
            });
        } else if (doorLockInfo != null && doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(doorLockInfo)) {
            showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(),getString(R.string.releasing));
            AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
                @Override
                public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                    TurnOffAlramAction action = new TurnOffAlramAction();
                    action.setBaseAuthAction(blinkyAuthAction);
                    action.setReleaseType(LockUtil.getReleaseType(doorLockLog.getLogType()));
                    // A successful response shows a generic success toast. A failed one shows the
                    // StatusCode text for the response code. Either way the loading dialog opened
                    // above is dismissed first.
                    HxjImplBleManage.getInstance(getApplicationContext()).turnOffAlarm(action, new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            dismissDialog();
                            if (response.isSuccessful()) {
                                ToastUtil.showToast(getString(R.string.operation_success));
                            } else {
                                ToastUtil.show(StatusCode.parse(response.code(), context));
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            dismissDialog();
                        }
                    });
                }

                @Override
                public void onAuthFail(String error, int errorCode) {
                    dismissDialog();
                    ToastUtil.show(error);
                }
            });

        } else {

            // Gateway, NB and other lock types go straight to the cloud, with a delayed progress
            // dialog and no wait dialog.
            showDialogDelayed(null, getString(R.string.releasing));
            AlvalixApi.appReleaseAlarm(doorLockLog.getLockId(), LockUtil.getReleaseType(doorLockLog.getLogType()), new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent event) {
                    dismissDialog();
                    if (event.getResult() == 0) {
                        ToastUtil.showToast(R.string.release_success);
                    } else {
                        ToastUtil.showToast(ErrorMessage.releaseAlarm(event.getResult(), event.getErrorMessage()));
                    }
                }
            });
        }
    }

    private void initData() {
        loadAppDoorLockLog();
    }

    /**
     * Turns one server page into adapter rows. Type 1 is a day header, 2 a log with a title, 4 a
     * log without a title, and 3 an alarm row following a WARN or ERROR log. tempDayStr starts as
     * "Default" so that the first entry always goes through the header check.
     */
    private List<LockLogMultipleItem> formateData(List<ServerDoorLockLog> serverDoorLockLogList) {
        List<LockLogMultipleItem> lockLogMultipleItemList = new ArrayList<>();
        String tempDayStr = "Default";
        int size = serverDoorLockLogList.size();

        // The last shown row is used only when both the adapter and the collected list are
        // non-empty. After a refresh the collected list is empty, so the first page always gets
        // its own first header.
        int adapterCount = lockLogListAdapter.getData().size();
        LockLogMultipleItem adapterItem = null;
        if (adapterCount > 0 && LockLogActivity.this.serverDoorLockLogList.size() > 0) {
            adapterItem = lockLogListAdapter.getData().get(adapterCount - 1);
            if (adapterItem.getDayStr() == null && adapterCount > 1) {
                adapterItem = lockLogListAdapter.getData().get(adapterCount - 2);
            }
        }

        for (int i = 0; i < size; i++) {

            DoorLockLog doorLockLog = serverDoorLockLogList.get(i).getDoorLockLog();
            // Seconds are converted to milliseconds, so 90 becomes 90000. A zero update time falls
            // back to parsing createTime as "yyyy-MM-dd HH:mm:ss", and a parse failure leaves 0.
            long logTimeWithMs = doorLockLog.getUpdateTimeSecond() * 1000L;
            if (logTimeWithMs == 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = simpleDateFormat.parse(doorLockLog.getCreateTime());
                    logTimeWithMs = date.getTime();
                } catch (ParseException e) {
                    logTimeWithMs = 0;
                }
            }
            String dayStr = DateUtil.milliSecondToYmd(logTimeWithMs);
            String hmsStr = DateUtil.milliSecondToHms(logTimeWithMs);

            // A header is added each time the day changes within the page. Log rows store the raw
            // day string, while header rows store the formatted one from milliSecondToYmdStr.
            if (!tempDayStr.equals(dayStr)) {
                // The first day header is skipped when the last shown item already belongs to that day
                if (i != 0 || adapterItem == null || !dayStr.equals(adapterItem.getDayStr())) {
                    LockLogMultipleItem lockLogMultipleItem = new LockLogMultipleItem();
                    String ymdStr = DateUtil.milliSecondToYmdStr(this, logTimeWithMs, dayStr);
                    lockLogMultipleItem.setItemType(LockLogMultipleItem.TYPE_TITLE);
                    lockLogMultipleItem.setDayStr(ymdStr);
                    lockLogMultipleItemList.add(lockLogMultipleItem);
                }
                tempDayStr = dayStr;
            }

            LockLogMultipleItem lockLogMultipleItem = new LockLogMultipleItem();
            lockLogMultipleItem.setDoorLockLog(doorLockLog);
            lockLogMultipleItem.setDayStr(dayStr);
            lockLogMultipleItem.setTimeStr(hmsStr);

            // The item type picks the row layout: 4 when the log has no title, otherwise 2.
            if (TextUtils.isEmpty(doorLockLog.getLogTitle())) {
                lockLogMultipleItem.setItemType(LockLogMultipleItem.TYPE_LOG_NO_TITLE);
            } else {
                lockLogMultipleItem.setItemType(LockLogMultipleItem.TYPE_LOG);
            }

            // Each log row carries the camera info, so the adapter can show the playback icon.
            lockLogMultipleItem.setCameraInfo(homePageDoorLockInfo.getCameraInfo());

            lockLogMultipleItemList.add(lockLogMultipleItem);

            // The alarm row is left out for every WIFI lock. It is also left out for gateway, NB
            // and Bluetooth locks whose project key equals that constant. Otherwise a WARN or
            // ERROR level adds it; for example, a gateway lock with a null key and level ERROR
            // gets one.
            int lockType = doorLockInfo.getLockType();
            if (lockType != LockType.WIFI_LOCK.value()
                    && (doorLockInfo.getProjectIdKey() == null
                    || !doorLockInfo.getProjectIdKey().equals("656877347")
                    || (lockType != LockType.GATEWAY_LOCK.value()
                    && lockType != LockType.NB_LOCK.value()
                    && lockType != LockType.BLUE_TOOTH_LOCK.value()))
                    && ("WARN".equals(doorLockLog.getLogLevel()) || "ERROR".equals(doorLockLog.getLogLevel()))) {
                LockLogMultipleItem item = new LockLogMultipleItem();
                item.setItemType(LockLogMultipleItem.TYPE_WARN);
                item.setDoorLockLog(doorLockLog);
                lockLogMultipleItemList.add(item);
            }
        }
        return lockLogMultipleItemList;
    }

    /**
     * Resets progress and the joined payload before the first batch, so a new sync never reuses
     * data from one that was cancelled.
     */
    private void syncLockLogsNumList() {
        mCurrentsum = 0;
        lockLogV2str = "";
        doSyncLockLogs();
    }

    /**
     * Each step authenticates again and asks for up to 5 records starting at mCurrentsum, then
     * calls itself from the response until a short batch arrives.
     */
    private void doSyncLockLogs() {
        Logger.d("递归开始");

        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                int readType = 1;
                // Bit 3 (value 8) of keyAddMenuType selects read type 2. For example, 12 & 8 = 8
                // gives 2, while 4 & 8 = 0 keeps 1.
                if ((doorLockInfo.getKeyAddMenuType() & (1 << 3)) == (1 << 3)) readType = 2;
                SyncLockRecordAction action = new SyncLockRecordAction(mCurrentsum, 5, readType);
                action.setBaseAuthAction(blinkyAuthAction);
                hxjBleClient.syncLockRecord(action, new FunCallback<LockRecordDataResult>() {
                    @Override
                    public void onResponse(Response<LockRecordDataResult> response) {
                        Log.d(TAG, "onResponse() called with: response = [" + response.code()+"]");

                        if (response.isSuccessful()){
                            // The start index advances by the count actually returned. The first
                            // two characters of each batch's payload are dropped before joining.
                            mCurrentsum += response.body().getLogNum();
                            lockLogV2str = lockLogV2str.concat(response.body().getLogContentStr().substring(2));

                            dialogProgressFragment.setChildNumber(mCurrentsum,mUnLockAmount);
                            Log.e(TAG, "onResponse() called with: mCurrentsum = [" + mCurrentsum + "] ,UnLockAmount = [" + mUnLockAmount +"],getLogNum==["+response.body().getLogNum()+"]");

                            // A full batch of 5 means more may remain, and the chain continues
                            // only while the progress dialog is still showing, so closing it
                            // cancels the sync. For example, 12 records arrive as 5, 5 and 2, and
                            // the batch of 2 triggers the upload with a count of 12.
                            if (response.body().getLogNum()==5){
                                if (dialogProgressFragment != null && dialogProgressFragment.getDialog() != null && dialogProgressFragment.getDialog().isShowing()){
                                    doSyncLockLogs();
                                }else {
                                    Logger.d("取消");
                                }
                            }else {
                                Logger.d("finish sync");
                                UpLoadLogsToServer(mCurrentsum, lockLogV2str);
                            }
                        } else if (response.code()==0){
                            dialogProgressFragment.dismiss();
                        } else {
                            dialogProgressFragment.dismiss();
                            ToastUtil.show(StatusCode.parse(response.code(), context));
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dialogProgressFragment.dismiss();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String s, int i) {
                dialogProgressFragment.dismiss();
                ToastUtil.show(s);
            }
        });
    }

    /**
     * finish is 1 only when the number of records read equals the total the lock reported at the
     * start; for example, a reported 12 with 12 read sends 1. The lock id is narrowed to int for
     * the request.
     */
    private void UpLoadLogsToServer(int currentsum, String logV2Data) {

        int finish = mUnLockAmount==currentsum ?1:0;

        AlvalixApi.appSynLockRecord((int) doorLockInfo.getLockId(),finish, logV2Data, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                // On success the list is reloaded from offset 0, so the uploaded records appear.
                if (event.getResult() == 0){
                    Logger.d("云端同步日志成功");
                    refreshLockLog();
                    ToastUtil.show(getString(R.string.ble_sync_success));
                }else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }
                // The progress dialog closes 200 ms after the server replies, whatever the result.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialogProgressFragment.dismiss();
                    }
                }, 200);
            }
        });
    }

    /**
     * A confirmation dialog. Starting the sync authenticates, asks the lock how many records it
     * holds, and begins the batch reads only when that count is positive.
     */
    private void showSyncBleDialog() {
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.sync_ble_data));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setContent(getString(R.string.sync_ble_content));
        dialogFragmentButton.setRightButtonText(getString(R.string.start_sync));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(),"");
                AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                        BlinkyAction markAction = new BlinkyAction();
                        markAction.setBaseAuthAction(blinkyAuthAction);
                        hxjBleClient.getRecordNum(markAction, new FunCallback<Integer>() {
                            @Override
                            public void onResponse(Response<Integer> response) {
                                dismissDialog();
                                // An unsuccessful count response only closes the loading dialog
                                // and shows no message.
                                if (response.isSuccessful()){
                                    if (response.body()!=null &&  response.body() > 0){
                                        Logger.e("sync -- No ="+String.valueOf(response.body()));
                                        // The progress dialog must exist before
                                        // syncLockLogsNumList, because the batch callbacks update
                                        // and dismiss it without checking for null.
                                        dialogProgressFragment = DialogProgressFragment.newInstance(doorLockInfo.getLockMac());
                                        dialogProgressFragment.show(getSupportFragmentManager(), "MainSync");
                                        // The total is stored before the first batch, since the
                                        // progress display and the finish flag both read it.
                                        mUnLockAmount = response.body();
                                        syncLockLogsNumList();
                                    }else {
                                        ToastUtil.show(getString(R.string.no_door_lock_dynamic));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                dismissDialog();
                                ToastUtil.show(t.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAuthFail(String s, int i) {
                        dismissDialog();
                        ToastUtil.show(s);
                    }
                });
            }
        });
        dialogFragmentButton.show(getSupportFragmentManager(), null);
    }
}
