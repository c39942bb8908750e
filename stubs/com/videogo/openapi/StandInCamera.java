/*
 * Part of the EZVIZ (EZOpenSDK) stand-in: one camera as this process plays it. A camera exists
 * once the app has put it on Wi-Fi through startConfigWifi; from the moment it registers with the
 * platform it is online and records to its SD card without a break, one file per clock hour.
 * Formatting the card takes FORMAT_MILLIS and wipes what was recorded before it ends. It keeps
 * the quality and picture flip the app set.
 */
package com.videogo.openapi;

import android.os.SystemClock;

import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class StandInCamera {

    static final long FORMAT_MILLIS = 10_000;
    private static final long HOUR_MILLIS = 3_600_000L;

    final String serial;
    private boolean online;
    /** Wall-clock time from which the SD card holds recordings. */
    private long recordingSince;
    /** Elapsed realtime when formatting began, or -1. */
    private long formatStartedAt = -1;
    private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    private boolean flipped;

    StandInCamera(String serial) {
        this.serial = serial;
    }

    synchronized void register() {
        if (!online) {
            online = true;
            recordingSince = System.currentTimeMillis();
        }
    }

    synchronized boolean isOnline() {
        return online;
    }

    synchronized EZConstants.EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    synchronized void setVideoLevel(EZConstants.EZVideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }

    synchronized boolean isFlipped() {
        return flipped;
    }

    synchronized void flip() {
        flipped = !flipped;
    }

    synchronized void startFormat() {
        formatStartedAt = SystemClock.elapsedRealtime();
    }

    synchronized EZStorageStatus storageStatus() {
        finishFormatIfDone();
        if (formatStartedAt >= 0) {
            long done = SystemClock.elapsedRealtime() - formatStartedAt;
            return new EZStorageStatus(3, (int) (done * 100 / FORMAT_MILLIS));
        }
        return new EZStorageStatus(0, 100);
    }

    /** The recordings between start and end, cut at clock hours. */
    synchronized List<EZDeviceRecordFile> records(Calendar start, Calendar end) {
        finishFormatIfDone();
        List<EZDeviceRecordFile> files = new ArrayList<>();
        if (formatStartedAt >= 0) {
            return files;
        }
        long from = Math.max(start.getTimeInMillis(), recordingSince);
        long to = Math.min(end.getTimeInMillis(), System.currentTimeMillis());
        while (from < to) {
            Calendar hourEnd = Calendar.getInstance();
            hourEnd.setTimeInMillis(from);
            hourEnd.set(Calendar.MINUTE, 0);
            hourEnd.set(Calendar.SECOND, 0);
            hourEnd.set(Calendar.MILLISECOND, 0);
            long stop = Math.min(hourEnd.getTimeInMillis() + HOUR_MILLIS, to);
            files.add(new EZDeviceRecordFile(calendar(from), calendar(stop)));
            from = stop;
        }
        return files;
    }

    /** The first recorded moment at or after t and before end, or -1. */
    synchronized long firstRecordedAt(long t, long end) {
        finishFormatIfDone();
        if (formatStartedAt >= 0) {
            return -1;
        }
        long from = Math.max(t, recordingSince);
        return from < Math.min(end, System.currentTimeMillis()) ? from : -1;
    }

    private void finishFormatIfDone() {
        if (formatStartedAt >= 0 && SystemClock.elapsedRealtime() - formatStartedAt >= FORMAT_MILLIS) {
            formatStartedAt = -1;
            recordingSince = System.currentTimeMillis();
        }
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
