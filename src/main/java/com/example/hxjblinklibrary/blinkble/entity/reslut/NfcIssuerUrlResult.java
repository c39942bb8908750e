/*
 * URL of a card issuer file (command 52), as hex.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcIssuerUrlResult {
    private String uRL;

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    @Override
    public String toString() {
        return "NfcIssuerUrlResult{uRL=" + uRL + "}";
    }
}
