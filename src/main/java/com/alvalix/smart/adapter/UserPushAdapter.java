/*
 * Shows user push messages in three row layouts: picture messages, messages that ask the user to
 * act, and plain text messages. getItemViewType sorts each UserPush by its push type, and getView
 * uses that same type to choose the layout to inflate, the holder kept in the row's tag, and the
 * fields to fill. The list only hands back a recycled row for the same view type, so the tag cast
 * always matches its case. The list reference is shared with the caller, and setDataChanged
 * replaces it and redraws.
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
import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.model.bo.RelatedOperation;

import java.util.List;

import org.json.JSONException;

public class UserPushAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<UserPush> userPushs;

    /**
     * Row type codes returned by getItemViewType. They must stay within 0 to getViewTypeCount()
     * minus 1, because the list uses them as indexes into its recycle pools.
     */
    private static final int GRAPHIC_MESSAGE_ITEM = 0;
    private static final int DEAL_MESSAGE_ITEM = 1;
    private static final int NORMAL_MESSAGE_ITEM = 2;

    public UserPushAdapter(Context context, List<UserPush> userPushs) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.userPushs = userPushs;
    }

    /**
     * Swaps in the new list and redraws, so every row is rebound from the new list by position.
     */
    public void setDataChanged(List<UserPush> userPushs) {
        this.userPushs = userPushs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userPushs.size();
    }

    @Override
    public Object getItem(int position) {
        return userPushs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when items are added or removed.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes getItemViewType can return, which is the three
        // constants above.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 shows a picture; types 1, 3, 11 and 26 carry an action the user can accept
        UserPush userPush = userPushs.get(position);

        Integer pushType = userPush.getPushType();
        String relatedOperation = userPush.getRelatedOperation();

        // A missing push type is checked first so that the comparisons below can unbox pushType.
        // For example, 11 gives a deal row and 5 falls through to a plain row.
        if(pushType == null){
            return NORMAL_MESSAGE_ITEM;
        }else if(pushType == 0){
            return GRAPHIC_MESSAGE_ITEM;
        }else if(pushType == 1 || pushType == 3 || pushType == 11 || pushType == 26){
            return DEAL_MESSAGE_ITEM;
        }else{
            return NORMAL_MESSAGE_ITEM;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserPush userPush = userPushs.get(position);
        Integer pushType = userPush.getPushType();
        int isDeal = userPush.getIsDeal();
        GraphicViewHolder graphicViewHolder = null;
        NormalViewHolder normalViewHolder = null;
        DealViewHolder dealViewHolder = null;
        // Calling the same method the list uses keeps the layout, the holder and any recycled view
        // in step for this row.
        int type = getItemViewType(position);
        // A new row inflates its layout against parent for layout params without attaching it. It
        // then caches the child views in a holder stored as the tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            switch (type) {
                case GRAPHIC_MESSAGE_ITEM:
                    graphicViewHolder = new GraphicViewHolder();
                    convertView = mInflater.inflate(R.layout.user_push_graphic, parent, false);
                    graphicViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
                    graphicViewHolder.createTime_tv = convertView.findViewById(R.id.createTime_tv);
                    graphicViewHolder.iv = convertView.findViewById(R.id.iv);
                    graphicViewHolder.content_tv = convertView.findViewById(R.id.content_tv);
                    convertView.setTag(graphicViewHolder);
                    break;
                case DEAL_MESSAGE_ITEM:
                    dealViewHolder = new DealViewHolder();
                    convertView = mInflater.inflate(R.layout.user_push_deal, parent, false);
                    dealViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
                    dealViewHolder.createTime_tv = convertView.findViewById(R.id.createTime_tv);
                    dealViewHolder.content_tv = convertView.findViewById(R.id.content_tv);
                    dealViewHolder.click_tv = convertView.findViewById(R.id.click_tv);
                    convertView.setTag(dealViewHolder);
                    break;
                case NORMAL_MESSAGE_ITEM:
                    normalViewHolder = new NormalViewHolder();
                    convertView = mInflater.inflate(R.layout.user_push_normal, parent, false);
                    normalViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
                    normalViewHolder.createTime_tv = convertView.findViewById(R.id.createTime_tv);
                    normalViewHolder.content_tv = convertView.findViewById(R.id.content_tv);
                    convertView.setTag(normalViewHolder);
                    break;
            }
        } else {
            // A recycled row of this type already carries the matching holder in its tag.
            switch (type) {
                case GRAPHIC_MESSAGE_ITEM:
                    graphicViewHolder = (GraphicViewHolder) convertView.getTag();
                    break;
                case DEAL_MESSAGE_ITEM:
                    dealViewHolder = (DealViewHolder) convertView.getTag();
                    break;
                case NORMAL_MESSAGE_ITEM:
                    normalViewHolder = (NormalViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case GRAPHIC_MESSAGE_ITEM:
                graphicViewHolder.title_tv.setText(userPush.getPushTitle());
                graphicViewHolder.createTime_tv.setText(userPush.getCreateTime());
                graphicViewHolder.content_tv.setText(userPush.getPushContent());
                // The picture address is inside the related operation text, which is parsed as
                // JSON. A parse error is printed, and the row keeps its text with no picture.
                Glide.with(context).load((String) null).into(graphicViewHolder.iv);
                try {
                    String relatedOpertion = userPush.getRelatedOperation();
                    RelatedOperation operation = ParseTableData.parseRelatedOperation(relatedOpertion);
                    // Glide loads the photo into the image view asynchronously. No load starts
                    // when parsing gives null.
                    if(operation != null){
                        Glide.with(context).load(operation.getPushPhoto()).into(graphicViewHolder.iv);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case DEAL_MESSAGE_ITEM:
                dealViewHolder.title_tv.setText(userPush.getPushTitle());
                dealViewHolder.createTime_tv.setText(userPush.getCreateTime());
                dealViewHolder.content_tv.setText(userPush.getPushContent());
                // An isDeal of 1 marks the action as handled and shows that label instead of a
                // prompt. Any other value shows the prompt for the push type, so type 3 gets the
                // lock access request prompt.
                if (isDeal == 1) {
                    dealViewHolder.click_tv.setText(R.string.is_deal);
                } else {
                    // pushType is non-null here, because a deal row needs one of the four listed
                    // values.
                    if(pushType == 3){
                        dealViewHolder.click_tv.setText(R.string.click_to_accept_lock_access_apply);
                    }else if(pushType == 1){
                        dealViewHolder.click_tv.setText(R.string.click_to_accept_family_member_invite);
                    }else if(pushType == 11){
                        dealViewHolder.click_tv.setText(R.string.click_to_update_gateway_firmware);
                    }else if(pushType == 26){
                        dealViewHolder.click_tv.setText(R.string.click_to_accept_auth);
                    }
                }
                break;
            case NORMAL_MESSAGE_ITEM:
                normalViewHolder.title_tv.setText(userPush.getPushTitle());
                normalViewHolder.createTime_tv.setText(userPush.getCreateTime());
                normalViewHolder.content_tv.setText(userPush.getPushContent());
                break;
        }

        return convertView;
    }

    /**
     * Holds the four child views of a picture row so rebinding reuses them.
     */
    private class GraphicViewHolder {
        private TextView title_tv;
        private TextView createTime_tv;
        private ImageView iv;
        private TextView content_tv;
    }

    /**
     * Holds a deal row's views; click_tv shows either the action prompt or the handled label.
     */
    private class DealViewHolder {
        private TextView title_tv;
        private TextView createTime_tv;
        private TextView content_tv;
        private TextView click_tv;
    }

    private class NormalViewHolder {
        private TextView title_tv;
        private TextView createTime_tv;
        private TextView content_tv;
    }

}
