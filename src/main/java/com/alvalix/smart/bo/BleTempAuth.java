/*
 * One row of the business temporary-password list: either a Bluetooth temporary password
 * (authType 1) or a WeChat mini-program key (authType 2), kept as the object itself, with the key
 * name and the start time in seconds that the list is sorted by.
 */
package com.alvalix.smart.bo;

public class BleTempAuth {

    /**
     * 1 蓝牙临时密码(BlueToothTempPsw), 2 微信授权(WeChatTempAuth)
     */
    private int authType;
    private Object object;
    private String keyName;
    /**
     * 开始时间, 秒
     */
    private long startOrBeginTime;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public long getStartOrBeginTime() {
        return startOrBeginTime;
    }

    public void setStartOrBeginTime(long startOrBeginTime) {
        this.startOrBeginTime = startOrBeginTime;
    }
}
