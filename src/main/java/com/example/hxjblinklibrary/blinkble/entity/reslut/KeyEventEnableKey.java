/*
 * Push event reporting that keys were enabled or disabled. getMap adds the operating mode, the
 * target key types, the lock key id, the group id and the enable flag to the base map. Each entry
 * is keyed by its field name, with no renaming.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventEnableKey extends BasePushEvent {
    private int operMode;//	操作模式
    private int modifyKeyTypes;//	要修改的钥匙类型
    /**
     * Only meaningful when operMode is 0x04. In other modes it keeps whatever was last set, or 0
     * by default.
     */
    private int modifyLockKeyId;// 锁钥匙标识,在当前operMode==0x04（禁用管理员禁用钥匙编号）是使用
    private int modifyKeyGroupId;// 添加此钥匙的APP用户编号
    private int enable;//0X00,禁用;0X01,启用;

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> baseMap = super.getMap();
        Map<String, Object> basemap2 = new HashMap<>(baseMap);
        basemap2.put("operMode", operMode);
        basemap2.put("modifyLockKeyId", modifyLockKeyId);
        basemap2.put("modifyKeyTypes", modifyKeyTypes);
        basemap2.put("modifyKeyGroupId", modifyKeyGroupId);
        basemap2.put("enable", enable);
        return basemap2;
    }

    /**
     * operMode has a setter but no getter; its value is read only by getMap.
     */
    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public int getModifyKeyTypes() {
        return modifyKeyTypes;
    }

    public void setModifyKeyTypes(int modifyKeyTypes) {
        this.modifyKeyTypes = modifyKeyTypes;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public int getModifyKeyGroupId() {
        return modifyKeyGroupId;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
