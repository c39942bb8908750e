/*
 * Rows of a list of locks (the locks the user owns, to grant a family member rights on one): the
 * lock's picture, its name and whether it is online.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.databinding.CommonSecondaryTextItemBinding;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.bo.DoorLockInfo;

import java.util.List;

/**
 * Shows a list of DoorLockInfo fixed at construction. With no method to replace it, new data means
 * changing that same list and calling notifyDataSetChanged. Each bind loads the picture with Glide
 * and takes the name and online text from LockUtil. Recycled rows reuse the binding kept in their
 * tag.
 */
public class DoorLockAdapter extends BaseAdapter {

    private final Context context;
    private final List<DoorLockInfo> doorLockInfos;

    public DoorLockAdapter(Context context, List<DoorLockInfo> doorLockInfos) {
        this.context = context;
        this.doorLockInfos = doorLockInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return doorLockInfos == null ? 0 : doorLockInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return doorLockInfos.get(position);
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
        DoorLockInfo doorLockInfo = doorLockInfos.get(position);
        // Loading into a recycled row's image view replaces that view's earlier Glide request, so
        // an old lock's picture cannot land on this row; the placeholder shows until the photo
        // loads.
        Glide.with(context).load(doorLockInfo.getProjectPhoto()).placeholder(R.drawable.picture_device).into(binding.iv);
        binding.topTv.setText(LockUtil.getLockName(context, doorLockInfo));
        // The online text is recomputed on every bind, so a notifyDataSetChanged after a status
        // change refreshes it.
        binding.bottomTv.setText(LockUtil.getLockOnOfflineStr(context, doorLockInfo));
        return convertView;
    }
}
