/*
 * Writes part of a card issuer file (command 54).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Carries one chunk of a write to a card issuer file. It holds a flag and a type, an identifier
 * string with its length kept in a separate int, the file's total length, this chunk's start
 * offset, and the chunk data. Each field is set on its own. identifierLength is not computed from
 * identifier, and data is not checked against totalLength.
 */
public class NfcFileUpdateAction extends BlinkyAction {
    private int flag;
    private int type;
    private String identifier;
    /**
     * Kept apart from identifier; nothing here keeps the two in step when one changes.
     */
    private int identifierLength;
    private long totalLength;
    /**
     * Offset of this chunk within the file, e.g. the second 128-byte chunk of a 300-byte file
     * starts at 128 and the third at 256.
     */
    private long startIndex;
    private String data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getIdentifierLength() {
        return identifierLength;
    }

    public void setIdentifierLength(int identifierLength) {
        this.identifierLength = identifierLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the chunk data in full with the other fields, then the parent's text.
        return "NfcFileUpdateAction{flag=" + flag + ", type=" + type + ", identifier=" + identifier + ", identifierLength=" + identifierLength + ", totalLength=" + totalLength + ", startIndex=" + startIndex + ", data=" + data + ", " + super.toString() + "}";
    }
}
