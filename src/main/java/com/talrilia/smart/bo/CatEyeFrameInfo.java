/*
 * One decoded frame of a cat-eye recording or live stream: a photo (JPEG bytes) or a block of PCM
 * audio, with its time stamp, its length in samples and the play time reached at it. VideoRenderer
 * reads the fields directly.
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
