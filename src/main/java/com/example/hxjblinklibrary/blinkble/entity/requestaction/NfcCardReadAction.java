/*
 * Reads a sector of the embedded NFC card (command 51) with the given password (hex) of the given
 * type.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds what is needed to read one embedded NFC card sector: the sector number, the password type
 * and the password as a hex string, all stored unchanged.
 */
public class NfcCardReadAction extends BlinkyAction {
    private int cardSector;
    private int passwordType;
    /**
     * Hex text takes two characters per byte, e.g. 3 bytes give 6 characters; nothing here checks
     * the length or that the characters are hex.
     */
    private String password;

    public int getCardSector() {
        return cardSector;
    }

    public void setCardSector(int cardSector) {
        this.cardSector = cardSector;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "NfcCardReadAction{cardSector=" + cardSector + ", passwordType=" + passwordType + ", password=" + password + ", " + super.toString() + "}";
    }
}
