/*
 * Binds a lock's home menu (HomeMenuBean items) to the grid under the unlock button: the title
 * from its string resource, the icon, a message bubble for a nonzero notify count, and the white
 * foreground for a disabled entry (enable 1). HomeFragment sets the span sizes and handles taps by
 * menu type.
 */
package com.alvalix.smart.hxj3_0.ui.home;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    public HomeMenuAdapter() {
        super(R.layout.more_menu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.menu_title, mContext.getString(item.getGridMenuTitles()));
        helper.setImageResource(R.id.menu_res, item.getGridMenuRes());
        helper.setVisible(R.id.bubble, item.getNotifyNum() != 0);
        if (item.getEnable() == 1) {
            helper.itemView.setForeground(ContextCompat.getDrawable(mContext, R.color.white_foreground));
        } else {
            helper.itemView.setForeground(ContextCompat.getDrawable(mContext, R.color.transparent));
        }
    }
}
