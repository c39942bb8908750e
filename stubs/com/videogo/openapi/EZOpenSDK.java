/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZOpenSDK, the client of the EZVIZ camera platform. The
 * cameras and the platform are not here, so the cameras are played in this process (see
 * StandInCamera): a camera is what the app put on Wi-Fi with startConfigWifi, and every answer
 * comes from that. startConfigWifi reports DEVICE_WIFI_CONNECTING, DEVICE_WIFI_CONNECTED and
 * DEVICE_PLATFORM_REGISTED a CONFIG_STEP_MILLIS apart on the main thread, after which the camera
 * is online; a camera sent an empty SSID or a password of 1 to 7 characters (no WPA network has
 * one) never gets past connecting. A serial that was never configured here is a camera that is
 * not online.
 * Calls that reach the platform need the access token first (error NO_ACCESS_TOKEN). Error codes
 * of this stand-in: NO_ACCESS_TOKEN 400002, NOT_REGISTERED 120023 (one of the codes after which
 * the scan screen goes to Wi-Fi set-up), DEVICE_OFFLINE 120007, BAD_PARAMETER 400001 and, from
 * the player, NO_RECORD 400100 (no recording at the time asked for) and NOT_PLAYING 400101 (talk
 * asked for without a live stream).
 */
package com.videogo.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {

    static final int NO_ACCESS_TOKEN = 400002;
    static final int NOT_REGISTERED = 120023;
    static final int DEVICE_OFFLINE = 120007;
    static final int BAD_PARAMETER = 400001;
    static final int NO_RECORD = 400100;
    static final int NOT_PLAYING = 400101;

    static final long CONFIG_STEP_MILLIS = 2000;
    static final String DEVICE_VERSION = "V1.0.0 stand-in";

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private final Map<String, StandInCamera> cameras = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object configToken = new Object();
    private volatile String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean startConfigWifi(Context context, final String serial, final String ssid,
                                   final String password, int mode,
                                   final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        stopConfigWiFi();
        final boolean canJoin = ssid != null && ssid.length() > 0
                && (password == null || password.length() == 0 || password.length() >= 8);
        report(serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING, callback, 1, null);
        if (canJoin) {
            report(serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED, callback, 2, null);
            report(serial, EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED, callback, 3,
                    new Runnable() {
                        @Override
                        public void run() {
                            camera(serial).register();
                        }
                    });
        }
        return true;
    }

    private void report(final String serial, final EZConstants.EZWifiConfigStatus status,
                        final EZOpenSDKListener.EZStartConfigWifiCallback callback, int step,
                        final Runnable before) {
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (before != null) {
                    before.run();
                }
                if (callback != null) {
                    callback.onStartConfigWifiCallback(serial, status);
                }
            }
        }, configToken, android.os.SystemClock.uptimeMillis() + step * CONFIG_STEP_MILLIS);
    }

    public void stopConfigWiFi() {
        mainHandler.removeCallbacksAndMessages(configToken);
    }

    public EZProbeDeviceInfoResult probeDeviceInfo(String serial, String type) {
        if (accessToken == null) {
            return new EZProbeDeviceInfoResult(new BaseException("no access token", NO_ACCESS_TOKEN));
        }
        StandInCamera camera = find(serial);
        if (camera == null || !camera.isOnline()) {
            return new EZProbeDeviceInfoResult(
                    new BaseException("the device is not on the platform yet", NOT_REGISTERED));
        }
        return new EZProbeDeviceInfoResult(null);
    }

    public EZPlayer createPlayer(String serial, int cameraNo) {
        return new EZPlayer(this, serial, cameraNo);
    }

    public EZDeviceInfo getDeviceInfo(String serial) throws BaseException {
        checkToken();
        StandInCamera camera = find(serial);
        boolean online = camera != null && camera.isOnline();
        EZConstants.EZVideoLevel level = camera == null
                ? EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED : camera.getVideoLevel();
        List<EZCameraInfo> cameraInfos = new ArrayList<>();
        cameraInfos.add(new EZCameraInfo(1, level));
        return new EZDeviceInfo(online ? 1 : 2, 0, DEVICE_VERSION, cameraInfos);
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String serial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        return onlineCamera(serial).records(startTime, endTime);
    }

    public boolean setVideoLevel(String serial, int cameraNo, int videoLevel) throws BaseException {
        StandInCamera camera = onlineCamera(serial);
        EZConstants.EZVideoLevel level = EZConstants.EZVideoLevel.of(videoLevel);
        if (level == null) {
            throw new BaseException("unknown video level " + videoLevel, BAD_PARAMETER);
        }
        camera.setVideoLevel(level);
        return true;
    }

    public boolean formatStorage(String serial, int storageIndex) throws BaseException {
        onlineCamera(serial).startFormat();
        return true;
    }

    public List<EZStorageStatus> getStorageStatus(String serial) throws BaseException {
        return Collections.singletonList(onlineCamera(serial).storageStatus());
    }

    public boolean controlVideoFlip(String serial, int cameraNo,
                                    EZConstants.EZPTZDisplayCommand command) throws BaseException {
        StandInCamera camera = onlineCamera(serial);
        if (command == EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip) {
            camera.flip();
        }
        return true;
    }

    private void checkToken() throws BaseException {
        if (accessToken == null) {
            throw new BaseException("no access token", NO_ACCESS_TOKEN);
        }
    }

    private StandInCamera onlineCamera(String serial) throws BaseException {
        checkToken();
        StandInCamera camera = find(serial);
        if (camera == null || !camera.isOnline()) {
            throw new BaseException("the device is offline", DEVICE_OFFLINE);
        }
        return camera;
    }

    /** The camera with this serial, or null when it was never configured here. */
    synchronized StandInCamera find(String serial) {
        return cameras.get(serial);
    }

    private synchronized StandInCamera camera(String serial) {
        StandInCamera camera = cameras.get(serial);
        if (camera == null) {
            camera = new StandInCamera(serial);
            cameras.put(serial, camera);
        }
        return camera;
    }
}
