/*
 * Switches a camera screen between portrait and landscape. The portrait full-screen button turns
 * the screen to landscape, the landscape one back to portrait; both buttons show checked while in
 * landscape. While the sensor is enabled, turning the phone also turns the screen, but only when
 * the phone reaches a new position, so a button choice holds until the phone is turned again.
 * The sensor is listened to between postOnStart and postOnStop.
 */
package com.alvalix.smart.camera;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;

import com.videogo.widget.CheckTextButton;

/**
 * Button updates are guarded for null, so either button may be absent. Clicks set the screen
 * directly and leave lastPosition alone, so the sensor only overrides a tap once the phone reaches
 * a position different from the last one it reported.
 */
public class ScreenOrientationHelper {
    private static final int POSITION_UNKNOWN = -1;
    private static final int POSITION_PORTRAIT = 0;
    private static final int POSITION_LANDSCAPE = 1;
    private static final int POSITION_REVERSE_LANDSCAPE = 2;

    private final Activity activity;
    private final CheckTextButton portraitButton;
    private final CheckTextButton landscapeButton;
    private final OrientationEventListener orientationListener;
    private boolean sensorEnabled = false;
    /**
     * Position last derived from the sensor. POSITION_UNKNOWN makes the next recognised reading
     * apply whatever it is, since no position equals it.
     */
    private int lastPosition = POSITION_UNKNOWN;

    public ScreenOrientationHelper(Activity activity, CheckTextButton portraitButton,
                                   CheckTextButton landscapeButton) {
        this.activity = activity;
        this.portraitButton = portraitButton;
        this.landscapeButton = landscapeButton;
        // A null button simply gets no click handler; the orientation can still change through the
        // other button or the sensor.
        if (portraitButton != null) {
            portraitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    landscape();
                }
            });
        }
        if (landscapeButton != null) {
            landscapeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    portrait();
                }
            });
        }
        // The listener exists from construction, but it only delivers readings while enabled
        // between postOnStart and postOnStop; readings are then ignored unless sensorEnabled is
        // set.
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                onSensorDegrees(degrees);
            }
        };
    }

    public void enableSensorOrientation() {
        sensorEnabled = true;
        // Resetting makes the first reading after enabling take effect. For example, if the last
        // position was portrait and landscape was tapped while the sensor was off, re-enabling
        // with the phone upright turns the screen back to portrait on the first reading.
        lastPosition = POSITION_UNKNOWN;
    }

    public void disableSensorOrientation() {
        sensorEnabled = false;
    }

    public void postOnStart() {
        // On a device that cannot detect orientation the listener is never enabled, so only the
        // buttons change the screen.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void postOnStop() {
        // Disabling is called even if enable was skipped in postOnStart.
        orientationListener.disable();
    }

    public void portrait() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
    }

    public void landscape() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
    }

    /**
     * Both buttons take the same checked state, true for landscape and for reverse landscape.
     */
    private void setOrientation(int requested, boolean isLandscape) {
        activity.setRequestedOrientation(requested);
        if (portraitButton != null) {
            portraitButton.setChecked(isLandscape);
        }
        if (landscapeButton != null) {
            landscapeButton.setChecked(isLandscape);
        }
    }

    private void onSensorDegrees(int degrees) {
        // ORIENTATION_UNKNOWN arrives when the phone lies about flat, so the screen keeps its
        // orientation.
        if (!sensorEnabled || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int position;
        // 只在接近正方向 (±30°) 时才算转到了新位置
        if (degrees <= 30 || degrees >= 330) {
            position = POSITION_PORTRAIT;
        } else if (degrees >= 60 && degrees <= 120) {
            position = POSITION_REVERSE_LANDSCAPE;
        } else if (degrees >= 240 && degrees <= 300) {
            position = POSITION_LANDSCAPE;
        } else {
            return;
        }
        // A repeated position is ignored, so steady readings after a button tap do not undo it.
        if (position == lastPosition) {
            return;
        }
        lastPosition = position;
        if (position == POSITION_PORTRAIT) {
            portrait();
        } else if (position == POSITION_LANDSCAPE) {
            landscape();
        } else {
            // Reverse landscape has no button of its own; both buttons show checked as for
            // landscape.
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, true);
        }
    }
}
