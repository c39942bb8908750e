/*
 * Binds each TempKeyAuth to one row of a single-layout list. Only records whose key type is 2 and
 * add mode is 3 get their views written. The right-hand pair of labels shows either a permanent
 * label or a start/end time range. A badge text, an icon and a formatted password are chosen from
 * the effective type.
 */
package com.alvalix.smart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.util.StringTool;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.util.TimeUtils;

import java.util.List;

/**
 * The layout id is supplied by the caller, so that layout must contain right_top_tv,
 * right_bottom_tv, sub_tv, iv and main_tv, because convert writes all of them.
 */
public class DynameicKeyAdapter extends BaseQuickAdapter<TempKeyAuth, BaseViewHolder> {

    public DynameicKeyAdapter(int layoutResId, List<TempKeyAuth> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TempKeyAuth tempKeyAuth) {
        // Items failing this check get nothing written in convert.
        if(tempKeyAuth.getKeyType() == 2 && tempKeyAuth.getKeyAddMode() == 3){
            String psw = tempKeyAuth.getPassword();
            // Effective type 3 shows the forver label with a blank bottom line, so no time range
            // is shown for it.
            if(tempKeyAuth.getEffectiveType() == 3){
                baseViewHolder.setText(R.id.right_top_tv, R.string.forver);
                baseViewHolder.setText(R.id.right_bottom_tv, "");
            }else{
                // A zero end time is treated as "no range", and both labels are blanked rather
                // than formatting the start time alone.
                if(tempKeyAuth.getValidEndTime() != 0){
                    // Valid times are stored in seconds and multiplied by 1000L to get the
                    // milliseconds millis2String expects; for example 1700000000 becomes
                    // 1700000000000 ms.
                    baseViewHolder.setText(R.id.right_top_tv, "" + TimeUtils.millis2String(tempKeyAuth.getValidStartTime() * 1000L));
                    baseViewHolder.setText(R.id.right_bottom_tv, "" + TimeUtils.millis2String(tempKeyAuth.getValidEndTime() * 1000L));
                }else{
                    baseViewHolder.setText(R.id.right_top_tv, "");
                    baseViewHolder.setText(R.id.right_bottom_tv, "");
                }
            }

            // Any effective type other than 3, 4 or 5 falls to the final branch with the
            // limit_label text and its icon.
            if(tempKeyAuth.getEffectiveType() == 3){
                baseViewHolder.setText(R.id.sub_tv, R.string.forver);
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.list_yj_icon);
                psw = StringTool.formatPwd(psw, 4);
            }else if(tempKeyAuth.getEffectiveType() == 4){
                baseViewHolder.setText(R.id.sub_tv, R.string.one_time);
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.list_ycx_icon);
                // Effective type 4 is the only case formatted with 3 instead of 4.
                psw = StringTool.formatPwd(psw, 3);
            }else if(tempKeyAuth.getEffectiveType() == 5){
                baseViewHolder.setText(R.id.sub_tv, R.string.cycle);
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.list_zq_icon);
                psw = StringTool.formatPwd(psw, 4);
            }else{
                baseViewHolder.setText(R.id.sub_tv, R.string.limit_label);
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.list_xs_icon);
                psw = StringTool.formatPwd(psw, 4);
            }
            // The password written here is the formatted value from the branch above, not the raw
            // stored one.
            baseViewHolder.setText(R.id.main_tv, psw);
        }
    }
}
