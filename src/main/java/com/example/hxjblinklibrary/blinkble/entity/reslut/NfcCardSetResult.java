/*
 * Reply to adding or deleting an embedded NFC card (command 48): the operation result and the card
 * serial as hex.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcCardSetResult {
    private int result;
    private String cardSnr;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCardSnr() {
        return cardSnr;
    }

    public void setCardSnr(String cardSnr) {
        this.cardSnr = cardSnr;
    }

    @Override
    public String toString() {
        return "NfcCardSetResult{result=" + result + ", cardSnr=" + cardSnr + "}";
    }
}
