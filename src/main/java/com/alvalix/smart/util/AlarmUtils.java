/*
 * Plays the app's sounds from raw resources through a MediaPlayer and stops them again: the
 * looping voice prompts of the add-device screens ("lock adding", "adding failed", ...) and the
 * single long alarm and doorbell sounds. startAlarm returns the player so the screen can stop it
 * in onPause. stopAlarm stops a player (ending its looping first) and releases it, so a stopped
 * player is not used again.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.alvalix.smart.application.AlvaLixApplication;

public class AlarmUtils {

    private static final String TAG = "AlarmUtils";

    /**
     * 播放提示音
     *
     * @param resId   raw资源id
     * @param looping true 循环播放, 直到stopAlarm
     * @return 播放器, 无法播放时为null
     */
    public static MediaPlayer startAlarm(int resId, boolean looping) {
        Context context = AlvaLixApplication.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player == null) {
                return null;
            }
            player.setLooping(looping);
            player.start();
            return player;
        } catch (Exception e) {
            Log.e(TAG, "startAlarm failed", e);
            return null;
        }
    }

    /**
     * 停止播放并释放播放器
     *
     * @param looping 播放器是否循环播放
     */
    public static void stopAlarm(MediaPlayer player, boolean looping) {
        if (player == null) {
            return;
        }
        try {
            if (looping) {
                player.setLooping(false);
            }
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "stopAlarm: player already released");
        }
        try {
            player.release();
        } catch (Exception ignored) {
        }
    }
}
