/*
 * Drives LockPatternView with synthetic touch events on a 300-pixel square and records what its
 * OnPatternListener receives. touch turns a grid row and column into the centre point of that
 * cell, so each event lands inside one dot. The test checks that one stroke gives one start and
 * one completion. It also checks that an unvisited dot between two chosen cells is added, and that
 * returning to a dot adds nothing.
 */
package com.alvalix.smart.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvalix.smart.view.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawing a gesture on the 3x3 grid: the cells a stroke passes through, in order, once each. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

    /**
     * Side length in pixels. The view is measured and laid out to exactly this square, so cell
     * centres can be computed from it.
     */
    private static final int SIZE = 300;

    private static void touch(View view, int action, int row, int column) {
        // Each cell is SIZE / 3 = 100 pixels wide, so column 2 maps to x = 100 * 2.5 = 250, the
        // centre of the right-hand column.
        float x = SIZE / 3f * (column + 0.5f);
        float y = SIZE / 3f * (row + 0.5f);
        long now = SystemClock.uptimeMillis();
        // The same time is used as both down time and event time; the last argument is the meta
        // state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // MotionEvent objects come from a pool, so each one is recycled once it has been
        // dispatched.
        event.recycle();
    }

    @Test
    public void strokeReportsCellsInOrderWithSkippedMiddleCellsAndNoRepeats() {
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        // Without a measure and layout pass the view has no size, and no touch point would map to
        // a cell.
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);
        final List<List<Cell>> completed = new ArrayList<>();
        // A one-element array lets the anonymous listener increment a counter declared outside it.
        final int[] starts = {0};
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                starts[0]++;
            }

            @Override
            public void onPatternComplete(List<Cell> pattern) {
                completed.add(pattern);
            }
        });

        // Top-left straight to top-right passes the top-middle dot; going back over it adds nothing.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        // Jumps from top-left to top-right in one move, so the view fills in top-middle, which
        // lies between them.
        touch(view, MotionEvent.ACTION_MOVE, 0, 2);
        // Back over top-middle, which is already in the pattern, so nothing is added.
        touch(view, MotionEvent.ACTION_MOVE, 0, 1);
        // The gap is measured from the last cell added, top-right, not from the finger's previous
        // spot. Top-right to bottom-right passes middle-right, which is added.
        touch(view, MotionEvent.ACTION_MOVE, 2, 2);
        touch(view, MotionEvent.ACTION_UP, 2, 2);

        // The moves after the down event do not start a new pattern.
        assertEquals(1, starts[0]);
        assertEquals(1, completed.size());
        // Cells appear in drawing order, and each filled-in middle cell comes before the cell the
        // move reached.
        assertEquals(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2), Cell.of(2, 2)), completed.get(0));
    }
}
