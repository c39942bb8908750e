/*
 * Plays back one camera's recorded video for a single calendar day, building on
 * YsCameraBaseActivity for the player, handler, status field and control widgets. The day comes
 * from an optional "createTime" extra, the date picker popup or the minus/plus buttons, and each
 * choice ends in playBack(), which first gets a token or device info if missing and otherwise
 * searches the device's record files on a background thread. Search and player results come back
 * as messages to handleMessage. With records, that fills the timeline bar and calls
 * startPlayBack(), and dragging the bar seeks inside them. mStatus is set here to 1 while
 * starting, 3 while playing, 4 when paused and 2 when stopped or failed, and the pause button acts
 * on that value.
 */
package com.alvalix.smart.camera;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.syvovik.datepicker.cons.DPMode;
import com.cn.syvovik.datepicker.utils.MeasureUtil;
import com.cn.syvovik.datepicker.views.DatePicker;
import com.ezuikit.open.timeshaftbar.TimerShaftBar;
import com.ezuikit.open.timeshaftbar.TimerShaftRegionItem;
import com.alvalix.smart.R;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.PopupWindowUtil;
import com.alvalix.smart.util.ScreenUtils;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.util.StringUtil;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class YsCameraPlayBackActivity extends YsCameraBaseActivity {

    private View dateRL;
    private TextView dateTV;
    private ImageView dateMinus;
    private ImageView datePlus;

    /**
     * Message codes posted only by the record-file search thread in getTimeShaftItems. They are
     * handled in handleMessage alongside the other numeric codes there.
     */
    private static final int MSG_GET_TIME_SHAFT_ITEMS_SUCCESS = 305;
    private static final int MSG_GET_TIME_SHAFT_ITEMS_FAILED = 306;

    private TimerShaftBar mTimerShaftBar;
    /**
     * startTime and endTime bound the selected day, 00:00:00 to 23:59:59. They set the record
     * search range, and endTime is also the end of every playback started here.
     */
    private Calendar startTime;
    private Calendar endTime;
    /**
     * Parsed from the "createTime" extra. While set, the first startPlayBack starts at this moment
     * instead of at the day's start and then clears it, so later restarts ignore it.
     */
    private Calendar logCalendar;
    private View noRecords_ll;

    private PopupWindow datePopup;
    private String createTime;
    /**
     * OSD time saved by stopPlayBack(true) in onStop, so the next startPlayBack resumes where the
     * video was. It is consumed and nulled on first use.
     */
    private Calendar playbackTime;
    /**
     * True from startPlayBack until stopPlayBack. A success message 205 arriving while false is
     * ignored, so a late success after a stop does not re-enable the controls.
     */
    private boolean isStartPlayBack;
    /**
     * One region per record file from the latest search. It is built on the search thread and
     * handed to the main thread in the success message. Empty means the day has no records, which
     * drives the bar versus no-records visibility.
     */
    private ArrayList<TimerShaftRegionItem> mTimeShaftItems = new ArrayList<>();
    /**
     * Number of the latest search, so results from an earlier search are ignored.
     */
    private int mSearchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_playback);
        // The activity is the handler's callback, so player, search and base-class messages all
        // reach handleMessage on the main thread.
        mHandler = new Handler(this);
        // Must run before initView, because initView parses the createTime read here.
        initData();
        initView();
    }

    private void initData() {
        initCommonData();
        createTime = getIntent().getStringExtra("createTime");
    }

    private void initView() {
        initCommonView();

        dateRL = findViewById(R.id.dateRL);
        dateTV = findViewById(R.id.dateTV);
        dateTV.setOnClickListener(this);
        dateMinus = findViewById(R.id.dateMinus);
        dateMinus.setOnClickListener(this);
        datePlus = findViewById(R.id.datePlus);
        datePlus.setOnClickListener(this);

        // A missing or unparsable createTime leaves logCalendar null, so the range falls back to
        // today.
        if (!StringUtil.isEmpty(createTime)) {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date date = spf.parse(createTime);
                logCalendar = Calendar.getInstance();
                logCalendar.setTime(date);
            } catch (ParseException e) {
            }
        }

        // Example: createTime "2018-03-05 14:20:00" gives a range of 2018-03-05 00:00:00 to
        // 23:59:59 and the label "2018-03-05". Milliseconds keep the value from
        // Calendar.getInstance() because only the fields up to seconds are set.
        if (logCalendar != null) {
            int year = logCalendar.get(Calendar.YEAR);
            int month = logCalendar.get(Calendar.MONTH);
            int day = logCalendar.get(Calendar.DAY_OF_MONTH);
            startTime = Calendar.getInstance();
            startTime.set(Calendar.YEAR, year);
            startTime.set(Calendar.MONTH, month);
            startTime.set(Calendar.DAY_OF_MONTH, day);
            startTime.set(Calendar.HOUR_OF_DAY, 0);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.SECOND, 0);
            endTime = Calendar.getInstance();
            endTime.set(Calendar.YEAR, year);
            endTime.set(Calendar.MONTH, month);
            endTime.set(Calendar.DAY_OF_MONTH, day);
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
            dateTV.setText(getYMDFormattedTime(logCalendar.getTime()));
        } else {
            startTime = Calendar.getInstance();
            startTime.set(Calendar.HOUR_OF_DAY, 0);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.SECOND, 0);
            endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
            dateTV.setText(getYMDFormattedTime(new Date()));
        }
        mTimerShaftBar = this.findViewById(R.id.timershaft_bar);
        mTimerShaftBar.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {

            @Override
            public void onTimerShaftBarPosChanged(Calendar playTime) {

                // Stops the timer that moves the bar to the player's OSD time, so the bar doesn't
                // jump back while the seek loads. handlePlayBackSuccess starts it again.
                stopUpdateTimer();

                //开始播放的时间
                if (mEZPlayer != null) {
                    // Only the last region is checked. A drag past the end of the last recording
                    // is clamped to 15 ms before that end, so the seek lands inside recorded
                    // video. Example: the last region ends at 18:00:00.000 and the drag reaches
                    // 19:00, so the seek goes to 17:59:59.985.
                    if (0 < mTimeShaftItems.size()) {
                        final TimerShaftRegionItem item = mTimeShaftItems.get(mTimeShaftItems.size() - 1);

                        //如果用户滑动到区域外，控制在最终的时间
                        if (item.getEndCalendar().getTimeInMillis() < playTime.getTimeInMillis()) {
                            playTime = Calendar.getInstance();
                            playTime.setTimeInMillis(item.getEndCalendar().getTimeInMillis() - 15L);
                        }
                    }
                    startLoadingUI();
                    loadingTextView.setText(getString(R.string.ys_camera_loading_text) + new Random().nextInt(100) + "%");

                    mEZPlayer.seekPlayback(playTime);
                }
            }

            @Override
            public void onTimerShaftBarDown() {
            }
        });

        noRecords_ll = findViewById(R.id.noRecords_ll);
    }

    private void getTimeShaftItems() {
        // The device search runs off the main thread. Its results reach the UI only through
        // mHandler messages, so widgets are touched only in handleMessage.
        final int searchSeq = ++mSearchSeq;
        new Thread() {
            @Override
            public void run() {
                // Built into a fresh list that reaches the main thread only with the success message.
                final ArrayList<TimerShaftRegionItem> items = new ArrayList<>();

                int cameraNo;
                List<EZDeviceRecordFile> recordFiles = null;

                try {
                    EZCameraInfo ysCameraInfo = getEZCameraInfo();
                    // Without camera info the camera number falls back to 1, the same rule
                    // startPlayBack uses when creating the player.
                    cameraNo = (ysCameraInfo == null) ? 1 : ysCameraInfo.getCameraNo();

                    recordFiles = mEZOpenSDK.searchRecordFileFromDevice(cameraInfo.getCameraSeq(), cameraNo, startTime, endTime);

                } catch (BaseException e) {
                    Handler handler = mHandler;
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_GET_TIME_SHAFT_ITEMS_FAILED;
                        msg.obj = e.getMessage();
                        msg.arg1 = searchSeq;
                        handler.sendMessage(msg);
                    }
                    return;
                } catch (Exception e) {
                    Handler handler = mHandler;
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_GET_TIME_SHAFT_ITEMS_FAILED;
                        msg.obj = "failed";
                        msg.arg1 = searchSeq;
                        handler.sendMessage(msg);
                    }
                    return;
                }

                // Each record file becomes one region from its start time to its stop time. A null
                // or empty result still posts success, which handleMessage shows as "no records
                // for the day".
                if ((recordFiles != null) && (0 < recordFiles.size())) {
                    for (int i = 0; i < recordFiles.size(); i++) {
                        TimerShaftRegionItem recordFileItem = new TimerShaftRegionItem(recordFiles.get(i).getStartTime(),
                                recordFiles.get(i).getStopTime(), 2);

                        items.add(recordFileItem);
                    }
                }

                Handler handler = mHandler;
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_GET_TIME_SHAFT_ITEMS_SUCCESS;
                    msg.arg1 = searchSeq;
                    msg.obj = items;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the saved last frame as the surface background until video arrives. It then
        // restarts through the full playBack path, so the day is searched again on every resume.
        Bitmap playLastFrame = getLastFrame();
        if (playLastFrame != null) {
            BitmapDrawable drawable = new BitmapDrawable(playLastFrame);
            mPlaySv.setBackgroundDrawable(drawable);
        }
        playBack();
    }

    private void startPlayBack() {
        // Without device info nothing starts. Status 1 (starting) or 3 (playing) also returns, so
        // repeat calls are no-ops.
        if (ezDeviceInfo == null) {
            return;
        }

        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        if (!NetworkUtil.isNetworkEnable(context)) {
            Toast.makeText(context, context.getString(R.string.net_disconnect), Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before any player call so that calls made during start-up hit the guard above.
        mStatus = 1;

        // The player is created once and reused across stops and day changes.
        if (mEZPlayer == null) {
            EZCameraInfo ysCameraInfo = getEZCameraInfo();
            int camereNo = (ysCameraInfo == null) ? 1 : ysCameraInfo.getCameraNo();
            mEZPlayer = mEZOpenSDK.createPlayer(cameraInfo.getCameraSeq(), camereNo);
        }

        // Encrypted devices need the camera's check code set before playback starts.
        if (ezDeviceInfo.getIsEncrypt() == 1) {  //是加密设备 加密用户 设置密码
            mEZPlayer.setPlayVerifyCode(cameraInfo.getCameraCheckNo());
        }

        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mPlaySh);
        isStartPlayBack = true;
        // Start position priority is the saved playbackTime, then logCalendar, then the day's
        // start, always ending at endTime. The first two are cleared after use so they apply only
        // once.
        if (playbackTime != null) {
            mEZPlayer.startPlayback(playbackTime, endTime);
            playbackTime = null;
        } else if (logCalendar != null) {
            playBackWithLogCalendar();
            logCalendar = null;
        } else {
            mEZPlayer.startPlayback(startTime, endTime);
        }
        updateLoadingProgress(10);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Messages arriving while the activity is not resumed are dropped, including search
        // results. onResume later restarts everything through playBack().
        if (!isResumed) {
            return false;
        }

        // The base class handles the shared codes first. The first switch handles failures and
        // success; the second handles device info, search results and the timer tick. errorCode
        // stays -1 unless a 206 message carries an ErrorInfo.
        handleCommonMessage(msg.what);
        int errorCode = -1;
        switch (msg.what) {

            // A search failure shows the thread's message text with errorCode -1, so
            // handlePlayBackFailed sets status 2.
            case MSG_GET_TIME_SHAFT_ITEMS_FAILED: {
                if (msg.arg1 != mSearchSeq) {
                    break;
                }
                // A failed search leaves no regions from an earlier day behind.
                mTimeShaftItems.clear();
                handlePlayBackFailed((String) msg.obj, errorCode);
            }
            break;

            // 回放成功
            case 205:
                if (isStartPlayBack) {
                    handlePlayBackSuccess();
                }
                break;
            // 回放失败
            case 206:
                String errorText;
                // Example: an ErrorInfo with code 12 gives the failure string followed by "[12]".
                // Any other payload adds nothing.
                if (msg.obj != null && msg.obj instanceof ErrorInfo) {
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    errorCode = errorInfo.errorCode;
                    errorText = "[" + errorCode + "]";
                } else {
                    errorText = "";
                }
                handlePlayBackFailed(getString(R.string.video_play_failed) + errorText, errorCode);
                break;
            default:
                break;
        }

        switch (msg.what) {
            // 获取设备信息回调
            case 302:
                handleGetEZDeviceSuccess();
                break;

            case MSG_GET_TIME_SHAFT_ITEMS_SUCCESS:
                if (msg.arg1 != mSearchSeq) {
                    break;
                }
                mTimeShaftItems = (ArrayList<TimerShaftRegionItem>) msg.obj;
                stopUpdateTimer();
                // With records, the bar gets the regions and moves to the start of the first one.
                // Any running playback is stopped without saving its position, then startPlayBack
                // begins from playbackTime, logCalendar or startTime.
                if (0 < mTimeShaftItems.size()) {
                    mTimerShaftBar.setVisibility(View.VISIBLE);
                    noRecords_ll.setVisibility(View.GONE);
                    mTimerShaftBar.setTimeShaftItems(mTimeShaftItems); // 设置列表
                    mTimerShaftBar.setPlayCalendar(mTimeShaftItems.get(0).getStartCalendar()); // 设置起始时间

                    stopPlayBack(false);
                    startPlayBack();
                } else {
                    // With no records, the bar is hidden, the no-records view is shown, the
                    // failure text is displayed and any playback is stopped.
                    mTimerShaftBar.setVisibility(View.GONE);
                    noRecords_ll.setVisibility(View.VISIBLE);

                    handlePlayBackFailed(getString(R.string.no_records_in_current_day), errorCode);
                    stopPlayBack(false);
                }
                break;

            // 刷新计时并同步时间轴的播放位置
            case 300:
                // Periodic tick: refreshes the elapsed timer and moves the bar to the player's OSD
                // time so the bar follows the video.
                updateTimerUI();

                if (mEZPlayer != null) {
                    Calendar osdTime = mEZPlayer.getOSDTime();
                    if (osdTime != null) {
                        mTimerShaftBar.setPlayCalendar(osdTime);
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * 获取设备信息成功回调处理
     */
    private void handleGetEZDeviceSuccess() {
        // Once device info arrives, the last frame is shown and the same record search runs that
        // playBack makes when device info is already loaded.
        Bitmap playLastFrame = getLastFrame();
        if (playLastFrame != null) {
            BitmapDrawable drawable = new BitmapDrawable(playLastFrame);
            mPlaySv.setBackgroundDrawable(drawable);
        }
        getTimeShaftItems();
    }

    /**
     * 播放成功回调处理
     */
    private void handlePlayBackSuccess() {
        // Playback is running: hide loading, enable the controls, start the timer, set status 3
        // and clear the frame background. Sound follows the saved local preference.
        loading_rl.setVisibility(View.GONE);
        pause.setEnabled(true);
        pause.setImageResource(R.drawable.camera_pause_selector);
        pauseLS.setEnabled(true);
        pauseLS.setImageResource(R.drawable.camera_pause_selector);
        sound.setEnabled(true);
        soundLS.setEnabled(true);
        photo.setEnabled(true);
        photoLS.setEnabled(true);
        record.setEnabled(true);
        recordLS.setEnabled(true);
        startUpdateTimer();
        flow.setVisibility(View.VISIBLE);
        flowLS.setVisibility(View.VISIBLE);

        if (mEZPlayer != null) {
            lastStreamFlow = mEZPlayer.getStreamFlow();
        }
        mStatus = 3;
        mPlaySv.setBackgroundResource(0);

        if (mLocalInfo.isSoundOpen()) {
            openSound();
        } else {
            closeSound();
        }
        mTimerShaftBar.setRefereshPlayTimeWithPlayer();
    }

    private void handlePlayBackFailed(String toast, int errorCode) {

        // Errors 400034 and 395454 set status 4, so the pause button then calls resumePlayBack.
        // Every other error sets status 2, where the button reruns playBack.
        handleLoadingFailed(toast, errorCode);
        // 这两个错误码按暂停状态处理，其余按停止处理
        if ((errorCode == 400034) || (errorCode == 395454)) {
            mStatus = 4;
        } else {
            mStatus = 2;
        }
        pause.setImageResource(R.drawable.camera_play_selector);
        pauseLS.setImageResource(R.drawable.camera_play_selector);
    }

    /**
     * 展示时间控件的popupWindow
     *
     * @param root
     */
    public void showDatePickerPopup(View root) {
        // 初始化日期控件，popup
        DatePicker dateHor = new DatePicker(this);
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH);

        // Calendar的月份从0开始
        currentMonth += 1;

        dateHor.setDate(currentYear, currentMonth);

        dateHor.setFestivalDisplay(false);
        dateHor.setHolidayDisplay(false);
        dateHor.setDeferredDisplay(false);
        dateHor.setMode(DPMode.SINGLE);
        dateHor.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The popup closes before parsing. Any exception from the selected string, such as
                // a NumberFormatException, is shown as a long toast.
                PopupWindowUtil.dismissPopup(datePopup);
                try {
                    calculateSelectedCalendar(date);
                } catch (Exception e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The height is 5/7 of the screen width plus 60dp. Example: on a 1080 px wide screen where
        // 60dp is 180 px, it is 771 + 180 = 951 px after the int cast.
        int height = (int) (ScreenUtils.getScreenWidth(context) * 5.0f / 7 + MeasureUtil.dp2px(context, 60f));
        datePopup = new PopupWindow(dateHor, ViewGroup.LayoutParams.MATCH_PARENT, height);
        PopupWindowUtil.initPopup(datePopup, new BitmapDrawable());
        datePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 通过datepicker选中的date，计算出实际需要的Calendar
     *
     * @param date 格式是yyyy-mm-dd
     */
    private void calculateSelectedCalendar(String date) throws Exception {
        // The string must split into three numeric parts; any other count returns silently. The
        // picker's month is 1-based, hence month - 1 below. Example: "2018-3-5" selects 2018-03-05
        // 00:00:00 to 23:59:59.
        String split = "-";
        String[] ymd = date.split(split);
        if (ymd.length != 3) {
            return;
        }
        int year = Integer.parseInt(ymd[0]);
        int month = Integer.parseInt(ymd[1]);
        int day = Integer.parseInt(ymd[2]);
        // Years before 2017 and days whose midnight is still ahead are rejected. Today passes
        // because its midnight has already gone by.
        if (year < 2017) {
            Toast.makeText(context, R.string.date_pick_select_invalid, Toast.LENGTH_LONG).show();
            return;
        }


        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.set(year, month - 1, day, 0, 0, 0);
        if (selectCalendar.getTime().getTime() > System.currentTimeMillis()) {
            Toast.makeText(context, R.string.date_pick_select_invalid, Toast.LENGTH_LONG).show();
            return;
        }

        // The label shows the picker's string as given, not reformatted like the other labels.
        dateTV.setText(date);
        startTime = selectCalendar;
        endTime = Calendar.getInstance();
        endTime.set(year, month - 1, day, 23, 59, 59);
        playBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The OSD time is saved so that onResume, through playBack and startPlayBack, resumes at
        // the same point.
        stopPlayBack(true);
    }

    /**
     * 停止播放
     */
    private void stopPlayBack(boolean savePlayTime) {
        // With no player there is nothing to stop. isStartPlayBack is cleared before stopping so a
        // late success message is ignored. The UI is reset only when stopPlayback reports true.
        if (mEZPlayer == null) {
            return;
        }
        isStartPlayBack = false;
        if (mEZPlayer.stopPlayback()) {
            handleStopPlayBackSuccess(savePlayTime);
        }
    }

    private void handleStopPlayBackSuccess(boolean savePlayTime) {
        if (savePlayTime) {
            // If the player gives no OSD time this stays null, and the next start falls back to
            // logCalendar or the day's start.
            playbackTime = mEZPlayer.getOSDTime();
        }
        mStatus = 2;
        pause.setImageResource(R.drawable.camera_play_selector);
        pauseLS.setImageResource(R.drawable.camera_play_selector);
        loadingPause();
        stopUpdateTimer();
        disableControl();
        // The captured last frame becomes the surface background so the view isn't blank. onResume
        // shows it again.
        Bitmap playLastFrame = saveLastFrame();

        if (playLastFrame != null) {
            BitmapDrawable drawable = new BitmapDrawable(playLastFrame);
            mPlaySv.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 禁用部分控件
     */
    private void disableControl() {
        sound.setEnabled(false);
        soundLS.setEnabled(false);
        photo.setEnabled(false);
        photoLS.setEnabled(false);
        record.setEnabled(false);
        recordLS.setEnabled(false);
        flow.setVisibility(View.INVISIBLE);
        flowLS.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        switch (view.getId()) {

            case R.id.recordLS:
            case R.id.record:
                if (mIsRecording) {
                    stopRecord(false, null);
                } else {
                    startRecord(false, null);
                }
                break;
            case R.id.pauseLS:
            case R.id.tool_pause:
                // The action depends on mStatus: 4 resumes, 3 pauses and 2 runs the full playBack.
                // Status 1 (starting) does nothing.
                if (mStatus == 4) {
                    resumePlayBack();
                } else if (mStatus == 3) {
                    pausePlayBack();
                } else if (mStatus == 2) {
                    playBack();
                }
                break;
            case R.id.dateTV:
                showDatePickerPopup(view);
                break;
            case R.id.dateMinus:
            case R.id.datePlus:
                // Steps one day from the current startTime. Example: 2018-03-05 00:00 with minus
                // gives 2018-03-04. Plus from today reaches tomorrow's midnight, which is in the
                // future and rejected.
                Calendar newDate = calculateMinusPlusCalendar(view);
                if (newDate.get(Calendar.YEAR) < 2017) {
                    Toast.makeText(context, R.string.date_pick_select_invalid, Toast.LENGTH_LONG).show();
                    return;
                }
                if (newDate.getTime().getTime() > System.currentTimeMillis()) {
                    Toast.makeText(context, R.string.date_pick_select_invalid, Toast.LENGTH_LONG).show();
                    return;
                }
                dateTV.setText(getYMDFormattedTime(newDate.getTime()));
                // Both ends are rebuilt from the new date's year, month and day so the range
                // covers the whole day whatever time of day newDate holds.
                startTime = Calendar.getInstance();
                startTime.set(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                endTime = Calendar.getInstance();
                endTime.set(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                playBack();
                break;
            case R.id.loadingResult_iv:
                // The tag must hold an Integer or the cast fails. Value 1 reruns the full
                // playBack, 3 resumes, and other values do nothing.
                int loadingStatus = (Integer) loadingResult_iv.getTag();
                if (loadingStatus == 1) {
                    playBack();
                } else if (loadingStatus == 3) {
                    resumePlayBack();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves startTime by one calendar day. The caller keeps only the year, month
     * and day of the result.
     */
    private Calendar calculateMinusPlusCalendar(View v) {
        long currentStartMillis = startTime.getTimeInMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentStartMillis);
        if (v.getId() == R.id.dateMinus) {
            // 往前一天
            c.add(Calendar.DAY_OF_MONTH, -1);
        } else {
            // 往后一天
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c;
    }

    private String getYMDFormattedTime(Date date) {
        // Formats the yyyy-MM-dd date label using the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    @Override
    protected void onOrientationChanged() {
        super.onOrientationChanged();
        // Landscape hides the date row, bar and no-records view. Portrait restores the date row
        // and shows either the bar or the no-records view, depending on whether regions exist, by
        // the same rule as a search result.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            dateRL.setVisibility(View.GONE);
            mTimerShaftBar.setVisibility(View.GONE);
            noRecords_ll.setVisibility(View.GONE);
        } else {
            dateRL.setVisibility(View.VISIBLE);
            if (0 < mTimeShaftItems.size()) {
                mTimerShaftBar.setVisibility(View.VISIBLE);
                noRecords_ll.setVisibility(View.GONE);
            } else {
                mTimerShaftBar.setVisibility(View.GONE);
                noRecords_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Entry point for every (re)start. It shows loading, then requests a camera token if none is
     * held. Device status 2 posts message 304 instead of searching. Missing device info is
     * fetched, and its 302 reply leads to handleGetEZDeviceSuccess and the search. Otherwise it
     * searches directly.
     */
    private void playBack() {
        startLoadingUI();

        if (StringUtil.isEmpty(Global.ysAccessToken)) {
            AlvalixApi.appCameraToken(this);
        } else {
            if (ezDeviceInfo != null) {
                if (ezDeviceInfo.getStatus() == 2) {
                    // 设备不在线
                    mHandler.sendEmptyMessage(304);
                } else {
                    getTimeShaftItems();
                }
            } else {
                getEZDeviceInfo();
            }
        }
    }

    private void pausePlayBack() {
        if (mEZPlayer == null) {
            return;
        }
        // State and icons change only when the SDK reports the pause succeeded. Status 4 makes the
        // button resume next.
        if (mEZPlayer.pausePlayback()) {
            mStatus = 4;
            pause.setImageResource(R.drawable.camera_play_selector);
            pauseLS.setImageResource(R.drawable.camera_play_selector);
            loadingPause();
        }
    }

    private void resumePlayBack() {
        if (mEZPlayer == null) {
            return;
        }
        // On success, status 3 makes the button pause next, and the loading overlay is hidden.
        if (mEZPlayer.resumePlayback()) {
            mStatus = 3;
            pause.setImageResource(R.drawable.camera_pause_selector);
            pauseLS.setImageResource(R.drawable.camera_pause_selector);
            loading_rl.setVisibility(View.GONE);
        }
    }

    private void playBackWithLogCalendar() {
        // Only reached from startPlayBack after a search with at least one region. When
        // logCalendar is past the last region's end, one of two toasts is shown depending on
        // whether that moment is before today's midnight. Playback still starts at logCalendar
        // either way.
        TimerShaftRegionItem item = mTimeShaftItems.get(mTimeShaftItems.size() - 1);
        if (logCalendar.getTimeInMillis() > item.getEndTime()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (logCalendar.getTimeInMillis() < calendar.getTimeInMillis()) {
                Toast.makeText(context, getString(R.string.cant_find_record_file), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, getString(R.string.latest_record_flow_transfering), Toast.LENGTH_SHORT).show();
            }
        }

        mEZPlayer.startPlayback(logCalendar, endTime);
    }

    @Override
    public void onBackPressed() {
        // A running recording is stopped before leaving, but only in portrait.
        if (mIsRecording && (mOrientation == Configuration.ORIENTATION_PORTRAIT)) {
            // 返回前停止录像
            stopRecord(false, null);
        }
        super.onBackPressed();
    }
}
