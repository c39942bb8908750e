/*
 * Rows of a gateway's doorbell ring list: the ring's name (by its ring code) and a check mark on
 * the selected ring. setSelected moves the mark to the tapped row; setDataChanged shows a new list.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.BellRingItemBinding;
import com.talrilia.smart.bo.BellRing;

import java.util.List;

/**
 * Holds a list of BellRing plus one selected index. setDataChanged derives that index from the
 * items' isSelect flags, and setSelected overrides it. getView reads the index to show or hide
 * each row's check icon. Each row keeps its binding in the view tag, so recycled rows are filled
 * again without inflating.
 */
public class BellRingAdapter extends BaseAdapter {

    private final Context context;
    private List<BellRing> bellRings;
    /**
     * -1 means no row is marked, because it never equals a position and so every check icon stays
     * hidden.
     */
    private int selected = -1;

    public BellRingAdapter(Context context, List<BellRing> bellRings) {
        this.context = context;
        // Initial selection uses the same rule as later refreshes; the list must not be null here
        // because the scan calls size() on it.
        setDataChanged(bellRings);
    }

    /**
     * 刷新列表, 选中项为 isSelect 为1的第一个铃声
     */
    public void setDataChanged(List<BellRing> bellRings) {
        this.bellRings = bellRings;
        // Reset before the scan so that a list with no isSelect of 1 marks nothing instead of
        // keeping the old index; for flags [0, 1, 1] the loop stops at index 1.
        selected = -1;
        for (int i = 0; i < bellRings.size(); i++) {
            if (bellRings.get(i).getIsSelect() == 1) {
                selected = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        // Changes only what the list shows, not the items' isSelect, so the next setDataChanged
        // recomputes the mark from the flags and drops this choice.
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bellRings == null ? 0 : bellRings.size();
    }

    @Override
    public Object getItem(int position) {
        return bellRings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BellRingItemBinding binding;
        if (convertView == null) {
            binding = BellRingItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (BellRingItemBinding) convertView.getTag();
        }
        BellRing bellRing = bellRings.get(position);
        binding.tv.setText(context.getString(R.string.bell_ring_name, bellRing.getRingCode()));
        // INVISIBLE rather than GONE keeps the icon's space, so text does not shift when the mark
        // moves.
        binding.selectIv.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
