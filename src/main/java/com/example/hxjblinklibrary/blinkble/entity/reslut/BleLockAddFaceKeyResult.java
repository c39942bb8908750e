/*
 * Reply to one packet of a face or fingerprint template: the packet index the lock took, the
 * packet count, and once all arrived the key id and group the lock gave the key; flags is the end
 * flag of the reply.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class BleLockAddFaceKeyResult {
    public int currentIndex;
    public int totalNum;
    public int lockKeyId;
    public int keyGroupId;
    public int flags;

    @Override
    public String toString() {
        return "BleLockAddFaceKeyResult{currentIndex=" + currentIndex + ", totalNum=" + totalNum + ", lockKeyId=" + lockKeyId + ", keyGroupId=" + keyGroupId + ", flags=" + flags + "}";
    }
}
