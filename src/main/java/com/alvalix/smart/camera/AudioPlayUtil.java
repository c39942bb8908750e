/*
 * Plays the short sounds of the camera screens. One instance per application (getInstance); the
 * record sound marks the start and the end of a local recording and uses the system's own
 * recording tones, as the app ships no sound of its own for it.
 */
package com.alvalix.smart.camera;

import android.app.Application;
import android.media.MediaActionSound;

public class AudioPlayUtil {
    /** 录像开始/结束提示音 */
    public static final int RECORD_SOUND = 1;

    private static AudioPlayUtil instance;

    private final Application application;
    private MediaActionSound actionSound;
    private boolean recording = false;

    private AudioPlayUtil(Application application) {
        this.application = application;
    }

    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) {
            instance = new AudioPlayUtil(application);
        }
        return instance;
    }

    /**
     * RECORD_SOUND alternates between the start and the stop tone, as the callers play it once
     * when recording starts and once when it stops. Unknown types play nothing.
     */
    public synchronized void playAudioFile(int type) {
        if (type != RECORD_SOUND) {
            return;
        }
        if (actionSound == null) {
            actionSound = new MediaActionSound();
            actionSound.load(MediaActionSound.START_VIDEO_RECORDING);
            actionSound.load(MediaActionSound.STOP_VIDEO_RECORDING);
        }
        actionSound.play(recording ? MediaActionSound.STOP_VIDEO_RECORDING
                : MediaActionSound.START_VIDEO_RECORDING);
        recording = !recording;
    }
}
