/*
 * Holds a pushed key-modification event and flattens it into a string-keyed map layered on top of
 * the entries BasePushEvent.getMap supplies; setters fill the fields and getMap reads them.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventModifyPassword extends BasePushEvent {
    /**
     * modifyLockKeyId，modifyLockKeyType, 表示被修改的属性
     */
    private int operKeyGroupId;
    private int modifyLockKeyId;
    private int modifyLockKeyType;

    @Override
    public Map<String, Object> getMap() {
        // Copying the parent map into a new HashMap keeps the puts below out of the map the parent
        // returned; any same-named parent key is overwritten here, and a null parent map would
        // make the HashMap constructor throw NullPointerException.
        Map<String, Object> map = new HashMap<>(super.getMap());
        map.put("operKeyGroupId", operKeyGroupId);
        map.put("modifyLockKeyId", modifyLockKeyId);
        map.put("modifyLockKeyType", modifyLockKeyType);
        return map;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public int getModifyLockKeyType() {
        return modifyLockKeyType;
    }

    public void setModifyLockKeyType(int modifyLockKeyType) {
        this.modifyLockKeyType = modifyLockKeyType;
    }
}
