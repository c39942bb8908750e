/*
 * A message pushed to the user, with its type, content, related operation JSON and read/handled
 * flags. UserPushDao stores the sender from userInfoBase in the same userPush row.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Every field is held as given, with no checks or conversion; an int or long never set reads 0,
 * and a String or userInfoBase never set reads null.
 */
public class UserPush implements Serializable {
	private String createTime;
	private int isDeal;
	private int isRead;
	private String pushContent;
	private long pushId;
	private String pushTitle;
	private int pushType;
	/**
	 * relatedOperation stays raw JSON text; nothing in this class parses or checks it, so readers
	 * must cope with null or malformed text.
	 */
	private String relatedOperation;
	/**
	 * The sender is a separate UserInfoBase object, so getUserInfoBase returns null until
	 * setUserInfoBase has been called.
	 */
	private UserInfoBase userInfoBase;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getIsDeal() {
		return isDeal;
	}

	public void setIsDeal(int isDeal) {
		this.isDeal = isDeal;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public long getPushId() {
		return pushId;
	}

	public void setPushId(long pushId) {
		this.pushId = pushId;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

	public String getRelatedOperation() {
		return relatedOperation;
	}

	public void setRelatedOperation(String relatedOperation) {
		this.relatedOperation = relatedOperation;
	}

	public UserInfoBase getUserInfoBase() {
		return userInfoBase;
	}

	/**
	 * Keeps the reference itself, not a copy, so later changes to the passed UserInfoBase show
	 * through getUserInfoBase.
	 */
	public void setUserInfoBase(UserInfoBase userInfoBase) {
		this.userInfoBase = userInfoBase;
	}

}
