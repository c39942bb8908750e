/*
 * Plain bean for one row of the doorLockFunctionConfig table; its DAO maps each field to the
 * column of the same name. Values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockFunctionConfig implements Serializable {
	private int functionId;
	private String functionName;
	private String functionRem;
	private int functionType;
	private long lockId;

	public int getFunctionId() {
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionRem() {
		return functionRem;
	}

	public void setFunctionRem(String functionRem) {
		this.functionRem = functionRem;
	}

	public int getFunctionType() {
		return functionType;
	}

	public void setFunctionType(int functionType) {
		this.functionType = functionType;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

}
