/*
 * Told what happens on the cat-eye talk-back stream: it opened, a media frame arrived, the bytes
 * received in the last second (for the speed label), or it failed.
 */
package com.talrilia.smart.service;

import okio.ByteString;

public interface IWebSocketListerner {
	void onOpen();

	void onMessage(ByteString bytes);

	void onError(int code, String message);

	void onTick(long byteSize);
}
