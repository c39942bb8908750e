/*
 * Supplies rows for picking one of the user's door locks in the Tmall Genie setup. Each row shows
 * the lock's display name and product photo, and a checkbox ticked only for the lock matching the
 * current lock's id. The lock list and the current lock are replaced together in setDataChanged so
 * a single redraw reflects both. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.bo.DoorLockInfo;

import java.util.List;

/**
 * 天猫精灵的门锁中适配器
 *
 */
public class TmallDoorLockAdapter extends BaseAdapter {
    private List<DoorLockInfo> doorLockInfos;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * May be null, in which case every row is shown unchecked.
     */
    private DoorLockInfo currentLockInfo;

    public TmallDoorLockAdapter(Context context, List<DoorLockInfo> infos, DoorLockInfo currentLockInfo) {
        this.context = context;
        this.currentLockInfo = currentLockInfo;
        this.doorLockInfos = infos;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list and the current lock are updated together so the single notifyDataSetChanged redraw
     * sees a consistent pair.
     */
    public void setDataChanged(List<DoorLockInfo> infos, DoorLockInfo currentLockInfo) {
        doorLockInfos = infos;
        this.currentLockInfo = currentLockInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return doorLockInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return doorLockInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not the lock id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DoorLockInfo info = doorLockInfos.get(position);
        // Views are looked up only when a new row is inflated; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tmall_gateway_door_lock_item, parent, false);

            holder.doorLockName_tv = convertView.findViewById(R.id.doorLockName_tv);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.checkBox = convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.doorLockName_tv.setText(LockUtil.getLockName(context, info));
        // The placeholder shows while the photo loads, and each bind replaces whatever image a
        // recycled row held before.
        Glide.with(context).load(info.getProjectPhoto()).placeholder(R.drawable.picture_device).into(holder.iv);
        // Matching uses lock id rather than object identity, so a fresh DoorLockInfo for the same
        // lock still ticks its row. The null check means no row is ticked when there is no current
        // lock.
        if (currentLockInfo != null && doorLockInfos.get(position).getLockId() == currentLockInfo.getLockId()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView doorLockName_tv;
        private CheckBox checkBox;
    }

}
