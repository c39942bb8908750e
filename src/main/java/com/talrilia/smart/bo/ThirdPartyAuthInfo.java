/*
 * A third-party platform the user has authorised (appThirdPartyAuthList), shown in the
 * authorisation list.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class ThirdPartyAuthInfo implements Serializable {
	private String createTime;
	private String platformName;
	private String remark;
	private Integer userId;

	public String getCreateTime() {
		return createTime;
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getUserId() {
		return userId;
	}

}
