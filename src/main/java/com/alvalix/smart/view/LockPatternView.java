/*
 * The 3x3 gesture grid of the app lock. A finger down on a dot starts a pattern (onPatternStart),
 * moving over further dots adds them in order (a dot passed on a straight line between two chosen
 * dots is added too, and no dot is taken twice), and lifting the finger reports the pattern
 * (onPatternComplete). The chosen dots and the lines between them are drawn in the colour of the
 * display mode: DEFAULT while drawing, NORMAL for an accepted pattern, ERROR for a rejected one.
 * In stealth mode the track is not drawn. postClearPatternRunnable clears the pattern after a
 * delay, and removePostClearPatternRunnable cancels that.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch handling and drawing share two structures: pattern keeps the chosen dots in order and
 * selected marks the same dots by position, and both change together only in addCell and
 * clearPattern.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        DEFAULT, NORMAL, ERROR
    }

    /**
     * Both callbacks run from onTouchEvent; onPatternComplete receives a copy, so the receiver may
     * keep the list after the view clears its own.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    /**
     * One dot of the grid, by row and column (0 to 2). Cells are shared, so a cell can be compared
     * by identity as well as by equals.
     */
    public static final class Cell {
        /**
         * The nine cells are made once in the static block and of returns them, which is why
         * identity comparison works.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Any value outside 0..2 throws, for example of(3, 0).
         */
        public static Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be 0 to 2");
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Numbers dots 0 to 8 row by row, so (1, 2) gives 5; as the hash code it is unique per
         * cell.
         */
        public int getIndex() {
            return row * 3 + column;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Cell)) return false;
            return row == ((Cell) o).row && column == ((Cell) o).column;
        }

        @Override
        public int hashCode() {
            return getIndex();
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * COLOR_IDLE is used for dots that are not chosen or are hidden by stealth mode; the other
     * three follow the display mode.
     */
    private static final int COLOR_IDLE = Color.parseColor("#CCCCCC");
    private static final int COLOR_DEFAULT = Color.parseColor("#3C8CF0");
    private static final int COLOR_NORMAL = Color.parseColor("#3C8CF0");
    private static final int COLOR_ERROR = Color.parseColor("#F04B4B");

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    /**
     * Reset to DEFAULT by clearPattern and whenever a new gesture starts, so setPattern only
     * affects the pattern already drawn.
     */
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    private boolean inStealthMode;
    /**
     * True from the first dot of a gesture until the finger lifts or the gesture is cancelled; it
     * controls the line to the finger and whether ACTION_UP reports.
     */
    private boolean patternInProgress;
    /**
     * touchX and touchY hold the last finger position, the free end of the line drawn while a
     * pattern is in progress.
     */
    private float touchX;
    private float touchY;

    /**
     * One runnable is kept in a field so removeCallbacks can find the same object that postDelayed
     * queued.
     */
    private final Runnable clearPatternRunnable = this::clearPattern;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    /**
     * Sets how the current pattern is drawn.
     */
    public void setPattern(DisplayMode displayMode) {
        // Only the colour changes; for example ERROR redraws the same dots and lines in the error
        // colour until clearPattern runs.
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    public void postClearPatternRunnable(long delayMillis) {
        // Removing first keeps at most one pending clear, so a second call restarts the delay
        // instead of queueing another.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delayMillis);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square: the shorter measured side, or the longer one if the shorter is 0, so a
        // 600x0 measurement becomes 600x600.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // With a 600x600 view and 30 pixels of padding on each side, the content is 540 and each
        // cell is 180.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // With the numbers above, column 2 is centred at 30 + 180 * 2.5 = 480.
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /**
     * @return the cell whose dot area contains the point, or null
     */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // The hit radius (0.35 cell) is wider than the drawn ring (0.3 cell), so a touch just
        // outside the ring still counts; with 180-pixel cells it is 63.
        float radius = size * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                // Squared distances avoid a square root; since two hit circles span 0.7 of a cell,
                // they never overlap and the first hit is the only one.
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // 两点连线经过的中间点也加入
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // A jump of two rows, two columns or both has a dot in between, for example (0,0) to
            // (2,2) adds (1,1); a move like (0,0) to (2,1) has an odd step and adds nothing.
            if ((Math.abs(dr) == 2 || dr == 0) && (Math.abs(dc) == 2 || dc == 0)) {
                Cell middle = Cell.of(last.row + dr / 2, last.column + dc / 2);
                // A middle dot already chosen is not added again, so a dot never appears twice in
                // pattern.
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        // Callers must pass a dot not yet chosen: ACTION_MOVE checks selected, and ACTION_DOWN has
        // just cleared everything.
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume the gesture, so touches go to views beneath it.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch wipes the previous pattern and mode, even when it lands between
                // dots.
                clearPattern();
                Cell first = hitCell(x, y);
                // A touch down off every dot is still consumed, so a later move onto a dot can
                // start the pattern in ACTION_MOVE.
                if (first != null) {
                    patternInProgress = true;
                    displayMode = DisplayMode.DEFAULT;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternStart();
                    }
                    addCell(first);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Cell cell = hitCell(x, y);
                // Moving back over a chosen dot does nothing; only unchosen dots extend the
                // pattern.
                if (cell != null && !selected[cell.row][cell.column]) {
                    if (!patternInProgress) {
                        patternInProgress = true;
                        displayMode = DisplayMode.DEFAULT;
                        if (onPatternListener != null) {
                            onPatternListener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Nothing is reported when the gesture never reached a dot.
                if (patternInProgress && !pattern.isEmpty()) {
                    patternInProgress = false;
                    // Redrawing before the callback drops the line to the finger; the listener can
                    // then call setPattern or postClearPatternRunnable.
                    invalidate();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                patternInProgress = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the whole pattern without calling the listener.
                patternInProgress = false;
                clearPattern();
                return true;
            default:
                // Other actions, such as a second pointer going down, are not consumed.
                return false;
        }
    }

    private int modeColor() {
        switch (displayMode) {
            case ERROR:
                return COLOR_ERROR;
            case NORMAL:
                return COLOR_NORMAL;
            default:
                return COLOR_DEFAULT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        if (size <= 0) {
            return;
        }
        // In stealth mode the lines are skipped and chosen dots are drawn as idle, since on
        // requires drawTrack; touches still build the pattern.
        boolean drawTrack = !inStealthMode;
        int color = modeColor();
        if (drawTrack && pattern.size() > 0) {
            linePaint.setColor(color);
            linePaint.setStrokeWidth(size * 0.06f);
            // Segments join consecutive dots, starting at index 1, so a one-dot pattern draws no
            // segment.
            for (int i = 1; i < pattern.size(); i++) {
                Cell a = pattern.get(i - 1);
                Cell b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
            }
            if (patternInProgress) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
            }
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean on = drawTrack && selected[r][c];
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(size * 0.02f);
                dotPaint.setColor(on ? color : COLOR_IDLE);
                // Each dot is a ring of radius 0.3 cell plus a filled centre of 0.12 cell when
                // chosen or 0.08 when idle; with 180-pixel cells that is 54, and 21.6 or 14.4.
                canvas.drawCircle(centerX(c), centerY(r), size * 0.3f, dotPaint);
                dotPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(c), centerY(r), size * (on ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
