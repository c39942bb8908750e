/*
 * Network settings for a gateway installed through the lock (command 55): server address and port,
 * connection mode, fixed IP settings (each IPv4 address as a 32-bit number) and the device address
 * text.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Values are stored exactly as set, with no checks. Unset numbers stay 0 and deviceAddress stays
 * null.
 */
public class BleInstallGwAction extends BlinkyAction {
    private int flag;
    private long serverIP;
    /**
     * A port lies in 0..65535; the int allows more, and nothing here narrows it.
     */
    private int portNumber;
    private int netConnectMode;
    private long gatewayIP;
    private long subnetMask;
    private long defaultGateway;
    private long preferredDNS;
    private long alternateDNS;
    /**
     * Free text kept as given; no length limit is applied here.
     */
    private String deviceAddress;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getServerIP() {
        return serverIP;
    }

    public void setServerIP(long serverIP) {
        this.serverIP = serverIP;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getNetConnectMode() {
        return netConnectMode;
    }

    public void setNetConnectMode(int netConnectMode) {
        this.netConnectMode = netConnectMode;
    }

    public long getGatewayIP() {
        return gatewayIP;
    }

    public void setGatewayIP(long gatewayIP) {
        this.gatewayIP = gatewayIP;
    }

    public long getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(long subnetMask) {
        this.subnetMask = subnetMask;
    }

    public long getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(long defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public long getPreferredDNS() {
        return preferredDNS;
    }

    public void setPreferredDNS(long preferredDNS) {
        this.preferredDNS = preferredDNS;
    }

    public long getAlternateDNS() {
        return alternateDNS;
    }

    public void setAlternateDNS(long alternateDNS) {
        this.alternateDNS = alternateDNS;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public String toString() {
        // Addresses appear as their plain numbers, not in dotted form, followed by the auth part
        // from super.toString().
        return "BleInstallGwAction{flag=" + flag + ", serverIP=" + serverIP + ", portNumber=" + portNumber + ", netConnectMode=" + netConnectMode + ", gatewayIP=" + gatewayIP + ", subnetMask=" + subnetMask + ", defaultGateway=" + defaultGateway + ", preferredDNS=" + preferredDNS + ", alternateDNS=" + alternateDNS + ", deviceAddress=" + deviceAddress + ", " + super.toString() + "}";
    }
}
