/*
 * Lists door locks so the user can pick the one a camera is linked to, and marks the currently
 * linked lock with a check icon. Position 0 is drawn as a fixed "not linked" row, so the caller's
 * list needs an entry there that stands for that choice. The linked lock is held as a lock id
 * string. setSelected changes it and redraws so the check mark moves.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.util.StringUtil;

import java.util.List;

public class YsCameraRelaDoorLockAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<DoorLockInfo> doorLockInfos;
    /**
     * Id of the linked lock. It is compared with each lock's desLockId to decide where the check
     * mark shows.
     */
    private String relaDesLockId;

    public YsCameraRelaDoorLockAdapter(Context context, List<DoorLockInfo> doorLockInfos, String relaDesLockId) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.doorLockInfos = doorLockInfos;
        this.relaDesLockId = relaDesLockId;
    }

    public void setSelected(String relaDesLockId) {
        this.relaDesLockId = relaDesLockId;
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
        // The row id is the position, which matches how rows are looked up here.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoorLockInfo doorLockInfo = doorLockInfos.get(position);
        ViewHolder viewHolder = null;
        // A new row inflates the item layout once and caches its three child views in a holder
        // kept as the tag. Recycled rows read the holder back instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ys_camera_rela_door_lock_item, parent, false);
            viewHolder.iv = convertView.findViewById(R.id.iv);
            viewHolder.name_tv = convertView.findViewById(R.id.name_tv);
            viewHolder.commonSelect_iv = convertView.findViewById(R.id.commonSelect_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Row 0 ignores its DoorLockInfo and always shows the fixed "not linked" picture and text.
        if (position == 0) {
            Glide.with(context).load(R.drawable.avatar_not_associated).into(viewHolder.iv);
            viewHolder.name_tv.setText(R.string.not_rela_door_lock);
            viewHolder.commonSelect_iv.setVisibility(StringUtil.isEmpty(relaDesLockId) ? View.VISIBLE : View.GONE);
        } else {
            // Other rows load the project photo through Glide, showing the device placeholder
            // until it arrives.
            Glide.with(context).load(doorLockInfo.getProjectPhoto()).placeholder(R.drawable.picture_device).into(viewHolder.iv);
            viewHolder.name_tv.setText(LockUtil.getLockName(context, doorLockInfo));


            // Only the row whose desLockId equals relaDesLockId shows the check. Other rows set it
            // to GONE, so a recycled row does not keep an earlier mark or take up space for it.
            if (StringUtil.isEqual(doorLockInfo.getDesLockId(), relaDesLockId)) {
                viewHolder.commonSelect_iv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commonSelect_iv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView name_tv;
        private ImageView commonSelect_iv;
    }

}
