/*
 * Checks the account field validators. RegUtil.isEmail screens addresses for sign-up and reset,
 * and StringTool.isPhone screens phone numbers. StringTool.formatPwd splits a password into
 * space-separated groups for display.
 */
package com.alvalix.smart.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account input checks that gate sign-up, password reset and the phone fields. */
@RunWith(RobolectricTestRunner.class)
public class RegUtilTest {

    @Test
    public void emailNeedsLocalPartAtSignAndDottedDomain() {
        assertTrue(RegUtil.isEmail("ann.lee+lock@mail.example.com"));
        // Spaces around the address are accepted here, while an inner space (below) is rejected.
        assertTrue(RegUtil.isEmail(" bob@example.cn "));
        assertFalse(RegUtil.isEmail("bob@example"));
        assertFalse(RegUtil.isEmail("bob.example.com"));
        assertFalse(RegUtil.isEmail("bob@.com"));
        // A one-letter top-level domain is rejected, while the two-letter one above passes.
        assertFalse(RegUtil.isEmail("bob@example.c"));
        // A space inside the local part makes the address invalid.
        assertFalse(RegUtil.isEmail("bo b@example.com"));
        // Empty and null input both return false rather than throwing.
        assertFalse(RegUtil.isEmail(""));
        assertFalse(RegUtil.isEmail(null));
    }

    @Test
    public void phoneIsFiveToFifteenDigitsOnly() {
        assertTrue(StringTool.isPhone("13800138000"));
        // Five and fifteen digits both pass, so both bounds are inclusive.
        assertTrue(StringTool.isPhone("12345"));
        assertTrue(StringTool.isPhone("123456789012345"));
        assertFalse(StringTool.isPhone("1234"));
        assertFalse(StringTool.isPhone("1234567890123456"));
        assertFalse(StringTool.isPhone("138-0013-8000"));
        // A leading plus sign is rejected just like the dashes above: only digits count.
        assertFalse(StringTool.isPhone("+8613800138000"));
        assertFalse(StringTool.isPhone(null));
    }

    @Test
    public void passwordsAreGroupedForReadingOut() {
        // Eight characters in groups of four give two groups joined by one space.
        assertTrue("1234 5678".equals(StringTool.formatPwd("12345678", 4)));
        // Groups are counted from the left, so only the last group may be short.
        assertTrue("123 456 78".equals(StringTool.formatPwd("12345678", 3)));
        // Empty input gives an empty string, not a lone separator.
        assertTrue("".equals(StringTool.formatPwd("", 4)));
    }
}
