/*
 * Binds a RecyclerView list of door-lock gateways through BaseQuickAdapter, which calls convert
 * once per visible row. Each row shows the gateway name, an optional check mark for the selected
 * gateway, and a picture chosen from the gateway type or hardware version prefix. The selected id
 * and the checkable mode are held by the adapter. setNewData updates the selection together with
 * the data so the rebound rows reflect both.
 */
package com.alvalix.smart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.DoorLockGateway;

import java.util.List;

public class SelectGatewayRvAdapter extends BaseQuickAdapter<DoorLockGateway, BaseViewHolder> {
    /**
     * Fixed at construction; when false, every row hides its check image and the selected id is
     * never consulted.
     */
    private boolean isCheckable;
    /**
     * Compared with each row's gateway id; a row is checked only when the two ids are equal.
     */
    private long mSelectedGatewayId;

    public SelectGatewayRvAdapter(List<DoorLockGateway> data, long gatewayId, boolean isCheckable) {
        super(R.layout.gateway_item, data);
        mSelectedGatewayId = gatewayId;
        this.isCheckable = isCheckable;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorLockGateway item) {
        DoorLockGateway gateway = item;
        helper.setText(R.id.doorLockName_tv, gateway.getGatewayName());

        if (isCheckable) {
            // Both images are set explicitly so a recycled row cannot keep the selected icon from
            // a different gateway.
            if (mSelectedGatewayId == gateway.getGatewayId()) {
                helper.setImageResource(R.id.check_img, R.drawable.agree_sel_icon);
            } else {
                helper.setImageResource(R.id.check_img, R.drawable.agree_nor_icon);
            }
        } else {
            helper.setVisible(R.id.check_img, false);
        }

        // 2:WiFi网关，其他按硬件版本区分图片
        if (gateway.getGatewayType() == 2) {
            helper.setImageResource(R.id.iv, R.drawable.wifi_box_img);
        } else {
            String hardwareVersion = gateway.getHardwareVersion();
            // Prefixes are tested in order and the first match wins, for example "GW07..." gives
            // the GW07 picture. A version matching none of GW03, GW06 or GW07, such as "GW05",
            // gets the default GW04 picture.
            if (hardwareVersion.startsWith("GW03")) {
                helper.setImageResource(R.id.iv, R.drawable.add_gw03_img);
            } else if (hardwareVersion.startsWith("GW06")) {
                helper.setImageResource(R.id.iv, R.drawable.wg06_saoma_img);
            } else if (hardwareVersion.startsWith("GW07")) {
                helper.setImageResource(R.id.iv, R.drawable.gw07_img);
            } else {
                helper.setImageResource(R.id.iv, R.drawable.add_gw04_img);
            }
        }

    }

    public void setNewData(List<DoorLockGateway> data, long gatewayId) {
        // The id is stored before super.setNewData, because that call triggers the rebind and
        // convert must already see the new selection.
        mSelectedGatewayId = gatewayId;
        super.setNewData(data);
    }
}
