/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
