/*
 * A cloud server address pair (IoT socket and HTTP) kept in the ServerInfo table by ServerInfoDao.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Each server is kept as a separate host string and port int. No port is checked against the
 * 0–65535 range, so an out-of-range number is stored as given.
 */
public class ServerInfo implements Serializable {
	private int httpPort;
	private String httpServer;
	private int iotPort;
	private String iotServer;
	/**
	 * serverId is an int that reads 0 until it is set, so an instance that was never filled has id
	 * 0.
	 */
	private int serverId;

	public int getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}

	public String getHttpServer() {
		return httpServer;
	}

	public void setHttpServer(String httpServer) {
		this.httpServer = httpServer;
	}

	public int getIotPort() {
		return iotPort;
	}

	public void setIotPort(int iotPort) {
		this.iotPort = iotPort;
	}

	public String getIotServer() {
		return iotServer;
	}

	public void setIotServer(String iotServer) {
		this.iotServer = iotServer;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

}
