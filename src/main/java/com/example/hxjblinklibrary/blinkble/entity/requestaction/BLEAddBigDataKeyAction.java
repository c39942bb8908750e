/*
 * One packet of a large key template (face or fingerprint data) sent in numbered packets: the
 * packet bytes, its index, the packet count, the size of the whole template and the key group it
 * is for.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BLEAddBigDataKeyAction extends BlinkyAction {
    public byte[] data;
    public int currentIndex;
    public int totalNum;
    public int totalBytesLength;
    public int keyGroupId;

    @Override
    public String toString() {
        return "BLEAddBigDataKeyAction{data=" + data + ", currentIndex=" + currentIndex + ", totalNum=" + totalNum + ", totalBytesLength=" + totalBytesLength + ", keyGroupId=" + keyGroupId + ", " + super.toString() + "}";
    }
}
