/*
 * Checks BeanUtil.stringToJSONStr, which maps the pipe-separated fields of a braced record onto
 * the given names in order, and what malformed or empty records produce.
 */
package com.talrilia.smart.ble.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talrilia.smart.ble.bean.SysParam;

/** The DNA record of an old BLE lock is a brace-wrapped, pipe-separated record read into JSON. */
@RunWith(RobolectricTestRunner.class)
public class BeanUtilTest {

    @Test
    public void recordBecomesJsonWithMissingSectionsEmpty() {
        // Two fields and three names: a and b take 1 and x, and c gets an empty string.
        assertEquals("{\"a\":\"1\",\"b\":\"x\",\"c\":\"\"}",
                BeanUtil.stringToJSONStr("{1|x}", new String[]{"a", "b", "c"}));
    }

    @Test
    public void malformedOrOverlongRecordIsRejected() {
        // A record without braces, or with more fields than names, yields an empty string, and an
        // empty record makes JSONStrToBean return null.
        assertEquals("", BeanUtil.stringToJSONStr("1|x", new String[]{"a", "b"}));
        assertEquals("", BeanUtil.stringToJSONStr("{1|x|y}", new String[]{"a", "b"}));
        assertNull(BeanUtil.JSONStrToBean(BeanUtil.stringToJSONStr("{}", new String[]{"a"}), SysParam.class));
    }
}
