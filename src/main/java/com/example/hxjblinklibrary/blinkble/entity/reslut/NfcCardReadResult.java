/*
 * Reply to an NFC card read (command 51): the sector and its data as hex.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcCardReadResult {
    private int cardSector;
    private String cardData;

    public int getCardSector() {
        return cardSector;
    }

    public void setCardSector(int cardSector) {
        this.cardSector = cardSector;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    @Override
    public String toString() {
        return "NfcCardReadResult{cardSector=" + cardSector + ", cardData=" + cardData + "}";
    }
}
