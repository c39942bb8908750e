/*
 * Fills each dashboard list row from a DeviceListCellModel: name, status, an optional mask
 * overlay, an image, a camera badge and the battery level. Type 1 rows load an image from a URL
 * with a placeholder, and they show battery details when the battery is above 0. Any other type
 * shows only the placeholder image and hides the camera and battery views. Rows are recycled, so
 * every branch sets each view's state explicitly.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.view.DoorLockStatusViewGroup;

import java.util.List;

public class DashBoardAdapter extends BaseQuickAdapter<DeviceListCellModel, BaseViewHolder> {

    public DashBoardAdapter(int layoutResId, List<DeviceListCellModel> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceListCellModel device) {
        baseViewHolder.setText(R.id.nameTextView, device.getTitle());
        if (device.isShowMask()) {
            // The foreground is set in both branches, so a recycled row never keeps the mask from
            // an earlier item.
            baseViewHolder.itemView.getRootView().setForeground(ContextCompat.getDrawable(mContext, R.color.white_foreground));
        } else {
            baseViewHolder.itemView.getRootView().setForeground(ContextCompat.getDrawable(mContext, R.color.transparent));
        }
        baseViewHolder.setText(R.id.stateTextView, device.getStatus());
        DoorLockStatusViewGroup stateGroup = baseViewHolder.getView(R.id.state_power_group);
        if (device.getType() == KDeviceListType.LOCK) {
            Glide.with(mContext).load(device.getImgUrlString()).placeholder(device.getImgPlaceholderSrcId()).into((ImageView) baseViewHolder.getView(R.id.deviceImageView));
            if (device.isBindCamera()) {
                baseViewHolder.setVisible(R.id.cameraImageView, true);
            } else {
                baseViewHolder.setVisible(R.id.cameraImageView, false);
            }
            // A battery of 0 or below hides both the percentage text and the gauge.
            if (device.getBattery() <= 0) {
                baseViewHolder.setVisible(R.id.tv_status_power, false);
                stateGroup.setVisibility(View.GONE);
            } else {
                baseViewHolder.setVisible(R.id.tv_status_power, true);
                baseViewHolder.setText(R.id.tv_status_power, device.getBattery() + "%");
                // A level below 10 is drawn in the warning red. For example, 9 shows a red "9%",
                // while 10 shows a gray "10%".
                int color = device.getBattery() >= 10 ? ContextCompat.getColor(mContext, R.color.gray_2) : ContextCompat.getColor(mContext, R.color.red_warning);
                baseViewHolder.setTextColor(R.id.tv_status_power,color );
                stateGroup.setBattery(device.getBattery());
                stateGroup.setVisibility(View.VISIBLE);
            }



        } else {
            // For every type other than 1, the placeholder resource id is loaded as the image
            // itself.
            Glide.with(mContext).load(device.getImgPlaceholderSrcId()).into((ImageView) baseViewHolder.getView(R.id.deviceImageView));
            baseViewHolder.setVisible(R.id.cameraImageView, false);
            stateGroup.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.tv_status_power, false);
        }

    }
}
