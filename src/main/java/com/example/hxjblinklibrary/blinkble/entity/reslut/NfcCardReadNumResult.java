/*
 * Holds the card type, serial-number length and serial string read from an NFC card. cardSnrLength
 * is stored on its own and nothing here checks it against cardSnr.length().
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcCardReadNumResult {

    //卡类型
    int cardType;
    //NFC卡序列长度
    int cardSnrLength;
    //卡序列
    String cardSnr;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardSnrLength() {
        return cardSnrLength;
    }

    public void setCardSnrLength(int cardSnrLength) {
        this.cardSnrLength = cardSnrLength;
    }


    public String getCardSnr() {
        return cardSnr;
    }

    public void setCardSnr(String cardSnr) {
        this.cardSnr = cardSnr;
    }

    @Override
    public String toString() {
        // Quotes cardSnr, so an unset serial shows as 'null' and the ints show as 0.
        return "NfcCardReadNumResult{" +
                "cardType=" + cardType +
                ", cardSnrLength=" + cardSnrLength +
                ", cardSnr='" + cardSnr + '\'' +
                '}';
    }
}
