/*
 * Asks for the URL of a card issuer file (command 52).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Requests an issuer file URL by type and identifier, carrying the identifier's length as a
 * separate int that this class does not derive.
 */
public class NfcIssuerUrlAction extends BlinkyAction {
    private int type;
    private String identifier;
    /**
     * Set by the caller; left unset it is 0 even when identifier is not null.
     */
    private int identifierLength;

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

    @Override
    public String toString() {
        // Prints the identifier as given, or null if it was never set.
        return "NfcIssuerUrlAction{type=" + type + ", identifier=" + identifier + ", identifierLength=" + identifierLength + ", " + super.toString() + "}";
    }
}
