/*
 * One request waiting for the reconnect: its method, its serial and the listener Reconnect calls
 * with the shared result (0 logged in again, 1 no network, 2 timeout, -998 no token).
 */
package com.talrilia.smart.data;

import com.talrilia.smart.core.Reconnect;

public class ReconnectAction {

	private final String method;
	private final int serial;
	private final Reconnect.OnReconnectListener reconnectListener;

	public ReconnectAction(String method, int serial, Reconnect.OnReconnectListener reconnectListener) {
		this.method = method;
		this.serial = serial;
		this.reconnectListener = reconnectListener;
	}

	public String getMethod() {
		return method;
	}

	public int getSerial() {
		return serial;
	}

	public Reconnect.OnReconnectListener getReconnectListener() {
		return reconnectListener;
	}
}
