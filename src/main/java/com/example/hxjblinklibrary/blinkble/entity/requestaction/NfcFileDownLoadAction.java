/*
 * Reads part of a card issuer file (command 53): its URL (hex), start index and byte count.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Names one span of a card issuer file to fetch: the hex URL, a long start offset and an int byte
 * count.
 */
public class NfcFileDownLoadAction extends BlinkyAction {
    private String uRL;
    /**
     * A long, so offsets past the int range fit. With count it spans startIndex to startIndex +
     * count - 1, e.g. 512 and 256 cover bytes 512 to 767.
     */
    private long startIndex;
    private int count;

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public long getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "NfcFileDownLoadAction{uRL=" + uRL + ", startIndex=" + startIndex + ", count=" + count + ", " + super.toString() + "}";
    }
}
