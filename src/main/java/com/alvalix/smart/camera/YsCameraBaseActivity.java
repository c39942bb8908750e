/*
 * Base screen for live playback of one camera through the EZOpenSDK player. A subclass first calls
 * initCommonData and then initCommonView, and after that drives loading. A token event sets the
 * SDK access token and fetches device info on a worker thread. The result comes back to the main
 * thread as handler messages, which update the loading overlay. The class also keeps portrait and
 * landscape layouts in step with the screen orientation, and toggles sound, snapshots and local
 * recording. It shows stream rate once a second and caches a last frame per camera on external
 * storage.
 */
package com.alvalix.smart.camera;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.event.AppCameraTokenEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.SDCardUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.loading.LoadingTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract because handleMessage from Handler.Callback is not defined here. Subclasses must
 * implement it, create mEZPlayer, and pass the shared message codes to handleCommonMessage.
 */
public abstract class YsCameraBaseActivity extends BaseActivity implements SurfaceHolder.Callback, Handler.Callback, View.OnClickListener, EventDataListener {
    /**
     * Handler message codes posted by this class. They are kept apart from the numeric
     * loading-step codes that handleCommonMessage also accepts.
     */
    protected final static int MSG_GET_ACCESS_TOKEN_FAILED = 301;
    protected final static int MSG_GET_EZ_DEVICE_INFO_SUCCESS = 302;
    protected final static int MSG_GET_EZ_DEVICE_INFO_FAILED = 303;
    protected final static int MSG_EZ_DEVICE_OFFLINE = 304;
    protected final static int MSG_TIMER_UI_UPDATE = 300;
    /**
     * Values stored as the tag of loadingResult_iv, so a click on the result icon can tell a retry
     * state from an offline or paused one.
     */
    protected static final int TAG_LOADING_FAILED = 1;
    protected static final int TAG_OFFLINE = 2;
    protected static final int TAG_PAUSE = 3;

    protected EZOpenSDK mEZOpenSDK = EZOpenSDK.getInstance();
    protected CameraInfo cameraInfo;
    protected EZDeviceInfo ezDeviceInfo;

    /**
     * Starts at 1, which is Configuration.ORIENTATION_PORTRAIT, until the first configuration
     * change reports the real orientation.
     */
    protected int mOrientation = 1;
    protected int mStatus = 0;
    protected boolean mIsRecording = false;

    private AudioPlayUtil mAudioPlayUtil = null;
    protected EZPlayer mEZPlayer;
    protected Handler mHandler;

    protected Timer mUpdateTimer;
    protected TimerTask mUpdateTimerTask;

    protected ScreenOrientationHelper mScreenOrientationHelper;
    protected LocalInfo mLocalInfo;

    protected SurfaceView mPlaySv;
    protected SurfaceHolder mPlaySh;
    protected RelativeLayout loading_rl;
    private Chronometer chronometer;
    protected TextView loadingResult_tv;
    protected LinearLayout loadingResult_ll;
    protected ImageView loadingResult_iv;
    protected LoadingTextView loadingTextView;
    protected View operate1, operate2, operateBarLS;
    /**
     * Cumulative stream byte count at the previous timer tick. updateTimerUI uses it to turn the
     * running total into a per-tick rate.
     */
    protected long lastStreamFlow;
    protected TextView flow, flowLS;
    protected NavigationBar titleBar;
    protected View backLS;

    protected ImageView pause;
    protected ImageView pauseLS;
    protected ImageView sound;
    protected ImageView soundLS;
    protected ImageView photo;
    protected ImageView photoLS;
    protected ImageView record;
    protected ImageView recordLS;
    protected CheckTextButton fullScreenIV;
    protected CheckTextButton fullScreenIVLS;

    /**
     * Reads the camera passed in the launching intent under "cameraInfo" and creates the handler.
     * It must run before anything that sends messages or posts delayed work through mHandler.
     */
    protected void initCommonData() {
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        mLocalInfo = LocalInfo.getInstance();
        // The handler is bound to this activity as its Callback, so every message sent to it ends
        // up in the subclass's handleMessage on the main thread.
        mHandler = new Handler(this);
    }

    protected void initCommonView() {
        // Keeps the display awake while video plays.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar = findViewById(R.id.titleBar);
        mPlaySv = findViewById(R.id.surfaceView);
        mPlaySv.setOnClickListener(this);
        mPlaySh = mPlaySv.getHolder();
        // Registers this activity for surface lifecycle callbacks, so the player can be attached
        // to the surface when it exists.
        mPlaySh.addCallback(this);
        chronometer = findViewById(R.id.chronometer);

        operate1 = findViewById(R.id.tool_operate1);
        operate2 = findViewById(R.id.operate2);
        backLS = findViewById(R.id.backLS);
        backLS.setOnClickListener(this);
        operateBarLS = findViewById(R.id.operateBarLS);
        pause = findViewById(R.id.tool_pause);
        pause.setOnClickListener(this);
        // Every playback control starts disabled. Portrait and landscape ("LS") copies are wired
        // to the same onClick branches.
        pause.setEnabled(false);
        pauseLS = findViewById(R.id.pauseLS);
        pauseLS.setOnClickListener(this);
        pauseLS.setEnabled(false);
        sound = findViewById(R.id.tool_sound);
        sound.setOnClickListener(this);
        sound.setEnabled(false);
        soundLS = findViewById(R.id.soundLS);
        soundLS.setOnClickListener(this);
        soundLS.setEnabled(false);
        photo = findViewById(R.id.photo);
        photo.setOnClickListener(this);
        photo.setEnabled(false);
        photoLS = findViewById(R.id.photoLS);
        photoLS.setOnClickListener(this);
        photoLS.setEnabled(false);
        record = findViewById(R.id.record);
        record.setOnClickListener(this);
        record.setEnabled(false);
        recordLS = findViewById(R.id.recordLS);
        recordLS.setOnClickListener(this);
        recordLS.setEnabled(false);
        flow = findViewById(R.id.tool_flow);
        flowLS = findViewById(R.id.flowLS);
        fullScreenIV = findViewById(R.id.tool_fullScreen);
        fullScreenIVLS = findViewById(R.id.tool_unFullScreen);
        // The helper is created here, and onStart and onStop call it without a null check.
        // initCommonView must therefore run before the activity starts.
        mScreenOrientationHelper = new ScreenOrientationHelper(this, fullScreenIV, fullScreenIVLS);
        mScreenOrientationHelper.enableSensorOrientation();
        // initLoadingUI has to come before setVerticalSvParams, because that method also sets
        // layout params on loading_rl.
        initLoadingUI();
        setVerticalSvParams();
    }

    protected void initLoadingUI() {
        loading_rl = findViewById(R.id.ys_camera_loading_rl);
        loadingResult_ll = findViewById(R.id.loadingResult_ll);
        loadingResult_iv = findViewById(R.id.loadingResult_iv);
        loadingResult_iv.setOnClickListener(this);
        loadingResult_tv = findViewById(R.id.loadingResult_tv);
        loadingTextView = findViewById(R.id.loadingTextView);
    }

    /**
     * Shows the overlay in its spinning-text state and hides any earlier failure or pause result.
     */
    protected void startLoadingUI() {
        loading_rl.setVisibility(View.VISIBLE);
        loadingResult_ll.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty message falls back to the generic play-failed string. The icon always
     * becomes the refresh image tagged TAG_LOADING_FAILED.
     */
    protected void handleLoadingFailed(String s) {
        loading_rl.setVisibility(View.VISIBLE);
        loadingResult_ll.setVisibility(View.VISIBLE);

        loadingResult_iv.setImageResource(R.drawable.video_refresh);
        loadingResult_iv.setTag(TAG_LOADING_FAILED);

        loadingResult_tv.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(s)) {
            loadingResult_tv.setText(s);
        } else {
            loadingResult_tv.setText(R.string.video_play_failed);
        }
        loadingTextView.setVisibility(View.GONE);
    }

    /**
     * Same as the single-argument form, except that the error code picks between the pause icon
     * and the refresh icon and its tag.
     */
    protected void handleLoadingFailed(String msg, int errorCode) {
        loading_rl.setVisibility(View.VISIBLE);
        loadingResult_ll.setVisibility(View.VISIBLE);
        // these error codes show a pause button instead of a retry button
        if (errorCode == 400034 || errorCode == 395454) {
            loadingResult_iv.setImageResource(R.drawable.video_pause_big);
            loadingResult_iv.setTag(TAG_PAUSE);
        } else {
            loadingResult_iv.setImageResource(R.drawable.video_refresh);
            loadingResult_iv.setTag(TAG_LOADING_FAILED);
        }
        loadingResult_tv.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(msg)) {
            loadingResult_tv.setText(msg);
        } else {
            loadingResult_tv.setText(R.string.video_play_failed);
        }
        loadingTextView.setVisibility(View.GONE);
    }

    /**
     * Offline state: error icon tagged TAG_OFFLINE, with the fixed offline text.
     */
    protected void handleLoadingOffline() {
        loading_rl.setVisibility(View.VISIBLE);
        loadingResult_ll.setVisibility(View.VISIBLE);
        loadingResult_iv.setImageResource(R.drawable.video_error);
        loadingResult_iv.setTag(TAG_OFFLINE);
        loadingResult_tv.setVisibility(View.VISIBLE);
        loadingResult_tv.setText(R.string.video_play_offline);
        loadingTextView.setVisibility(View.GONE);
    }

    /**
     * Paused state shows only the big pause icon, tagged TAG_PAUSE. Both the result text and the
     * loading text are hidden.
     */
    protected void loadingPause() {
        loading_rl.setVisibility(View.VISIBLE);
        loadingResult_ll.setVisibility(View.VISIBLE);
        loadingResult_iv.setImageResource(R.drawable.video_pause_big);
        loadingResult_iv.setTag(TAG_PAUSE);
        loadingResult_tv.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mScreenOrientationHelper.postOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScreenOrientationHelper.postOnStop();
    }

    /**
     * Portrait player height is the screen width scaled to 16:9, using integer division. For a
     * width of 1080, 1080 * 9 / 16 = 607 pixels. The same params go to the surface and the loading
     * overlay so they overlap exactly below the title bar.
     */
    protected void setVerticalSvParams() {
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams v1lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        v1lp.addRule(RelativeLayout.BELOW, R.id.titleBar);
        mPlaySv.setLayoutParams(v1lp);
        loading_rl.setLayoutParams(v1lp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is recorded before the layout switch, because onOrientationChanged,
        // onBackPressed and onClick all branch on mOrientation.
        mOrientation = newConfig.orientation;
        onOrientationChanged();
        super.onConfigurationChanged(newConfig);
    }

    protected void onOrientationChanged() {
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.setVisibility(View.GONE);
            // Landscape params carry no BELOW rule, so the surface and overlay fill the whole
            // parent while the title bar is gone.
            mPlaySv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            loading_rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The recording timer is pinned near the top of the video in landscape. In portrait it
            // sits just below the title bar.
            lp.topMargin = this.getResources().getDimensionPixelSize(R.dimen.margin_x2);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            chronometer.setLayoutParams(lp);
            operate1.setVisibility(View.GONE);
            operate2.setVisibility(View.GONE);
            backLS.setVisibility(View.VISIBLE);
            operateBarLS.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            setVerticalSvParams();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = this.getResources().getDimensionPixelSize(R.dimen.margin_x2);
            lp.addRule(RelativeLayout.BELOW, R.id.titleBar);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            chronometer.setLayoutParams(lp);
            operate1.setVisibility(View.VISIBLE);
            operate2.setVisibility(View.VISIBLE);
            backLS.setVisibility(View.GONE);
            operateBarLS.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back first returns to portrait. It closes the screen only when already in
        // portrait.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenOrientationHelper.portrait();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the progress value at once, then tags the view with it. The delayed runnable 500 ms
     * later only acts if no newer call changed the tag. For example, after a call with 40, the
     * text later becomes somewhere from 40% to 59%. If a call with 60 arrives within that 500 ms,
     * the runnable for 40 sees a tag mismatch and does nothing.
     */
    protected void updateLoadingProgress(final int progress) {
        loadingTextView.setTag(progress);
        loadingTextView.setText(getString(R.string.ys_camera_loading_text) + progress + "%");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingTextView == null)
                    return;
                // The Integer tag unboxes for the comparison with progress, and the null check
                // guards against a view with no tag.
                Integer tag = (Integer) loadingTextView.getTag();
                if (tag == null || tag != progress)
                    return;
                Random random = new Random();
                // nextInt(20) adds 0 to 19, so the displayed number creeps forward between real
                // steps without reaching the next step of 20.
                loadingTextView.setText(getString(R.string.ys_camera_loading_text) + (progress + random.nextInt(20)) + "%");
            }
        }, 500);
    }

    /**
     * The device lookup is a network call, so it runs on a new thread. The outcome reaches the UI
     * only as one of three handler messages: failed, offline or success. Both an SDK BaseException
     * and any other exception report failure.
     */
    protected void getEZDeviceInfo() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Stores the result in the shared field, which getEZCameraInfo and subclasses
                    // read after the success message arrives.
                    ezDeviceInfo = EZOpenSDK.getInstance().getDeviceInfo(cameraInfo.getCameraSeq());
                    if (ezDeviceInfo == null) {
                        mHandler.sendEmptyMessage(MSG_GET_EZ_DEVICE_INFO_FAILED);
                    } else {
                        // status 2 means the device is offline
                        if (ezDeviceInfo.getStatus() == 2) {
                            mHandler.sendEmptyMessage(MSG_EZ_DEVICE_OFFLINE);
                        } else {
                            mHandler.sendEmptyMessage(MSG_GET_EZ_DEVICE_INFO_SUCCESS);
                        }
                    }
                } catch (BaseException e) {
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_GET_EZ_DEVICE_INFO_FAILED);
                    }
                } catch (Exception e) {
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_GET_EZ_DEVICE_INFO_FAILED);
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the first camera of the fetched device. It returns null if device info has not
     * loaded yet or the device lists no cameras.
     */
    protected EZCameraInfo getEZCameraInfo() {
        EZCameraInfo cameraInfo = null;
        if (ezDeviceInfo != null) {
            List<EZCameraInfo> cameraInfos = ezDeviceInfo.getCameraInfoList();
            if (cameraInfos != null && cameraInfos.size() != 0) {
                cameraInfo = cameraInfos.get(0);
            }
        }
        return cameraInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo:
            case R.id.photoLS:
                capturePicture();
                break;
            case R.id.soundLS:
            case R.id.tool_sound:
                // The stored sound preference in LocalInfo decides the direction of the toggle,
                // not the icon currently shown.
                if (mLocalInfo.isSoundOpen()) {
                    closeSound();
                } else {
                    openSound();
                }
                break;
            case R.id.backLS:
                mScreenOrientationHelper.portrait();
                break;
            case R.id.surfaceView:
                // Tapping the video only matters in landscape. There it flips the back button and
                // the landscape control bar independently, and they start visible when landscape
                // is entered.
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (backLS.getVisibility() == View.VISIBLE) {
                        backLS.setVisibility(View.GONE);
                    } else {
                        backLS.setVisibility(View.VISIBLE);
                    }

                    if (operateBarLS.getVisibility() == View.VISIBLE) {
                        operateBarLS.setVisibility(View.GONE);
                    } else {
                        operateBarLS.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The preference and both icons follow the player's result. If opening fails, the state is
     * written as muted so the UI and LocalInfo match the player.
     */
    protected void openSound() {
        if (mEZPlayer == null) {
            return;
        }
        if (mEZPlayer.openSound()) {
            mLocalInfo.setSoundOpen(true);
            sound.setImageResource(R.drawable.camera_sound_selector);
            soundLS.setImageResource(R.drawable.camera_sound_selector);
        } else {
            mLocalInfo.setSoundOpen(false);
            sound.setImageResource(R.drawable.camera_mute_selector);
            soundLS.setImageResource(R.drawable.camera_mute_selector);
        }
    }

    /**
     * Mirror of openSound: if closing fails, sound is recorded as still open and both sound icons
     * stay shown.
     */
    protected void closeSound() {
        if (mEZPlayer == null) {
            return;
        }
        if (mEZPlayer.closeSound()) {
            mLocalInfo.setSoundOpen(false);
            sound.setImageResource(R.drawable.camera_mute_selector);
            soundLS.setImageResource(R.drawable.camera_mute_selector);
        } else {
            mLocalInfo.setSoundOpen(true);
            sound.setImageResource(R.drawable.camera_sound_selector);
            soundLS.setImageResource(R.drawable.camera_sound_selector);
        }
    }

    /**
     * The storage check and the player check run on the caller's thread. The frame grab and
     * gallery insert run on a worker thread, so the UI is not blocked.
     */
    protected void capturePicture() {
        if (!SDCardUtil.isSDCardUseable()) {
            Toast.makeText(context, getString(R.string.sd_card_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEZPlayer == null) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = mEZPlayer.capturePicture();
                if (bitmap != null) {
                    ContentResolver cr = getContentResolver();
                    // The frame is inserted into MediaStore with an empty title and description.
                    // The returned content string is parsed into the Uri used for the scan
                    // broadcast.
                    String url = MediaStore.Images.Media.insertImage(
                            cr, bitmap, "", "");
                    if (url != null) {
                        Uri uri = Uri.parse(url);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        // A Toast must be shown from the main thread, hence the hop back.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, getString(R.string.already_save_to_gallery), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // The bitmap is recycled only after the gallery insert has used it. Nothing
                    // else holds this capture.
                    bitmap.recycle();
                }
            }
        }.start();
    }

    /**
     * isVertical and record_tv are passed on to the UI update. record_tv may be null when the
     * caller has no label to change.
     */
    protected void startRecord(boolean isVertical, TextView record_tv) {
        if (!SDCardUtil.isSDCardUseable()) {
            Toast.makeText(context, getString(R.string.sd_card_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mEZPlayer == null) {
            return;
        }

        Date date = new Date();
        // Recordings go under the external storage root in a folder per day. The folder name is
        // four-digit year, two-digit month and day. The file name is two-digit hour, minute and
        // second followed by three-digit milliseconds, with .mp4. Two starts in the same
        // millisecond would map to the same file.
        String fileName = Environment.getExternalStorageDirectory().getPath()
                + "/Alvalix/Records/" + String.format("%tY", date) + String.format("%tm", date) + String.format("%td", date) + "/"
                + String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date)
                + String.format("%tL", date) + ".mp4";

        // The UI switches to the recording state only when the player accepts the start. Otherwise
        // a failure toast is the only effect.
        if (mEZPlayer.startLocalRecordWithFile(fileName)) {
            startRecordSuccess(isVertical, record_tv);
        } else {
            Toast.makeText(context, getString(R.string.start_record_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chronometer is reset to the current elapsed time, so it counts from zero. The portrait
     * button changes its background when isVertical is true and its image when false. The
     * landscape button image always changes.
     */
    private void startRecordSuccess(boolean isVertical, TextView record_tv) {
        mIsRecording = true;
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        chronometer.setVisibility(View.VISIBLE);
        if (isVertical) {
            record.setBackgroundResource(R.drawable.camera_red_round_selector);
            if (record_tv != null) {
                record_tv.setText(R.string.camera_recording);
            }
        } else {
            record.setImageResource(R.drawable.camera_recording_ls_selector);
        }
        recordLS.setImageResource(R.drawable.camera_recording_ls_selector);
        mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
    }

    /**
     * The UI leaves the recording state only if the player reports a successful stop. After a
     * failed stop, mIsRecording stays true.
     */
    protected void stopRecord(boolean isVertical, TextView record_tv) {
        if (mEZPlayer == null) {
            return;
        }
        if (mEZPlayer.stopLocalRecord()) {
            stopRecordSuccess(isVertical, record_tv);
        } else {
            Toast.makeText(context, getString(R.string.stop_record_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reverses startRecordSuccess: it stops and hides the chronometer and restores the record
     * icons. It plays the same record sound and confirms the saved file with a long toast.
     */
    private void stopRecordSuccess(boolean isVertical, TextView record_tv) {
        mIsRecording = false;
        chronometer.stop();
        chronometer.setVisibility(View.GONE);
        if (isVertical) {
            record.setBackgroundResource(R.drawable.camera_blue_round_selector);
            if (record_tv != null) {
                record_tv.setText(R.string.camera_record);
            }
        } else {
            record.setImageResource(R.drawable.camera_record_ls_selector);
        }
        recordLS.setImageResource(R.drawable.camera_record_ls_selector);
        mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
        Toast.makeText(context, getString(R.string.recording_file_already_saved),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Cancelling any previous timer first keeps at most one timer alive. The first tick fires
     * immediately, then one every 1000 ms. The TimerTask runs on the timer's own thread, so it
     * only posts MSG_TIMER_UI_UPDATE for the main thread to handle.
     */
    protected void startUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_TIMER_UI_UPDATE);
                }
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    protected void stopUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * The counter is sampled only while the portrait rate label is visible. Because ticks come
     * every second, the difference approximates bytes per second. For example, going from
     * 1,000,000 to 1,102,400 gives 102,400 / 1024 = 100.00 k/s on both labels.
     */
    protected void updateTimerUI() {
        if (mEZPlayer == null)
            return;
        if (flow.getVisibility() == View.VISIBLE) {
            long storeFlow = mEZPlayer.getStreamFlow();
            long streamFlow = storeFlow - lastStreamFlow;
            // A counter that went backwards would show a negative rate, so it is shown as 0.
            if (streamFlow < 0) {
                streamFlow = 0;
            }
            final String flowStr = String.format("%.2f k/s ", streamFlow / 1024.f);
            flow.setText(flowStr);
            flowLS.setText(flowStr);
            // lastStreamFlow is not advanced while the label is hidden. The first visible tick
            // after that shows everything accumulated since the last sample.
            lastStreamFlow = storeFlow;
        }
    }

    /**
     * Grabs the current frame and writes it as a JPEG at quality 100. There is one file per camera
     * sequence number, and it is overwritten each time. The bitmap is returned to the caller
     * without being recycled. The method returns null when there is no player, no camera, no
     * frame, or an IO error.
     */
    protected Bitmap saveLastFrame() {
        if (mEZPlayer == null || cameraInfo == null) {
            return null;
        }
        Bitmap map = mEZPlayer.capturePicture();
        if (map == null) {
            return null;
        }
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/Alvalix/cameraFrame";
        File dirs = new File(path);
        // mkdirs is harmless when the folder already exists, and its result is not checked. A
        // failure then shows up as an IOException below.
        dirs.mkdirs();
        String filepath = dirs + File.separator + cameraInfo.getCameraSeq() + "lastFrame.jpg";
        File file = new File(filepath);
        FileOutputStream fosjpg = null;
        try {
            file.createNewFile();
            fosjpg = new FileOutputStream(filepath);
            map.compress(Bitmap.CompressFormat.JPEG, 100, fosjpg);
            fosjpg.flush();
            fosjpg.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fosjpg != null) {
                try {
                    fosjpg.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * Reads the file that saveLastFrame writes, using the same path rule. BitmapFactory.decodeFile
     * yields null when the file is missing or cannot be decoded.
     */
    protected Bitmap getLastFrame() {
        if (cameraInfo == null) {
            return null;
        }
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/Alvalix/cameraFrame";
        String filepath = path + File.separator + cameraInfo.getCameraSeq() + "lastFrame.jpg";
        return BitmapFactory.decodeFile(filepath);
    }

    /**
     * Shared handling for the subclass's handleMessage. Pairs of numeric codes map to loading
     * steps of 20, 40, 60 and 80 percent, and this class's own failure and offline codes map to
     * the overlay states. Success and timer messages are left to the subclass.
     */
    protected void handleCommonMessage(int what) {
        switch (what) {
            case 100:
            case 220:
                updateLoadingProgress(20);
                break;
            case 125:
            case 217:
                updateLoadingProgress(40);
                break;
            case 126:
            case 218:
                updateLoadingProgress(60);
                break;
            case 127:
            case 219:
                updateLoadingProgress(80);
                break;
            case MSG_GET_ACCESS_TOKEN_FAILED:
                handleLoadingFailed(getString(R.string.obtain_access_token_failed));
                break;
            case MSG_GET_EZ_DEVICE_INFO_FAILED:
                // Passing null selects the generic play-failed text.
                handleLoadingFailed(null);
                break;
            case MSG_EZ_DEVICE_OFFLINE:
                handleLoadingOffline();
                break;
            default:
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Only the camera-token event is handled. A non-empty token goes to the SDK and to Global,
        // then starts the device lookup. An empty token reports failure through the handler.
        if ("appCameraToken".equals(baseEvent.getMethod())) {
            AppCameraTokenEvent appCameraTokenEvent = (AppCameraTokenEvent) baseEvent;
            String accessToken = appCameraTokenEvent.getAccessToken();
            if (!StringUtil.isEmpty(accessToken)) {
                EZOpenSDK.getInstance().setAccessToken(accessToken);
                Global.ysAccessToken = accessToken;
                getEZDeviceInfo();
            } else {
                mHandler.sendEmptyMessage(MSG_GET_ACCESS_TOKEN_FAILED);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player may not exist yet when the surface appears. Keeping the holder lets a player
        // created later attach to it.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player before the surface goes away, and clears the stored holder so it is
        // not reused.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mPlaySh = null;
    }

    @Override
    protected void onDestroy() {
        // The player is released and then set to null, so any later call that checks mEZPlayer for
        // null returns early.
        super.onDestroy();
        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
        // Drops pending delayed progress updates and queued messages before the handler is set to
        // null. The timer task and the device-info catch blocks check for that null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mScreenOrientationHelper = null;
    }
}
