/*
 * Everything the home screens show for one lock, gathered by HomePageDataUtil: the lock, its
 * gateway, the current user's relation to it, its function configuration, its latest logs, the
 * camera bound to it and its alarm actions. The log list is never null, since logs are merged into
 * it in place. It is serializable so it can be passed to the lock's screens.
 */
package com.alvalix.smart.bo;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageDoorLockInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long gatewayId;
    private long lockId;
    private int useType;
    private DoorLockInfo doorLockInfo;
    private DoorLockGateway doorLockGateway;
    private DoorLockUserRela doorLockUserRela;
    private List<DoorLockFunctionConfig> doorLockFunctionConfigs = new ArrayList<>();
    private List<DoorLockLog> doorLockLogs = new ArrayList<>();
    private CameraInfo cameraInfo;
    private List<DeviceAction> deviceActions = new ArrayList<>();

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public DoorLockInfo getDoorLockInfo() {
        return doorLockInfo;
    }

    public void setDoorLockInfo(DoorLockInfo doorLockInfo) {
        this.doorLockInfo = doorLockInfo;
    }

    public DoorLockGateway getDoorLockGateway() {
        return doorLockGateway;
    }

    public void setDoorLockGateway(DoorLockGateway doorLockGateway) {
        this.doorLockGateway = doorLockGateway;
    }

    public DoorLockUserRela getDoorLockUserRela() {
        return doorLockUserRela;
    }

    public void setDoorLockUserRela(DoorLockUserRela doorLockUserRela) {
        this.doorLockUserRela = doorLockUserRela;
    }

    public List<DoorLockFunctionConfig> getDoorLockFunctionConfigs() {
        return doorLockFunctionConfigs;
    }

    public void setDoorLockFunctionConfigs(List<DoorLockFunctionConfig> doorLockFunctionConfigs) {
        this.doorLockFunctionConfigs = doorLockFunctionConfigs;
    }

    public List<DoorLockLog> getDoorLockLogs() {
        return doorLockLogs;
    }

    public void setDoorLockLogs(List<DoorLockLog> doorLockLogs) {
        this.doorLockLogs = doorLockLogs;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public List<DeviceAction> getDeviceActions() {
        return deviceActions;
    }

    public void setDeviceActions(List<DeviceAction> deviceActions) {
        this.deviceActions = deviceActions;
    }
}
