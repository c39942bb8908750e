/*
 * Writes a sector of the embedded NFC card (command 50).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds one sector write to the embedded NFC card: the sector, password type and hex password,
 * plus the hex cardData to write, each stored as given.
 */
public class NfcCardWriteAction extends BlinkyAction {
    private int cardSector;
    private int passwordType;
    private String password;
    /**
     * Hex text of the sector contents at two characters per byte, e.g. a 16-byte block is 32
     * characters; the length is not checked here.
     */
    private String cardData;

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

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    @Override
    public String toString() {
        // Includes the data string in full, so long sectors make long output.
        return "NfcCardWriteAction{cardSector=" + cardSector + ", passwordType=" + passwordType + ", password=" + password + ", cardData=" + cardData + ", " + super.toString() + "}";
    }
}
