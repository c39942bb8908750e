/*
 * Lists cameras so the user can pick the one a lock is linked to, and marks the linked camera with
 * a check icon. Position 0 is a fixed "not linked" row, so the caller's list has an entry there
 * that stands for that choice. The linked camera is held as its camera key; setSelected changes
 * it and redraws so the check mark moves.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.YsCameraRelaDoorLockItemBinding;
import com.alvalix.smart.util.YsCameraUtil;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.util.StringUtil;

import java.util.List;

public class DoorLockRelaYsCameraAdapter extends BaseAdapter {

    private final Context context;
    private final List<CameraInfo> cameraInfos;
    private String relaCameraKey;

    public DoorLockRelaYsCameraAdapter(Context context, List<CameraInfo> cameraInfos, String relaCameraKey) {
        this.context = context;
        this.cameraInfos = cameraInfos;
        this.relaCameraKey = relaCameraKey;
    }

    public void setSelected(String relaCameraKey) {
        this.relaCameraKey = relaCameraKey;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cameraInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YsCameraRelaDoorLockItemBinding binding;
        if (convertView == null) {
            binding = YsCameraRelaDoorLockItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (YsCameraRelaDoorLockItemBinding) convertView.getTag();
        }
        if (position == 0) {
            binding.iv.setImageResource(R.drawable.avatar_not_associated);
            binding.nameTv.setText(R.string.not_rela_camera);
            binding.commonSelectIv.setVisibility(StringUtil.isEmpty(relaCameraKey) ? View.VISIBLE : View.GONE);
        } else {
            CameraInfo cameraInfo = cameraInfos.get(position);
            binding.iv.setImageResource(R.drawable.picture_device);
            binding.nameTv.setText(YsCameraUtil.getCameraName(context, cameraInfo));
            binding.commonSelectIv.setVisibility(StringUtil.isEqual(cameraInfo.getCameraKey(), relaCameraKey) ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
