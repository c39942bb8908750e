/*
 * Rows of the business temporary-password list: Bluetooth temporary passwords and WeChat keys
 * together, each with its icon, its key name and its start time.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.bo.BleTempAuth;
import com.alvalix.smart.databinding.CommonSecondaryTextItemBinding;
import com.alvalix.smart.util.DateUtil;

import java.util.List;

/**
 * Shows BleTempAuth rows in the order of the given list. The adapter only reads authType, keyName
 * and the start time, never the wrapped object. setDataChanged swaps the list and redraws, and
 * recycled rows reuse the binding stored in their tag.
 */
public class BusinessTempAuthPswAdapter extends BaseAdapter {

    private final Context context;
    private List<BleTempAuth> bleTempAuths;

    public BusinessTempAuthPswAdapter(Context context, List<BleTempAuth> bleTempAuths) {
        this.context = context;
        this.bleTempAuths = bleTempAuths;
    }

    public void setDataChanged(List<BleTempAuth> bleTempAuths) {
        // Keeps the caller's list itself, so later changes to that same list appear at the next
        // notify.
        this.bleTempAuths = bleTempAuths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return bleTempAuths == null ? 0 : bleTempAuths.size();
    }

    @Override
    public Object getItem(int position) {
        return bleTempAuths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonSecondaryTextItemBinding binding;
        if (convertView == null) {
            binding = CommonSecondaryTextItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CommonSecondaryTextItemBinding) convertView.getTag();
        }
        BleTempAuth bleTempAuth = bleTempAuths.get(position);
        // Only authType 1 gets the temporary-key icon; every other value, 2 included, gets the
        // mini-program icon.
        binding.iv.setImageResource(bleTempAuth.getAuthType() == 1 ? R.drawable.key_temporary : R.drawable.key_mini_program);
        binding.topTv.setText(bleTempAuth.getKeyName());
        // The start time is kept in seconds and multiplied by 1000 into milliseconds before
        // formatting, for example 90 s becomes 90000 ms.
        binding.bottomTv.setText(DateUtil.milliSecondToYmdHm(bleTempAuth.getStartOrBeginTime() * 1000L));
        return convertView;
    }
}
