/*
 * Turns a gesture pattern (the ordered cells of the 3x3 grid) into the hash that is stored for the
 * app lock, and checks a drawn pattern against a stored hash. Each cell becomes one byte, its
 * index row * 3 + column, in drawing order, and the bytes are hashed with SHA-1; so the same cells
 * drawn in another order give another hash. An empty or missing pattern hashes to an empty array
 * and never matches.
 */
package com.alvalix.smart.util;

import com.alvalix.smart.view.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtil {

    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null || pattern.isEmpty()) {
            return new byte[0];
        }
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            LockPatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return true 手势与保存的一致
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] password) {
        if (pattern == null || pattern.isEmpty() || password == null || password.length == 0) {
            return false;
        }
        return Arrays.equals(patternToHash(pattern), password);
    }
}
