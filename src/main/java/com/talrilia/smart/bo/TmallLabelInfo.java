/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class TmallLabelInfo implements Serializable {
	private int familyType;
	private int labelId;
	private String labelName;
	private int userId;
	private String userName;

	public int getFamilyType() {
		return familyType;
	}

	public int getLabelId() {
		return labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

}
