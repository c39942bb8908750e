/*
 * Supplies rows for the family-member labels used with Tmall Genie. Each row shows a relation
 * avatar chosen by family type, the label name, and either the bound user's name or a gray "not
 * set" text. The list comes from the label-list event's getTmallFamilyLabelList. setDataChanged
 * swaps in a new event's list and redraws. Rows are recycled through a ViewHolder held in the view
 * tag.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.TmallLabelInfo;
import com.talrilia.smart.event.AppTmallFamilyLabelListEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家庭成员适配器
 *
 */
public class TmallFamilyAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so a null event in the constructor yields zero rows instead of
     * failing in getCount.
     */
    private List<TmallLabelInfo> tmallFamilysArrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public TmallFamilyAdapter(Context context, AppTmallFamilyLabelListEvent event) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        // Only a non-null event replaces the empty default; setDataChanged has no such check and
        // calls the event directly.
        if (event != null) {
            tmallFamilysArrayList = event.getTmallFamilyLabelList();
        }

    }

    public void setDataChanged(AppTmallFamilyLabelListEvent event) {
        tmallFamilysArrayList = event.getTmallFamilyLabelList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tmallFamilysArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return tmallFamilysArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not tied to a label.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TmallLabelInfo info = tmallFamilysArrayList.get(position);
        // New rows are inflated and their views cached once; recycled rows reuse the stored
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.common_roundheader_item, parent, false);

            holder.iv = convertView.findViewById(R.id.iv);
            holder.main_tv = convertView.findViewById(R.id.main_tv);
            holder.sub_tv = convertView.findViewById(R.id.sub_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 1:父亲 2:母亲 3:爷爷 4:奶奶 5:儿子 6:女儿
        int id;
        // Any type outside 1 to 6, including 0, gets the default avatar.
        switch (info.getFamilyType()) {
            case 1:
                id = R.drawable.avatar_father;
                break;
            case 2:
                id = R.drawable.avatar_mother;
                break;
            case 3:
                id = R.drawable.avatar_grandfather;
                break;
            case 4:
                id = R.drawable.avatar_grandmother;
                break;
            case 5:
                id = R.drawable.avatar_son;
                break;
            case 6:
                id = R.drawable.avatar_daughter;
                break;
            default:
                id = R.drawable.avatar_default;
                break;
        }

        // The drawable id is loaded through Glide like a remote image, replacing any avatar the
        // recycled row showed.
        Glide.with(context).load(id).placeholder(R.drawable.avatar_default).into(holder.iv);
        holder.main_tv.setText(info.getLabelName());

        // An empty or null user name shows the "not set" string in gray, otherwise the name in
        // black. Text and color are both set in each branch so a recycled row never keeps the
        // other state's color.
        if (TextUtils.isEmpty(info.getUserName())) {
            holder.sub_tv.setText(context.getString(R.string.not_setted));
            holder.sub_tv.setTextColor(context.getResources().getColor(R.color.gray_3));
        } else {
            holder.sub_tv.setText(info.getUserName());
            holder.sub_tv.setTextColor(context.getResources().getColor(R.color.black_2));
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView main_tv;
        private TextView sub_tv;
    }

}
