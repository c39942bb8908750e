/*
 * Shows the details screen of one cat-eye lock, chosen by the "lockId" intent extra: a list header
 * with status, signal and action buttons, above a paged list of the device's log records. A
 * CatEyeLockDetailsActivityHelper holds the current device object, the log list that backs the
 * adapter and the paging index. The screen fills itself from the local database first, then
 * refreshes from the cloud, and later merges pushed log events into the list. The live-video
 * state, read locally and from the cloud, switches the header between a tappable live-video entry
 * with a countdown and a summary of the latest log. Push listeners for new logs and for device
 * deletion are registered in onCreate and removed in onDestroy.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockkeylist.CatEyeLockKeyListActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockmore.CatEyeLockMoreActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockshare.CatEyeLockUserListActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockupgrade.CatEyeLockUpgradeActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockupgrade.DeviceUpgradePopupFragment;
import com.alvalix.smart.activity.cateyelock.cateyelockupgrade.ViewConfrimAndCancelCallback;
import com.alvalix.smart.activity.cateyelock.cateyelockvideosetting.CatEyeLockVideoSettingActivity;
import com.alvalix.smart.hxj3_0.ui.notifications.HXJNotificationSettingsActivity;
import com.alvalix.smart.hxj3_0.ui.notifications.HXJNotificationSettingsHelper;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppCloudLockDelPushListener;
import com.talrilia.smart.api.common.OnCatEyeLockEventPushListener;
import com.talrilia.smart.bo.CatEyeLockDelInfoBean;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CatEyeLockRealVideoInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.dao.CatEyeLockRealVideoInfoDao;
import com.talrilia.smart.dao.CloudDeviceInfoDao;
import com.talrilia.smart.event.AppCloudFirmwareLatestVersionEvent;
import com.talrilia.smart.event.AppCloudViewEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.serverreport.ServerReport;

import java.util.List;

public class CatEyeLockDetailsActivity extends BaseActivity {
    public static final String TAG = "CatEyeLockDetailsActivity";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NavigationBar navigationBar;
    private CatEyeLockDetailsListAdapter listAdapter;
    /**
     * Owns catEyeLockObj, the device every method here reads, plus logListData, the list the
     * adapter is built on, and curIndex, which decides whether paging continues.
     */
    private CatEyeLockDetailsActivityHelper helper;
    /**
     * True only when the video info reports both aliveEnable and aliveState as 1. It chooses which
     * header branch updateContentView draws and whether pushed logs mark the device online.
     */
    private boolean isRealVideo;

    private CountDownTimer timer;
    /**
     * Length in seconds of the next timer that startTime creates; cancelTimer sets it back to 0.
     */
    private int countdownSecond;

    private long lastClickTime; // 记录上次点击时间
    /**
     * Lets the first onResume, which directly follows onCreate, skip rereading the device that
     * onCreate has just loaded.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_cat_eye_lock_details);

        // 获取当前猫眼锁对象
        helper = new CatEyeLockDetailsActivityHelper();
        // The same extra is read again through getIntent() by the live-video queries and the local
        // video-info lookups further down.
        String lockId = getIntent().getStringExtra("lockId");
        Log.d(TAG, "CatEyeLockDetailsActivity onCreate, deviceId: "+lockId);
        if(lockId != null){
            helper.catEyeLockObj = CloudDeviceInfoDao.getDeviceInfo(lockId);
        }
        // Every later method dereferences helper.catEyeLockObj without a null check, so a missing
        // extra or an unknown id must close the screen before any view is built.
        if(helper.catEyeLockObj == null){
            finish();
            return;
        }
        boolean checkAppNotification = getIntent().getBooleanExtra("CheckAppNotification", false);


        // 初始化视图，必须在加载数据之前
        initView();

        // Must follow initView, because the load path calls updateContentView, which reads the
        // adapter's header layout.
        firstLoadDefaultData();
        // 注册推送事件
        addCatEyeLockEventPushListener();
        // 注册删除推送
        addCatEyeLockDelPushListener();

        if(checkAppNotification){
            // Requires both bit 0 and bit 1 of deviceFunction. For example, 3 (binary 11) passes,
            // while 2 (binary 10) fails. At this point isRealVideo reflects only the locally
            // stored video info, since the cloud query answers asynchronously.
            if((helper.catEyeLockObj.deviceFunction & 1L) == 1L && (helper.catEyeLockObj.deviceFunction & 2L) == 2L){
                guideToOpenVideoSetting();
            }
            checkAppNotification();
        }
        // 检查固件更新

        checkForUpdate();
    }

    /**
     * Asks the cloud for the latest firmware and offers an upgrade popup when the device's stored
     * version is older. Nothing is shown on a non-zero result, a different event type or any null
     * version field.
     */
    private void checkForUpdate(){
        HXCloudDeviceAPI.queryDeviceLastSoftwareVersionInfo(helper.catEyeLockObj.deviceId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event instanceof AppCloudFirmwareLatestVersionEvent) {
                    if (event.getResult() == 0) {
                        AppCloudFirmwareLatestVersionEvent resultEvent = (AppCloudFirmwareLatestVersionEvent)event;
                        String oldVersion = helper.catEyeLockObj.softwareVersion;
                        if(oldVersion != null && resultEvent.getSoftwareVersion() != null && resultEvent.getVersionId() != null){
                            // Compares versions part by part as numbers. For example, "v1.9"
                            // against "V1.10" gives a negative result, so the popup appears
                            // unless the server marked that version as ignored.
                            if(!resultEvent.isIgnore() && CatEyeLockMoreActivity.compareVersion(oldVersion, resultEvent.getSoftwareVersion()) < 0){
                                DeviceUpgradePopupFragment fragment = DeviceUpgradePopupFragment.build(new ViewConfrimAndCancelCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // The upgrade screen receives the device together with the
                                        // target version string and the versionId from the same
                                        // event.
                                        Intent intent = new Intent(context, CatEyeLockUpgradeActivity.class);
                                        intent.putExtra("LockInfo", helper.catEyeLockObj);
                                        intent.putExtra("SoftwareVersion", resultEvent.getSoftwareVersion());
                                        intent.putExtra("VersionId", resultEvent.getVersionId());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                showFragment(fragment, "deviceUpgradeFragment");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 重新给类成员变量 catEyeLockObj 赋值后，直接刷新界面
        String deviceId = intent.getStringExtra("lockId");
        Log.d(TAG, "onNewIntent: deviceId = " + deviceId);
        // A new intent for the same device leaves the screen as it is. Here helper.catEyeLockObj
        // is non-null, because onCreate finishes the activity otherwise.
        if(deviceId != null && !deviceId.equals(helper.catEyeLockObj.deviceId)){
            resetDeviceIdAndRefreshUI(deviceId);
        }
    }

    private void guideToOpenVideoSetting(){
        // The guide is offered only while live video is not active; the right button opens the
        // video settings for the current device.
        if(!isRealVideo){
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.real_time_video_guide_open));
            dialogFragmentButton.setContent(getString(R.string.real_time_video_guide_open_detail));

            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setRightButtonText(getString(R.string.to_setting));
            dialogFragmentButton.setRightTextColor(context.getResources().getColor(R.color.common_style));
            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onCenterButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    // 进入：实时视频设置页面
                    Intent intent = new Intent(context, CatEyeLockVideoSettingActivity.class);
                    intent.putExtra("LockInfo", helper.catEyeLockObj);
                    startActivity(intent);
                }
            });
            dialogFragmentButton.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 检查App消息通知权限，未全部开启时提示跳转到App消息通知设置页面
     */
    private void checkAppNotification() {
        boolean appEnable = HXJNotificationSettingsHelper.areNotificationsEnabled(context);
        // Channel states are queried only when app-level notifications are on; otherwise the flag
        // stays false without a lookup.
        boolean sensorEnable = appEnable ? HXJNotificationSettingsHelper.allNotificationChannelEnable(context) : false;

        // The dialog shows when notifications are off entirely, or when they are on but not every
        // channel is enabled.
        if (appEnable ? !sensorEnable : !appEnable) {
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.warm_tip));
            dialogFragmentButton.setContent(getString(R.string.notifications_disable_tips));

            dialogFragmentButton.setRightButtonText(getString(R.string.to_setting));
            dialogFragmentButton.setRightTextColor(context.getResources().getColor(R.color.common_style));
            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onCenterButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    // 进入：通知设置页面
                    Intent intent = new Intent(context, HXJNotificationSettingsActivity.class);
                    startActivity(intent);
                }
            });
            dialogFragmentButton.show(getSupportFragmentManager(), "");
        }
    }

    private void resetDeviceIdAndRefreshUI(String deviceId){
        // An id with no database record leaves the current device and screen unchanged. A known id
        // swaps the device, reloads local and cloud data, then retitles the bar.
        if(deviceId == null) return;
        CloudDeviceInfoBean obj = CloudDeviceInfoDao.getDeviceInfo(deviceId);
        if(obj != null){
            helper.catEyeLockObj = obj;
            getIntent().putExtra("lockId", deviceId);
            firstLoadDefaultData();

            updateNaviTitleTextView();
        }
    }

    private void firstLoadDefaultData() {
        // 先从本地数据库加载数据，再从云端刷新
        loadAllDataFromDB();

        // The spinner stays on until the cloud page callback in pullDownToRefresh switches it off.
        if(!swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(true);
        }
        // 查询实时视频状态
        HXCloudDeviceAPI.appCloudView(getIntent().getStringExtra("lockId"), -1, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event instanceof AppCloudViewEvent) {
                    CatEyeLockRealVideoInfoBean infoBean = ((AppCloudViewEvent) event).getInfoBean();
                    if (infoBean != null) {
                        // Passing null makes updateContentView redraw only the header; the list
                        // keeps its current rows.
                        isRealVideo = (infoBean.getAliveEnable() == 1 && infoBean.getAliveState() == 1);
                        updateContentView(null);
                    }
                }
            }
        });

        // 从云端刷新数据
        pullDownToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        // On later resumes the device is reread from the database, so a name stored there while
        // another screen was on top appears in the title.
        if(navigationBar != null && helper.catEyeLockObj != null){
            // 页面返回时从本地数据库重新读取设备信息，更新标题
            String deviceId = helper.catEyeLockObj.getDeviceId();
            if(deviceId != null){
                if(isFirstLoad){
                    isFirstLoad = false;
                }else{
                    helper.catEyeLockObj = CloudDeviceInfoDao.getDeviceInfo(deviceId);
                }
                if(helper.catEyeLockObj != null){
                    updateNaviTitleTextView();
                }else{
                    // The device was removed meanwhile: close the screen, as onCreate does.
                    finish();
                    return;
                }
            }
        }

        // 恢复实时视频状态
        CatEyeLockRealVideoInfoBean infoBean = CatEyeLockRealVideoInfoDao.get(getIntent().getStringExtra("lockId"));
        if (infoBean != null) {
            isRealVideo = (infoBean.getAliveEnable() == 1 && infoBean.getAliveState() == 1);
            updateContentView(null);
        }
    }

    // 当navigationBar初始化并且catEyeLockObj不为空时，调用此方法更新比较有效
    private void updateNaviTitleTextView(){
        // Falls back to the MAC address only when the name is null; an empty name is still shown.
        String str = helper.catEyeLockObj.getDeviceName();
        if (str == null) {
            str = helper.catEyeLockObj.deviceMac;
        }
        navigationBar.setCenterText(str);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        swipeRefreshLayout = findViewById(R.id.ly_refresh);
        navigationBar = findViewById(R.id.navigation_bar);

        // 列表视图
        View headerView = initRecyclerHeaderView();
        // Built on helper.logListData, with one layout for log cells and one for section titles,
        // so both row kinds come from the helper's cell list.
        listAdapter = new CatEyeLockDetailsListAdapter(R.layout.cell_view_cateyelock_log, R.layout.section_view_title, helper.logListData);
        listAdapter.setHeaderView(headerView);
        listAdapter.getHeaderLayout();
        recyclerView.setAdapter(listAdapter);

        // 根据设备功能位显示或隐藏“视频设置”按钮
        boolean supportVideoSetting = (((helper.catEyeLockObj.deviceFunction >> 0) & 0x01) == 0x01 && ((helper.catEyeLockObj.deviceFunction >> 1) & 0x01) == 0x01);
        Button btnVideoSetting = headerView.findViewById(R.id.btn_video_setting);
        btnVideoSetting.setVisibility(supportVideoSetting ? View.VISIBLE : View.GONE);

        // 空白占位符视图
        setEmptyView();
        // 添加按钮监听器
        addHeaderViewOnClickListener();
        // 添加cellItemclick监听器
        addCellItemOnClickListener();

        // 添加swipeRefreshLayout的下拉刷新功能
        addRefreshListener();
    }

    // 设置空白占位符
    private void setEmptyView() {
        // Inflated against the list's parent for layout parameters, but not attached; the adapter
        // shows it when there is no data.
        View view = LayoutInflater.from(this).inflate(R.layout.common_empty_list_view, (ViewGroup) recyclerView.getParent(), false);
        view.setBackgroundColor(context.getResources().getColor(R.color.white));
        View topWeightView = view.findViewById(R.id.view_top_weight);
        // A height of 0 with a weight of 0.3 gives the top spacer a share of the free height,
        // which sets how far down the empty image sits.
        topWeightView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.3f));

        ImageView emptyIv = view.findViewById(R.id.empty_iv);
        emptyIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.record_empty_img));
        TextView titleTv = view.findViewById(R.id.empty_tv);
        TextView contentTv = view.findViewById(R.id.emptyTip_tv);
        contentTv.setText(getString(R.string.Localizable_OnlyShowRecordsFromTheLast30Days));
        titleTv.setText(getString(R.string.no_records_in_current));
        listAdapter.setEmptyView(view);
        // Keeps the header, with its status and buttons, visible together with the empty
        // placeholder when there are no records.
        listAdapter.setHeaderAndEmpty(true);
    }



    // 当前猫眼锁删除推送，提示后关闭页面
    private OnAppCloudLockDelPushListener onAppCloudLockDelPushListener;
    private void addCatEyeLockDelPushListener() {
        // Removes any earlier listener before installing a new one, so repeated calls never leave
        // two registered.
        if (onAppCloudLockDelPushListener != null) {
            ServerReport.getInstance(context).unRegisterAppCloudLockDelPushListener(onAppCloudLockDelPushListener);
        }
        onAppCloudLockDelPushListener = new OnAppCloudLockDelPushListener() {
            @Override
            public void onAppCloudLockDelPush(boolean onlyChange, CatEyeLockDelInfoBean catEyeLockDelInfoBean) {
                // Deletion pushes for other devices are ignored. For the current device, only the
                // right button closes the screen; cancelling the dialog keeps it open.
                if (helper.catEyeLockObj.deviceId.equals(catEyeLockDelInfoBean.deviceId)) {
                    // 设备已被删除，弹窗提示
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(context.getString(R.string.warm_tip));
                    dialogFragmentButton.setContent(context.getString(R.string.delete_lock_noti, helper.catEyeLockObj.deviceName));

                    dialogFragmentButton.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });

                    dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {

                        }

                        @Override
                        public void onCenterButtonClick(View view) {

                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            finish();
                        }
                    });
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                }
            }
        };
        ServerReport.getInstance(context).registerAppCloudLockDelPushListener(onAppCloudLockDelPushListener);
    }

    /**
     * 添加新增Log推送监听器，收到当前设备的Log后插入列表并更新UI
     */
    private OnCatEyeLockEventPushListener catEyeLockEventPushListener;

    private void addCatEyeLockEventPushListener() {
        // 重新注册前先移除旧的监听器
        if (catEyeLockEventPushListener != null) {
            ServerReport.getInstance(context).unRegisterCatEyeLockEventPushListener(catEyeLockEventPushListener);
        }

        catEyeLockEventPushListener = new OnCatEyeLockEventPushListener() {
            @Override
            public void onCatEyeLockEventPush(boolean fromUser, String notiType, CatEyeLockLogInfoBean logInfoBean) {

                // 只处理当前设备的推送
                String catEyeLockObjDeviceId = logInfoBean.deviceId;
                String curDetailsDeviceId = helper.catEyeLockObj.deviceId;
                // Drops pushes that carry no device id, or the id of another device.
                if (catEyeLockObjDeviceId == null || curDetailsDeviceId == null || !curDetailsDeviceId.equals(catEyeLockObjDeviceId)) {

                    return;
                }

                // The helper inserts the pushed log and returns the whole cell list, which
                // updateContentView then sets as the adapter's new data.
                helper.insertLogObj(logInfoBean, new ComPageListCallback<List<CatEyeLockLogCell>>() {
                    @Override
                    public void onPageListResult(List<CatEyeLockLogCell> items, int curIndex, boolean isNeedLoadMore) {
                        // 实时视频开启时，将设备标记为在线并显示状态
                        if(isRealVideo){
                            // State 3 is the value setDeviceStatus shows as online.
                            // changeDeviceState also stores it, so the state survives the database
                            // reread in onResume.
                            changeDeviceState(3);
                            setDeviceStatus(true);
                        }
                        updateContentView(items);
                    }
                });
            }
        };
        // 注册推送监听器
        ServerReport.getInstance(context).registerCatEyeLockEventPushListener(catEyeLockEventPushListener);
    }

    // 初始化列表视图
    private View initRecyclerHeaderView() {
        // Inflated unattached; setHeaderView in initView hands it to the adapter, which hosts it
        // above the rows.
        return getLayoutInflater().inflate(R.layout.header_view_cateyelock_details, (ViewGroup) recyclerView.getParent(), false);
    }

    private void addCellItemOnClickListener() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 防抖动处理
                if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                List<CatEyeLockLogCell> logList = adapter.getData();
                // Guards against a position outside the adapter's data before indexing it.
                if (position >= logList.size()) {
                    return;
                }
                CatEyeLockLogCell logCell = logList.get(position);
                CatEyeLockLogInfoBean log = (CatEyeLockLogInfoBean) logCell.t;
                if (log == null || !(log instanceof CatEyeLockLogInfoBean)) {
                    return;
                }
                // A row with neither a photo URL nor a positive countdown has nothing to show, so
                // the tap is dropped.
                if ((logCell.photoImgUrl == null || logCell.photoImgUrl.length() <= 0) && logCell.countdownSecond <= 0) {
                    return;
                }

                Log.d(TAG, "点击记录：" + logCell.title);

                // deviceFunction 第1位表示是否支持实时视频
                boolean supportVideo = ((helper.catEyeLockObj.deviceFunction >> 1) & 1L) == 1L;
                // Opens the player for any of three cases. The first is a log with mediaState 1.
                // The second is a type-3 log whose countdown is still running, on a device with
                // bit 1 set. The third is the mediaState 2, logType 4, logInfoType 15 combination.
                if (log.mediaState == 1
                    // 点击实时视频提示类型，启动播放视频
                    || (log.logType == 3 && logCell.countdownSecond > 0 && supportVideo)
                    || (log.mediaState == 2 && log.logType == 4 && log.logInfoType == 15)
                ) {
                    playerDialogFragment = CatEyeLockPlayerDialogFragment.build(log, null);
                    playerDialogFragment.setPlaySound(false);
                    showFragment(playerDialogFragment, "");
                } else if (log.mediaState != 2 || log.logType != 4 || log.logInfoType != 15) {
                    // 点击消息logcell提示类型，启动显示图片
                    boolean isLogCell = logCell.countdownSecond == 0;
                    CatEyeLockNotificationHelper.getInstance().showPhotoView(log, false, false, !isLogCell);
                }
            }
        });
    }

    private void addHeaderViewOnClickListener() {
        // 共享按钮
        Button shareButton = listAdapter.getHeaderLayout().findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入：共享设备->CatEyeLockUserListActivity
                Intent intent = new Intent(context, CatEyeLockUserListActivity.class);
                intent.putExtra("LockInfo", helper.catEyeLockObj);
                startActivity(intent);
            }
        });

        // 秘钥管理按钮
        Button keyManagementButton = listAdapter.getHeaderLayout().findViewById(R.id.btn_key_management);
        keyManagementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入：秘钥管理页面
                Intent intent = new Intent(context, CatEyeLockKeyListActivity.class);
                intent.putExtra("LockInfo", helper.catEyeLockObj);
                startActivity(intent);
            }
        });

        // 实时视频设置按钮
        Button videoSettingButton = listAdapter.getHeaderLayout().findViewById(R.id.btn_video_setting);
        videoSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入：视频设置页面
                Intent intent = new Intent(context, CatEyeLockVideoSettingActivity.class);
                intent.putExtra("LockInfo", helper.catEyeLockObj);
                startActivity(intent);
            }
        });

        // 更多按钮
        Button moreButton = listAdapter.getHeaderLayout().findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入：设备更多->CatEyeLockMoreActivity
                Intent intent = new Intent(context, CatEyeLockMoreActivity.class);
                intent.putExtra("LockInfo", helper.catEyeLockObj);
                startActivity(intent);
            }
        });

    }

    private void addRefreshListener() {
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDownToRefresh();
            }
        });
        // 上拉加载更多
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pullUpLoadsMore();
            }
        }, recyclerView);
    }

    /**
     * Always redraws the header from isRealVideo and the helper's first log. It replaces the list
     * rows only when a non-null list is given.
     */
    private void updateContentView(List<CatEyeLockLogCell> catEyeLockLogCells) {
        // 获取列表头的状态视图，并更新内容
        CatEyeLockOpStatusView statusView = listAdapter.getHeaderLayout().findViewById(R.id.view_status);
        // The first element is parsed as an integer and passed as the view's third argument, so it
        // must be numeric.
        String[] status = helper.getFirstLogInfo();
        // 实时视频开启时显示查看入口
        if (isRealVideo) {
            setDeviceStatus(true);
            // In the live-video state the third argument stays 5, while the fourth is 0 when idle
            // and 1 while a view request is in progress.
            statusView.updateView(getString(R.string.real_time_video_look), null, 5, 0);
            cancelTimer();
            // The listener removes itself, so repeated taps cannot send a second request before
            // the answer arrives. On success the device is marked online and a 10-second countdown
            // runs. On failure the header is reset, and the recursive updateContentView reinstalls
            // the listener while isRealVideo is still true.
            statusView.setOnClickListener(v -> {
                Log.e(TAG, "updateContentView: 主动查看实时视频");
                statusView.setOnClickListener(null);
                statusView.updateView(getString(R.string.real_time_video_weak), null, 5, 1);
                HXCloudDeviceAPI.appCloudLockView(getIntent().getStringExtra("lockId"), new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        Log.e(TAG, "updateContentView: " + event.getResult() + ", " + event.getErrorMessage());
                        if (event.getResult() == 0) {
                            changeDeviceState(3);
                            setDeviceStatus(true);
                            statusView.updateView(getString(R.string.real_time_video_look), null, 5, 1);
                            resetCountdownSecond(10);
                            startTime();
                        } else {
                            // A result of 501 stores state 4, which setDeviceStatus shows as
                            // offline, because only 3 counts as online.
                            if(event.getResult() == 501){
                                changeDeviceState(4);
                                setDeviceStatus(true);
                            }
                            statusView.updateView(getString(R.string.real_time_video_look), null, 5, 0);
                            ToastUtil.show(event.getErrorMessage());
                            updateContentView(null);
                        }
                    }
                });
            });
        } else {
            // 显示第一条日志的状态
            setDeviceStatus(false);
            statusView.setOnClickListener(null);
            // Only arrays of length 2 or 4 redraw the status view; any other length leaves its
            // previous content in place.
            if (status.length == 2) {
                statusView.updateView(status[1], null, Integer.parseInt(status[0]), -1);
            } else if (status.length == 4) {
                statusView.updateView(status[1], status[2], Integer.parseInt(status[0]), Integer.parseInt(status[3]));
            }
        }

        if (catEyeLockLogCells != null) {
            listAdapter.setNewData(catEyeLockLogCells);

            // 需要时启动全局倒计时
            if(helper.isNeedStartCountdown()){
                CatEyeLockLogInfoBean logInfoBean = helper.getFirstCountdownCellLogObj();
                CatEyeLockNotificationHelper.getInstance().tryInitGlobalTimer(logInfoBean);
            }
        }
    }
    // 更新设备状态并保存到本地数据库
    private void changeDeviceState(int deviceState){
        // Persisted at once, because onResume and resetDeviceIdAndRefreshUI reload the device from
        // the database.
        helper.catEyeLockObj.deviceState = deviceState;
        CloudDeviceInfoDao.insertObj(helper.catEyeLockObj);
    }

    private void setDeviceStatus(boolean flag) {

        int deviceState = helper.catEyeLockObj.deviceState;

        LinearLayout headerLayout = listAdapter.getHeaderLayout();
        TextView onlineTextView = headerLayout.findViewById(R.id.device_state);
        View splitLine = headerLayout.findViewById(R.id.split_line);
        ImageView imageView = headerLayout.findViewById(R.id.iv_rssi);
        // With false, the state text, the divider and the signal icon are all hidden, which leaves
        // room for the log summary.
        if(!flag){
            onlineTextView.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }else{
            onlineTextView.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);

            // 设置UI
            if (deviceState == 3) {
                onlineTextView.setText(getString(R.string.online));
            } else {
                onlineTextView.setText(getString(R.string.offline));
            }

            // Maps signal strength to one of six icon levels. For example, -70 falls between -77
            // and -66 and gives level 3, -50 gives level 5 and -120 gives level 0.
            int rssi = helper.catEyeLockObj.rssi;
            if (rssi < -100) {
                imageView.setImageLevel(0);
            } else if (rssi > -100 && rssi < -88) {
                imageView.setImageLevel(1);
            } else if (rssi > -88 && rssi < -77) {
                imageView.setImageLevel(2);
            } else if (rssi > -77 && rssi < -66) {
                imageView.setImageLevel(3);
            } else if (rssi > -66 && rssi < -55) {
                imageView.setImageLevel(4);
            } else if (rssi > -55) {
                imageView.setImageLevel(5);
            }
        }
    }

    private CatEyeLockPlayerDialogFragment playerDialogFragment;

    /**
     * Stores the new length, then starts the timer, which replaces any timer already running.
     */
    private void resetCountdownSecond(int countdownSecond){
        this.countdownSecond = countdownSecond;
        startTime();
    }

    private void startTime() {
        // Only one timer may run at a time; a second start cancels the first instead of running
        // alongside it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The long multiplication keeps the duration exact for any int second count; a count of 0
        // gives a timer that finishes immediately. Ticks come once per second.
        timer = new CountDownTimer(countdownSecond * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down. For example, 9,400 ms left gives 9.
                int second = (int) (millisUntilFinished / 1000);
                Log.d(TAG, "onTick: 倒计时：" + second);
                onCountdown(second);
            }

            @Override
            public void onFinish() {
                onCountdown(0);
            }
        }.start();
    }

    // 实时视频查看倒计时
    private void onCountdown(int second) {
        CatEyeLockOpStatusView statusView = listAdapter.getHeaderLayout().findViewById(R.id.view_status);
        // Shows the live-video text with the remaining seconds. When the count drops below 1,
        // updateContentView redraws the header, which cancels the timer while live video is on.
        statusView.updateView(String.format("%s...%d%s", getString(R.string.real_time_video_coming_up), second, getString(R.string.sec)), null, 5, -1);
        if (second < 1) {
            updateContentView(null);
        }
    }

    // 实时视频查看倒计时取消
    private void cancelTimer() {
        // Zeroing the length first means a later startTime without resetCountdownSecond builds a
        // timer that ends at once.
        countdownSecond = 0;
        if (timer != null) {
            Log.d(TAG, "cancelTimer: 取消倒计时");
            timer.cancel();
            timer = null;
        }

    }

    private void loadAllDataFromDB() {
        // 设置为本地实时视频数据
        CatEyeLockRealVideoInfoBean infoBean = CatEyeLockRealVideoInfoDao.get(getIntent().getStringExtra("lockId"));
        if (infoBean != null) {
            isRealVideo = (infoBean.getAliveEnable() == 1 && infoBean.getAliveState() == 1);
            updateContentView(null);
        }

        // The helper reads cached log cells and returns them through the callback, which replaces
        // the list shown before the cloud refresh.
        helper.loadDataFromDB(new ComSuccessCallback<List<CatEyeLockLogCell>>() {
            @Override
            public void onSuccess(List<CatEyeLockLogCell> cellList) {
                // 设置为本地日志列表
                updateContentView(cellList);
            }
        });
    }

    public void pullDownToRefresh() {
        Log.d(TAG, "下拉刷新");
        // Passing true requests the first page from the server. Only a result at index 0 replaces
        // the list and rechecks whether load-more should be disabled on a short page.
        helper.loadDataFromServer(true, new ComPageListCallback<List<CatEyeLockLogCell>>() {
            @Override
            public void onPageListResult(List<CatEyeLockLogCell> cellList, int curIndex, boolean isNeedLoadMore) {
                if (curIndex == 0) {
                    // 设置为从云端获取的日志列表
                    updateContentView(cellList);

                    // 检查页面是否需要禁用加载更多
                    listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The callback's flag decides whether load-more stays available or is ended for
                // good.
                if (isNeedLoadMore) {
                    listAdapter.loadMoreComplete();
                } else {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });
    }

    private void pullUpLoadsMore() {
        Log.d(TAG, "上拉加载更多");
        // log 数量不足 30 条时不加载更多
        if (helper.curIndex < 30L) {
            listAdapter.loadMoreEnd(true);
            Log.d(TAG, "当前log数量小于30条（即下拉刷新获取30条数据，但实际上返回的数据不足30条），加载更多可忽略");
            return;
        }

        // Passing false requests the following page. A result at index 0 is handled like a
        // refresh, while any other index marks the load-more as failed.
        helper.loadDataFromServer(false, new ComPageListCallback<List<CatEyeLockLogCell>>() {
            @Override
            public void onPageListResult(List<CatEyeLockLogCell> cellList, int curIndex, boolean hasNextPage) {
                if (curIndex == 0) {
                    // 设置为从云端获取的日志列表
                    updateContentView(cellList);
                    // 检查页面是否需要禁用加载更多
                    listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (curIndex == 0) {
                    if (hasNextPage) {
                        listAdapter.loadMoreComplete();
                    } else {
                        listAdapter.loadMoreEnd(true);
                    }
                } else {
                    listAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // 移除推送事件监听
        if(catEyeLockEventPushListener != null){
            ServerReport.getInstance(context).unRegisterCatEyeLockEventPushListener(catEyeLockEventPushListener);
        }
        // 移除删除监听
        if(onAppCloudLockDelPushListener != null){
            ServerReport.getInstance(context).unRegisterAppCloudLockDelPushListener(onAppCloudLockDelPushListener);
        }
    }
}
