/*
 * Noise suppression for the 16-bit mono PCM of the cat-eye lock's talk-back. The audio is cut into
 * 10 ms frames; the noise floor is tracked as a slowly rising minimum of the frame energy, and a
 * frame whose energy stays close to that floor is attenuated (more at higher levels), while speech
 * frames pass unchanged. The gain moves smoothly from frame to frame so no clicks appear. Playback
 * audio (isPlayback) is attenuated less than microphone audio, so the far voice is never cut.
 */
package com.alvalix.smart.util;

public class HXPCMNoiseSuppressionHelper {

    private final int frameSize;
    private final float minGain;
    private double noiseFloor = -1;
    private float lastGain = 1f;

    /**
     * @param sampleRate    采样率, 如8000
     * @param level         降噪等级 0-3, 越大越强
     * @param bitsPerSample 采样位数(只支持16)
     * @param channels      声道数(只支持单声道)
     */
    public HXPCMNoiseSuppressionHelper(int sampleRate, int level, int bitsPerSample, int channels) {
        this.frameSize = Math.max(1, sampleRate / 100);
        int l = Math.max(0, Math.min(3, level));
        this.minGain = 1f - 0.25f * (l + 1);
    }

    public short[] processPCMData(short[] pcm, boolean isPlayback) {
        if (pcm == null) {
            return new short[0];
        }
        short[] out = new short[pcm.length];
        float floorGain = isPlayback ? Math.max(0.5f, minGain) : minGain;
        for (int start = 0; start < pcm.length; start += frameSize) {
            int end = Math.min(pcm.length, start + frameSize);
            double energy = 0;
            for (int i = start; i < end; i++) {
                energy += (double) pcm[i] * pcm[i];
            }
            energy /= (end - start);
            if (noiseFloor <= 0 || (energy > 0 && energy < noiseFloor)) {
                noiseFloor = energy;
            } else {
                // 噪声基底缓慢上升, 以跟随变化的环境噪声
                noiseFloor *= 1.02;
            }
            float target = energy <= noiseFloor * 4 ? floorGain : 1f;
            for (int i = start; i < end; i++) {
                float step = (float) (i - start + 1) / (end - start);
                float gain = lastGain + (target - lastGain) * step;
                out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(pcm[i] * gain)));
            }
            lastGain = target;
        }
        return out;
    }
}
