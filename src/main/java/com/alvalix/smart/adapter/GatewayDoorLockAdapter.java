/*
 * Supplies rows of door locks for an AdapterView, one per DoorLockInfo. It reuses rows through a
 * cached ViewHolder and fills each row with a name from LockUtil and a product photo loaded by
 * Glide.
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

import java.util.List;

public class GatewayDoorLockAdapter extends BaseAdapter {

    private Context context;
    private  LayoutInflater mInflater;
    private List<DoorLockInfo> doorLockInfos;

    public GatewayDoorLockAdapter(Context context, List<DoorLockInfo> doorLockInfos) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.doorLockInfos = doorLockInfos;
    }

    /**
     * Replaces the backing list reference, not its contents, then notifies the view so the count
     * and rows are read again from the new list.
     */
    public void setDataChanged(List<DoorLockInfo> doorLockInfos){
        this.doorLockInfos = doorLockInfos;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DoorLockInfo doorLockInfo = doorLockInfos.get(position);
        // Views are looked up once per inflated row and stored in the tag. Later binds of a
        // recycled row read them back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.gateway_door_lock_item,parent,false);
            holder.doorLockName_tv = convertView.findViewById(R.id.doorLockName_tv);
            holder.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // The display name comes from LockUtil rather than a field read directly. The image shows
        // the picture_device placeholder until the project photo loads.
        holder.doorLockName_tv.setText(LockUtil.getLockName(context, doorLockInfo));
        Glide.with(context).load(doorLockInfo.getProjectPhoto()).placeholder(R.drawable.picture_device)
                .into(holder.iv);
        return convertView;
    }

    private class ViewHolder{
        private TextView doorLockName_tv;
        private ImageView iv;
    }
}
