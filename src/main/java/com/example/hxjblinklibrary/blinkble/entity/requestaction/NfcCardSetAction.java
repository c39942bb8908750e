/*
 * Adds or deletes an embedded NFC card (command 48): simulation mode, the address to change, the
 * card serial and simulation data (hex) and the sector count.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Gathers the values for adding or deleting an embedded NFC card: simulation mode, change address,
 * the card serial and simulation data as hex text, and a sector count. Every field is set on its
 * own, and no setter converts or validates its value.
 */
public class NfcCardSetAction extends BlinkyAction {
    private int simulationMode;
    private int changeAddress;
    /**
     * Card serial as hex text, stored as given and null until set.
     */
    private String cardSnr;
    private String simulationData;
    /**
     * Set independently of simulationData; nothing in this class ties the count to that string's
     * length.
     */
    private int sectors;

    public int getSimulationMode() {
        return simulationMode;
    }

    public void setSimulationMode(int simulationMode) {
        this.simulationMode = simulationMode;
    }

    public int getChangeAddress() {
        return changeAddress;
    }

    public void setChangeAddress(int changeAddress) {
        this.changeAddress = changeAddress;
    }

    public String getCardSnr() {
        return cardSnr;
    }

    public void setCardSnr(String cardSnr) {
        this.cardSnr = cardSnr;
    }

    public String getSimulationData() {
        return simulationData;
    }

    public void setSimulationData(String simulationData) {
        this.simulationData = simulationData;
    }

    public int getSectors() {
        return sectors;
    }

    public void setSectors(int sectors) {
        this.sectors = sectors;
    }

    @Override
    public String toString() {
        // Prints both hex strings in full alongside the ints, then the parent's text.
        return "NfcCardSetAction{simulationMode=" + simulationMode + ", changeAddress=" + changeAddress + ", cardSnr=" + cardSnr + ", simulationData=" + simulationData + ", sectors=" + sectors + ", " + super.toString() + "}";
    }
}
