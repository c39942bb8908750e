/*
 * Binds each RssiDeviceCell to a cell_view_rssi_device row, showing the signal icon, the MAC
 * title, the name subtitle and the RSSI text.
 */
package com.alvalix.smart.activity.addhxjdevice.scanneardevice;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;

import java.util.List;

public class BLEScanDeviceListAdapter extends BaseQuickAdapter<RssiDeviceCell, BaseViewHolder> {

    public BLEScanDeviceListAdapter(List<RssiDeviceCell> data) {
        super(R.layout.cell_view_rssi_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RssiDeviceCell item) {
        ImageView icon = helper.getView(R.id.img_icon);
        // -1 means no icon; in that case the view's visibility and image are left as they were.
        if (item.iconSrcId != -1) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.iconSrcId);
        }

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_subTitle, item.subTitle1);
        helper.setText(R.id.tv_rssi, item.rssiStr);
    }

}
