/*
 * Turns the cat-eye lock's media into the audio and photo queues VideoRenderer plays. A recording
 * (the whole downloaded file) is read with MediaExtractor: its video track is decoded by Android's
 * MediaCodec and every picture is kept as JPEG bytes, its audio track is decoded to 16-bit PCM.
 * A live chunk from WebSocketService is used as it comes: JPEG bytes are a photo, H.264 ("video/avc",
 * Annex-B start code) goes through MediaCodec to photos, anything else is G.711 A-law audio, the
 * format the talk-back (AudioRecordThread) sends. getDecodeState is 0 once decoding succeeded.
 * release stops and frees the live H.264 decoder when the player closes.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaDataSource;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.talrilia.smart.bo.CatEyeFrameInfo;
import com.talrilia.smart.bo.CatEyeVideoTalkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves one talk. decodeData fills queueAudio and queuePhoto, and the player reads
 * them through the getters while later live chunks keep adding to them. decodeData and release
 * share the instance lock, so a chunk is never decoded while the live decoder is being freed.
 */
public class VideoCodec {
    private static final String TAG = "VideoCodec";
    private static final String MIME_AVC = "video/avc";
    /**
     * Every audio time is a sample count divided by this, so 16000 samples are 2000 ms.
     */
    private static final int SAMPLES_PER_MS = 8;//8000Hz
    /**
     * The wait, in microseconds (10 ms), for dequeuing codec buffers; live output draining uses
     * zero instead.
     */
    private static final long TIMEOUT_US = 10000;

    private final CatEyeVideoTalkInfo talkInfo;
    /**
     * The player can iterate over the list while the decoder thread keeps adding frames.
     */
    private final List<CatEyeFrameInfo> queueAudio = new CopyOnWriteArrayList<>();
    private final List<CatEyeFrameInfo> queuePhoto = new CopyOnWriteArrayList<>();
    /**
     * Live input only ever sets this to 0, and failures change it only for recordings, so a bad
     * live chunk leaves the earlier state in place.
     */
    private int decodeState = -1;//-1未解码 0成功 1失败
    private float playRate = 1f;
    /**
     * Running count of PCM samples queued since the last recording reset. It is the clock for
     * every frame's playTime and for getTotalDuration.
     */
    private long totalSamples = 0;
    private MediaCodec liveVideoDecoder;//直播 H.264 解码器
    /**
     * Presentation time in microseconds for the next live H.264 input. It grows by 66666 per
     * chunk, i.e. 15 chunks per second, and is never reset.
     */
    private long livePts = 0;

    public VideoCodec(CatEyeVideoTalkInfo talkInfo) {
        this.talkInfo = talkInfo;
    }

    public List<CatEyeFrameInfo> getQueueAudio() {
        return queueAudio;
    }

    public List<CatEyeFrameInfo> getQueuePhoto() {
        return queuePhoto;
    }

    public float getPlayRate() {
        return playRate;
    }

    public int getDecodeState() {
        return decodeState;
    }

    /** 总时长(毫秒)，按已解出的音频样本数计算 */
    public long getTotalDuration() {
        // Integer division drops a partial millisecond: 8004 samples give 1000 ms.
        return totalSamples / SAMPLES_PER_MS;
    }

    /**
     * Returns 0 when the data was decoded, nonzero otherwise.
     */
    public synchronized int decodeData(byte[] data, boolean isLive) {
        // Null or empty input, such as a null from fileToByteArray, sets state 1 for a recording;
        // a live caller only gets 1 back.
        if (data == null || data.length == 0) {
            if (!isLive) {
                decodeState = 1;
            }
            return 1;
        }
        try {
            if (isLive) {
                decodeLiveChunk(data);
            } else {
                // A recording replaces whatever was queued before: both queues and the sample
                // clock start over, so its playTime values begin at zero. Live chunks skip this
                // and append.
                queueAudio.clear();
                queuePhoto.clear();
                totalSamples = 0;
                decodeRecording(data);
            }
            // Any successful chunk, live or recorded, marks the codec as decoded.
            decodeState = 0;
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "decodeData: " + talkInfo, e);
            if (!isLive) {
                decodeState = 1;
            }
            return 1;
        }
    }

    /** 关闭播放时停止并释放直播 H.264 解码器 */
    public synchronized void release() {
        // The null check makes a second call, or a call when no H.264 chunk ever came, do nothing;
        // a later H.264 chunk would build a new decoder.
        if (liveVideoDecoder != null) {
            liveVideoDecoder.stop();
            liveVideoDecoder.release();
            liveVideoDecoder = null;
        }
    }

    public static byte[] fileToByteArray(String filePath) {
        File file = new File(filePath);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is presized to the file length, with 16 bytes as a floor.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 16));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "fileToByteArray: " + filePath, e);
            return null;
        }
    }

    //-----------------------------------直播-----------------------------------
    private void decodeLiveChunk(byte[] data) throws IOException {
        // Chunks are told apart only by their first bytes: the JPEG marker is checked first, then
        // an H.264 start code, and every other chunk is taken as A-law audio.
        if (isJpeg(data)) {
            addPhoto(data);
        } else if (isAnnexB(data)) {
            // The decoder is created on the first H.264 chunk with a nominal 640x480 format and
            // flexible YUV420 output, so getOutputImage can return planes. It then lives across
            // chunks until release.
            if (liveVideoDecoder == null) {
                MediaFormat format = MediaFormat.createVideoFormat(MIME_AVC, 640, 480);
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                liveVideoDecoder = MediaCodec.createDecoderByType(MIME_AVC);
                liveVideoDecoder.configure(format, null, null, 0);
                liveVideoDecoder.start();
            }
            // If no input buffer frees up within 10 ms the chunk is dropped, but ready output is
            // still drained below.
            int inIndex = liveVideoDecoder.dequeueInputBuffer(TIMEOUT_US);
            if (inIndex >= 0) {
                ByteBuffer in = liveVideoDecoder.getInputBuffer(inIndex);
                in.clear();
                // A chunk larger than the input buffer is cut to the buffer's remaining space.
                in.put(data, 0, Math.min(data.length, in.remaining()));
                liveVideoDecoder.queueInputBuffer(inIndex, 0, in.position(), livePts, 0);
                livePts += 1000000 / 15;
            }
            // The drain does not block: it takes only pictures already decoded, so one chunk may
            // yield none and a later one several.
            drainVideo(liveVideoDecoder, false);
        } else {
            // Each A-law byte is one 16-bit sample, so a 160-byte chunk gives 160 samples, 20 ms
            // on the 8-per-ms clock.
            short[] pcm = new short[data.length];
            for (int i = 0; i < data.length; i++) {
                pcm[i] = aLawToLinear(data[i]);
            }
            addAudio(pcm);
        }
    }

    //-----------------------------------录像-----------------------------------
    private void decodeRecording(final byte[] data) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) {
                // Returning -1 past the end tells the extractor the data has ended.
                if (position >= data.length) {
                    return -1;
                }
                // The read is clipped to the bytes left: a 4096-byte request 100 bytes before the
                // end copies 100.
                int len = (int) Math.min(size, data.length - position);
                System.arraycopy(data, (int) position, buffer, offset, len);
                return len;
            }

            @Override
            public long getSize() {
                return data.length;
            }

            @Override
            public void close() {
            }
        });
        try {
            int tracks = extractor.getTrackCount();
            // Tracks are decoded one at a time in file order, each with its own decoder. Each
            // track is selected only while it is decoded, so readSampleData returns only its
            // samples.
            for (int t = 0; t < tracks; t++) {
                MediaFormat format = extractor.getTrackFormat(t);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Tracks that are neither audio nor video are skipped.
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                boolean isVideo = mime.startsWith("video/");
                if (isVideo) {
                    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                }
                extractor.selectTrack(t);
                // Rewinds, because the previous track's pass left the extractor at the end of the
                // data.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                MediaCodec codec = MediaCodec.createDecoderByType(mime);
                codec.configure(format, null, null, 0);
                codec.start();
                try {
                    decodeTrack(extractor, codec, isVideo);
                } finally {
                    codec.stop();
                    codec.release();
                    extractor.unselectTrack(t);
                }
            }
        } finally {
            extractor.release();
        }
        // A file with no audio or video output counts as failure: this exception reaches
        // decodeData, which sets state 1.
        if (queueAudio.isEmpty() && queuePhoto.isEmpty()) {
            throw new IOException("no frame decoded");
        }
    }

    private void decodeTrack(MediaExtractor extractor, MediaCodec codec, boolean isVideo) {
        // Each pass feeds at most one sample, then drains the output that is ready. The loop ends
        // only when output carries the end-of-stream flag.
        boolean inputDone = false;
        boolean outputDone = false;
        while (!outputDone) {
            if (!inputDone) {
                int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer in = codec.getInputBuffer(inIndex);
                    int size = extractor.readSampleData(in, 0);
                    // A negative size means the track has no more samples; an empty buffer flagged
                    // end-of-stream makes the decoder flush.
                    if (size < 0) {
                        codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            outputDone = isVideo ? drainVideo(codec, true) : drainAudio(codec);
        }
    }

    /** 取出解码后的音频，返回是否已到流末尾 */
    private boolean drainAudio(MediaCodec codec) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex;
        // A negative index (no buffer ready, or a format or buffer change) ends this pass, and
        // decodeTrack calls again on its next loop.
        while ((outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)) >= 0) {
            if (info.size > 0) {
                ByteBuffer out = codec.getOutputBuffer(outIndex);
                out.position(info.offset);
                out.limit(info.offset + info.size);
                // The valid range set above is read as little-endian 16-bit samples, and each
                // output buffer becomes one audio frame.
                ShortBuffer sb = out.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                short[] pcm = new short[sb.remaining()];
                sb.get(pcm);
                addAudio(pcm);
            }
            // Every dequeued buffer must go back to the codec, or it runs out of output buffers.
            codec.releaseOutputBuffer(outIndex, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return true;
            }
        }
        return false;
    }

    /** 取出解码后的画面转成 JPEG，返回是否已到流末尾 */
    private boolean drainVideo(MediaCodec codec, boolean wait) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex;
        // With wait false (live) the dequeue returns at once; with wait true (recording) it waits
        // up to 10 ms.
        while ((outIndex = codec.dequeueOutputBuffer(info, wait ? TIMEOUT_US : 0)) >= 0) {
            if (info.size > 0) {
                Image image = codec.getOutputImage(outIndex);
                if (image != null) {
                    addPhoto(imageToJpeg(image));
                    // A recording photo takes its own presentation time, replacing the audio-clock
                    // value addPhoto set: 1,500,000 µs becomes playTime 1500. Live photos keep the
                    // audio clock.
                    if (wait) {//录像按画面自身的显示时间播放
                        queuePhoto.get(queuePhoto.size() - 1).playTime = info.presentationTimeUs / 1000;
                    }
                    image.close();
                }
            }
            codec.releaseOutputBuffer(outIndex, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return true;
            }
        }
        return false;
    }

    private static byte[] imageToJpeg(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 holds width*height luma bytes plus half as many chroma bytes: 640x480 gives 307200
        // + 153600 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        // Reading by row and pixel stride lets padded rows and both planar and interleaved chroma
        // come out tightly packed.
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[pos++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        // Chroma has half the width and half the height. NV21 puts V before U in each pair, so
        // plane 2 is read before plane 1.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[pos++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[pos++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, out);
        return out.toByteArray();
    }

    private void addAudio(short[] pcm) {
        CatEyeFrameInfo frame = new CatEyeFrameInfo();
        // time is the wall-clock creation time; playback uses playTime.
        frame.time = System.currentTimeMillis();
        frame.audio = pcm;
        // duration is a sample count, not milliseconds.
        frame.duration = pcm.length;
        totalSamples += pcm.length;
        // playTime marks the end of this frame on the audio clock: a first 160-sample frame gets
        // 20, the next one 40.
        frame.playTime = totalSamples / SAMPLES_PER_MS;
        queueAudio.add(frame);
    }

    private void addPhoto(byte[] jpeg) {
        CatEyeFrameInfo frame = new CatEyeFrameInfo();
        frame.time = System.currentTimeMillis();
        frame.photo = jpeg;
        // A photo is placed at the current audio position, so a live photo follows the audio
        // queued before it.
        frame.playTime = totalSamples / SAMPLES_PER_MS;
        queuePhoto.add(frame);
    }

    private static boolean isJpeg(byte[] data) {
        // A JPEG stream starts with the bytes FF D8 FF.
        return data.length > 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8 && (data[2] & 0xFF) == 0xFF;
    }

    private static boolean isAnnexB(byte[] data) {
        // Accepts either the three-byte 00 00 01 or the four-byte 00 00 00 01 start code.
        return data.length > 4 && data[0] == 0 && data[1] == 0
                && (data[2] == 1 || (data[2] == 0 && data[3] == 1));
    }

    /** G.711 A-law 解码一个样本 */
    private static short aLawToLinear(byte code) {
        // XOR 0x55 undoes the inverted even bits. The top bit is then the sign, the next three
        // bits the segment and the low four the step.
        int a = (code ^ 0x55) & 0xFF;
        int exponent = (a & 0x70) >> 4;
        int mantissa = a & 0x0F;
        int sample = (mantissa << 4) + 8;
        if (exponent != 0) {
            // Worked example: byte 0x2A gives a = 0x7F, segment 7 and step 15, so the sample is
            // (248 + 256) << 6 = 32256, and the clear sign bit makes it -32256. Byte 0xD5 gives a
            // = 0x80 and segment 0, so +8.
            sample = (sample + 0x100) << (exponent - 1);
        }
        return (short) ((a & 0x80) != 0 ? sample : -sample);
    }
}
