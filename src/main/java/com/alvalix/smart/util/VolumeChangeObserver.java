/*
 * Watches the system settings for volume changes while the cat-eye lock's video is open. While the
 * user talks to the lock the audio runs in the voice-call stream, which the volume keys do not
 * reach from that screen; so during talk-back every change of the media volume is copied, as the
 * same share of its range, to the voice-call volume.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class VolumeChangeObserver extends ContentObserver {

    private final AudioManager audioManager;
    private boolean isSpeaking;

    public VolumeChangeObserver(Handler handler, Context context) {
        super(handler);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
        if (speaking) {
            syncVoiceCallVolume();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (isSpeaking) {
            syncVoiceCallVolume();
        }
    }

    private void syncVoiceCallVolume() {
        if (audioManager == null) {
            return;
        }
        int musicMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int callMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        if (musicMax <= 0 || callMax <= 0) {
            return;
        }
        int music = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int target = Math.round((float) music * callMax / musicMax);
        if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) != target) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, target, 0);
        }
    }
}
