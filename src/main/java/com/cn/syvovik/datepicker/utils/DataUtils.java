/*
 * Reshapes a flat string array into dayOfYear rows of daysOfMouth elements each, filled in order.
 */
package com.cn.syvovik.datepicker.utils;

import java.lang.reflect.Array;

public final class DataUtils {
    //    提供一维数组转换成二维数组的方式
    public static String[][] arraysConvert(String[] arr, int dayOfYear, int daysOfMouth) {
        String[][] mApp_arr2 = (String[][]) Array.newInstance(String.class, dayOfYear, daysOfMouth);
        for (int i = 0; i < dayOfYear; i++) {
            mApp_arr2[i] = new String[daysOfMouth];
            // Row i reads from index i*daysOfMouth, so a too-short arr throws.
            System.arraycopy(arr, i * daysOfMouth, mApp_arr2[i], 0, daysOfMouth);
        }
        return mApp_arr2;
    }
}
