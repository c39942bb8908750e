/*
 * Plain bean for one row of the CatEyeLockRealVideoInfo table. SQLiteUtil maps its fields to the
 * columns by name, so every field of simple type is a column of that table (a nested object is
 * filled by the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeLockRealVideoInfoBean implements Serializable {
	private int aliveEnable;
	private int aliveState;
	private String deviceId;

	public int getAliveEnable() {
		return aliveEnable;
	}

	public int getAliveState() {
		return aliveState;
	}

}
