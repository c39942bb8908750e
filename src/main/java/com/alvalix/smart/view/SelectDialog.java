/*
 * Bottom sheet of choices (layout view_dialog_select): an optional title and description above a
 * list of items and a cancel button. A tap on an item closes the sheet and reports the item's
 * position to the SelectDialogListener; cancel only closes it. setItemColor colours the items,
 * one colour per item in order, the last colour applying to the items after it.
 */
package com.alvalix.smart.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.ViewDialogItemBinding;
import com.alvalix.smart.databinding.ViewDialogSelectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A new dialog is built for each use, with its items and listener. The views only exist after
 * onCreate runs on the first show, which is why setItemColor may be called either before or after
 * show.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private final List<String> items;
    private final SelectDialogListener listener;
    private final String title;
    private final String content;
    /**
     * Holds colour resource ids, not colour values. While it is null, the item text keeps the
     * colour the item layout gives it.
     */
    private int[] itemColors;
    private ViewDialogSelectBinding binding;
    /**
     * Both binding and adapter stay null until onCreate runs, so code that touches them must check
     * for null first, as setItemColor does.
     */
    private ItemAdapter adapter;

    public SelectDialog(Activity activity, List<String> items, SelectDialogListener listener, String title, String content) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never read
        // null. A non-null list is kept as given and read each time a row is bound.
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewDialogSelectBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The window is pinned to the bottom of the screen and stretched to full width, while
            // its height follows the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

        binding.mTvTitle.setText(title);
        binding.mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.mTvContant.setText(content);
        binding.mTvContant.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        binding.mTvContant2.setVisibility(View.GONE);
        // The description block is hidden only when both the title and the content are null or
        // empty. Each text view inside it is also hidden on its own, and the second content view
        // is always hidden.
        binding.descriptionLl.setVisibility(TextUtils.isEmpty(title) && TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // Cancel only closes the sheet and calls no listener, so the caller is not told that
        // nothing was chosen.
        binding.mBtnCancel.setOnClickListener(v -> dismiss());
        binding.dialogList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ItemAdapter();
        binding.dialogList.setAdapter(adapter);
    }

    /**
     * @param colorResIds 条目文字颜色资源, 依次对应各条目, 之后的条目使用最后一个颜色
     */
    public SelectDialog setItemColor(int... colorResIds) {
        // If this is called before show, the adapter made in onCreate reads the colours on its
        // first bind. If it is called after show, notifyDataSetChanged rebinds the rows already on
        // screen.
        this.itemColors = colorResIds;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ViewDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.binding.dialogItemTv.setText(items.get(position));
            if (itemColors != null && itemColors.length > 0) {
                // The index is clamped to the last colour. With colours {A, B} and four items,
                // positions 0 to 3 get A, B, B, B.
                int colorRes = itemColors[Math.min(position, itemColors.length - 1)];
                holder.binding.dialogItemTv.setTextColor(ContextCompat.getColor(activity, colorRes));
            }
            // The sheet is dismissed before the listener runs, so anything the listener opens
            // appears after the sheet is gone. The position is read when the tap happens, not when
            // the row is bound, so it matches the row's current place, or RecyclerView.NO_POSITION
            // (-1) if the row no longer has one.
            holder.itemView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewDialogItemBinding binding;

        ItemHolder(ViewDialogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
