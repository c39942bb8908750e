/*
 * Checks the gesture hash round trip. patternToHash turns an ordered cell list into a 20-byte
 * value, and checkPattern compares a later list against stored bytes. The tests show that both
 * cell order and cell count matter. They also show that empty stored bytes, an empty pattern and a
 * null pattern are all refused.
 */
package com.alvalix.smart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvalix.smart.view.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gesture app lock stores a hash of the drawn pattern and checks later patterns against it. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternUtilTest {

    /**
     * Four cells down the left column and then one step right; the order here is the drawing order
     * the hash is built from.
     */
    private static final List<Cell> L_SHAPE = Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1));

    @Test
    public void storedGestureMatchesOnlyTheSameCellsInTheSameOrder() {
        byte[] stored = LockPatternUtil.patternToHash(L_SHAPE);
        // Four cells give 20 bytes, so what is stored is not the raw cell list.
        assertEquals(20, stored.length);

        // A fresh list with equal cells matches, so the check compares cell values, not list
        // identity.
        assertTrue(LockPatternUtil.checkPattern(Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1)), stored));
        List<Cell> reversed = new ArrayList<>(L_SHAPE);
        Collections.reverse(reversed);
        // The same four cells in reverse order are refused, so the hash depends on drawing order.
        assertFalse(LockPatternUtil.checkPattern(reversed, stored));
        // A three-cell prefix of the stored pattern is refused as well.
        assertFalse(LockPatternUtil.checkPattern(L_SHAPE.subList(0, 3), stored));
    }

    @Test
    public void clearedOrEmptyGestureNeverMatches() {
        // Turning the gesture off stores an empty hash.
        assertFalse(LockPatternUtil.checkPattern(L_SHAPE, new byte[0]));
        // Even an empty pattern checked against its own hash is refused.
        assertFalse(LockPatternUtil.checkPattern(Collections.emptyList(), LockPatternUtil.patternToHash(Collections.emptyList())));
        // A null pattern returns false instead of throwing.
        assertFalse(LockPatternUtil.checkPattern(null, LockPatternUtil.patternToHash(L_SHAPE)));
    }
}
