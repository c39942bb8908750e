/*
 * G.711 A-law encoder for the cat-eye talk-back: each 16-bit PCM sample becomes one A-law byte.
 */
package com.talrilia.smart.util;

public class G711Code {

	private static byte linearToALaw(int pcm) {
		int sign = (pcm >> 8) & 0x80;
		if (sign != 0) {
			pcm = -pcm;
		}
		if (pcm > 32635) {
			pcm = 32635;
		}
		int exponent = 7;
		for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		int mantissa = (pcm >> ((exponent == 0) ? 4 : (exponent + 3))) & 0x0F;
		// 正数与 0xD5 异或，负数与 0x55 异或
		int alaw = ((exponent << 4) | mantissa) ^ (sign == 0 ? 0xD5 : 0x55);
		return (byte) alaw;
	}

	/**
	 * 把 pcm 的前 length 个样本编码进 code
	 */
	public static void G711aEncoder(short[] pcm, byte[] code, int length) {
		for (int i = 0; i < length; i++) {
			code[i] = linearToALaw(pcm[i]);
		}
	}
}
