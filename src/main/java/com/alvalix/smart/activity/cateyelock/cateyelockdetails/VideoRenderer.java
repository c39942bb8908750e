/*
 * Plays cat-eye recordings and live streams with the audio as the clock. PCM frames from
 * VideoCodec are noise-suppressed and written to an AudioTrack, and each notification-marker
 * callback advances indexPlay, queues the next audio write on a thread pool and shows the matching
 * photo through VideoFrame on the GLSurfaceView. A recording is decoded once from a cached or
 * downloaded file, while live chunks arrive through setLiveData, which also restarts feeding when
 * the track drains or stalls. setTalkInfo must run before the playback methods, and
 * onSurfaceCreated before any photo is drawn, because videoCodec and mVideoFrame are only set
 * there.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import com.byl.clipheadphoto.clip.ImageTools;
import com.alvalix.smart.util.HXPCMNoiseSuppressionHelper;
import com.alvalix.smart.util.ZipUtils;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.CatEyeFrameInfo;
import com.talrilia.smart.bo.CatEyeVideoTalkInfo;
import com.talrilia.smart.model.https.HttpsDownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import okhttp3.Call;

import okio.ByteString;

public class VideoRenderer implements GLSurfaceView.Renderer {
    final static String TAG = "VideoRenderer";
    private GLSurfaceView mGLSurfaceView;
    int mOutputWidth, mOutputHeight;//屏幕的宽高
    private VideoFrame mVideoFrame;
    /**
     * Advanced by the marker callback, by fillAudio's merging loop and by seek, forward and
     * backward. Frames before it count as played, and photos are picked by the same index in
     * playback mode.
     */
    private int indexPlay = 0;//当前项对应音频流的索引
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//采样精度
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;//1通道
    private int sampleRate = 8000;//采样率
    /**
     * Held by every audio-writing pool task, so only one task at a time writes to the track or
     * changes writedSize and liveAudioPlayedData.
     */
    private Object lock = new Object();
    /**
     * Bound to the looper of the thread that builds the renderer, so fillAudio's posted progress
     * update runs the listener on that thread instead of a pool thread.
     */
    private Handler mHandler = new Handler();//子线程发消息的
    /**
     * fillAudio compares this plus fillDataCacheSize against the frame length and merges short
     * frames until one write reaches it.
     */
    private int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);//最小缓存大小
    private int fillDataCacheSize = 30;//预留多点空间进行填充操作
    private Listener mListener;//观察
    private float lastPlayRate = 1;//上次播放倍数
    private int currentPosition = 0;//当前播放位置
    private int lastHead = 0;//上次记录的播放位置
    /**
     * setLiveData increments this when the head has not moved since the last marker, and a count
     * above five forces a refill. The marker callback resets it.
     */
    private int crashCount = 0;//崩溃计数
    /**
     * Only fillLiveAudio adds to it. setLiveData compares it with the head to detect a drained
     * track, and getTopAudioData treats written minus head as samples queued but not yet heard.
     */
    private long writedSize = 0;//已经写入的数据总量
    /**
     * In live mode, if the newest audio frame is more than this many frames past indexPlay,
     * playback jumps straight to the newest frame.
     */
    private int maxDelayFrame = 10;//允许视频帧最大累积延时

    //直播变量
    private List<Short> liveAudioPlayedData = new ArrayList<>();
    /**
     * Nonzero after live audio ran out at a marker. The elapsed time becomes zero samples in
     * liveAudioPlayedData, at 8 per millisecond for the 8000 Hz rate, so the played-audio history
     * keeps real time.
     */
    private long liveAudioPauseTimeMillis;

    /**
     * Assigned in the instance initializer below workQueue, which runs before the constructor
     * body.
     */
    private ThreadPoolExecutor executorService;

    private VideoCodec videoCodec;
    private AudioTrack audioTrack;
    private boolean isLive;

    private HXPCMNoiseSuppressionHelper nsHelper;
    private Bitmap tempBitmap;

    /**
     * Builds the noise suppressor and an 8 kHz, 16-bit mono media AudioTrack, then installs the
     * marker listener that drives playback. The track is started later by setTalkInfo for live or
     * by startPlay for recordings.
     */
    public VideoRenderer(GLSurfaceView glSurfaceView, Listener listener) {
        mGLSurfaceView = glSurfaceView;
        this.mListener = listener;

        if (nsHelper == null) {
            nsHelper = new HXPCMNoiseSuppressionHelper(8000, AudioFormat.ENCODING_PCM_16BIT,
                    AudioFormat.CHANNEL_IN_MONO, 1);
        }

        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(new AudioFormat.Builder().setEncoding(audioFormat).setSampleRate(sampleRate).setChannelMask(channelConfig).build())
                .build();

        // Every write sets the marker at or near the end of the data just written, so reaching it
        // means the next frame must be queued.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                if (audioTrack == null)
                    return;

                // A fired marker shows the track is moving, so the stall count is cleared and the
                // head saved for setLiveData's check.
                crashCount = 0;
                lastHead = audioTrack.getPlaybackHeadPosition();
                currentPosition = audioTrack.getPlaybackHeadPosition();
                Log.i(TAG, String.format("音频回调, 当前播放到: %d, 音频长度: %d, 图片长度: %d, position: %d",
                        indexPlay, videoCodec.getQueueAudio().size(), videoCodec.getQueuePhoto().size(), currentPosition));

                List<CatEyeFrameInfo> audio = videoCodec.getQueueAudio();
                if (indexPlay < audio.size()) {
                    if (isLive) {
                        int lastIndex = videoCodec.getQueueAudio().size() - 1;
                        // Example: indexPlay 3 and newest frame 20 gives 20 > 13, so it jumps to
                        // 20. With newest frame 8 it steps to 4.
                        if (lastIndex > indexPlay) {
                            if (lastIndex > indexPlay + maxDelayFrame) {
                                indexPlay = lastIndex;
                            } else {
                                indexPlay++;
                            }

                            fillLiveAudio(indexPlay);
                        } else {
                            // No newer frame has arrived yet, so the time is recorded for silence
                            // padding and for setLiveData to see the track as idle.
                            liveAudioPauseTimeMillis = System.currentTimeMillis();
                        }
                    } else {
                        indexPlay++;
                        fillAudio(indexPlay);
                    }

                    // Live mode always shows the newest photo. Playback shows the photo with the
                    // same index as the audio frame.
                    fillPhoto(isLive ? videoCodec.getQueuePhoto().size() - 1 : indexPlay);
                } else {
                    if (!isLive) {
                        // A recording that has played its last frame stops the track, which ends
                        // the marker chain.
                        audioTrack.stop();
                    }
                }

                if (!isLive) {
                    mListener.onProgressChange(getCurrentProgress());
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
            }
        });
    }

    /**
     * Surface创建回调函数
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        //设置清屏颜色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        mVideoFrame = new VideoFrame(this);

        mListener.onSurfaceCreated();
    }

    /**
     * Surface变化
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
        GLES20.glViewport(0, 0, width, height);

        //内容显示不区分viewport大小
        if (null != tempBitmap) {
            // Reapplies the last bitmap given to drawBitmap after a resize. It passes a copy, so
            // tempBitmap stays available for the next change.
            mVideoFrame.setBitmap(tempBitmap.copy(Bitmap.Config.ARGB_8888, true));
            mGLSurfaceView.requestRender();
        }
    }

    /**
     * Surface绘制回调
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        mVideoFrame.draw();
    }

    /**
     * Returns up to the last 2000 samples, 250 ms at 8 kHz, of live audio that has actually been
     * heard. The result is a copy of that window of liveAudioPlayedData.
     */
    public List<Short> getTopAudioData() {
        synchronized (lock) {
            int start;
            int end;
            if (liveAudioPauseTimeMillis != 0) {
                // Example: paused for 500 ms adds 4000 zeros. The pause time then moves to now, so the
                // next call pads only the newly elapsed time.
                long timeStamp = (System.currentTimeMillis() - liveAudioPauseTimeMillis) * 8;
                for (int i = 0; i < timeStamp; i++) {
                    liveAudioPlayedData.add((short) 0);
                }
                trimLiveAudioPlayedData();
                liveAudioPauseTimeMillis = System.currentTimeMillis();

                start = Math.max(liveAudioPlayedData.size() - 2000, 0);
                end = liveAudioPlayedData.size();
            } else {
                // Example: 10000 samples recorded and written, head at 9000, gives a remaining of
                // 1000, so the window is 7000 to 9000.
                int ps = audioTrack.getPlaybackHeadPosition();
                int remaining = (int) Math.max(writedSize - ps, 0);
                end = Math.max(liveAudioPlayedData.size() - remaining, 0);
                start = Math.max(end - 2000, 0);
            }

            return new ArrayList<>(liveAudioPlayedData.subList(start, end));
        }
    }

    /**
     * Drops the played audio getTopAudioData can no longer return. Its window is the 2000 samples
     * before the last (written minus head) ones, which are written but not yet heard, or the last
     * 2000 while paused. Every sample later counted in writedSize is also added here, silence only
     * here, and the head only moves on, so that window's end never moves back. Only the last 2000
     * plus (written minus head) samples can be read again. Runs under lock.
     */
    private void trimLiveAudioPlayedData() {
        int keep = 2000 + (int) Math.max(writedSize - audioTrack.getPlaybackHeadPosition(), 0);
        if (liveAudioPlayedData.size() > keep) {
            liveAudioPlayedData.subList(0, liveAudioPlayedData.size() - keep).clear();
        }
    }

    /**
     * Decodes one live chunk into the codec queues and returns early if the codec reports a
     * nonzero result. It then keeps the track's speed in step with the codec and restarts the
     * marker chain when the track has run dry.
     */
    public void setLiveData(ByteString bytes) {
        int ret = videoCodec.decodeData(bytes.toByteArray(), true);
        Log.e(TAG, "setLiveData: " + ret + "," + bytes.size());

        if (ret != 0) {
            return;
        }

        if (null != audioTrack) {
            // PlaybackParams are only rebuilt when the codec's rate differs from the last applied
            // rate.
            if (videoCodec.getPlayRate() != lastPlayRate) {
                PlaybackParams params = audioTrack.getPlaybackParams();
                params.setSpeed(videoCodec.getPlayRate());
                Log.e(TAG, "setLiveData: " + params.getSpeed());
                audioTrack.setPlaybackParams(params);
                lastPlayRate = videoCodec.getPlayRate();
            }

            int headPos = audioTrack.getPlaybackHeadPosition();
            int markPos = audioTrack.getNotificationMarkerPosition();
            int lastPos = videoCodec.getQueueAudio().size() - 1;

            if (headPos == lastHead) {
                crashCount += 1;
            }

            if (isDecodeDone()) {
                // A refill happens when the track has played everything written, has never
                // advanced, or has stalled for more than five calls.
                if ((currentPosition <= headPos && writedSize == headPos) || headPos == 0 || crashCount > 5) {
                    if (lastPos >= indexPlay) {
                        crashCount = 0;

                        Log.e(TAG, "setLiveData: 主动填充");

                        // The silence gap is closed here and the pause time cleared, so the idle
                        // period is counted only once.
                        if (liveAudioPauseTimeMillis != 0) {
                            long timeStamp = (System.currentTimeMillis() - liveAudioPauseTimeMillis) * 8;
                            synchronized (lock) {
                                for (int i = 0; i < timeStamp; i++) {
                                    liveAudioPlayedData.add((short) 0);
                                }
                                trimLiveAudioPlayedData();
                            }
                            liveAudioPauseTimeMillis = 0;
                        }
                        // Queued fills that have not started are dropped and the marker is reset,
                        // so a stale fill or marker cannot interleave with the restart.
                        cleanWorkQueue();
                        audioTrack.setNotificationMarkerPosition(0);

                        if (lastPos > indexPlay + maxDelayFrame) {
                            indexPlay = lastPos;
                        }

                        fillLiveAudio(indexPlay);

                        fillPhoto(videoCodec.getQueuePhoto().size() - 1);
                    }
                }
            }

            Log.e(TAG, String.format("CurrentPosition: %d, HeadPosition: %d, markerPosition: %d, writedSize: %d", currentPosition, headPos, markPos, writedSize));
        }
    }

    /**
     * Either plays a recording, from the cached file under the root path or after a download, or
     * switches to live mode and starts the track to wait for setLiveData.
     */
    public void setTalkInfo(CatEyeVideoTalkInfo talkInfo) {
        Log.i(TAG, "setTalkInfo: " + talkInfo);

        // The codec is created only once, so later talk infos only choose the file or live mode.
        if (null == videoCodec) {
            videoCodec = new VideoCodec(talkInfo);
        }

        if (talkInfo.mediaUrl != null) {
            String filePath = ZipUtils.getRootFilePath() + "/Alvalix";
            File file = new File(filePath, talkInfo.fileName);
            if (file.exists()) {
                startPlay(videoCodec.decodeData(VideoCodec.fileToByteArray(file.getAbsolutePath()), false));
            } else {
                downLoadFile(talkInfo.mediaUrl, filePath, talkInfo.fileName);
            }
        } else {
            isLive = true;
            if (null != audioTrack) {
                audioTrack.play();
            }
        }
    }

    /**
     * Reports the decode result, where 0 is success, then starts the track if needed and feeds
     * frame 0 of audio and photo to begin the marker chain.
     */
    private void startPlay(int ret) {
        Log.e(TAG, String.format("解码完成开始播放, 总长: %d, 音频长度: %d, 图片长度: %d",
                videoCodec.getTotalDuration(), videoCodec.getQueueAudio().size(),
                videoCodec.getQueuePhoto().size()));

        indexPlay = 0;

        if (ret == 0) {
            mListener.onDecodeDone(videoCodec.getTotalDuration());
        } else {
            mListener.onDecodeFail();
        }

        // A download that ends after close() finds the pool shut down, so nothing is fed then.
        if (null == audioTrack) {
            return;
        }

        if (null != audioTrack && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }

        fillAudio(indexPlay);
        fillPhoto(indexPlay);
    }

    private void downLoadFile(String url, String fileDir, String fileName) {
        // On success the downloaded file is decoded and played the same way as a cached one.
        // Failures are only reported to the listener.
        AlvalixApi.download(url, fileDir, fileName, this, new HttpsDownloadRequest.OnDownFileListener() {
                    @Override
                    public void onResponse(File file, int requestNumber) {
                        String filePath = file.getAbsolutePath();
                        startPlay(videoCodec.decodeData(VideoCodec.fileToByteArray(filePath), false));
                    }

                    @Override
                    public void onError(Call call, Exception e, int requestNumber) {
                        mListener.onDownloadFail();
                    }

                    @Override
                    public void inProgress(float progress, long total, int requestNumber) {
                    }
                });
    }

    public void setVolume(float gain) {
        audioTrack.setVolume(gain);
    }

    /**
     * Percentage of audio frames passed, for example indexPlay 25 of 200 frames gives 12.
     */
    public int getCurrentProgress() {
        if (isDecodeDone() && null != audioTrack) {
            return (int) (100f * ((float) indexPlay / (float) videoCodec.getQueueAudio().size()));
        }

        return 0;
    }

    public int getCurrentPlayState() {
        if (null == audioTrack) {
            return AudioTrack.PLAYSTATE_STOPPED;
        }

        // The query has a side effect: at or past the last frame it stops the track before reading
        // the state.
        if (isDecodeDone() && indexPlay >= videoCodec.getQueueAudio().size() - 1) {
            audioTrack.stop();
        }
        return audioTrack.getPlayState();
    }

    public boolean isDone() {
        return isDecodeDone() && indexPlay >= videoCodec.getQueueAudio().size() - 1;
    }

    /**
     * Returns null until decoding finishes or when indexPlay is out of range.
     */
    public CatEyeFrameInfo getCurrentAudioFrame() {
        if (isDecodeDone() && indexPlay >= 0 && indexPlay < videoCodec.getQueueAudio().size()) {
            return videoCodec.getQueueAudio().get(indexPlay);
        }

        return null;
    }

    public CatEyeFrameInfo getCurrentPhotoFrame() {
        if (isDecodeDone() && indexPlay >= 0 && indexPlay < videoCodec.getQueuePhoto().size()) {
            return videoCodec.getQueuePhoto().get(indexPlay);
        }

        return null;
    }

    /**
     * Saves the newest photo in live mode, or the current one in playback, rotated 90 degrees, to
     * the album under a millisecond-timestamp name.
     */
    public void screenshot() {
        String fileName = System.currentTimeMillis() + ".png";
        Bitmap shotBmp = null;
        Matrix m = new Matrix();
        m.setRotate(90);

        CatEyeFrameInfo frameInfo = null;
        if (isLive && null != videoCodec && !videoCodec.getQueuePhoto().isEmpty()) {
            frameInfo = videoCodec.getQueuePhoto().get(videoCodec.getQueuePhoto().size() - 1);
        } else if (isDecodeDone() && indexPlay < videoCodec.getQueuePhoto().size()) {
            frameInfo = videoCodec.getQueuePhoto().get(indexPlay);
        }

        if (null != frameInfo) {
            Bitmap picBmp = BitmapFactory.decodeByteArray(frameInfo.photo, 0, frameInfo.photo.length);
            if (null == picBmp) {
                return;
            }
            shotBmp = Bitmap.createBitmap(picBmp, 0, 0, picBmp.getWidth(), picBmp.getHeight(), m, true);
            ImageTools.savePhotoToAlbum(shotBmp, fileName, null);
        }
    }

    /**
     * A copy is kept so onSurfaceChanged can redraw this content later.
     */
    public void drawBitmap(Bitmap bitmap) {
        tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mVideoFrame.setBitmap(bitmap);
        mGLSurfaceView.requestRender();
    }

    /**
     * Toggles between stop and play. Starting at or past the last frame rewinds to 0 first, and
     * every start refills audio because the marker chain needs a write to begin.
     */
    public void play() {
        Log.i(TAG, "播放/暂停, 当前播放状态: " + audioTrack.getPlayState());

        if (!isDecodeDone() || null == audioTrack) {
            mListener.onDecodeFail();
            return;
        }

        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        } else {
            if (indexPlay >= videoCodec.getQueueAudio().size() - 1) {
                indexPlay = 0;
            }

            audioTrack.play();
            fillAudio(indexPlay);
        }

        if (!isLive) {
            mListener.onProgressChange(getCurrentProgress());
        }
    }

    /**
     * Flushes buffered audio and drops pending fills before restarting at frame 0, so no old
     * samples play ahead of the restart.
     */
    public void replay() {
        if (isDecodeDone()) {
            audioTrack.stop();
            audioTrack.setNotificationMarkerPosition(0);
            audioTrack.flush();
            indexPlay = 0;

            cleanWorkQueue();

            if (!isLive) {
                mListener.onProgressChange(0);
            }
            audioTrack.play();

            fillAudio(indexPlay);
            fillPhoto(indexPlay);
        } else {
            mListener.onDecodeFail();
        }
    }

    //progress: 0 ~ 100
    public void seekTo(int progress) {
        if (isDecodeDone()) {
            List<CatEyeFrameInfo> audio = videoCodec.getQueueAudio();
            int lastIndex = indexPlay;
            // Example: 200 audio frames at progress 30 gives target frame 60.
            int targetIndex = (int) (audio.size() * ((float) progress / 100f));

            cleanWorkQueue();

            // Stopping, clearing the marker and flushing discards audio queued for the old
            // position before filling from the target.
            audioTrack.stop();
            audioTrack.setNotificationMarkerPosition(0);
            audioTrack.flush();

            indexPlay = targetIndex;

            audioTrack.play();
            if (!isLive) {
                mListener.onProgressChange(progress);
            }

            fillAudio(indexPlay);
            fillPhoto(indexPlay);

            Log.i(TAG, "seekTo: " + "当前帧-" + lastIndex + ", 拖动到-" + indexPlay);
        } else {
            mListener.onDecodeFail();
        }
    }

    public void backward(int second) {
        if (!isDecodeDone()) {
            mListener.onDecodeFail();
            return;
        }

        List<CatEyeFrameInfo> audio = videoCodec.getQueueAudio();
        // Walks back from the previous frame, summing frame durations until the sum passes second
        // or frame 0 is reached. Example: indexPlay 10, durations of 40 and second 100 give sums
        // of 40, 80 and 120, ending at frame 7.
        int splitIndex = indexPlay - 1;
        if (splitIndex < 0 || splitIndex > audio.size() - 1) {
            return;
        }

        int sum = 0;
        for (; splitIndex > 0; splitIndex--) {
            sum += audio.get(splitIndex).duration;
            if (sum > second) {
                break;
            }
        }

        for (Runnable r : workQueue) {
            executorService.remove(r);
        }

        audioTrack.stop();
        audioTrack.setNotificationMarkerPosition(0);
        audioTrack.flush();

        Log.e(TAG, "backward: " + "当前帧-" + indexPlay + ", 快退到-" + splitIndex);

        indexPlay = splitIndex;

        int progress = (int) (100f * ((float) indexPlay / (float) audio.size()));
        audioTrack.play();
        if (!isLive) {
            mListener.onProgressChange(progress);
        }

        fillAudio(indexPlay);
    }

    public void forward(int second) {
        if (!isDecodeDone()) {
            mListener.onDecodeFail();
            return;
        }

        List<CatEyeFrameInfo> audio = videoCodec.getQueueAudio();
        // Mirrors backward, walking ahead from the next frame but stopping at the third-to-last
        // frame. Example: indexPlay 10, durations of 40 and second 100 end at frame 13.
        int splitIndex = indexPlay + 1;
        if (splitIndex < 0 || splitIndex > audio.size() - 1) {
            return;
        }

        int sum = 0;
        for (; splitIndex < audio.size() - 2; splitIndex++) {
            sum += audio.get(splitIndex).duration;
            if (sum > second) {
                break;
            }
        }

        for (Runnable r : workQueue) {
            executorService.remove(r);
        }

        audioTrack.stop();
        audioTrack.setNotificationMarkerPosition(0);
        audioTrack.flush();

        Log.e(TAG, "forward: " + "当前帧-" + indexPlay + ", 快进到-" + splitIndex);

        indexPlay = splitIndex;
        audioTrack.play();
        if (!isLive) {
            mListener.onProgressChange((int) (100f * ((float) indexPlay / (float) audio.size())));
        }
        fillAudio(indexPlay);
    }

    /**
     * After this audioTrack is null. The marker callback and the fill tasks check for that, and
     * most public methods do not. The codec's live video decoder is released too.
     */
    public void close() {
        audioTrack.flush();
        audioTrack.stop();
        audioTrack.release();
        audioTrack = null;
        executorService.shutdown();
        if (null != videoCodec) {
            videoCodec.release();
        }
    }

    private boolean isDecodeDone() {
        // A codec decode state of 0 is treated as decoded. Before setTalkInfo runs this is false.
        return null != videoCodec && videoCodec.getDecodeState() == 0;
    }

    /**
     * The bounded queue holds at most 3 waiting fills. Once 10 core threads exist, extra
     * submissions wait here, and once it is full new threads are added up to 20.
     */
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(3);

    {
        executorService = new ThreadPoolExecutor(10, 20, 0, TimeUnit.MILLISECONDS, workQueue);
    }

    /**
     * Removes fills that have not started yet. A task already running finishes its write.
     */
    private void cleanWorkQueue() {
        for (Runnable r : workQueue) {
            executorService.remove(r);
        }
    }

    /**
     * Queues one live frame: reports its time, counts its length in writedSize, sets the marker 60
     * samples before its end and writes the noise-suppressed samples. The same samples are added to
     * liveAudioPlayedData, which keeps only the tail getTopAudioData still reads.
     */
    private void fillLiveAudio(int index) {
        executorService.submit(() -> {
            synchronized (lock) {
                List<CatEyeFrameInfo> audio = videoCodec.getQueueAudio();
                if (null == audio || index >= audio.size()) {
                    return;
                }

                CatEyeFrameInfo info = audio.get(index);
                if (null == info || null == info.audio || null == audioTrack) {
                    return;
                }

                mListener.onLiveTime(info.time);
                writedSize += info.audio.length;
                Log.e(TAG, "fillLiveAudio: " + info.audio.length);
                audioTrack.setNotificationMarkerPosition(info.audio.length - 60);
                short[] iv = nsHelper.processPCMData(info.audio, true);
                for (short value : iv) {
                    liveAudioPlayedData.add(value);
                }
                trimLiveAudioPlayedData();
                audioTrack.write(iv, 0, iv.length);
            }
        });
    }

    /**
     * Queues the write of a recorded frame. Short frames are merged with the following ones so one
     * write reaches at least minBufferSize plus fillDataCacheSize, and the marker is set at the
     * total merged length.
     */
    private void fillAudio(int index) {
        executorService.submit(() -> {
            synchronized (lock) {
                List<CatEyeFrameInfo> audio = videoCodec.getQueueAudio();
                if (null == audio || index >= audio.size()) {
                    return;
                }

                CatEyeFrameInfo info = audio.get(index);
                if (null == info || null == info.audio || null == audioTrack) {
                    return;
                }

                int totalLength = info.audio.length;

                //音频长度不够填充音频
                if (totalLength < minBufferSize + fillDataCacheSize) {
                    ArrayList<short[]> dataList = new ArrayList<>();
                    dataList.add(info.audio);

                    //累加后续音频数据
                    while (totalLength < minBufferSize + fillDataCacheSize) {
                        // indexPlay moves onto each merged frame so the next marker continues
                        // after them. Example: a threshold of 1000 and frames of 320 merge four
                        // frames, for 1280 samples.
                        indexPlay++;
                        if (indexPlay < audio.size()) {
                            CatEyeFrameInfo temp = audio.get(indexPlay);
                            if (null != temp && null != temp.audio && null != audioTrack) {
                                dataList.add(temp.audio);
                                totalLength += temp.audio.length;

                                if (totalLength >= minBufferSize + fillDataCacheSize) {
                                    audioTrack.setNotificationMarkerPosition(totalLength);
                                }
                            }
                        } else {
                            // The recording ran out while merging. The track stops and the final
                            // progress is posted through mHandler, then the gathered data is still
                            // written.
                            if (!isLive) {
                                audioTrack.stop();
                                mHandler.post(() -> mListener.onProgressChange(getCurrentProgress()));
                            }
                            break;
                        }
                    }

                    for (short[] data : dataList) {
                        short[] iv = nsHelper.processPCMData(data, true);
                        audioTrack.write(iv, 0, iv.length);
                    }
                } else {
                    short[] iv = nsHelper.processPCMData(info.audio, true);
                    audioTrack.write(iv, 0, iv.length);
                    audioTrack.setNotificationMarkerPosition(totalLength);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. It decodes the image bytes, rotates them 90 degrees, hands the
     * result to VideoFrame and requests a render. An index past the end or undecodable bytes leave
     * the last frame on screen.
     */
    private void fillPhoto(int index) {
        List<CatEyeFrameInfo> photo = videoCodec.getQueuePhoto();
        if (null == photo || index >= photo.size()) {
            return;
        }

        CatEyeFrameInfo info = photo.get(index);
        if (null != info && null != info.photo) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(info.photo, 0, info.photo.length);

            Matrix m = new Matrix();
            m.setRotate(90);

            if (null == bitmap) {
                return;
            }

            mVideoFrame.setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
            mGLSurfaceView.requestRender();
        }
    }

    /**
     * Receives surface, decode, download, progress and live-time events. Progress is only reported
     * for recordings, and live time only by fillLiveAudio.
     */
    public interface Listener {
        void onSurfaceCreated();

        void onDecodeDone(long duration);

        void onDecodeFail();

        void onDownloadFail();

        void onProgressChange(int progress);

        void onLiveTime(long time);
    }
}
