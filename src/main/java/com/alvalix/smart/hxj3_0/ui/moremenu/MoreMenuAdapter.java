/*
 * Binds HomeMenuBean items to grid cells: a title from a string resource id, an icon, a message
 * bubble shown for any nonzero notify count, and a foreground overlay chosen by the enable flag.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;

public class MoreMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

  public MoreMenuAdapter() {
    super(R.layout.more_menu_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeMenuBean item) {
    helper.setText(R.id.menu_title, mContext.getString(item.getGridMenuTitles()));
    helper.setImageResource(R.id.menu_res, item.getGridMenuRes());
    //设置菜单消息气泡
    helper.setVisible(R.id.bubble, item.getNotifyNum()!=0);

    // An enable value of 1 gets the white foreground; every other value gets a transparent one.
    if (item.getEnable() == 1) {
      helper.itemView.setForeground(ContextCompat.getDrawable(mContext, R.color.white_foreground));
    } else {
      helper.itemView.setForeground(ContextCompat.getDrawable(mContext, R.color.transparent));
    }
  }
}
