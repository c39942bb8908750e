/*
 * One row of the mixed key search result: a key group (item type 2), a mini-program temporary
 * authorisation (3) or a temporary password (4). The constructor used picks the item type, which
 * SearchResultMultipleAdapter maps to a layout and SearchMultiActivity to a detail screen.
 */
package com.talrilia.smart.model.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.WeChatTempAuth;

import java.io.Serializable;

public class SearchListMuilt implements MultiItemEntity, Serializable {
	public static final int TYPE_KEY_GROUP = 2;
	public static final int TYPE_WECHAT = 3;
	public static final int TYPE_TEMP_KEY = 4;

	private int itemType;
	private KeyGroupInfo mKeyGroup;
	private WeChatTempAuth mWechat;
	private TempKeyAuth mTempKeyList;

	public SearchListMuilt(KeyGroupInfo keyGroup) {
		this.itemType = TYPE_KEY_GROUP;
		this.mKeyGroup = keyGroup;
	}

	public SearchListMuilt(WeChatTempAuth wechat) {
		this.itemType = TYPE_WECHAT;
		this.mWechat = wechat;
	}

	public SearchListMuilt(TempKeyAuth tempKey) {
		this.itemType = TYPE_TEMP_KEY;
		this.mTempKeyList = tempKey;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public KeyGroupInfo getmKeyGroup() {
		return mKeyGroup;
	}

	public WeChatTempAuth getmWechat() {
		return mWechat;
	}

	public TempKeyAuth getmTempKeyList() {
		return mTempKeyList;
	}
}
