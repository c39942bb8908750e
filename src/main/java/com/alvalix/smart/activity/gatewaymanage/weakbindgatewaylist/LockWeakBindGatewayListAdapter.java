/*
 * Binds each RssiDeviceCell to a cell_view_rssi_status_device row: signal icon, title, two
 * subtitles, RSSI text and status, with the status drawn green with a green border when colorStyle
 * is 0 and gray otherwise.
 */
package com.alvalix.smart.activity.gatewaymanage.weakbindgatewaylist;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;

import java.util.List;

/**
 * 设备绑定网关列表的数据适配器
 */
public class LockWeakBindGatewayListAdapter extends BaseQuickAdapter<RssiDeviceCell, BaseViewHolder> {
    /**
     * The data list may be null; the activity passes null and fills the adapter later with
     * setNewData.
     */
    public LockWeakBindGatewayListAdapter(List<RssiDeviceCell> data) {
        super(R.layout.cell_view_rssi_status_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RssiDeviceCell c) {
        ImageView pictureIV = helper.getView(R.id.img_icon);
        // -1 means the cell has no icon, so the image view is cleared.
        if (c.iconSrcId != -1){
            pictureIV.setVisibility(View.VISIBLE);
            pictureIV.setImageResource(c.iconSrcId);
        } else {
            pictureIV.setImageDrawable(null);
        }

        helper.setText(R.id.tv_title, c.title);
        helper.setText(R.id.tv_subTitle, c.subTitle1);
        helper.setText(R.id.tv_subTitle2, c.subTitle2);
        helper.setText(R.id.tv_rssi, c.rssiStr);
        helper.setText(R.id.tv_status, c.deviceStatus);
        //绿色style
        int textColor, bgId;
        // colorStyle 0 is set by the helper for online gateways; any other value gets the gray
        // text and border.
        if (c.colorStyle == 0){
            textColor = mContext.getResources().getColor(R.color.common_style);
            bgId = R.drawable.dead_line_type_btn_green_border;
        }else{
            textColor = mContext.getResources().getColor(R.color.gray_b3b3b3);
            bgId = R.drawable.dead_line_type_btn_gray_border;
        }
        helper.setTextColor(R.id.tv_status, textColor);
        helper.setBackgroundRes(R.id.tv_status, bgId);
    }
}
