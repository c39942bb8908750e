/*
 * Part of a card issuer file (command 53): start index, byte count and the bytes as hex.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcFileDownLoadResult {
    private long startIndex;
    private int count;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NfcFileDownLoadResult{startIndex=" + startIndex + ", count=" + count + ", data=" + data + "}";
    }
}
