/*
 * Plain bean for one row of the keyGroupDetail table. SQLiteUtil maps its fields to the columns by
 * name, so every field of simple type is a column of that table (a nested object is filled by the
 * DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;
import java.util.List;

public class KeyGroupDetial implements Serializable {
	private int keyGroupId;
	private int keyType;
	private List<Keys> keysList;
	private long lockId;

	public int getKeyGroupId() {
		return keyGroupId;
	}

	public int getKeyType() {
		return keyType;
	}

	public List<Keys> getKeysList() {
		return keysList;
	}

	public void setKeysList(List<Keys> keysList) {
		this.keysList = keysList;
	}

	public long getLockId() {
		return lockId;
	}

}
