/*
 * Reply event of appCameraList: the cameras of one query, and the start index, count and
 * owner filter the query was made with. The camera list requests fill it from the reply
 * (or build it for an error) before handing it to their listener.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CameraInfo;

import java.util.List;

public class AppCameraListEvent extends BaseEvent {
	private List<CameraInfo> cameraInfos;
	private long startIndex;
	private int count;
	private int isOwner;

	public AppCameraListEvent(int serial, int result, String errorMessage) {
		super("appCameraList", serial, result, errorMessage);
	}

	public List<CameraInfo> getCameraInfos() {
		return cameraInfos;
	}

	public void setCameraInfos(List<CameraInfo> cameraInfos) {
		this.cameraInfos = cameraInfos;
	}

	public long getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(long startIndex) {
		this.startIndex = startIndex;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIsOwner() {
		return isOwner;
	}

	public void setIsOwner(int isOwner) {
		this.isOwner = isOwner;
	}

	@Override
	public String toString() {
		return "AppCameraListEvent [cameraInfos=" + cameraInfos + ", startIndex=" + startIndex + ", count=" + count
				+ ", isOwner=" + isOwner + "]" + super.toString();
	}
}
