/*
 * Reply event of "appMiniProgramTempKeyDetail": one mini-program temporary key and its creator.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.WeChatTempAuth;

/**
 * Pairs one WeChatTempAuth key with one TempAuthCreatorInfo; both are set together by the
 * six-argument constructor.
 */
public class AppMiniProgramTempKeyDetailEvent extends BaseEvent {
	private WeChatTempAuth weChatTempAuth;
	private TempAuthCreatorInfo tempAuthCreatorInfo;

	/**
	 * Both the key and its creator info stay null.
	 */
	public AppMiniProgramTempKeyDetailEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * The key comes first; neither argument is checked, so a null passes straight through to the
	 * getter.
	 */
	public AppMiniProgramTempKeyDetailEvent(String method, int serial, int result, String errorMessage, WeChatTempAuth weChatTempAuth, TempAuthCreatorInfo tempAuthCreatorInfo) {
		super(method, serial, result, errorMessage);
		this.weChatTempAuth = weChatTempAuth;
		this.tempAuthCreatorInfo = tempAuthCreatorInfo;
	}

	public WeChatTempAuth getWeChatTempAuth() {
		return weChatTempAuth;
	}

	public TempAuthCreatorInfo getTempAuthCreatorInfo() {
		return tempAuthCreatorInfo;
	}

	@Override
	public String toString() {
		// Prints the key, then the creator info, then BaseEvent's text after a space.
		return "AppMiniProgramTempKeyDetailEvent [" + "weChatTempAuth=" + weChatTempAuth + ", " + "tempAuthCreatorInfo=" + tempAuthCreatorInfo + "] " + super.toString();
	}
}
