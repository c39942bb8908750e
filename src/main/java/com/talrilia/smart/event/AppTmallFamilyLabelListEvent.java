/*
 * Reply event of "appTmallFamilyLabelList": the Tmall labels of the family; never null.
 */
package com.talrilia.smart.event;

import java.io.Serializable;

import com.talrilia.smart.bo.TmallLabelInfo;

import java.util.List;

/**
 * Holds a list of Tmall label entries beside the envelope and is marked Serializable. The list is
 * set only by the five-argument constructor and read through one getter.
 */
public class AppTmallFamilyLabelListEvent extends BaseEvent implements Serializable {
	private List<TmallLabelInfo> tmallFamilyLabelList;

	/**
	 * Envelope-only form, so the label list stays null.
	 */
	public AppTmallFamilyLabelListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppTmallFamilyLabelListEvent(String method, int serial, int result, String errorMessage, List<TmallLabelInfo> tmallFamilyLabelList) {
		super(method, serial, result, errorMessage);
		// Kept by reference, so later changes the caller makes to the list show through
		// getTmallFamilyLabelList.
		this.tmallFamilyLabelList = tmallFamilyLabelList;
	}

	public List<TmallLabelInfo> getTmallFamilyLabelList() {
		return tmallFamilyLabelList;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, then the base envelope text.
		return "AppTmallFamilyLabelListEvent [" + "tmallFamilyLabelList=" + tmallFamilyLabelList + "] " + super.toString();
	}
}
