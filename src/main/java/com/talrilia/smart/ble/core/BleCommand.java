/*
 * One frame built by BleCmdManager: the finished "HSJ" message (header, encrypted payload, CRC16)
 * together with the mac, the full serial, the command code, the plaintext payload and the protocol
 * flag it was framed with. A reply is matched to it by mac and the serial's low byte.
 */
package com.talrilia.smart.ble.core;

public class BleCommand {
    private String mac;
    private int serial;
    private byte cmd;
    private byte[] payloadBytes;
    private int protocolFlag;
    private byte[] message;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public byte[] getPayloadBytes() {
        return payloadBytes;
    }

    public void setPayloadBytes(byte[] payloadBytes) {
        this.payloadBytes = payloadBytes;
    }

    public int getProtocolFlag() {
        return protocolFlag;
    }

    public void setProtocolFlag(int protocolFlag) {
        this.protocolFlag = protocolFlag;
    }

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }
}
