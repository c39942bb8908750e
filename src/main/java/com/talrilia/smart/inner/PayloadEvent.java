/*
 * Immutable holder for one received packet: the parsed JSON payload plus its package type,
 * protocol version, message id and the sender's ip and port. All values are set once in the
 * constructor, with no setters.
 */
package com.talrilia.smart.inner;

import org.json.JSONObject;

public class PayloadEvent {
    private int packageType;
    private int protocolVersion;
    private int messageId;
    private String ip;
    private int port;
    private JSONObject payloadJsonObject;

    /**
     * The payload comes first in the argument list, ahead of the header fields. This order differs
     * from the field declarations, so callers must match it.
     */
    public PayloadEvent(JSONObject payloadJsonObject, int packageType, int protocolVersion, int messageId, String ip, int port) {
        this.payloadJsonObject = payloadJsonObject;
        this.packageType = packageType;
        this.protocolVersion = protocolVersion;
        this.messageId = messageId;
        this.ip = ip;
        this.port = port;
    }

    public JSONObject getPayloadJsonObject() {
        return payloadJsonObject;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return "PayloadEvent{" +
                "payloadJsonObject=" + payloadJsonObject +
                ", packageType=" + packageType +
                ", protocolVersion=" + protocolVersion +
                ", messageId=" + messageId +
                ", ip=" + ip +
                ", port=" + port +
                '}';
    }
}
