/*
 * Shows a lock log's video in a full-window dialog, either as a live stream fed by a websocket
 * service or as a recorded clip fetched by log id, with talk-back, mute, screenshot, seeking and a
 * remote-unlock action. onCreateView decides live versus recorded from the log's type and age,
 * wires the buttons, and builds a VideoRenderer whose surface callback starts either
 * lockVideoTalk, which starts and binds WebSocketService, or playVideo, which hands media info to
 * the renderer. Websocket and renderer callbacks switch view visibility and resize the GL area,
 * while a ten-minute CountDownTimer drives the unlock-countdown label and network-stall hints.
 * onDismiss tears down the ringtone, service binding, renderer, recorder, handler callbacks, timer
 * and audio routing.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.cn.syvovik.datepicker.utils.MeasureUtil;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.application.HXJAppLifecycleCallback;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.DialogCateyelockPlayerBinding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.VolumeChangeObserver;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CatEyeFrameInfo;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CatEyeVideoTalkInfo;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.dao.CatEyeLockMediaInfoDao;
import com.talrilia.smart.event.AppCloudLockVideoTalkEvent;
import com.talrilia.smart.event.AppCloudLogImageEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.service.IWebSocketListerner;
import com.talrilia.smart.service.WebSocketService;
import com.talrilia.smart.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okio.ByteString;

public class CatEyeLockPlayerDialogFragment extends DialogFragment implements SystemPermissionsHelper {

    public static final String TAG = CatEyeLockPlayerDialogFragment.class.getSimpleName();
    /**
     * Set true only by the websocket onOpen callback and never cleared here; the timer uses it to
     * stop showing the countdown on the unlock button and to start checking for stalled data.
     */
    private boolean isOpen;
    private DialogCateyelockPlayerBinding binding;
    private WebSocketService service;
    private VideoRenderer mVideoRenderer;
    private AudioRecordThread audioRecordThread;
    /**
     * Toggles between 1 (sound on) and 0 (muted) via the voice button, and is reapplied to the
     * renderer when talk-back ends.
     */
    private int volume = 1;
    private Listener mListener;
    /**
     * True while the user drags the seek bar; it keeps renderer progress updates from moving the
     * thumb and makes drag changes seek the renderer.
     */
    private boolean isSeeking;
    /**
     * Read only by showErrorMessage, where it decides whether the center play button appears over
     * the error.
     */
    private boolean canReplay;
    /**
     * Set once the renderer reports a finished decode; after that a tap on the center play button
     * resumes playback instead of fetching the media again.
     */
    private boolean isDecodeDone;
    /**
     * When this is non-empty and the log has no image URL, a live view polls the server for the
     * log photo instead of drawing the cover directly.
     */
    private String randomNum;
    /**
     * Counts photo-fetch attempts; it is reset before the first attempt and retries stop once it
     * reaches 3.
     */
    private int curTryGetPhotoCount;

    /**
     * The listener is notified from onDismiss, after the stream, renderer and timer have been
     * stopped.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onDismiss();
    }

    /**
     * Wall-clock time of the last websocket onTick. It stays 0 until the first tick, so the
     * timer's stall checks are skipped until data has arrived.
     */
    private long tickMillsSecond;
    /**
     * When false, the ring sound is never started, even in the foreground.
     */
    private boolean playSound = true;
    private CatEyeLockLogInfoBean logObj;

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public CatEyeLockLogInfoBean getLogObj() {
        return logObj;
    }

    /**
     * Keeps at most one live instance: a previous dialog that is still attached is dismissed
     * before the static reference is replaced. The log and random number must be set here, because
     * onCreateView reads logObj without a null check.
     */
    public static CatEyeLockPlayerDialogFragment build(CatEyeLockLogInfoBean logObj, String randomNum) {
        if (dialogFragment != null) {
            if (dialogFragment.isAdded() && dialogFragment.getContext() != null) {
                dialogFragment.dismiss();
            }
            dialogFragment = null;
        }
        dialogFragment = new CatEyeLockPlayerDialogFragment();
        dialogFragment.logObj = logObj;
        dialogFragment.randomNum = randomNum;
        return dialogFragment;
    }

    /**
     * Shared across calls to build; it is never cleared on dismiss, so it can still point to a
     * closed dialog.
     */
    public static CatEyeLockPlayerDialogFragment dialogFragment;
    /**
     * Set by showErrorMessage; once the countdown runs out, the timer hides the unlock button if
     * this is true.
     */
    private boolean isError;
    private GLSurfaceView mGLSurfaceView;
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Toggled by the speak button. While it is true, stream, decode and progress callbacks leave
     * the mask visible instead of hiding it.
     */
    private boolean isSpeaking = false;

    /**
     * These callbacks come from the websocket service, so every view change is posted to the UI
     * thread through the host activity.
     */
    private IWebSocketListerner iWebSocketListerner = new IWebSocketListerner() {
        @Override
        public void onOpen() {
            Log.e(TAG, "onOpen: ");
            isOpen = true;
            // The stream is open, so the ringing stops, the loading spinner gives way to the speed
            // label, and the unlock button drops its countdown text.
            getActivity().runOnUiThread(() -> {
                if (ringtone != null)
                    AlarmUtils.stopAlarm(ringtone, false);
                binding.netSpeed.setVisibility(View.VISIBLE);
                binding.loading.setVisibility(View.GONE);
                if (!isSpeaking) {
                    binding.mask.setVisibility(View.GONE);
                }
                binding.btnOpen.setText(R.string.Localizable_unlockRightNow);
                binding.bottomLine.setVisibility(View.VISIBLE);
                binding.message.setVisibility(View.GONE);
                // A 200 dp gap is kept for the live controls under the video.
                updateGapHeight(200);
            });
        }

        @Override
        public void onMessage(ByteString bytes) {
            // Each received frame goes to the renderer first, and only then is the waiting message
            // cleared on the UI thread.
            mVideoRenderer.setLiveData(bytes);
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.runOnUiThread(() -> {
                    binding.message.setVisibility(View.GONE);
                    if (!isSpeaking) {
                        binding.mask.setVisibility(View.GONE);
                    }
                });
        }

        @Override
        public void onError(int code, String message) {
            Log.e(TAG, "onError: " + code + "," + message);
            // Stops the countdown and the stall checks, so a failed stream is not later labelled
            // as a poor network.
            timer.cancel();
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.runOnUiThread(() -> {
                    showErrorMessage(activity.getString(R.string.real_time_video_done));
                });
        }

        @Override
        public void onTick(long byteSize) {
            Log.e(TAG, "onTick: " + byteSize);
            // startTimer compares this against the current time each second to detect a stalled
            // stream.
            tickMillsSecond = System.currentTimeMillis();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    binding.message.setVisibility(View.GONE);
                    if (!isSpeaking) {
                        binding.mask.setVisibility(View.GONE);
                    }
                    // Integer division gives whole kilobytes; for example, 20480 bytes shows as 20
                    // followed by the seconds unit.
                    binding.netSpeed.setText(String.format("%sKB/%s",
                            byteSize / 1024, activity.getString(R.string.sec)));
                });
            }
        }
    };

    /**
     * Returns false when the fragment has no context or its host activity is finishing or
     * destroyed, and true in every other case.
     */
    public boolean isValid() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the seconds elapsed since the log's createTime, measured with NTP time and clamped
     * at 0 when the clock is behind. For example, now 1000060 s and createTime 1000000 s gives 60,
     * which is the threshold for the live view.
     */
    private int getCountDownTime() {
        long currentTimeMillis = NtpTimeInstance.getInstance().getNtpTimeMillis();
        int dif = (int) (currentTimeMillis / 1000 - logObj.createTime);
        Log.d(TAG, "dif: " + dif);
        return Math.max(dif, 0);
    }

    /**
     * Stops any ringtone already playing before starting a new one, so only one plays at a time.
     * Nothing starts while the app is in the background or playSound is false.
     */
    private void playSound(int res) {
        if (HXJAppLifecycleCallback.getInstance().isForeground() && playSound) {
            if (ringtone != null)
                AlarmUtils.stopAlarm(ringtone, false);
            ringtone = AlarmUtils.startAlarm(res, false);
        }
    }

    /**
     * The ringtone currently playing, if any; it is stopped when the stream opens, when a new
     * sound starts, and on dismiss.
     */
    private MediaPlayer ringtone;

    /**
     * Once the service is bound, the websocket listener is registered with it. The service field
     * is set only here, and onDismiss uses it to decide whether to unbind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            WebSocketService.WebSocketBinder binder = (WebSocketService.WebSocketBinder) iBinder;
            service = binder.getService();
            service.setListerner(iWebSocketListerner);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    /**
     * Created by startTimer and cancelled on a stream error, on dismiss, or when it is restarted.
     */
    private CountDownTimer timer;
    private AudioFocusRequest focusRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCateyelockPlayerBinding.inflate(inflater);
        binding.navigationBar.setBarColor(Color.TRANSPARENT);
        binding.navigationBar.setCenterTextColor(Color.WHITE);
        // Watches every Settings.System change so that volume changes are seen; it is unregistered
        // in onDismiss.
        volumeChangeObserver = new VolumeChangeObserver(new Handler(), getContext());
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeChangeObserver);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(
                Context.AUDIO_SERVICE);
        // On API 26 and later, media audio focus is requested with a focus-change callback that
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(focusChange -> {
                            })
                            .build();
            audioManager.requestAudioFocus(focusRequest);
        }

        // logType 3 counts as live only while it is under 60 s old, and logType 4 only when
        // logInfoType is 15 and mediaState is not 1; every other log plays as a recording. For
        // example, a logType 3 created 45 s ago is live, while one created 90 s ago is a
        // recording.
        int logType = logObj.logType;
        int logInfoType = logObj.logInfoType;
        boolean isLive = false;
        if (logType == 3) {
            int countDownTime = getCountDownTime();
            if (countDownTime < 60) {
                isLive = true;
            }
        } else if (logType == 4) {
            if (logInfoType == 15 && logObj.mediaState != 1) {
                isLive = true;
            }
        }

        mGLSurfaceView = binding.glSurfaceView;
        // An OpenGL ES 2 context is needed by the renderer, and the version must be set before
        // setRenderer, further down.
        mGLSurfaceView.setEGLContextClientVersion(2);
        // Copied into an effectively final variable so the renderer's anonymous listener can
        // capture it.
        boolean finalIsLive = isLive;
        mVideoRenderer = new VideoRenderer(mGLSurfaceView, new VideoRenderer.Listener() {
            @Override
            public void onSurfaceCreated() {
                // For logType 4 the live path shows the cover and starts the video talk at once;
                // logType 3 waits for the user to tap the center play button. A recording draws
                // the cover and then fetches its media info.
                if (finalIsLive) {
                    if (TextUtils.isEmpty(logObj.imageUrl) && !TextUtils.isEmpty(randomNum)) {
                        curTryGetPhotoCount = 0;
                        // Posted through mHandler, whose pending retries onDismiss removes.
                        mHandler.post(() -> getCatEyeLockLogPhoto());
                    } else {
                        drawCoverImage();
                    }
                    if (logType == 4) {
                        lockVideoTalk();
                    }
                } else {
                    drawCoverImage();
                    playVideo();
                }
            }

            @Override
            public void onDecodeDone(long duration) {
                // The flag is set even after detach, but the view updates are skipped when there
                // is no context.
                isDecodeDone = true;
                if (getContext() != null) {
                    CatEyeFrameInfo currentPhotoFrame = mVideoRenderer.getCurrentPhotoFrame();
                    if (currentPhotoFrame != null) {
                        Bitmap coverBitmap = BitmapFactory.decodeByteArray(currentPhotoFrame.photo,
                                0, currentPhotoFrame.photo.length);
                        outputHeight = coverBitmap.getWidth();
                        outputWidth = coverBitmap.getHeight();
                    }
                    Log.e(TAG, "onDecodeDone: ThreadName-" + Thread.currentThread().getName());
                    // The duration arrives in milliseconds and is formatted as whole seconds; for
                    // example, 95000 becomes 95.
                    binding.totalDuration.setText(TimeUtils.formatDurationMin((int) (duration / 1000)));
                    binding.loading.setVisibility(View.GONE);
                    if (!isSpeaking) {
                        binding.mask.setVisibility(View.GONE);
                    }
                    binding.topLine.setVisibility(View.GONE);
                    updateGapHeight(200);
                    binding.mediaControls.setVisibility(View.VISIBLE);
                    binding.bottomLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDecodeFail() {
                showErrorMessage(getString(R.string.binding_gateway_500003));
            }

            @Override
            public void onDownloadFail() {
                // Marking the countdown as done makes the error view hide the unlock button.
                isCountDownDone = true;
                showErrorMessage(getString(R.string.download_fail));
            }

            @Override
            public void onProgressChange(int progress) {
                Log.e(TAG, "onProgressChange: ThreadName-" + Thread.currentThread().getName() + "," + progress);
                if (getContext() != null) {
                    // Skipped while the user is dragging, so the thumb does not jump back under
                    // their finger.
                    if (!isSeeking)
                        binding.seekBar.setProgress(progress);
                    CatEyeFrameInfo currentAudioFrame = mVideoRenderer.getCurrentAudioFrame();
                    if (currentAudioFrame != null) {
                        binding.duration.setText(TimeUtils.formatDurationMin((int) (currentAudioFrame.playTime / 1000)));
                        binding.realTime.setText(TimeUtils.date2String(new Date(currentAudioFrame.getTime())));
                    }
                    // play state 1: paused
                    if (mVideoRenderer.getCurrentPlayState() == 1) {
                        binding.play.setImageDrawable(getContext().getDrawable(R.drawable.icon_fill_play));
                        binding.playCenter.setVisibility(View.VISIBLE);
                        binding.mask.setVisibility(View.VISIBLE);
                        binding.message.setVisibility(View.VISIBLE);
                        // isDone tells a clip that has played to the end apart from one the user
                        // paused, and the message text is chosen to match.
                        if (mVideoRenderer.isDone()) {
                            binding.message.setText(R.string.play_done);
                        } else {
                            binding.message.setText(R.string.pause);
                        }
                    } else {
                        binding.play.setImageDrawable(getContext().getDrawable(R.drawable.icon_fill_pause));
                        binding.playCenter.setVisibility(View.GONE);
                        if (!isSpeaking) {
                            binding.mask.setVisibility(View.GONE);
                        }
                        binding.message.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLiveTime(long nowTimeMills) {
                FragmentActivity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(() -> {
                        binding.realTime.setText(TimeUtils.date2String(new Date(nowTimeMills)));
                    });
            }
        });
        if (finalIsLive) {
            startTimer();
            if (logType == 3) {
                binding.navigationBar.setCenterText(getString(R.string.real_time_request));
                // Recomputed because time has passed since the live check; the call bell rings
                // only while the log is still under 60 s old.
                if (getCountDownTime() < 60) {
                    playSound(R.raw.long_callbell);
                }
                // logType 3 shows no spinner; the user starts the stream with the center play
                // button.
                binding.loading.setVisibility(View.GONE);
                binding.mask.setVisibility(View.GONE);
                binding.playCenter.setVisibility(View.VISIBLE);
            } else {
                binding.navigationBar.setCenterText(getString(R.string.real_time_proactively_view));
            }
            // The tap shows loading and requests the video talk; if the request fails,
            // lockVideoTalk brings the play button back.
            binding.playCenter.setOnClickListener(view -> {
                binding.message.setVisibility(View.GONE);
                binding.playCenter.setVisibility(View.GONE);
                binding.loading.setVisibility(View.VISIBLE);
                binding.mask.setVisibility(View.VISIBLE);
                lockVideoTalk();
            });
            // The device name stays over the mask until the first frame or tick hides it.
            binding.message.setText(logObj.getDeviceName());
            binding.message.setVisibility(View.VISIBLE);
            binding.mask.setVisibility(View.VISIBLE);
            binding.mediaControls.setVisibility(View.GONE);
            binding.topLine.setVisibility(View.VISIBLE);
            // The live controls get a dark background with white button text.
            binding.controls.setBackgroundColor(Color.parseColor("#FC4D4F53"));
            binding.btnDeny.setTextColor(Color.WHITE);
            binding.btnOpen.setTextColor(Color.WHITE);
            binding.bottomLine.setVisibility(View.GONE);
            // The first tap asks for record permission, then switches to communication mode with
            // the speakerphone on and starts the recorder. A second tap stops the recorder,
            // restores normal audio routing and reapplies the chosen volume.
            binding.btnSpeak.setOnClickListener(view -> {
                isSpeaking = !isSpeaking;
                if (isSpeaking) {
                    binding.btnSpeak.setText(R.string.audio_speaking);
                    Drawable drawable = getContext().getDrawable(R.drawable.end_call);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.btnSpeak.setCompoundDrawables(null, drawable, null, null);
                    binding.audioWave.setVisibility(View.VISIBLE);
                    requestRecordAudioPermission((BaseActivity) getContext(), new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            AudioManager audioManager = (AudioManager) getContext().getSystemService(
                                    Context.AUDIO_SERVICE);
                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            audioManager.setSpeakerphoneOn(true);
                            volumeChangeObserver.setSpeaking(isSpeaking);

                            // The recorder is created once, bound to the current service, and
                            // reused. Each start sets its flag and runs it on a fresh Thread.
                            if (audioRecordThread == null) {
                                audioRecordThread = new AudioRecordThread(service, binding.audioWave);
                            }
                            // The renderer's latest played audio is given to the recorder as its
                            // far-end source.
                            audioRecordThread.setAECMDataSource(new AudioRecordThread.AudioRecordAECMDataSource() {
                                @Override
                                public List<Short> getFarAudioData() {
                                    return mVideoRenderer.getTopAudioData();
                                }
                            });

                            audioRecordThread.setFlag(true);
                            new Thread(audioRecordThread).start();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
                } else {
                    binding.btnSpeak.setText(R.string.press_to_talk);
                    Drawable drawable = getContext().getDrawable(R.drawable.icon_microphone);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.btnSpeak.setCompoundDrawables(null, drawable, null, null);
                    binding.audioWave.setVisibility(View.GONE);
                    // Speaking may have changed the renderer volume, so the muted or unmuted
                    // choice is applied again.
                    mVideoRenderer.setVolume(volume);

                    isSpeaking = false;
                    if (audioRecordThread != null)
                        audioRecordThread.setFlag(false);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                    volumeChangeObserver.setSpeaking(isSpeaking);
                }
            });
        } else {
            // A recording hides the unlock button and gets seek, skip and replay controls instead
            // of talk-back.
            binding.navigationBar.setCenterText(getString(R.string.real_time_history));
            binding.mediaControls.setVisibility(View.GONE);
            binding.topLine.setVisibility(View.VISIBLE);
            binding.btnOpen.setVisibility(View.GONE);
            binding.bottomLine.setVisibility(View.GONE);
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only changes made during a drag seek the renderer; progress set by the
                    // renderer does not, because isSeeking is false then.
                    if (isSeeking)
                        mVideoRenderer.seekTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // One last seek at the release point, after the drag flag is cleared.
                    if (isSeeking) {
                        isSeeking = false;
                        mVideoRenderer.seekTo(seekBar.getProgress());
                    }
                }
            });
            binding.playCenter.setOnClickListener(view -> {
                // After a decode the tap resumes playback; before that it shows loading and
                // fetches the media info again.
                if (isDecodeDone) {
                    mVideoRenderer.play();
                } else {
                    binding.playCenter.setVisibility(View.GONE);
                    binding.loading.setVisibility(View.VISIBLE);
                    binding.mask.setVisibility(View.VISIBLE);
                    playVideo();
                }
            });
            binding.play.setOnClickListener(view -> mVideoRenderer.play());
            // Forward and backward each jump 5000 ms.
            binding.forward.setOnClickListener(view -> mVideoRenderer.forward(5000));
            binding.backword.setOnClickListener(view -> mVideoRenderer.backward(5000));
            binding.btnSpeak.setText(R.string.replay);
            binding.btnSpeak.setCompoundDrawablesWithIntrinsicBounds(null,
                    getContext().getResources().getDrawable(R.drawable.icon_replay),
                    null, null);
            // In a recording, the talk-back button becomes a replay button.
            binding.btnSpeak.setOnClickListener(view -> mVideoRenderer.replay());
        }
        binding.navigationBar.setOnLeftClickListener(view -> dismiss());
        // Animated dots, drawn in white at 0.8 scale, serve as the indeterminate loading spinner.
        ChasingDots progressBar = new ChasingDots();
        progressBar.setColor(Color.WHITE);
        binding.loading.setIndeterminateDrawable(progressBar);
        progressBar.setScale(0.8f);
        progressBar.start();

        binding.btnDeny.setOnClickListener(view -> dismiss());
        binding.btnOpen.setOnClickListener(view -> showUnlockAlertView());
        binding.btnScreenshot.setOnClickListener(view -> mVideoRenderer.screenshot());
        binding.btnVoice.setOnClickListener(view -> {
            // Flips between 1 and 0 and swaps the icon to match the new state.
            volume = volume == 1 ? 0 : 1;
            binding.btnVoice.setCompoundDrawablesWithIntrinsicBounds(null,
                    getContext().getResources().getDrawable(volume == 1 ? R.drawable.icon_open_volume
                            : R.drawable.icon_close_volume),
                    null, null);
            mVideoRenderer.setVolume(volume);
        });
        binding.fullScreen.setOnClickListener(view -> fullScreen());
        // The renderer is attached only after all listeners exist. RENDERMODE_WHEN_DIRTY means a
        // frame is drawn only when a redraw is requested.
        mGLSurfaceView.setRenderer(mVideoRenderer);
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Sizes the video container from the default output size until a cover or decoded frame
        // gives the real one.
        setDefaultGlSize();
        return binding.getRoot();
    }

    /**
     * The source frame size, which defaults to 736 by 480 until a cover or decoded frame replaces
     * it. The layout methods scale the video height as screen width divided by outputWidth, times
     * outputHeight.
     */
    private int outputHeight = 736;
    private int outputWidth = 480;

    /**
     * The counter is incremented before the result is checked, so failed attempts 1 and 2 schedule
     * a retry 1 s later and the third failure stops. A successful result with a URL draws the
     * cover on a new thread, because drawing it blocks.
     */
    private void getCatEyeLockLogPhoto() {
        HXCloudDeviceAPI.getCatEyeLockLogPhoto(logObj.logId, event -> {
            curTryGetPhotoCount++;
            if (event.getResult() == 0) {
                if (event instanceof AppCloudLogImageEvent) {
                    AppCloudLogImageEvent imageEvent = (AppCloudLogImageEvent) event;
                    String url = imageEvent.getImageUrl();
                    if (url != null) {
                        logObj.imageUrl = url;
                        new Thread(() -> drawCoverImage()).start();
                        return;
                    }
                }
            }
            if (curTryGetPhotoCount < 3) {
                mHandler.postDelayed(() -> getCatEyeLockLogPhoto(), 1000);
            }
        });
    }

    /**
     * Blocks on the Glide download future until the file is ready, so it must not run on the main
     * thread. The decoded bitmap's size becomes the output size, resizes the GL area, and is drawn
     * by the renderer. A failed download is only logged, and the default size is kept.
     */
    private void drawCoverImage() {
        FutureTarget<File> target =
                Glide.with(AlvaLixApplication.getAppContext()).load(logObj.imageUrl).downloadOnly(500, 500);
        try {
            File file = target.get();
            Bitmap coverBitmap;
            try (FileInputStream in = new FileInputStream(file)) {
                coverBitmap = BitmapFactory.decodeStream(in);
            }
            outputHeight = coverBitmap.getHeight();
            outputWidth = coverBitmap.getWidth();
            updateViewSize(outputWidth, outputHeight);
            // Read into a local once, so the null check and the draw use the same reference.
            VideoRenderer videoRenderer = mVideoRenderer;
            if (videoRenderer != null) {
                videoRenderer.drawBitmap(coverBitmap);
            }
            Log.e(TAG, String.format("窗口高度-%s, nav高度-%s, top高度-%s, GL高度-%s",
                    binding.getRoot().getHeight(),
                    binding.navigationBar.getHeight(),
                    binding.topLine.getHeight(),
                    binding.glSurfaceView.getHeight()));
        } catch (ExecutionException | InterruptedException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the layout according to whether the controls are visible. Entering hides the
     * controls, pins the button to the video's bottom, places the video under the navigation bar,
     * and lets a tap on the video exit. For example, a 1080 px screen with the 480 by 736 default
     * gives a height of 1080 / 480 × 736 = 1656.
     */
    private void fullScreen() {
        int oldVisibility = binding.controls.getVisibility();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = (int) (((float) screenWidth / outputWidth) * outputHeight);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) binding.fullScreen.getLayoutParams();
        ViewGroup.LayoutParams contentParam = binding.glContent.getLayoutParams();
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.glSurfaceView.getLayoutParams();
        if (oldVisibility == View.VISIBLE) {
            binding.glSurfaceView.setOnClickListener(view -> fullScreen());
            binding.controls.setVisibility(View.GONE);
            binding.fullScreen.setImageResource(R.drawable.icon_full_screen_exit);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_content);
            params.removeRule(RelativeLayout.ABOVE);

            lp.topToBottom = R.id.navigation_bar;
            // -1 is ConstraintLayout's UNSET value, so only the constraint to the navigation bar's
            // bottom stays in effect.
            lp.topToTop = -1;
            lp.height = height;
            // The container also holds the navigation bar here, so its height is added to the
            // video's height.
            contentParam.height = height + binding.navigationBar.getHeight();
        } else {
            binding.glSurfaceView.setOnClickListener(null);
            binding.controls.setVisibility(View.VISIBLE);
            binding.fullScreen.setImageResource(R.drawable.icon_full_screen);
            params.addRule(RelativeLayout.ABOVE, R.id.controls);
            params.removeRule(RelativeLayout.ALIGN_BOTTOM);

            // Leaving restores the video's top to the container's top and gives the container
            // exactly the video's height.
            lp.topToBottom = -1;
            lp.topToTop = R.id.gl_content;
            lp.height = height;
            contentParam.height = height;
        }

        binding.glSurfaceView.setLayoutParams(lp);
        binding.glContent.setLayoutParams(contentParam);
    }

    /**
     * Changes the container's params in place without calling setLayoutParams; it runs before the
     * view is returned, so the first layout picks them up.
     */
    private void setDefaultGlSize() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = (int) (((float) screenWidth / outputWidth) * outputHeight);
        ViewGroup.LayoutParams contentParam = binding.glContent.getLayoutParams();
        contentParam.height = height;
    }

    private void updateViewSize(int with, int height) {
        // Scales by the root's measured width, which is 0 before layout, giving a height of 0.
        int glHeight = (int) (((float) binding.getRoot().getWidth() / with) * height);
        ViewGroup.LayoutParams contentParam = binding.glContent.getLayoutParams();
        contentParam.height = glHeight;
        ViewGroup.LayoutParams lp = binding.controlsGap.getLayoutParams();
        // The gap fills whatever height is left after the visible control bars and the video, and
        // is never negative. For example, a 2200 px root, 400 px of controls and a 1656 px video
        // leave 144 px.
        int newGap = binding.getRoot().getHeight() - getControlDisplayHeight() - glHeight;
        if (newGap > 0) {
            lp.height = newGap;
        } else {
            lp.height = 0;
        }
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(() -> {
                binding.controlsGap.setLayoutParams(lp);
            });
    }

    /**
     * Like updateViewSize, but it reserves a fixed number of dp for the controls (200 in the live
     * or decoded view, 100 on error) and applies the gap only while attached.
     */
    private void updateGapHeight(int gap) {
        int glHeight =
                (int) (((float) binding.getRoot().getWidth() / outputWidth) * outputHeight);
        ViewGroup.LayoutParams contentParam = binding.glContent.getLayoutParams();
        contentParam.height = glHeight;
        if (getContext() != null) {
            ViewGroup.LayoutParams lp = binding.controlsGap.getLayoutParams();
            int newGap = binding.getRoot().getHeight() - MeasureUtil.dp2px(getContext(), gap) - glHeight;
            if (newGap > 0) {
                lp.height = newGap;
            } else {
                lp.height = 0;
            }
            binding.controlsGap.setLayoutParams(lp);
        }
    }

    /**
     * Adds up the heights of the media controls and the top and bottom lines, counting only those
     * currently visible.
     */
    private int getControlDisplayHeight() {
        int height = 0;
        if (binding.mediaControls.getVisibility() == View.VISIBLE) {
            height = binding.mediaControls.getHeight();
        }
        if (binding.topLine.getVisibility() == View.VISIBLE) {
            height += binding.topLine.getHeight();
        }
        if (binding.bottomLine.getVisibility() == View.VISIBLE) {
            height += binding.bottomLine.getHeight();
        }
        return height;
    }

    /**
     * A successful reply gives the renderer the talk info, and the info is passed as an extra,
     * keyed by its class's simple name, to start WebSocketService and bind it. The binding
     * finishes in serviceConnection, which registers the stream listener. A failure shows a toast
     * and restores the play button.
     */
    private void lockVideoTalk() {
        HXCloudDeviceAPI.appCloudLockVideoTalk(logObj.getDeviceId(),
                logObj.getLogId(), (event) -> {
                    if (event.getResult() == 0) {
                        if (event instanceof AppCloudLockVideoTalkEvent) {
                            AppCloudLockVideoTalkEvent talkEvent = (AppCloudLockVideoTalkEvent) event;
                            CatEyeVideoTalkInfo info = talkEvent.getInfoBean();
                            Log.e(TAG, "eventReturned: " + talkEvent + ",info" + info);
                            if (info != null) {
                                mVideoRenderer.setTalkInfo(info);
                                //开启推送服务
                                Intent intent = new Intent(getContext(), WebSocketService.class);
                                intent.putExtra(CatEyeVideoTalkInfo.class.getSimpleName(), info);
                                getContext().startService(intent);
                                getContext().bindService(intent, serviceConnection,
                                        Context.BIND_AUTO_CREATE);
                            }
                        }
                    } else {
                        ToastUtil.show(ErrorMessage.getCommonToast(event));
                        binding.playCenter.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);
                        binding.mask.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * A successful reply is stamped with the log id, given a file name, cached in the DAO, and
     * handed to the renderer. A failure falls back to a cached entry, but only if it has a media
     * secret and a non-zero offset; otherwise the retry view is shown and the unlock button is
     * hidden.
     */
    private void playVideo() {
        HXCloudDeviceAPI.appCloudLockMediaLogInfo(logObj.getLogId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0) {
                    if (event instanceof AppCloudLockVideoTalkEvent) {
                        AppCloudLockVideoTalkEvent talkEvent = (AppCloudLockVideoTalkEvent) event;
                        CatEyeVideoTalkInfo info = talkEvent.getInfoBean();
                        Log.e(TAG, "eventReturned: " + talkEvent + ",info" + info);
                        if (info != null) {
                            info.setLogId(logObj.getLogId());
                            String[] split = info.mediaUrl.split("/");
                            // The file name is the device id with slashes removed, followed by the
                            // URL's last segment; for example, device "ab/cd" and URL
                            // ".../v/clip.mp4" give "abcdclip.mp4".
                            info.setFileName(logObj.getDeviceId().replace("/", "") + split[split.length - 1]);
                            CatEyeLockMediaInfoDao.insert(info);
                            mVideoRenderer.setTalkInfo(info);
                            Log.e(TAG, "onSurfaceCreated: 设置结束");
                        }
                    }
                } else {
                    CatEyeVideoTalkInfo info = CatEyeLockMediaInfoDao.get(logObj.getLogId());
                    if (info != null &&
                            !(info.getMediaSecret() == null || info.getMediaOffset() == 0)) {
                        info.setLogId(logObj.getLogId());
                        mVideoRenderer.setTalkInfo(info);
                        Log.e(TAG, "onSurfaceCreated: 设置结束离线");
                    } else {
                        ToastUtil.show(ErrorMessage.getCommonToast(event));
                        isCountDownDone = true;
                        showReTry();
                    }
                }
            }
        });
    }

    /**
     * Restarting cancels any existing timer first, so only one ticks. It runs for ten minutes in
     * one-second ticks, and onFinish does nothing.
     */
    public void startTimer() {
        if (timer != null)
            timer.cancel();
        timer = new CountDownTimer(1000 * 60 * 10,
                1000) {
            @Override
            public void onTick(long l) {
                long currentTimeMillis = NtpTimeInstance.getInstance().getNtpTimeMillis();
                int dif = (int) (currentTimeMillis / 1000 - logObj.createTime);
                Log.d(TAG, "dif: " + dif);
                if (dif < 0) {
                    dif = 0;
                }
                // The countdown is 60 minus the seconds elapsed; for example, 15 s elapsed gives
                // 45, which shows next to the unlock label.
                int countDownTime = 60 - dif;
                Log.i(TAG, "倒计时: " + countDownTime);
                if (isOpen) {
                    if (tickMillsSecond > 0) {
                        // Once the stream is open, a gap of more than 5 s since the last data tick
                        // shows the poor-network message, and a gap between 1 and 5 s shows a
                        // speed of 0.0.
                        if (System.currentTimeMillis() - tickMillsSecond > 5000) {
                            binding.message.setVisibility(View.VISIBLE);
                            binding.message.setText(R.string.poor_network);
                        } else if (System.currentTimeMillis() - tickMillsSecond > 1000) {
                            FragmentActivity activity = getActivity();
                            if (activity != null)
                                activity.runOnUiThread(() -> {
                                    binding.netSpeed.setText(String.format("%sKB/%s",
                                            0.0, activity.getString(R.string.sec)));
                                });
                        }
                    }
                }

                // When time runs out the countdown is marked done, so the retry and error views
                // also hide the unlock button.
                if (countDownTime < 1) {
                    isCountDownDone = true;
                    if (isError) {
                        binding.btnOpen.setVisibility(View.GONE);
                    }

                    // Tests bit 1 of deviceFunction, since the shift binds tighter than the AND;
                    // for example, 6 (binary 110) gives 1. A logType 3 call that never opened a
                    // stream is then dismissed automatically.
                    if ((logObj.deviceFunction >> 1 & 1) == 1) {
                        if (logObj.logType == 3 && !isOpen) {
                            if (isAdded()) {
                                dismiss();
                            }
                        }
                    }
                }

                // The countdown label is updated only while the dialog is attached and no stream
                // has opened; once the count reaches 0, the plain label is shown.
                if (isAdded() && !isOpen) {
                    if (countDownTime <= 0) {
                        binding.btnOpen.setText(R.string.Localizable_unlockRightNow);
                    } else {
                        binding.btnOpen.setText(String.format("%s (%d%s)",
                                getString(R.string.Localizable_unlockRightNow),
                                countDownTime, getString(R.string.sec)));
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    private void showUnlockAlertView() {
        // A confirmation dialog in which only the right button sends the unlock command, while
        // cancel and the center button do nothing.
        DialogFragmentButton fragmentButton = new DialogFragmentButton();
        fragmentButton.setTitle(getActivity().getString(R.string.Localizable_UnlockTips));
        fragmentButton.setLeftButtonText(getActivity().getString(R.string.cancel));
        fragmentButton.setRightButtonText(getActivity().getString(R.string.unlock));
        fragmentButton.setRightTextColor(getActivity().getResources().getColor(R.color.common_style));
        fragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                sendRemoteUnlockCmd();
            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onLeftButtonClick(View v) {

            }
        });
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        fragmentButton.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * 发送远程开锁命令
     */
    private void sendRemoteUnlockCmd() {
        // A progress dialog is shown and then dismissed only when the host is a BaseActivity; it
        // is dismissed before the result toast, whether the command succeeded or failed.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialogDelayed();
        }
        HXCloudDeviceAPI.catEyeLockRemoteUnlock(logObj.deviceId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissDialog();
                }
                if (event.getResult() == 0) {
                    ToastUtil.show(AlvaLixApplication.getAppContext().getString(R.string.Localizable_HasBeenSent));
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }
            }
        });
    }


    /**
     * Set when the countdown reaches 0, the download fails or the media fetch fails; the retry and
     * error views then hide the unlock button.
     */
    private boolean isCountDownDone;

    /**
     * Shows the masked retry state with the center play button visible, so a tap fetches the media
     * again; unlike showErrorMessage, it does not set isError.
     */
    private void showReTry() {
        binding.realTime.setVisibility(View.GONE);
        binding.netSpeed.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.mask.setVisibility(View.VISIBLE);
        binding.mediaControls.setVisibility(View.GONE);
        binding.topLine.setVisibility(View.VISIBLE);
        if (isCountDownDone) {
            binding.btnOpen.setVisibility(View.GONE);
        }
        binding.playCenter.setVisibility(View.VISIBLE);
        binding.bottomLine.setVisibility(View.GONE);
    }

    /**
     * Switches the player to its error state and shows the given message.
     */
    private void showErrorMessage(String message) {
        // Sets isError so the timer also hides the unlock button when the countdown ends, and
        // shrinks the reserved control gap to 100 dp.
        isError = true;
        binding.realTime.setVisibility(View.GONE);
        binding.netSpeed.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.mask.setVisibility(View.VISIBLE);
        binding.imgFail.setVisibility(View.VISIBLE);
        binding.message.setVisibility(View.VISIBLE);
        binding.message.setText(message);
        binding.mediaControls.setVisibility(View.GONE);
        binding.topLine.setVisibility(View.VISIBLE);
        binding.audioWave.setVisibility(View.GONE);
        updateGapHeight(100);
        if (isCountDownDone) {
            binding.btnOpen.setVisibility(View.GONE);
        }
        if (canReplay) {
            binding.playCenter.setVisibility(View.VISIBLE);
        }
        binding.bottomLine.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the window's immersive system-UI flag each time the dialog starts.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    /**
     * Created when the fragment is constructed, on that thread's looper. It carries the
     * photo-fetch retries, and onDismiss clears them so none run after close.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (ringtone != null) {
            AlarmUtils.stopAlarm(ringtone, false);
        }

        // Unbinding and stopping happen only if the service connection completed and set the
        // service field.
        if (service != null) {
            getContext().unbindService(serviceConnection);
            service.stopSelf();
        }
        if (mVideoRenderer != null)
            mVideoRenderer.close();

        if (audioRecordThread != null) {
            // Clears the recorder's flag, so a recorder that was started is told to stop.
            audioRecordThread.setFlag(false);
        }
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including any photo retries
            // still queued.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mListener != null) {
            mListener.onDismiss();
        }

        if (volumeChangeObserver != null && getContext() != null) {
            getContext().getContentResolver().unregisterContentObserver(volumeChangeObserver);
        }

        // Restores normal audio mode with the speakerphone off, in case talk-back was still on
        // when the dialog closed.
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(
                    Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        }

        super.onDismiss(dialog);
    }
}
