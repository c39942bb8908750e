/*
 * One row of a lock's log list. The item type picks the row: 1 a day header (dayStr holds the
 * formatted day), 2 a log with a title, 4 a log without a title, 3 the alarm row that follows a
 * WARN or ERROR log. Log rows carry the log itself, its day and time strings and the camera bound
 * to the lock, so the row can offer playback. The home screen uses the same item for its latest
 * log card.
 */
package com.alvalix.smart.hxj3_0.ui.locklog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockLog;

public class LockLogMultipleItem implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LOG = 2;
    public static final int TYPE_WARN = 3;
    public static final int TYPE_LOG_NO_TITLE = 4;

    private int itemType;
    private String dayStr;
    private String timeStr;
    private DoorLockLog doorLockLog;
    private CameraInfo cameraInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public DoorLockLog getDoorLockLog() {
        return doorLockLog;
    }

    public void setDoorLockLog(DoorLockLog doorLockLog) {
        this.doorLockLog = doorLockLog;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
