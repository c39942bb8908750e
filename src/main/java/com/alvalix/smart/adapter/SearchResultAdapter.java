/*
 * Binds search results into rows through BaseQuickAdapter, showing a name, an avatar and, when the
 * constructor flag is set, an app-access label. Results of type 3 show the linked user's photo,
 * and every other type shows a fixed mini-program icon.
 */
package com.alvalix.smart.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.model.bo.SearchList;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchList, BaseViewHolder> {
    boolean mIsShowAppauth;
    public SearchResultAdapter(int layoutResId, List<SearchList> data, boolean isShowAppauth) {
        super(layoutResId, data);
        this.mIsShowAppauth = isShowAppauth;
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchList item) {
        // A null or empty name clears the text view.
        if (item.getName() !=null && !item.getName().equals(""))
            helper.setText(R.id.search_result_name, item.getName());
        else
            helper.setText(R.id.search_result_name, "");
        if (item.getResultType()  == 3){
            // A type-3 result without user info shows no image.
            if (item.getHxjKeyGpUserInfo() !=null){
                ImageView head_iv = helper.getView(R.id.iv);
                Glide.with(mContext).load(item.getHxjKeyGpUserInfo().getUserPhoto()).into(head_iv);
            }else{
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv));
            }
        }else{
            ImageView head_iv = helper.getView(R.id.iv);
            Glide.with(mContext).load(R.drawable.key_mini_program).into(head_iv);
        }

        // The label is written only when the flag is true. hasAppAuth 1 shows the open text, and
        // any other value shows the closed text, each with its own fixed color.
        if (mIsShowAppauth){
            if (item.getHasAppAuth() == 1){
                helper.setText(R.id.tv_app_access,R.string.appkey_auth_open);
                helper.setTextColor(R.id.tv_app_access, Color.parseColor("#54D121"));
            }else{
                helper.setText(R.id.tv_app_access,R.string.appkey_auth_close);
                helper.setTextColor(R.id.tv_app_access,Color.parseColor("#999999"));
            }
        }
    }
}
