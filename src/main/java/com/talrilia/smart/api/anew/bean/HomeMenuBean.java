/*
 * One cell of a lock's menu grid: its icon and title resources, the menu type that decides what a
 * tap opens, a message count shown as a bubble, and an enable flag (1 shows the cell covered by
 * the white foreground and changes what some taps open).
 */
package com.talrilia.smart.api.anew.bean;

public class HomeMenuBean {

	private int gridMenuRes;
	private int gridMenuTitles;
	private int menuType;
	private int notifyNum;
	private int enable;

	public HomeMenuBean(int gridMenuRes, int gridMenuTitles, int menuType) {
		this.gridMenuRes = gridMenuRes;
		this.gridMenuTitles = gridMenuTitles;
		this.menuType = menuType;
	}

	public int getGridMenuRes() {
		return gridMenuRes;
	}

	public int getGridMenuTitles() {
		return gridMenuTitles;
	}

	public int getMenuType() {
		return menuType;
	}

	public int getNotifyNum() {
		return notifyNum;
	}

	public void setNotifyNum(int notifyNum) {
		this.notifyNum = notifyNum;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
