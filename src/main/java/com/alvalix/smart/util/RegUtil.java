/*
 * Checks account input: isEmail accepts a local part of letters, digits and . _ % + -, an @,
 * and a domain of dot-separated labels ending in a label of at least two letters.
 */
package com.alvalix.smart.util;

import java.util.regex.Pattern;

public class RegUtil {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
