/*
 * Reply event of "appBusinessPromotionCenterList": the promotion entries.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.PromotionCenter;

import java.util.List;

public class PromotionCenterListEvent extends BaseEvent {
	/**
	 * The list is stored as given, not copied, so changes a caller makes through the getter show
	 * in this event too.
	 */
	private List<PromotionCenter> promotionCenterList;

	/**
	 * With no list argument the field stays null; readers cannot count on an empty list here.
	 */
	public PromotionCenterListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public PromotionCenterListEvent(String method, int serial, int result, String errorMessage, List<PromotionCenter> promotionCenterList) {
		super(method, serial, result, errorMessage);
		this.promotionCenterList = promotionCenterList;
	}

	/**
	 * Returns the same reference the constructor received, or null.
	 */
	public List<PromotionCenter> getPromotionCenterList() {
		return promotionCenterList;
	}

	@Override
	public String toString() {
		// Each entry prints through PromotionCenter's toString inside the list's own brackets.
		return "PromotionCenterListEvent [" + "promotionCenterList=" + promotionCenterList + "] " + super.toString();
	}
}
