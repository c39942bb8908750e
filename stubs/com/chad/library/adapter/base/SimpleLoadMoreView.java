/*
 * Part of the BaseRecyclerViewAdapterHelper 2.x stand-in: the load-more footer a BaseQuickAdapter
 * uses until setLoadMoreView gives another. Built in code (no layout resource): a small spinner
 * while loading, a retry arrow after a failure, a short line at the end.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

final class SimpleLoadMoreView extends LoadMoreView {

    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    protected View onCreateView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        ProgressBar loading = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loading.setId(loadingId);
        root.addView(loading, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density), Gravity.CENTER));

        ImageView fail = new ImageView(context);
        fail.setId(failId);
        fail.setImageResource(android.R.drawable.ic_popup_sync);
        root.addView(fail, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density), Gravity.CENTER));

        View end = new View(context);
        end.setId(endId);
        end.setBackgroundColor(Color.LTGRAY);
        root.addView(end, new FrameLayout.LayoutParams((int) (40 * density), Math.max(1, (int) density), Gravity.CENTER));
        return root;
    }

    @Override
    protected int getLayoutId() {
        // The footer is built in code by onCreateView, and this returns 0 for no layout resource,
        // unlike the library's SimpleLoadMoreView, which returns a layout resource id for the
        // footer to be inflated from.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
