/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;

import java.io.Serializable;

public class SearchList implements Serializable {
	private int hasAppAuth;
	private HxjKeyGpUserInfo hxjKeyGpUserInfo;
	private String id;
	private String name;
	private int resultType;

	public int getHasAppAuth() {
		return hasAppAuth;
	}

	public HxjKeyGpUserInfo getHxjKeyGpUserInfo() {
		return hxjKeyGpUserInfo;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getResultType() {
		return resultType;
	}

}
