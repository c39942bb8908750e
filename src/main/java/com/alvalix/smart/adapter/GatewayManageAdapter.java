/*
 * Supplies gateway rows for an AdapterView, one per DoorLockGateway, reusing views through a
 * tagged ViewHolder. Each bind picks a gray or a normal color scheme from the gateway state. It
 * then writes the name from LockUtil, a device-id line and the state label, which is filled in by
 * LockUtil.setGatewayState.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.bo.DoorLockGateway;

import java.util.List;

public class GatewayManageAdapter extends BaseAdapter {

    private Context context;
    private  LayoutInflater mInflater;
    private List<DoorLockGateway> doorLockGateways;

    public GatewayManageAdapter(Context context, List<DoorLockGateway> doorLockGateways) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.doorLockGateways = doorLockGateways;
    }

    public void setDataChanged(List<DoorLockGateway> doorLockGateways){
        this.doorLockGateways = doorLockGateways;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return doorLockGateways.size();
    }

    @Override
    public Object getItem(int position) {
        return doorLockGateways.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DoorLockGateway doorLockGateway = doorLockGateways.get(position);
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.gateway_manage_item,parent,false);
            holder.avatar_iv = convertView.findViewById(R.id.avatar_iv);
            holder.gatewayName_tv = convertView.findViewById(R.id.gatewayName_tv);
            holder.gatewayMac_tv = convertView.findViewById(R.id.gatewayMac_tv);
            holder.gatewayState_tv = convertView.findViewById(R.id.gatewayState_tv);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        // State 4 gets the gray text colors and the lock_offline_bg background; every other state
        // gets the other scheme.
        if(doorLockGateway.getGatewayState() == 4){
            holder.avatar_iv.setImageResource(R.drawable.avatar_gateway);
            holder.gatewayName_tv.setTextColor(context.getResources().getColor(R.color.gray_2));
            holder.gatewayMac_tv.setTextColor(context.getResources().getColor(R.color.gray_2));
            holder.gatewayState_tv.setTextColor(context.getResources().getColor(R.color.gray_2));
            holder.gatewayState_tv.setBackgroundResource(R.drawable.lock_offline_bg);
        }else{
            holder.avatar_iv.setImageResource(R.drawable.avatar_gateway);
            holder.gatewayName_tv.setTextColor(context.getResources().getColor(R.color.black_2));
            holder.gatewayMac_tv.setTextColor(context.getResources().getColor(R.color.gray_3));
            // This color is parsed from a literal hex string rather than taken from a color
            // resource.
            holder.gatewayState_tv.setTextColor(Color.parseColor("#54d121"));
            holder.gatewayState_tv.setBackgroundResource(R.drawable.lock_online_bg);
        }

        // The device-id line is the device_id_lable string with the gateway MAC appended directly
        // after it.
        holder.gatewayName_tv.setText(LockUtil.getGateyayName(context, doorLockGateway));
        holder.gatewayMac_tv.setText(context.getString(R.string.device_id_lable) + doorLockGateway.getGatewayMac());
        // The state label's text is written by LockUtil after the colors above are applied.
        LockUtil.setGatewayState(holder.gatewayState_tv, doorLockGateway.getGatewayState());
        return convertView;
    }

    private class ViewHolder{
        private TextView gatewayName_tv, gatewayMac_tv, gatewayState_tv;
        private ImageView avatar_iv;
    }
}
