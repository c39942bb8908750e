/*
 * One row of a key group's key list: either a section header (a key type, with an optional
 * "add" entry when isMore is set) or a key (Keys) of that type. DataServer builds the rows and
 * UserDetialAdapter shows them; keyType and keyGroupId tell a header which kind of key to add.
 */
package com.talrilia.smart.bo;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.talrilia.smart.model.bo.Keys;

public class MyUserSection extends SectionEntity<Keys> {
	private boolean isMore;		//标题行是否显示添加按钮
	private int keyType;		//标题行对应的钥匙类型
	private int keyGroupId;

	public MyUserSection(boolean isHeader, String header, boolean isMore, int keyType, int keyGroupId) {
		super(isHeader, header);
		this.isMore = isMore;
		this.keyType = keyType;
		this.keyGroupId = keyGroupId;
	}

	public MyUserSection(Keys keys) {
		super(keys);
		if (keys != null) {
			this.keyType = keys.getKeyType();
		}
	}

	public boolean isMore() {
		return isMore;
	}

	public int getKeyType() {
		return keyType;
	}

	public int getKeyGroupId() {
		return keyGroupId;
	}
}
