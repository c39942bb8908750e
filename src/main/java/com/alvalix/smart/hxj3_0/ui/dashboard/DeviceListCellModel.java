/*
 * Holds the display data for one row of the dashboard device list and keeps the record it was
 * built from in obj. compareTo orders rows by sortValue, largest first, which DashboardViewModel
 * uses to sort lock cells.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

public class DeviceListCellModel<T> implements Comparable<DeviceListCellModel> {
    private String uniqueId;
    // 标题
    private String title;
    // 状态
    private String status = "";
    // 网络图片地址
    private String imgUrlString;
    // 预置图片Id
    private int imgPlaceholderSrcId;
    // 电量
    private int battery = -1;
    /**
     * Set by DashboardViewModel only for gateways and gateway locks whose state is not 3.
     */
    private boolean isShowMask = false;
    /**
     * One of the KDeviceListType cell tags LOCK, GATEWAY or CAMERA.
     */
    private int type;
    /**
     * Only lock cells set this, from creation time; gateways and cameras keep 0.
     */
    private long sortValue;
    /**
     * The source record: DoorLockInfo, CloudDeviceInfoBean, DoorLockGateway or CameraInfo.
     */
    private T obj;
    private boolean isBindCamera = false;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImgUrlString() {
        return imgUrlString;
    }

    public void setImgUrlString(String imgUrlString) {
        this.imgUrlString = imgUrlString;
    }

    public int getImgPlaceholderSrcId() {
        return imgPlaceholderSrcId;
    }

    public void setImgPlaceholderSrcId(int imgPlaceholderSrcId) {
        this.imgPlaceholderSrcId = imgPlaceholderSrcId;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isShowMask() {
        return isShowMask;
    }

    public void setShowMask(boolean showMask) {
        isShowMask = showMask;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSortValue() {
        return sortValue;
    }

    public void setSortValue(long sortValue) {
        this.sortValue = sortValue;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public boolean isBindCamera() {
        return isBindCamera;
    }

    public void setBindCamera(boolean bindCamera) {
        isBindCamera = bindCamera;
    }

    /*  按 sortValue 降序排序 */
    @Override
    public int compareTo( DeviceListCellModel deviceListCellModel) {
        // Compares the other's value with this one, so the larger sortValue comes first. Example: a
        // cell with 200 compared to one with 100 gives Long.compare(100, 200) < 0, placing the 200 cell
        // first.
        return Long.compare(deviceListCellModel.sortValue, this.sortValue);
    }
}
