/*
 * One result of a key group search (appLockKeyGroupSearch): its id and name, the kind of result
 * and the key group's user.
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
