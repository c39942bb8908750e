/*
 * Push event for a key deleted from the lock. getMap adds the deletion details to the base map
 * under the key names the other key events use: operAPPUserID becomes "operKeyGroupId",
 * deleteKeyID becomes "lockKeyId", deleteKeyType becomes "keyType" and deleteKeyAPPUserID becomes
 * "keyGroupId".
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are package-private, so code in the same package can set them without the setters.
 */
public class KeyEventDelKey extends BasePushEvent {
    int operAPPUserID;
    int deleteMode;
    int deleteKeyType;
    int deleteKeyID;
    int deleteKeyAPPUserID;

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> baseMap = super.getMap();
        Map<String, Object> basemap2 = new HashMap<>(baseMap);
        basemap2.put("operKeyGroupId", operAPPUserID);
        basemap2.put("deleteMode", deleteMode);
        basemap2.put("lockKeyId", deleteKeyID);
        basemap2.put("keyType", deleteKeyType);
        basemap2.put("keyGroupId", deleteKeyAPPUserID);
        // Always an empty string here, because this class has no key-content field. The "key"
        // entry is still present, matching the shape of the added-key map.
        basemap2.put("key", "");

        return basemap2;
    }


    public int getOperAPPUserID() {
        return operAPPUserID;
    }

    public void setOperAPPUserID(int operAPPUserID) {
        this.operAPPUserID = operAPPUserID;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public int getDeleteKeyType() {
        return deleteKeyType;
    }

    public void setDeleteKeyType(int deleteKeyType) {
        this.deleteKeyType = deleteKeyType;
    }

    public int getDeleteKeyID() {
        return deleteKeyID;
    }

    public void setDeleteKeyID(int deleteKeyID) {
        this.deleteKeyID = deleteKeyID;
    }

    public int getDeleteKeyAPPUserID() {
        return deleteKeyAPPUserID;
    }

    public void setDeleteKeyAPPUserID(int deleteKeyAPPUserID) {
        this.deleteKeyAPPUserID = deleteKeyAPPUserID;
    }
}
