/*
 * Looks up a user's device actions (the alarm and notification rights on a lock) by action type.
 */
package com.alvalix.smart.util;

import com.talrilia.smart.bo.DeviceAction;

import java.util.List;

public class DeviceActionUtil {

    public static boolean hasActionType(List<DeviceAction> deviceActions, int actionType) {
        return getDeviceAction(deviceActions, actionType) != null;
    }

    /**
     * @return 第一个该类型的动作, 没有时返回null
     */
    public static DeviceAction getDeviceAction(List<DeviceAction> deviceActions, int actionType) {
        if (deviceActions == null) {
            return null;
        }
        for (DeviceAction deviceAction : deviceActions) {
            if (deviceAction != null && deviceAction.getActionType() == actionType) {
                return deviceAction;
            }
        }
        return null;
    }
}
