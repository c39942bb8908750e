/*
 * Telling the lock whether its registration succeeded (command -13, 0xF3) and the server's
 * create time of the lock ("yyyy-MM-dd HH:mm:ss").
 */
package com.talrilia.smart.ble.core.request.param;

public class CheckLockInitInfoParam extends BaseParam {
    private boolean success;
    private String createTime;

    public CheckLockInitInfoParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) -13);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
