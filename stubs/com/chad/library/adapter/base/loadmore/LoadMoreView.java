/*
 * Stand-in for loadmore.LoadMoreView of BaseRecyclerViewAdapterHelper 2.x. Describes the footer
 * row that BaseQuickAdapter shows while paging: a layout holding a loading view, a failed view
 * (tap to retry) and an end view. The adapter sets the status and convert shows the matching
 * view. Subclasses name the layout and the three view ids.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    /**
     * When true, the end state removes the footer row instead of showing the end view.
     */
    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /**
     * Layout of the footer row, inflated by {@link #onCreateView}.
     */
    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /**
     * Builds the footer row for the adapter.
     */
    public final View createView(ViewGroup parent) {
        return onCreateView(parent);
    }

    protected View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, true, false, false);
                break;
            case STATUS_FAIL:
                show(holder, false, true, false);
                break;
            case STATUS_END:
                show(holder, false, false, true);
                break;
            default:
                show(holder, false, false, false);
                break;
        }
    }

    /**
     * The view that a tap turns from the failed state back into loading.
     */
    public final View failView(BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }

    private void show(BaseViewHolder holder, boolean loading, boolean fail, boolean end) {
        setVisibility(holder.getView(getLoadingViewId()), loading);
        setVisibility(holder.getView(getLoadFailViewId()), fail);
        if (getLoadEndViewId() != 0) {
            setVisibility(holder.getView(getLoadEndViewId()), end);
        }
    }

    private static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
