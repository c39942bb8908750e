/*
 * The request body for handing a key group over to another account (appTransferLockKeyGroup), sent
 * with Gson: field names are the JSON names and a null countryCode is left out.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class AppTransferKeyGroupBean implements Serializable {
	private String account;
	private int accountType;
	private Integer countryCode;
	private String keyGroupName;
	private int lockId;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public Integer getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}

	public String getKeyGroupName() {
		return keyGroupName;
	}

	public void setKeyGroupName(String keyGroupName) {
		this.keyGroupName = keyGroupName;
	}

	public int getLockId() {
		return lockId;
	}

	public void setLockId(int lockId) {
		this.lockId = lockId;
	}

}
