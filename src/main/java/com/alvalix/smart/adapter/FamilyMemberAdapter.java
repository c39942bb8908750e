/*
 * Feeds a ListView-style widget with one row per FamilyUserRelation, using the view-holder pattern
 * to reuse inflated rows. Each row loads the user photo through Glide and shows a name and a
 * second line produced by UserInfoUtil.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.RoundAngleImageView;
import com.talrilia.smart.bo.FamilyUserRelation;

import java.util.List;

public class FamilyMemberAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<FamilyUserRelation> familyUserRelations;

    public FamilyMemberAdapter(Context context, List<FamilyUserRelation> familyUserRelations) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.familyUserRelations = familyUserRelations;
    }

    /**
     * Swaps in the new list reference and asks the attached view to redraw. A null list would make
     * getCount throw.
     */
    public void setDataChanged(List<FamilyUserRelation> familyUserRelations){
        this.familyUserRelations = familyUserRelations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return familyUserRelations.size() ;
    }

    @Override
    public Object getItem(int position) {
        return familyUserRelations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FamilyUserRelation familyUserRelation = familyUserRelations.get(position);
        // A new row is inflated and its views are cached in a tag holder only the first time;
        // recycled rows reuse the holder and skip findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.common_secondary_text_item,parent,false);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.top_tv = convertView.findViewById(R.id.top_tv);
            holder.bottom_tv = convertView.findViewById(R.id.bottom_tv);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // The placeholder shows while the photo loads. Loading into the recycled image view lets
        // Glide replace any request still pending for the row's previous user.
        Glide.with(context).load(familyUserRelation.getUserPhoto()).placeholder(R.drawable.avatar_default)
                .into(holder.iv);
        holder.top_tv.setText(UserInfoUtil.getUserName(context, familyUserRelation));
        holder.bottom_tv.setText(UserInfoUtil.getRelaNum(context, familyUserRelation));
        return convertView;
    }

    private class ViewHolder{
        private TextView top_tv,bottom_tv;
        private RoundAngleImageView iv;
    }
}
