/*
 * Supplies rows for a list of discovered Bluetooth devices. Each row shows the broadcast's local
 * name and MAC hex string. The icon pulses with a scale animation when the broadcast's
 * discoverable flag is 1. The adapter always reads from the list it was last handed, and
 * setDataChanged swaps that reference and triggers a redraw. Row views are recycled, and their
 * child views are cached in a ViewHolder kept in the row's tag.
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
import com.talrilia.smart.ble.bean.BroadcastData;

import java.util.List;

/**
 * 发现蓝牙设备适配器
 *
 */
public class SearchedBleAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so getCount, getItem and getView all read the caller's list;
     * it must be non-null because getCount calls size() on it.
     */
    private List<BroadcastData> broadcastDatas;
    private LayoutInflater mInflater;
    private Context context;

    public SearchedBleAdapter(Context context, List<BroadcastData> infos) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.broadcastDatas = infos;
    }

    public void setDataChanged(List<BroadcastData> broadcastDatas) {
        this.broadcastDatas = broadcastDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return broadcastDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return broadcastDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final BroadcastData gatewayInfo = broadcastDatas.get(position);
        // A null convertView means nothing can be recycled, so a row is inflated and its three
        // child views are looked up once and cached in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing false keeps the new row detached; the parent is used only for layout params,
            // and the list adds the row itself.
            convertView = mInflater.inflate(R.layout.item_searched_ble, parent, false);

            holder.searchedBle_iv = convertView.findViewById(R.id.searchedBle_iv);
            holder.ble_tv = convertView.findViewById(R.id.ble_tv);
            holder.bleMac_tv = convertView.findViewById(R.id.bleMac_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches are required because a recycled row may still be animating from its
        // previous item: flag 1 starts a fresh animation loaded for this bind, while any other
        // value clears whatever animation the reused icon carried.
        if (gatewayInfo.getDiscoverableFlag() == 1) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.search_gateway_scale);
            holder.searchedBle_iv.startAnimation(animation);
        } else {
            holder.searchedBle_iv.clearAnimation();
        }

        holder.ble_tv.setText(gatewayInfo.getLocalName());
        // The name and MAC are set on every bind, so a recycled row never keeps text from the item
        // it showed before.
        holder.bleMac_tv.setText(gatewayInfo.getMacHexString());
        return convertView;
    }

    private class ViewHolder {
        // 正在搜索的图标
        private ImageView searchedBle_iv;
        // 蓝牙名称
        private TextView ble_tv;
        // 蓝牙MAC地址
        private TextView bleMac_tv;
    }
}
