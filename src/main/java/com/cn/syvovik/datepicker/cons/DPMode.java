/*
 * Selection modes of the date picker: one day (SINGLE), several days (MULTIPLE) or none (NONE).
 */
package com.cn.syvovik.datepicker.cons;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
