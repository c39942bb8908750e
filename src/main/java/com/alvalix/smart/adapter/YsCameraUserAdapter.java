/*
 * Shows the users linked to a camera, one row each with avatar, name and role, using a shared
 * two-line item layout. getView binds each CameraUserRelation, and the name and role text come
 * from UserInfoUtil and RoleTypeUtil, which are given the relation itself. The list reference is
 * shared with the caller, and setDataChanged swaps it and redraws every visible row.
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
import com.alvalix.smart.util.RoleTypeUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.talrilia.smart.bo.CameraUserRelation;

import java.util.List;

public class YsCameraUserAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<CameraUserRelation> cameraUserRelations;

    public YsCameraUserAdapter(Context context, List<CameraUserRelation> cameraUserRelations) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.cameraUserRelations = cameraUserRelations;
    }

    public void setDataChanged(List<CameraUserRelation> cameraUserRelations) {
        this.cameraUserRelations = cameraUserRelations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cameraUserRelations.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraUserRelations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it changes when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraUserRelation cameraUserRelation = cameraUserRelations.get(position);
        ViewHolder viewHolder = null;
        // A new row inflates the shared layout once and keeps its image and two text views in a
        // holder stored as the tag. Recycled rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.common_secondary_text_item, parent, false);
            viewHolder.iv = convertView.findViewById(R.id.iv);
            viewHolder.top_tv = convertView.findViewById(R.id.top_tv);
            viewHolder.bottom_tv = convertView.findViewById(R.id.bottom_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every bind starts a fresh Glide load into the holder's image view, showing the default
        // avatar until the user photo arrives.
        Glide.with(context).load(cameraUserRelation.getUserPhoto()).placeholder(R.drawable.avatar_default).into(viewHolder.iv);
        viewHolder.top_tv.setText(UserInfoUtil.getUserName(context, cameraUserRelation));
        // The bottom text view is passed whole to RoleTypeUtil along with the relation, so the
        // role text shown there is decided in that helper.
        RoleTypeUtil.setYsCameraRoleType(viewHolder.bottom_tv, cameraUserRelation);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView top_tv;
        private TextView bottom_tv;
    }

}
