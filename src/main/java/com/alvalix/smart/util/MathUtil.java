/*
 * Bit helpers for the cat-eye lock's bind code: getValueBits gives how many bits a value needs
 * (its highest set bit; 0 for 0), and extractValue keeps that many low bits of a number.
 */
package com.alvalix.smart.util;

public class MathUtil {

    public static int getValueBits(long value) {
        return 64 - Long.numberOfLeadingZeros(value);
    }

    public static long extractValue(long value, int bits) {
        if (bits <= 0) {
            return 0;
        }
        if (bits >= 64) {
            return value;
        }
        return value & ((1L << bits) - 1);
    }
}
