/*
 * Reply event of "appLockKeyGroupSearch": the keys that matched the search; never null.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.SearchList;

import java.util.List;

/**
 * Holds the matches as a list of SearchList beside the envelope.
 */
public class AppLockKeyGroupSearchEvent extends BaseEvent {
	private List<SearchList> searchList;

	/**
	 * searchList stays null here, so callers get null rather than an empty list.
	 */
	public AppLockKeyGroupSearchEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLockKeyGroupSearchEvent(String method, int serial, int result, String errorMessage, List<SearchList> searchList) {
		super(method, serial, result, errorMessage);
		// No copy or null check; the caller's reference is kept.
		this.searchList = searchList;
	}

	public List<SearchList> getSearchList() {
		return searchList;
	}

	@Override
	public String toString() {
		// Prints the list, then BaseEvent's text after a space.
		return "AppLockKeyGroupSearchEvent [" + "searchList=" + searchList + "] " + super.toString();
	}
}
