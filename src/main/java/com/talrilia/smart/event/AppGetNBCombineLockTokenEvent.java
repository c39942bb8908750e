/*
 * Reply event of appGetNBCombineLockToken: the token a combined NB lock is set up with (""
 * when absent).
 */
package com.talrilia.smart.event;

public class AppGetNBCombineLockTokenEvent extends BaseEvent {
	private String tokenId;

	public AppGetNBCombineLockTokenEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetNBCombineLockTokenEvent(String method, int serial, int result, String errorMessage, String tokenId) {
		super(method, serial, result, errorMessage);
		this.tokenId = tokenId;
	}

	public String getTokenId() {
		return tokenId;
	}

	@Override
	public String toString() {
		return "AppGetNBCombineLockTokenEvent [tokenId=" + tokenId + "]" + super.toString();
	}
}
