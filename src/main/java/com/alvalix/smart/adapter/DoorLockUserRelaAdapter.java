/*
 * Rows of a family member's locks: the lock's name and the member's role on it. Rows of locks the
 * current user does not own are shown dimmed, since their rights cannot be changed from here.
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
import com.alvalix.smart.bo.FamilyDoorLockUserRela;
import com.alvalix.smart.databinding.CommonSecondaryTextItemBinding;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.RoleTypeUtil;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockInfoDao;

import java.util.List;

/**
 * Shows FamilyDoorLockUserRela rows. On every bind it looks up the lock in the local database by
 * the relation's lockId, but only to get the picture, since the name and role come from the
 * relation itself. The transparency of each row depends on whether the current user owns the lock.
 * setDataChanged replaces the list and redraws, and recycled rows reuse the binding in their tag.
 */
public class DoorLockUserRelaAdapter extends BaseAdapter {

    private final Context context;
    private List<FamilyDoorLockUserRela> familyDoorLockUserRelas;

    public DoorLockUserRelaAdapter(Context context, List<FamilyDoorLockUserRela> familyDoorLockUserRelas) {
        this.context = context;
        this.familyDoorLockUserRelas = familyDoorLockUserRelas;
    }

    public void setDataChanged(List<FamilyDoorLockUserRela> familyDoorLockUserRelas) {
        // Keeps the caller's list itself rather than a copy.
        this.familyDoorLockUserRelas = familyDoorLockUserRelas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return familyDoorLockUserRelas == null ? 0 : familyDoorLockUserRelas.size();
    }

    @Override
    public Object getItem(int position) {
        return familyDoorLockUserRelas.get(position);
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
        FamilyDoorLockUserRela item = familyDoorLockUserRelas.get(position);
        DoorLockUserRela rela = item.getDoorLockUserRela();
        // One database lookup is made per bound row, on whichever thread calls getView; the result
        // may be null when the lock is not stored locally.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(rela.getLockId());
        // For a missing lock the model is null, and since only a placeholder is set, Glide shows
        // the device placeholder.
        Glide.with(context).load(doorLockInfo == null ? null : doorLockInfo.getProjectPhoto())
                .placeholder(R.drawable.picture_device).into(binding.iv);
        // The name is taken from the relation, so the row still has a name when the lookup above
        // found nothing.
        binding.topTv.setText(LockUtil.getLockName(context, rela));
        binding.bottomTv.setText(RoleTypeUtil.getRoleTypeString(rela.getRoleType(), context));
        // Alpha is set in both cases because a recycled row may still be at 0.5 from the previous
        // item it showed.
        convertView.setAlpha(item.isMyOwnerLock() ? 1f : 0.5f);
        return convertView;
    }
}
