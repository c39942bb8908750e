/*
 * Stand-in for TagFlowLayout of flowlayout-lib 1.1.2 (com.zhy.view.flowlayout). A FlowLayout
 * whose children come from a TagAdapter. Tapping a tag selects it (or clears it when tapped
 * again) and calls the OnTagClickListener with the tag's position. With max_select set in XML,
 * at most that many tags stay selected: with 1, a tap moves the selection; -1 (the default)
 * allows any number.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    try {
                        mSelectedMax = Integer.parseInt(attrs.getAttributeValue(i));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                frameParams.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            int width = lp != null ? lp.width : LayoutParams.WRAP_CONTENT;
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag, new android.widget.FrameLayout.LayoutParams(width, height));
            addView(frame, frameParams);
            final int position = i;
            frame.setOnClickListener(v -> {
                onTagTapped(frame, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(frame, position, TagFlowLayout.this);
                }
            });
        }
        applyPreselection();
    }

    /**
     * Shows the adapter's selected list on the tags.
     */
    void applyPreselection() {
        if (mTagAdapter == null) {
            return;
        }
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = preChecked.contains(i);
            ((TagView) getChildAt(i)).setChecked(checked);
            if (checked) {
                mSelectedView.add(i);
            }
        }
    }

    private void onTagTapped(TagView tag, int position) {
        if (tag.isChecked()) {
            tag.setChecked(false);
            mSelectedView.remove(position);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        tag.setChecked(true);
        mSelectedView.add(position);
    }
}
