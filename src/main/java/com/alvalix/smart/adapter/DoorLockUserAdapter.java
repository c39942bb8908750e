/*
 * Rows of a lock's member list: the member's avatar, display name and role on the lock.
 * setDataChanged shows a new list.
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
import com.alvalix.smart.util.RoleTypeUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.talrilia.smart.bo.DoorLockUserInfo;

import java.util.List;

/**
 * Shows DoorLockUserInfo rows: the avatar by Glide, the name from UserInfoUtil and the role text
 * from RoleTypeUtil. The list reference is replaced by setDataChanged, which then redraws. A
 * recycled row keeps its binding in its tag, so only the first bind of a row inflates the layout.
 */
public class DoorLockUserAdapter extends BaseAdapter {

    private final Context context;
    private List<DoorLockUserInfo> doorLockUserInfos;

    public DoorLockUserAdapter(Context context, List<DoorLockUserInfo> doorLockUserInfos) {
        this.context = context;
        // Keeps the caller's list without copying it.
        this.doorLockUserInfos = doorLockUserInfos;
    }

    public void setDataChanged(List<DoorLockUserInfo> doorLockUserInfos) {
        this.doorLockUserInfos = doorLockUserInfos;
        // Redraws every visible row from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return doorLockUserInfos == null ? 0 : doorLockUserInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return doorLockUserInfos.get(position);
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
        DoorLockUserInfo info = doorLockUserInfos.get(position);
        // Starting a new load on a recycled view replaces its previous request, and the default
        // avatar shows until the photo arrives or when none loads.
        Glide.with(context).load(info.getUserPhoto()).placeholder(R.drawable.avatar_default).into(binding.iv);
        binding.topTv.setText(UserInfoUtil.getUserName(context, info));
        // The numeric role of this member on the lock is turned into display text.
        binding.bottomTv.setText(RoleTypeUtil.getRoleTypeString(info.getRoleType(), context));
        return convertView;
    }
}
