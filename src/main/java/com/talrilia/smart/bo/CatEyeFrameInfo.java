/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeFrameInfo implements Serializable {
	public long time;
	public short[] audio;
	public int duration;
	public byte[] photo;
	public long playTime;

	public long getTime() {
		return time;
	}

	public short[] getAudio() {
		return audio;
	}

	public int getDuration() {
		return duration;
	}

	public byte[] getPhoto() {
		return photo;
	}

	public long getPlayTime() {
		return playTime;
	}

}
