/*
 * Sum check of card frames: the low byte of the sum of the bytes before the check byte (offset 46
 * in the 47-byte card block that HXMutableData.makeCardSum fills).
 */
package com.example.hxjblinklibrary.blinkble.utils;

public class SumCheck {

    public static int HxjCardSumCheck(byte[] data) {
        int sum = 0;
        int end = Math.min(data.length, 46);
        for (int i = 0; i < end; i++) {
            sum += data[i] & 0xFF;
        }
        return sum & 0xFF;
    }
}
