/*
 * Binds a mixed search list, where each SearchListMuilt item's view type selects both its layout
 * and the branch of convert that fills it. Type 2 shows a key group with its name, admin label,
 * avatar and key-type icons. Type 3 shows a temporary authorization with its name, phone number
 * and a begin-to-end time range. Type 4 shows a temporary password with its validity and a
 * formatted password. Types 3 and 4 share one layout, and type 1 has a layout but no branch in
 * convert, so its rows are only inflated.
 */
package com.alvalix.smart.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.util.StringTool;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.SearchListMuilt;
import com.talrilia.smart.util.TimeUtils;

import java.util.List;

public class SearchResultMultipleAdapter extends BaseMultiItemQuickAdapter<SearchListMuilt, BaseViewHolder> {
    private static final String TAG = "SearchResultMultipleAda";
    
    public SearchResultMultipleAdapter(List<SearchListMuilt> data) {
        super(data);
        // Each number is paired with the view type an item reports, and convert switches on the
        // same numbers.
        addItemType(1, R.layout.common_item);
        addItemType(2, R.layout.fragment_lockuser);
        addItemType(3, R.layout.item_expandable_lv1);
        addItemType(4, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListMuilt item) {
        switch (helper.getItemViewType()) {
            case 2:
                KeyGroupInfo keyinfo = item.getmKeyGroup();
                helper.setText(R.id.user_username_tv, keyinfo.getKeyGroupName());
                // setGone with true shows the admin label only when getIsAdmin returns 1.
                helper.setGone(R.id.userlable_tv,keyinfo.getIsAdmin() == 1);

                Glide.with(mContext).load(keyinfo.getKeyGroupPic())
                        .placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).crossFade().into((ImageView) helper.getView(R.id.iv));

                // The five key-type icons are hidden first, so the loop below only has to reveal
                // the bits that are set.
                helper.setGone(R.id.home_item_iv_app, false)
                        .setGone(R.id.home_item_iv_card, false)
                        .setGone(R.id.home_item_iv_fingger, false)
                        .setGone(R.id.home_item_iv_password, false)
                        .setGone(R.id.home_item_iv_remote, false);

                // Example: 10 is binary 1010, four digits long. The loop sees remainders 0, 1, 0,
                // 1 for i from 0 to 3, so it shows the password icon (bit 1) and the remote icon
                // (bit 3). Bits with no case, such as 4 to 6, show nothing.
                int allow_key_type = keyinfo.getContainKeyType();
                if (allow_key_type!=0) {
                    // walk every bit of the original key type mask
                    int keyTypeLength = Integer.toBinaryString(allow_key_type).length();
                    int i = 0;
                    while (i < keyTypeLength) {
                        if (allow_key_type % 2 == 1) {
                            switch (i) {
                                case 0:
                                    helper.setVisible(R.id.home_item_iv_fingger, true);
                                    break;
                                case 1:
                                    helper.setVisible(R.id.home_item_iv_password, true);
                                    break;
                                case 2:
                                    helper.setVisible(R.id.home_item_iv_card, true);
                                    break;
                                case 3:
                                    helper.setVisible(R.id.home_item_iv_remote, true);
                                    break;
                                case 7:
                                    helper.setVisible(R.id.home_item_iv_app, true);
                                    break;
                            }
                        }
                        allow_key_type = allow_key_type / 2;
                        i++;
                    }
                }
                break;
            case 3:
                WeChatTempAuth weChatTempAuth = item.getmWechat();
                helper.setText(R.id.main_tv, weChatTempAuth.getKeyName());
                // An empty phone number clears sub_tv.
                if (!TextUtils.isEmpty(weChatTempAuth.getPhoneNo())) {
                    helper.setText(R.id.sub_tv, weChatTempAuth.getPhoneNo());
                } else {
                    helper.setText(R.id.sub_tv, "");
                }
                // Times are multiplied by 1000L to turn seconds into the milliseconds TimeUtils
                // takes. The long literal keeps the product from overflowing int.
                helper.setText(R.id.right_top_tv, TimeUtils.millis2StringShort(weChatTempAuth.getBeginTime() * 1000L));
                // The end is begin plus vaildTime, summed before scaling, so both must be in the
                // same unit.
                helper.setText(R.id.right_bottom_tv, TimeUtils.millis2StringShort((weChatTempAuth.getBeginTime() + weChatTempAuth.vaildTime) * 1000L));
                helper.setImageResource(R.id.iv,R.mipmap.lxsq_xcx_icon);

                break;
            case 4:  // 临时密码
                TempKeyAuth tempKeyAuth = item.getmTempKeyList();
                String digits;
                // Only key type 2 added with mode 3 is filled in; any other combination writes
                // nothing in this branch.
                if (tempKeyAuth.getKeyType() == 2 && tempKeyAuth.getKeyAddMode() == 3) {
                    String password = tempKeyAuth.getPassword();
                    // Effective type 3 shows the forever text instead of a time range. Otherwise a
                    // range is written when the end time is non-zero, and cleared when it is zero.
                    if (tempKeyAuth.getEffectiveType() == 3) {
                        helper.setText(R.id.right_top_tv, R.string.forver);
                        helper.setText(R.id.right_bottom_tv, "");
                    } else if (tempKeyAuth.getValidEndTime() != 0) {
                        helper.setText(R.id.right_top_tv, TimeUtils.millis2String(tempKeyAuth.getValidStartTime() * 1000L) + "");
                        helper.setText(R.id.right_bottom_tv, TimeUtils.millis2String(tempKeyAuth.getValidEndTime() * 1000L) + "");

                    } else {
                        helper.setText(R.id.right_top_tv, "");
                        helper.setText(R.id.right_bottom_tv, "");
                    }
                    // The effective type picks the label, the icon and the second argument to
                    // formatPwd. Type 4 uses 3, while 3, 5 and any other value use 4.
                    if (tempKeyAuth.getEffectiveType() == 3) {
                        helper.setText(R.id.sub_tv, R.string.forver);
                        helper.setImageResource(R.id.iv,R.mipmap.list_yj_icon);
                        digits = StringTool.formatPwd(password, 4);
                    } else if (tempKeyAuth.getEffectiveType() == 4) {
                        helper.setText(R.id.sub_tv, R.string.one_time);
                        helper.setImageResource(R.id.iv,R.mipmap.list_ycx_icon);
                        digits = StringTool.formatPwd(password, 3);
                    } else if (tempKeyAuth.getEffectiveType() == 5) {
                        helper.setText(R.id.sub_tv, R.string.cycle);
                        helper.setImageResource(R.id.iv,R.mipmap.list_zq_icon);
                        digits = StringTool.formatPwd(password, 4);
                    } else {
                        helper.setText(R.id.sub_tv, R.string.limit_label);
                        helper.setImageResource(R.id.iv,R.mipmap.list_xs_icon);
                        digits = StringTool.formatPwd(password, 4);
                    }
                    helper.setText(R.id.main_tv, digits);
                }
                break;
        }
    }


}
