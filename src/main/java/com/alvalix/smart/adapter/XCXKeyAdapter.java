/*
 * Binds WeChat temporary keys to list rows, showing key name, phone number, the start and end of
 * the valid period, and a fixed icon.
 */
package com.alvalix.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.util.TimeUtils;

import java.util.List;

public class XCXKeyAdapter  extends BaseQuickAdapter<WeChatTempAuth, BaseViewHolder> {

    public XCXKeyAdapter(int layoutResId, List<WeChatTempAuth> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeChatTempAuth weChatTempAuth) {
        helper.setText(R.id.main_tv, weChatTempAuth.getKeyName());
        // TextUtils.isEmpty treats null and "" alike, so the phone line shows a real number or is
        // cleared.
        if(!TextUtils.isEmpty(weChatTempAuth.getPhoneNo())) {
            helper.setText(R.id.sub_tv,weChatTempAuth.getPhoneNo());
        } else {
            helper.setText(R.id.sub_tv, "");
        }

        // The begin time is multiplied by 1000L into milliseconds before formatting, and the long
        // literal keeps the product in long arithmetic. The end is begin plus vaildTime: begin
        // 1000 with vaildTime 3600 gives 4600, formatted from 4600000 ms.
        helper.setText(R.id.right_top_tv, TimeUtils.millis2StringShort(weChatTempAuth.getBeginTime() * 1000L));
        helper.setText(R.id.right_bottom_tv, TimeUtils.millis2StringShort((weChatTempAuth.getBeginTime() + weChatTempAuth.vaildTime) * 1000L));
        helper.setImageResource(R.id.iv, R.mipmap.lxsq_xcx_icon);
    }
}
