/*
 * Captures 8 kHz mono 16-bit microphone audio on a worker thread and reports each read's RMS
 * amplitude to a wave view. Every 2000 samples it cancels echo against far-end audio from the data
 * source, then applies noise suppression and gain. It then encodes the block as G.711 A-law and
 * sends it through the WebSocket service. The caller must set the AECM data source and set the
 * flag to true before running. Clearing the flag ends the loop and stops the recorder.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.alvalix.smart.util.HXPCMAECMHelper;
import com.alvalix.smart.util.HXPCMNoiseSuppressionHelper;
import com.alvalix.smart.view.AudioWaveView;
import com.talrilia.smart.service.WebSocketService;
import com.talrilia.smart.util.G711Code;

import java.util.LinkedList;
import java.util.List;

public class AudioRecordThread implements Runnable {

    private static AcousticEchoCanceler echoCanceler;
    private static NoiseSuppressor noiseSuppressor;
    private static AutomaticGainControl gainControl;

    private Object lock = new Object();
    protected LinkedList<byte[]> mRecordQueue;

    private int minBufferSize;
    private short[] buffer;
    private AudioRecord audioRecord;
    private HXPCMNoiseSuppressionHelper nsHelper;
    private HXPCMAECMHelper aecmHelper;
    private WebSocketService mService;
    private AudioWaveView audioWaveView;
    private AudioRecordAECMDataSource aecmDataSource;

    /**
     * This is the loop condition for run. If it is false when run starts, the recorder starts and
     * stops without reading.
     */
    private volatile boolean flag;   //录音状态

    /**
     * Supplies the far-end playback samples used as the echo reference, fetched once per
     * 2000-sample block.
     */
    interface AudioRecordAECMDataSource {
        List<Short> getFarAudioData();
    }

    public void setAECMDataSource(AudioRecordAECMDataSource aecmDataSource) {
        this.aecmDataSource = aecmDataSource;
    }

    public AudioRecordThread(WebSocketService mService, AudioWaveView audioWaveView) {
        this.mService = mService;
        this.audioWaveView = audioWaveView;
        if (nsHelper == null) {
            nsHelper = new HXPCMNoiseSuppressionHelper(8000, 2, 16, 1);
        }
        if (aecmHelper == null) {
            aecmHelper = new HXPCMAECMHelper(8000, 1, 16, 1);
        }
        // This value is only printed; the recorder made in run uses a fixed 500-byte buffer.
        minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        System.out.println("****RecordMinBufferSize = " + minBufferSize);
        // Each read fills 500 samples, so four reads fill the 2000-sample block exactly and the
        // copy at offset count never runs past its end.
        buffer = new short[500];
    }

    @Override
    public void run() {
        synchronized (lock) {
            // Each run makes its own recorder and releases it at the end, since the same object is
            // run again for every talk.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 500);
            audioRecord.startRecording();
            int count = 0;
            short[] audioData = new short[2000];
            while (flag) {
                try {
                    audioRecord.read(buffer, 0, buffer.length);
                    System.arraycopy(buffer, 0, audioData, count, buffer.length);
                    count += buffer.length;

                    //振幅（均方根）
                    double sum = 0;
                    for (short b : buffer) {
                        sum += b * b;
                    }
                    // This is the root mean square of one read. For example, every sample at ±100
                    // gives sqrt(100*100) = 100.
                    double db = Math.sqrt(sum / buffer.length);
                    int amp = (int) db;
                    audioWaveView.updateAmps(amp);
                    // count reaches 2000 after the fourth read, which is 250 ms at 8000 samples
                    // per second.
                    if (count >= 2000) {
                        try {
                            //远端参考音频，用于回声消除
                            short[] reverseAudioData = new short[2000];
                            List<Short> farAudioData = aecmDataSource.getFarAudioData();
                            for (int i = 0; i < farAudioData.size(); i++) {
                                reverseAudioData[i] = farAudioData.get(i);
                            }
                            short[] aecmPcmData = aecmHelper.processPCMData(reverseAudioData, audioData, null, 10);
                            short[] nsPCMData = nsHelper.processPCMData(aecmPcmData, false);
                            //自增益
                            autoAudioGain(nsPCMData);
                            //处理完毕，输出到G711编码
                            byte[] g726aEncoder = new byte[nsPCMData.length];
                            G711Code.G711aEncoder(nsPCMData, g726aEncoder, nsPCMData.length);
                            mService.sendVoiceMessage(g726aEncoder);
                            // Resetting count here and in the catch makes the next reads overwrite
                            // audioData from index 0, so a failed block is dropped.
                            count = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                            count = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            audioRecord.stop();
            audioRecord.release();
        }
    }


    /**
     * 增益
     *
     * @param dataBuffer 音频数据
     */
    private void autoAudioGain(short[] dataBuffer) {
        float db;
        // 计算分贝值
        long sum = 0;
        for (short aDataBuffer : dataBuffer) {
            sum += aDataBuffer * aDataBuffer;
        }
        double sumMean = sum / (double) dataBuffer.length;
        // This is the mean power in decibels. Below 60 dB, which is an RMS under 1000, the block
        // is boosted 12 times; louder blocks are doubled.
        double decibel = 10 * Math.log10(sumMean);
        if (decibel < 60) {
            db = 12;
        } else {
            db = 2;
        }
        // 根据分贝增益输出，溢出时逐步降低该采样的增益
        for (int i = 0; i < dataBuffer.length; i++) {
            float gain = db;
            int v = (int) (dataBuffer[i] * gain);
            // If an amplified sample leaves the 16-bit range, its gain is cut by 5% until it fits.
            // For example, 5000 at gain 12 is 60000, and after twelve cuts the gain is about 6.48,
            // giving roughly 32420.
            while (v < -32768 || v > 32767) {
                gain = (float) (gain * 0.95);
                v = (int) (dataBuffer[i] * gain);
            }

            dataBuffer[i] = (short) v;
        }
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * run reads this once per 500-sample read, so clearing it stops capture after the current
     * iteration.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
