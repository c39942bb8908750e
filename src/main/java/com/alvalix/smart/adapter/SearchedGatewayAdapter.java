/*
 * Supplies rows for a list of gateways and Wi-Fi locks found by network discovery. Each row picks
 * an icon and label from the device type, animates the icon when the discover mode is 1, and shows
 * the MAC. setDataChanged replaces the list reference and requests a redraw, and getView reads
 * that same list by position. Rows are recycled through a ViewHolder stored as the row's tag.
 * Every bind therefore sets the icon, label, animation and MAC again, so nothing carries over from
 * an earlier item.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.talrilia.smart.bo.MdnsGatewayInfo;

import java.util.List;

/**
 * 发现网关适配器
 *
 */
public class SearchedGatewayAdapter extends BaseAdapter {
    /**
     * Not copied; must be non-null because getCount calls size() on it.
     */
    private List<MdnsGatewayInfo> gatewayInfos;
    private LayoutInflater mInflater;
    private Context context;

    public SearchedGatewayAdapter(Context context, List<MdnsGatewayInfo> infos) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.gatewayInfos = infos;
    }

    public void setDataChanged(List<MdnsGatewayInfo> gatewayInfos) {
        this.gatewayInfos = gatewayInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gatewayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return gatewayInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MdnsGatewayInfo gatewayInfo = gatewayInfos.get(position);
        // Inflate and cache child views only when no recycled row is offered; otherwise reuse the
        // holder stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_searched_gateway, parent, false);

            holder.searchedGateway_iv = convertView.findViewById(R.id.searchedGateway_iv);
            holder.gateway_tv = convertView.findViewById(R.id.gateway_tv);
            holder.gatewayMac_tv = convertView.findViewById(R.id.gatewayMac_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 1:有线网关 2:WiFi网关 其他:WiFi锁
        if (gatewayInfo.getDeviceType() == 1) {
            // Types 1 and 2 share the same label string and differ only in the icon. Any other
            // value, such as 0 or 3, falls through to the lock icon and lock label.
            holder.searchedGateway_iv.setImageResource(R.drawable.add_wired_box);
            holder.gateway_tv.setText(context.getString(R.string.gateway_box));
        } else if (gatewayInfo.getDeviceType() == 2) {
            holder.searchedGateway_iv.setImageResource(R.drawable.add_wifi_box);
            holder.gateway_tv.setText(context.getString(R.string.gateway_box));
        } else {
            holder.searchedGateway_iv.setImageResource(R.drawable.add_lock_wifi);
            holder.gateway_tv.setText(context.getString(R.string.wifi_lock));
        }

        // Mode 1 starts a newly loaded scale animation; any other mode clears the icon so a
        // recycled row does not keep pulsing from its previous item.
        if (gatewayInfo.getDiscoverMode() == 1) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.search_gateway_scale);
            holder.searchedGateway_iv.startAnimation(animation);
        } else {
            holder.searchedGateway_iv.clearAnimation();
        }

        holder.gatewayMac_tv.setText(gatewayInfo.getMac());
        return convertView;
    }

    private class ViewHolder {
        // 正在搜索的图标
        private ImageView searchedGateway_iv;
        // 网关名称
        private TextView gateway_tv;
        // 网关MAC地址
        private TextView gatewayMac_tv;
    }
}
