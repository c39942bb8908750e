/*
 * The "relatedOperation" JSON of a user push, read with Gson: the lock, gateway, user or version
 * update the push is about.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class RelatedOperation implements Serializable {
	private long gatewayId;
	private long lockId;
	private String pushPhoto;
	private int ruleId;
	private String url;
	private Integer userId;
	private int versionId;

	public long getGatewayId() {
		return gatewayId;
	}

	public long getLockId() {
		return lockId;
	}

	public String getPushPhoto() {
		return pushPhoto;
	}

	public int getRuleId() {
		return ruleId;
	}

	public String getUrl() {
		return url;
	}

	public Integer getUserId() {
		return userId;
	}

	public int getVersionId() {
		return versionId;
	}

}
