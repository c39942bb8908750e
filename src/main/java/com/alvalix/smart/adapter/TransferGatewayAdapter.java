/*
 * Supplies rows of family members to choose from when transferring a gateway. Each row shows an
 * avatar, a display name, and a select icon on the member whose user id was last passed to
 * setSelected. The member list and the selected id are set independently, and each setter triggers
 * its own redraw. Rows are recycled through a ViewHolder stored in the view tag.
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
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.RoundAngleImageView;
import com.talrilia.smart.bo.FamilyUserRelation;

import java.util.List;

/**
 * 转移网关的适配器
 *
 */
public class TransferGatewayAdapter extends BaseAdapter {
    private List<FamilyUserRelation> familyUserRelations;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Defaults to 0 until setSelected is called, so initially only a member whose user id is 0
     * would be marked.
     */
    private int relaUserId;

    public TransferGatewayAdapter(Context context, List<FamilyUserRelation> familyUserRelations) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        this.familyUserRelations = familyUserRelations;

    }

    public void setDataChanged(List<FamilyUserRelation> familyUserRelations) {
        // Replacing the list keeps the selected id, so the same member stays marked if still
        // present.
        this.familyUserRelations = familyUserRelations;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows, so the previous selection's icon is hidden and the new one shown in one
     * pass.
     */
    public void setSelected(int relaUserId) {
        this.relaUserId = relaUserId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return familyUserRelations.size();
    }

    @Override
    public Object getItem(int position) {
        return familyUserRelations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FamilyUserRelation familyUserRelation = familyUserRelations.get(position);
        // Views are looked up once per inflated row and cached; recycled rows use the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.key_rela_family_member_item, parent, false);

            holder.iv = convertView.findViewById(R.id.iv);
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.commonSelect_iv = convertView.findViewById(R.id.commonSelect_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(familyUserRelation.getUserPhoto())
                .placeholder(R.drawable.avatar_default).into(holder.iv);
        holder.name_tv.setText(UserInfoUtil.getUserName(familyUserRelation));

        // Selection matches by user id, so it survives reordering. Hiding with GONE in the else
        // branch clears the icon on recycled rows.
        if (familyUserRelation.getUserId() == relaUserId) {
            holder.commonSelect_iv.setVisibility(View.VISIBLE);
        } else {
            holder.commonSelect_iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private RoundAngleImageView iv;
        private TextView name_tv;
        private ImageView commonSelect_iv;
    }

}
