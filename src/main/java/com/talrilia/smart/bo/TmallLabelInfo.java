/*
 * A family label of the Tmall Genie integration and the lock user it is given to.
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
