/*
 * Deletes keys (command 24). deleteMode picks what: 0 one key by its id, 1 all keys of a type,
 * 2 by card number or password (cardNumOrPsw), 3 all keys of a key group (deleteAPPUserID).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds the selectors for a key deletion request. deleteMode decides which of the other four
 * fields matters, and the rest are simply carried along. No setter validates a value or clears the
 * fields the chosen mode does not use, so a reused instance keeps values left over from an earlier
 * mode.
 */
public class DelLockKeyAction extends BlinkyAction {
    private int deleteMode;
    private int deleteAPPUserID;
    private int deleteKeyType;
    private int deleteKeyID;
    /**
     * Only used by the card-number-or-password mode; it stays null in every other mode unless set.
     */
    private String cardNumOrPsw;

    public int getDeleteMode() {
        return deleteMode;
    }

    /**
     * Stores any int unchecked; a value outside the modes listed above is kept as it is.
     */
    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public int getDeleteAPPUserID() {
        return deleteAPPUserID;
    }

    public void setDeleteAPPUserID(int deleteAPPUserID) {
        this.deleteAPPUserID = deleteAPPUserID;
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

    public String getCardNumOrPsw() {
        return cardNumOrPsw;
    }

    public void setCardNumOrPsw(String cardNumOrPsw) {
        this.cardNumOrPsw = cardNumOrPsw;
    }

    @Override
    public String toString() {
        // Prints every selector, including those the current mode does not use, then the parent's
        // text.
        return "DelLockKeyAction{deleteMode=" + deleteMode + ", deleteAPPUserID=" + deleteAPPUserID + ", deleteKeyType=" + deleteKeyType + ", deleteKeyID=" + deleteKeyID + ", cardNumOrPsw=" + cardNumOrPsw + ", " + super.toString() + "}";
    }
}
