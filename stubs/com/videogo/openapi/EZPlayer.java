/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZPlayer, the live and playback player of one camera
 * channel. The camera is played in this process (see StandInCamera), so the "stream" is a picture
 * made here once a second: the serial, the channel and the time shown (now when live, the
 * recording's time in playback), upside down while the camera's picture is flipped, at the size
 * of the camera's quality (320x180, 640x360 or 1280x720). It is drawn on the surface given and
 * counted in getStreamFlow as its JPEG size.
 * Everything is reported to the Handler given, as messages whose what the camera screens handle:
 *   live      100, 125, 126, 127 (loading steps) then 102 (playing) or 103 (failed, ErrorInfo);
 *   playback  220, 217, 218, 219 (loading steps) then 205 (playing) or 206 (failed, ErrorInfo);
 *             the same again after seekPlayback;
 *   talk      113 (talk open), 114 (failed, ErrorInfo), 115 (talk ended).
 * A camera that is not online fails with DEVICE_OFFLINE, a playback time with no recording up to
 * the end asked for fails with NO_RECORD, and talk without a live stream with NOT_PLAYING (codes
 * in EZOpenSDK). Steps come STEP_MILLIS apart on the main thread. A local recording only creates
 * the file asked for: there is no real video to store in it.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EZPlayer {

    static final long STEP_MILLIS = 150;
    static final long FRAME_MILLIS = 1000;

    private static final int IDLE = 0;
    private static final int REAL = 1;
    private static final int PLAYBACK = 2;
    private static final int[] REAL_STEPS = {100, 125, 126, 127};
    private static final int[] PLAYBACK_STEPS = {220, 217, 218, 219};

    private final EZOpenSDK sdk;
    private final String serial;
    private final int cameraNo;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final Object sequenceToken = new Object();
    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            showFrame();
            timer.postDelayed(this, FRAME_MILLIS);
        }
    };

    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;

    /** Kind of the last stream asked for. */
    private int mode = IDLE;
    /** A start was asked for and not stopped. */
    private boolean requested;
    /** Pictures are coming. */
    private boolean streaming;
    /** A picture has been shown since the player was made. */
    private boolean shown;
    private boolean soundOpen;
    private boolean talking;
    private boolean talkOn;
    private long streamFlow;
    private File recordFile;
    private long liveTime;
    /** Playback: the recording's time at resumedAt, or the frozen time while paused or stopped. */
    private long playPosition;
    /** Playback: uptime when the position last started moving, or -1 while it stands. */
    private long resumedAt = -1;
    private long playEnd;

    EZPlayer(EZOpenSDK sdk, String serial, int cameraNo) {
        this.sdk = sdk;
        this.serial = serial;
        this.cameraNo = cameraNo;
    }

    public synchronized void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public synchronized boolean startRealPlay() {
        halt();
        mode = REAL;
        requested = true;
        runSequence(REAL_STEPS, new Runnable() {
            @Override
            public void run() {
                synchronized (EZPlayer.this) {
                    StandInCamera camera = sdk.find(serial);
                    if (camera == null || !camera.isOnline()) {
                        send(103, new ErrorInfo(EZOpenSDK.DEVICE_OFFLINE, "the device is offline"));
                        return;
                    }
                    begin();
                    send(102, null);
                }
            }
        });
        return true;
    }

    public synchronized boolean stopRealPlay() {
        if (mode != REAL || !requested) {
            return false;
        }
        halt();
        return true;
    }

    public synchronized boolean startPlayback(Calendar startTime, Calendar stopTime) {
        halt();
        mode = PLAYBACK;
        requested = true;
        playEnd = stopTime.getTimeInMillis();
        playFrom(startTime.getTimeInMillis());
        return true;
    }

    public synchronized boolean seekPlayback(Calendar time) {
        if (mode != PLAYBACK || !requested) {
            return false;
        }
        stopPictures();
        playFrom(time.getTimeInMillis());
        return true;
    }

    private void playFrom(final long start) {
        playPosition = start;
        resumedAt = -1;
        runSequence(PLAYBACK_STEPS, new Runnable() {
            @Override
            public void run() {
                synchronized (EZPlayer.this) {
                    StandInCamera camera = sdk.find(serial);
                    if (camera == null || !camera.isOnline()) {
                        send(206, new ErrorInfo(EZOpenSDK.DEVICE_OFFLINE, "the device is offline"));
                        return;
                    }
                    long first = camera.firstRecordedAt(start, playEnd);
                    if (first < 0) {
                        send(206, new ErrorInfo(EZOpenSDK.NO_RECORD, "no recording at this time"));
                        return;
                    }
                    playPosition = first;
                    resumedAt = SystemClock.uptimeMillis();
                    begin();
                    send(205, null);
                }
            }
        });
    }

    public synchronized boolean pausePlayback() {
        if (mode != PLAYBACK || !streaming || resumedAt < 0) {
            return false;
        }
        playPosition = position();
        resumedAt = -1;
        timer.removeCallbacks(frameTick);
        return true;
    }

    public synchronized boolean resumePlayback() {
        if (mode != PLAYBACK || !streaming || resumedAt >= 0) {
            return false;
        }
        resumedAt = SystemClock.uptimeMillis();
        timer.removeCallbacks(frameTick);
        timer.post(frameTick);
        return true;
    }

    public synchronized boolean stopPlayback() {
        if (mode != PLAYBACK || !requested) {
            return false;
        }
        halt();
        return true;
    }

    /** The time of the picture shown last: now when live, the recording's time in playback. */
    public synchronized Calendar getOSDTime() {
        if (!shown) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mode == PLAYBACK ? position() : (streaming ? System.currentTimeMillis() : liveTime));
        return calendar;
    }

    public synchronized boolean openSound() {
        if (!streaming) {
            return false;
        }
        soundOpen = true;
        return true;
    }

    public synchronized boolean closeSound() {
        if (!streaming) {
            return false;
        }
        soundOpen = false;
        return true;
    }

    public synchronized void startVoiceTalk() {
        final boolean live = mode == REAL && streaming;
        timer.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (EZPlayer.this) {
                    if (live && streaming && mode == REAL) {
                        talking = true;
                        send(113, null);
                    } else {
                        send(114, new ErrorInfo(EZOpenSDK.NOT_PLAYING, "no live stream to talk over"));
                    }
                }
            }
        }, sequenceToken, SystemClock.uptimeMillis() + STEP_MILLIS);
    }

    public synchronized void stopVoiceTalk() {
        if (!talking) {
            return;
        }
        talking = false;
        talkOn = false;
        send(115, null);
    }

    /** true while the talk button is held: the phone's voice goes to the camera. */
    public synchronized void setVoiceTalkStatus(boolean on) {
        talkOn = on && talking;
    }

    /** Bytes of picture received since the player was made. */
    public synchronized long getStreamFlow() {
        return streamFlow;
    }

    public synchronized Bitmap capturePicture() {
        if (!streaming) {
            return null;
        }
        return render();
    }

    public synchronized boolean startLocalRecordWithFile(String path) {
        if (!streaming || recordFile != null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        recordFile = file;
        return true;
    }

    public synchronized boolean stopLocalRecord() {
        if (recordFile == null) {
            return false;
        }
        recordFile = null;
        return true;
    }

    public synchronized void release() {
        halt();
        mode = IDLE;
        shown = false;
        handler = null;
        surfaceHolder = null;
        timer.removeCallbacksAndMessages(null);
    }

    private void runSequence(int[] steps, Runnable finish) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < steps.length; i++) {
            final int what = steps[i];
            timer.postAtTime(new Runnable() {
                @Override
                public void run() {
                    send(what, null);
                }
            }, sequenceToken, now + (i + 1) * STEP_MILLIS);
        }
        timer.postAtTime(finish, sequenceToken, now + (steps.length + 1) * STEP_MILLIS);
    }

    private void begin() {
        streaming = true;
        shown = true;
        timer.removeCallbacks(frameTick);
        timer.post(frameTick);
    }

    private void stopPictures() {
        if (mode == PLAYBACK) {
            playPosition = position();
            resumedAt = -1;
        }
        if (mode == REAL && streaming) {
            liveTime = System.currentTimeMillis();
        }
        timer.removeCallbacksAndMessages(sequenceToken);
        timer.removeCallbacks(frameTick);
        streaming = false;
        soundOpen = false;
        talking = false;
        talkOn = false;
        recordFile = null;
    }

    private void halt() {
        stopPictures();
        requested = false;
    }

    private long position() {
        if (resumedAt < 0) {
            return playPosition;
        }
        return Math.min(playPosition + (SystemClock.uptimeMillis() - resumedAt), playEnd);
    }

    private void send(int what, Object obj) {
        Handler target = handler;
        if (target != null) {
            target.sendMessage(target.obtainMessage(what, obj));
        }
    }

    private synchronized void showFrame() {
        if (!streaming) {
            return;
        }
        Bitmap frame = render();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
        streamFlow += jpeg.size();
        if (mode == REAL) {
            liveTime = System.currentTimeMillis();
        }
        SurfaceHolder holder = surfaceHolder;
        if (holder != null) {
            try {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (RuntimeException ignored) {
                // The surface went away between the check and the drawing.
            }
        }
        frame.recycle();
    }

    private Bitmap render() {
        StandInCamera camera = sdk.find(serial);
        EZConstants.EZVideoLevel level = camera == null
                ? EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED : camera.getVideoLevel();
        int width = level == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD ? 1280
                : level == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED ? 640 : 320;
        int height = width * 9 / 16;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(32, 36, 40));
        if (camera != null && camera.isFlipped()) {
            canvas.rotate(180, width / 2f, height / 2f);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 12f);
        long time = mode == PLAYBACK ? position() : System.currentTimeMillis();
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
        float line = height / 9f;
        canvas.drawText(stamp, line / 2, line, paint);
        canvas.drawText(serial + "  CH" + cameraNo + (mode == PLAYBACK ? "  playback" : "  live"),
                line / 2, height - line / 2, paint);
        return bitmap;
    }
}
