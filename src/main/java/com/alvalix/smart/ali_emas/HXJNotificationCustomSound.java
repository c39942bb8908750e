/*
 * Keeps one app-wide MediaPlayer for notification sounds. Each start first stops the current
 * player through AlarmUtils, so at most one sound plays at a time.
 */
package com.alvalix.smart.ali_emas;

import android.media.MediaPlayer;

import com.alvalix.smart.R;
import com.alvalix.smart.util.AlarmUtils;

public class HXJNotificationCustomSound {

    private final static HXJNotificationCustomSound instance =  new HXJNotificationCustomSound();

    public static HXJNotificationCustomSound getInstance() {
        return instance;
    }

    public MediaPlayer player;

    public void startPlayAlarmSound() {
        startPlaySound(R.raw.long_doorlockalarm);
    }

    public void startPlayDoorbellSound() {
        startPlaySound(R.raw.long_callbell);
    }

    public void startPlaySound(int resId) {
        // A value of -1 means no sound and is ignored, leaving any current playback running.
        if(resId!=-1) {
            stopPlayerSound();
            player = AlarmUtils.startAlarm(resId, false);
        }
    }

    public void stopPlayerSound() {
        if(player!=null) {
            AlarmUtils.stopAlarm(player,false);
            // Clearing the field makes repeated stop calls do nothing.
            player = null;
        }
    }

}
