/*
 * Supplies rows listing the users of a door lock for the Tmall Genie setup. Each row has an
 * avatar, a display name, an optional Tmall label tag, and a checkbox. The selected row is tracked
 * by list index rather than by user identity. setDataChanged replaces the list and the selected
 * index in one step and logs both before redrawing. Rows are recycled through a ViewHolder in the
 * view tag, so every bind resets the tag visibility and the check state.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.UserInfoUtil;
import com.talrilia.smart.bo.DoorLockUserInfo;

import java.util.List;

/**
 * 天猫精灵的门锁中的用户
 */
public class TmallDoorLockUserAdapter extends BaseAdapter {
    private List<DoorLockUserInfo> doorLockUserInfos;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * An index into the list, not a user id: if the list is reordered, the tick follows the
     * position, and a value outside 0..size-1 (for example -1) leaves every row unchecked.
     */
    private int mPosition;

    public TmallDoorLockUserAdapter(Context context, List<DoorLockUserInfo> infos, int position) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.doorLockUserInfos = infos;
        mPosition = position;
    }

    public void setDataChanged(List<DoorLockUserInfo> infos, int position) {
        // Calls size() on the incoming list, so infos must be non-null here.
        Logx.d(infos.size() + "------" + position);
        this.doorLockUserInfos = infos;
        this.mPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return doorLockUserInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return doorLockUserInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, which is also how selection is matched below.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DoorLockUserInfo info = doorLockUserInfos.get(position);
        // Inflate and cache views only for a brand-new row; otherwise take the holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tmall_lock_user_item, parent, false);

            holder.iv = convertView.findViewById(R.id.iv);
            holder.name_tv = convertView.findViewById(R.id.tmall_username_tv);
            holder.tag_tv = convertView.findViewById(R.id.tmall_userlable_tv);
            holder.checkBox = convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(info.getUserPhoto()).placeholder(R.drawable.avatar_default).into(holder.iv);
        holder.name_tv.setText(UserInfoUtil.getUserName(context, info, false));
        // An empty or null label hides the tag with GONE so it takes no space, and a non-empty one
        // restores visibility, which a recycled row may have lost.
        if (!TextUtils.isEmpty(info.getTmallLabelName())) {
            holder.tag_tv.setVisibility(View.VISIBLE);
            holder.tag_tv.setText(info.getTmallLabelName());
        } else {
            holder.tag_tv.setVisibility(View.GONE);
        }
        // Compares the row position with the stored index, for example with mPosition 2 only the
        // third row is ticked; the else branch unticks recycled rows.
        if (position == mPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tag_tv;
        private TextView name_tv;
        private CheckBox checkBox;
    }

}
