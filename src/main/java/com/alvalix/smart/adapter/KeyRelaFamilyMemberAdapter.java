/*
 * Lists family members in a ListView for linking a key to a user, with a check mark on every
 * member whose user id equals relaUserId. Row 0 is always drawn as the "not related" choice, with
 * a fixed avatar and label, whatever its data holds. Later rows show the member's photo and a name
 * taken from the remark, the user name or a fallback string. setDataChanged replaces the list and
 * the selection together, while setSelected moves only the mark; both redraw through
 * notifyDataSetChanged.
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
import com.alvalix.smart.view.RoundAngleImageView;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.util.StringUtil;

import java.util.List;

public class KeyRelaFamilyMemberAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<FamilyUserRelation> familyUserRelations;
    /**
     * Selection is matched by user id, not by position, so every row with this userId is marked.
     */
    private int relaUserId;


    public KeyRelaFamilyMemberAdapter(Context context, List<FamilyUserRelation> familyUserRelations, int relaUserId) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.familyUserRelations = familyUserRelations;
        this.relaUserId = relaUserId;
    }

    public void setDataChanged(List<FamilyUserRelation> familyUserRelations, int relaUserId) {
        this.familyUserRelations = familyUserRelations;
        this.relaUserId = relaUserId;
        this.notifyDataSetChanged();
    }

    public void setSelected(int relaUserId){
        this.relaUserId = relaUserId;
        this.notifyDataSetChanged();;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        FamilyUserRelation familyUserRelation = familyUserRelations.get(position);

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
        // The check uses position, not content, so the caller's list must put the "not related"
        // entry first. An empty list produces no rows.
        if (position == 0) {
            Glide.with(context).load(R.drawable.avatar_not_associated).into(holder.iv);
            holder.name_tv.setText(R.string.not_rela_family_member);
        } else {
            Glide.with(context).load(familyUserRelation.getUserPhoto()).placeholder(R.drawable.avatar_default).into(holder.iv);
            String familyRem = familyUserRelation.getFamilyRem();
            String userName = familyUserRelation.getUserName();
            // A non-empty family remark wins. Otherwise the user name is used, and if both are
            // empty the unknown-name string is shown. For example, remark "" with user name "A"
            // shows "A".
            if (StringUtil.isEmpty(familyRem)) {
                if(StringUtil.isEmpty(userName)){
                    holder.name_tv.setText(context.getString(R.string.unknow_name));
                }else{
                    holder.name_tv.setText(userName);
                }
            } else {
                holder.name_tv.setText(familyRem);
            }
        }

        // Applies to row 0 too, so the "not related" row is marked only when its own userId equals
        // relaUserId.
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
