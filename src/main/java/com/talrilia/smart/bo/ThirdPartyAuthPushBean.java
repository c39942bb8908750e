/*
 * A push asking the user to confirm a third-party authorisation, shown by
 * ServerReportResponseDialogActivity.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Every setter stores its value unchecked; an int never set reads 0 and a String never set reads
 * null, so a zero pushId or userId looks like a missing one.
 */
public class ThirdPartyAuthPushBean implements Serializable {
	private String content;
	private int pushId;
	private String title;
	private int userId;
	/**
	 * type is a bare int code; this class defines none of its values.
	 */
	private int type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPushId() {
		return pushId;
	}

	public void setPushId(int pushId) {
		this.pushId = pushId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
