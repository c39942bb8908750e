/*
 * Echo cancellation for the cat-eye lock's talk-back: the sound of the lock played by the phone
 * (far end) leaks into the phone's microphone (near end). An adaptive NLMS filter learns that echo
 * path from the far-end samples, shifted by the given delay, and subtracts its estimate from the
 * microphone samples; the filter keeps learning across calls. Audio is 16-bit mono PCM.
 */
package com.alvalix.smart.util;

import java.util.Arrays;

public class HXPCMAECMHelper {

    private static final int TAPS = 128;
    private static final double STEP = 0.3;

    private final int sampleRate;
    private final double[] weights = new double[TAPS];
    private short[] farHistory = new short[0];

    /**
     * @param sampleRate    采样率, 如8000
     * @param mode          回声消除模式(保留)
     * @param bitsPerSample 采样位数(只支持16)
     * @param channels      声道数(只支持单声道)
     */
    public HXPCMAECMHelper(int sampleRate, int mode, int bitsPerSample, int channels) {
        this.sampleRate = sampleRate;
    }

    /**
     * @param farEnd  远端(播放)音频
     * @param nearEnd 近端(麦克风)音频
     * @param out     输出缓冲, 为null或长度不够时新建
     * @param delayMs 远端播放到麦克风录到的延时(毫秒)
     * @return 消除回声后的近端音频
     */
    public short[] processPCMData(short[] farEnd, short[] nearEnd, short[] out, int delayMs) {
        if (nearEnd == null) {
            return new short[0];
        }
        if (out == null || out.length < nearEnd.length) {
            out = new short[nearEnd.length];
        }
        int delay = Math.max(0, delayMs * sampleRate / 1000);
        int keep = delay + TAPS;
        short[] farAll = new short[keep + nearEnd.length];
        int h = Math.min(keep, farHistory.length);
        System.arraycopy(farHistory, farHistory.length - h, farAll, keep - h, h);
        if (farEnd != null) {
            System.arraycopy(farEnd, 0, farAll, keep, Math.min(farEnd.length, nearEnd.length));
        }
        for (int n = 0; n < nearEnd.length; n++) {
            double estimate = 0;
            double power = 1e-3;
            for (int k = 0; k < TAPS; k++) {
                double x = far(farAll, keep + n - delay - k);
                estimate += weights[k] * x;
                power += x * x;
            }
            double error = nearEnd[n] - estimate;
            double mu = STEP * error / power;
            for (int k = 0; k < TAPS; k++) {
                weights[k] += mu * far(farAll, keep + n - delay - k);
            }
            out[n] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(error)));
        }
        farHistory = Arrays.copyOfRange(farAll, nearEnd.length, farAll.length);
        return out;
    }

    private static double far(short[] farEnd, int index) {
        if (farEnd == null || index < 0 || index >= farEnd.length) {
            return 0;
        }
        return farEnd[index];
    }
}
