/*
 * Told when ServerInfoHelper has finished reading the server information, whether it succeeded or
 * not (the previous or default server is then kept).
 */
package com.talrilia.smart.api;

public interface IServerInfoHelperCallback {
	void onFinish();
}
