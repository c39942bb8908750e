/*
 * Enabling or disabling keys (command 16): the operation mode, the key type, the lock key id, the
 * app user and the enable flag. Callers fill a Builder; the request builds the param with the
 * lock's protocol version.
 */
package com.talrilia.smart.ble.core.request.param;

/**
 * Key fields are set only once, from a Builder. The class has no setters for them, so they stay
 * fixed after construction; only the BaseParam version and command can still change.
 */
public class EnableKeyPrarm extends BaseParam {
    private int operationMod;
    private int keyType;
    private int keyId;
    private int appUserId;
    private int keyIdEn;

    /**
     * Copies each value out of the builder. Changing the builder later does not alter a param
     * already built.
     */
    public EnableKeyPrarm(int bleProtocolVer, Builder builder) {
        // Command code 16 is fixed here, whatever the builder holds.
        super(bleProtocolVer, (byte) 16);
        this.operationMod = builder.operationMod;
        this.keyType = builder.keyType;
        this.keyId = builder.keyId;
        this.appUserId = builder.appUserId;
        this.keyIdEn = builder.keyIdEn;
    }

    public int getOperationMod() {
        return operationMod;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getKeyId() {
        return keyId;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public int getKeyIdEn() {
        return keyIdEn;
    }

    /**
     * Any field not set keeps its int default of 0. For example, a builder given only setKeyId(5)
     * builds mode 0, type 0, user 0 and flag 0.
     */
    public static class Builder {
        private int operationMod;
        private int keyType;
        private int keyId;
        private int appUserId;
        private int keyIdEn;

        /**
         * Each setter returns this so calls can be chained.
         */
        public Builder setOperationMod(int operationMod) {
            this.operationMod = operationMod;
            return this;
        }

        public Builder setKeyType(int keyType) {
            this.keyType = keyType;
            return this;
        }

        public Builder setKeyId(int keyId) {
            this.keyId = keyId;
            return this;
        }

        public Builder setAppUserId(int appUserId) {
            this.appUserId = appUserId;
            return this;
        }

        public Builder setKeyIdEn(int keyIdEn) {
            this.keyIdEn = keyIdEn;
            return this;
        }

        /**
         * The version is given only at build time, so one filled builder can build params for
         * locks with different protocol versions.
         */
        public EnableKeyPrarm build(int bleProtocolVer) {
            return new EnableKeyPrarm(bleProtocolVer, this);
        }
    }
}
