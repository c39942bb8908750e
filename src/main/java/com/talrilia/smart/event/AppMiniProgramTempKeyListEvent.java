/*
 * Reply event of "appMiniProgramTempKeyList": the mini-program temporary keys of a lock and their
 * creators (null when the reply has no list).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.WeChatTempAuth;

import java.util.List;

/**
 * Two separate lists, WeChatTempAuth keys and TempAuthCreatorInfo creators; nothing here ties an
 * entry of one to the other or checks their sizes.
 */
public class AppMiniProgramTempKeyListEvent extends BaseEvent {
	private List<WeChatTempAuth> weChatTempAuths;
	private List<TempAuthCreatorInfo> tempAuthCreatorInfos;

	/**
	 * Both lists stay null with this constructor.
	 */
	public AppMiniProgramTempKeyListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Keys first, creators second; both stored by reference without a copy.
	 */
	public AppMiniProgramTempKeyListEvent(String method, int serial, int result, String errorMessage, List<WeChatTempAuth> weChatTempAuths, List<TempAuthCreatorInfo> tempAuthCreatorInfos) {
		super(method, serial, result, errorMessage);
		this.weChatTempAuths = weChatTempAuths;
		this.tempAuthCreatorInfos = tempAuthCreatorInfos;
	}

	/**
	 * Returns the stored reference, so edits through it are seen by every holder.
	 */
	public List<WeChatTempAuth> getWeChatTempAuths() {
		return weChatTempAuths;
	}

	public List<TempAuthCreatorInfo> getTempAuthCreatorInfos() {
		return tempAuthCreatorInfos;
	}

	@Override
	public String toString() {
		// Prints both lists in constructor order, then BaseEvent's text.
		return "AppMiniProgramTempKeyListEvent [" + "weChatTempAuths=" + weChatTempAuths + ", " + "tempAuthCreatorInfos=" + tempAuthCreatorInfos + "] " + super.toString();
	}
}
