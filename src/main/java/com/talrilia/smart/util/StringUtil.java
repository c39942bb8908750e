/*
 * String helpers of the SDK: emptiness and equality tests that accept null, a digits-only test,
 * and the big-endian int writers that build the 12-byte HSP packet header.
 */
package com.talrilia.smart.util;

public class StringUtil {

	/**
	 * null 或空串（去掉首尾空白后为空）返回 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 两个都为 null 时相等
	 */
	public static boolean isEqual(String a, String b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	/**
	 * 只由数字组成（可带负号）
	 */
	public static boolean isNumber(String str) {
		if (isEmpty(str)) {
			return false;
		}
		return str.matches("-?\\d+");
	}

	/**
	 * 把 value 的低三个字节按大端写入 dest[offset..offset+2]
	 */
	public static void intToThreeBytes(byte[] dest, int value, int offset) {
		dest[offset] = (byte) ((value >> 16) & 0xFF);
		dest[offset + 1] = (byte) ((value >> 8) & 0xFF);
		dest[offset + 2] = (byte) (value & 0xFF);
	}

	/**
	 * 把 value 按大端写入 dest[offset..offset+3]
	 */
	public static void intToFourBytes(byte[] dest, int value, int offset) {
		dest[offset] = (byte) ((value >> 24) & 0xFF);
		dest[offset + 1] = (byte) ((value >> 16) & 0xFF);
		dest[offset + 2] = (byte) ((value >> 8) & 0xFF);
		dest[offset + 3] = (byte) (value & 0xFF);
	}
}
