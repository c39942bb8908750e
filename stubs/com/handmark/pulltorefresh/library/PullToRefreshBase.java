/*
 * Stand-in for PullToRefreshBase of Android-PullToRefresh (com.handmark.pulltorefresh.library).
 * A vertical LinearLayout around a scrolling view (the refreshable view). When that view is at
 * its top and the user drags down (or at its bottom and drags up, as the Mode allows), an
 * indicator row with a spinner opens above (or below) it; released far enough, the layout enters
 * the refreshing state and calls the listener: OnRefreshListener.onRefresh, or
 * OnRefreshListener2.onPullDownToRefresh / onPullUpToRefresh. setRefreshing() enters that state
 * from the top by code, onRefreshComplete() closes it. The Mode can come from XML (ptrMode:
 * disabled, pullFromStart, pullFromEnd, both); the default is PULL_FROM_START.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Unlike the library, which scrolls the whole layout and animates its header back, this stub
 * resizes plain header and footer rows directly, so opening and closing are instant.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks, so ptrMode
         * manualOnly or 4 falls back to the default.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final FrameLayout headerLayout;
    private final FrameLayout footerLayout;
    private final int refreshingHeight;
    private final int touchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mShowIndicator = true;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private boolean refreshing;
    /** true while the open indicator is the header, false for the footer */
    private boolean fromStart = true;
    private boolean pulling;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        refreshingHeight = (int) (56 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            mMode = readMode(attrs, mMode);
        }
        headerLayout = indicator(context, density);
        footerLayout = indicator(context, density);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Reads ptrMode by its raw attribute name as a string or number, not through styled attributes
     * as the library does, so a value set only in a style or theme is not seen.
     */
    private static Mode readMode(AttributeSet attrs, Mode fallback) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"ptrMode".equals(attrs.getAttributeName(i))) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            switch (value) {
                case "disabled":
                case "0":
                    return Mode.DISABLED;
                case "pullFromStart":
                case "pullDownFromTop":
                case "1":
                    return Mode.PULL_FROM_START;
                case "pullFromEnd":
                case "pullUpFromBottom":
                case "2":
                    return Mode.PULL_FROM_END;
                case "both":
                case "3":
                    return Mode.BOTH;
                default:
                    return fallback;
            }
        }
        return fallback;
    }

    /**
     * The library's indicator rows carry a text label and an arrow or image besides the spinner;
     * these hold only a 32dp spinner.
     */
    private static FrameLayout indicator(Context context, float density) {
        FrameLayout layout = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        int size = (int) (32 * density);
        layout.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return layout;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very first row, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its very last row, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Whether the spinner shows in the indicator row while pulling (it always shows while
     * refreshing).
     */
    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
    }

    /**
     * Opens the top indicator and calls the listener, as a pull down would.
     */
    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        startRefreshing(true);
    }

    /**
     * Acts even when not refreshing and closes both rows at once, whereas the library resets only
     * from the refreshing state and scrolls back smoothly.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        setIndicatorHeight(headerLayout, 0);
        setIndicatorHeight(footerLayout, 0);
    }

    private void startRefreshing(boolean start) {
        refreshing = true;
        fromStart = start;
        FrameLayout open = start ? headerLayout : footerLayout;
        open.getChildAt(0).setVisibility(VISIBLE);
        setIndicatorHeight(open, refreshingHeight);
        setIndicatorHeight(start ? footerLayout : headerLayout, 0);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (start) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            indicator.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
                        beginPull(true, event.getY());
                    } else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
                        beginPull(false, event.getY());
                    }
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    private void beginPull(boolean start, float y) {
        pulling = true;
        fromStart = start;
        initialY = lastY = y;
        (start ? headerLayout : footerLayout).getChildAt(0).setVisibility(mShowIndicator ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    float dy = event.getY() - initialY;
                    if (dy > touchSlop && mMode.allowsStart() && isReadyForPullStart()) {
                        beginPull(true, event.getY());
                    } else if (dy < -touchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
                        beginPull(false, event.getY());
                    }
                    return true;
                }
                lastY = event.getY();
                setIndicatorHeight(fromStart ? headerLayout : footerLayout, pullDistance());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pullDistance() >= refreshingHeight) {
                        startRefreshing(fromStart);
                    } else {
                        setIndicatorHeight(fromStart ? headerLayout : footerLayout, 0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private int pullDistance() {
        float distance = fromStart ? lastY - initialY : initialY - lastY;
        return (int) Math.max(0, distance / FRICTION);
    }
}
