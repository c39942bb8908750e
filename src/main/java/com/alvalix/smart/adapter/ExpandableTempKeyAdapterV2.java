/*
 * Backs the second expandable temporary-key list, with TempKeyGroupInfoV2 headers and
 * TempKeyInfoV2 children sharing the same two layouts. Headers toggle expansion on tap. Type 1
 * children show a TempKeyAuth by name, or by password for one narrow case, with an expiry line
 * built from its end time in seconds. Type 2 children show a WeChatTempAuth and are marked with
 * the freeze text whenever its state is not 3. Child clicks and long presses go to the optional
 * MyItemClickListener.
 */
package com.alvalix.smart.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvalix.smart.R;
import com.alvalix.smart.data.TempKeyGroupInfoV2;
import com.alvalix.smart.data.TempKeyInfoV2;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.util.TimeUtils;

import java.util.List;

public class ExpandableTempKeyAdapterV2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = ExpandableTempKeyAdapterV2.class.getSimpleName();

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * May be null; the child click handlers check it before each call.
     */
    private MyItemClickListener myItemClickListener;

    public ExpandableTempKeyAdapterV2(List<MultiItemEntity> data, MyItemClickListener myItemClickListener) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TempKeyGroupInfoV2 lv0 = (TempKeyGroupInfoV2) multiItemEntity;
                holder.setText(R.id.title, lv0.title).setText(R.id.sub_title, lv0.subTitle).setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.small_triangle : R.drawable.small_triangle_right);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at click time because rows move as other
                        // groups expand or collapse.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if(lv0.isExpanded()){
                            collapse(pos);
                        }else{
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final TempKeyInfoV2 lv1 = (TempKeyInfoV2) multiItemEntity;
                if(lv1.getType() == 1){//密码
                    TempKeyAuth tempKeyAuth = lv1.getTempKeyAuth();
                    // Cleared first so a recycled view never keeps the previous row's text when
                    // none of the branches below writes one.
                    holder.setText(R.id.main_tv, "");
                    // With no key name, the password is shown only when the key type is 2, the add
                    // mode is 3 and the effective type is 4; every other unnamed key keeps the
                    // blank text.
                    if(tempKeyAuth != null && (tempKeyAuth.getKeyName() == null || tempKeyAuth.getKeyName().equals(""))){
                        if(tempKeyAuth.getKeyType() == 2 && tempKeyAuth.getKeyAddMode() == 3){
                            if(tempKeyAuth.getEffectiveType() == 4) holder.setText(R.id.main_tv, tempKeyAuth.getPassword());
                        }
                    }else if(tempKeyAuth != null){
                        holder.setText(R.id.main_tv, tempKeyAuth.getKeyName());
                    }
                    // Blanked up front for the same recycling reason; it stays blank when the auth
                    // is null or its end time is 0.
                    holder.setText(R.id.sub_tv, "");
                    if(tempKeyAuth != null){
                        if(tempKeyAuth.getValidEndTime() != 0){
                            // Valid end times are seconds, so the current millis are divided by
                            // 1000 before comparing; an end time of 5000 is expired once now
                            // reaches 5001000 ms.
                            if(TimeUtils.getNowMills()/1000 > tempKeyAuth.getValidEndTime()){
                                holder.setText(R.id.sub_tv, R.string.TempKeyItemExpire);
                            }else{
                                String willExpire = holder.getView(R.id.sub_tv).getContext().getString(R.string.TempKeyItemWillExpire);
                                // Not expired: the end time, turned into milliseconds, is
                                // formatted and followed by the will-expire suffix.
                                holder.setText(R.id.sub_tv, TimeUtils.millis2String(tempKeyAuth.getValidEndTime()* 1000L) + " " + willExpire);
                            }
                        }
                    }
                    holder.setImageResource(R.id.iv, R.drawable.key_temporary);
                }else if(lv1.getType() == 2){
                    final WeChatTempAuth weChatTempAuth = lv1.getWeChatTempAuth();
                    holder.setText(R.id.main_tv, weChatTempAuth.getKeyName());
                    // End time in seconds is begin plus valid duration; for example 1000 + 3600 =
                    // 4600.
                    long endTime = weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime();
                    if(TimeUtils.getNowMills()/1000 > endTime){
                        holder.setText(R.id.sub_tv, R.string.TempKeyItemExpire);
                    }else{
                        holder.setText(R.id.sub_tv, TimeUtils.millis2StringShort((weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime()) * 1000L) + " " + mContext.getString(R.string.TempKeyItemWillExpire));
                    }
                    // Runs after the expiry text is set, so any state other than 3 overrides both
                    // the expired and the will-expire text with the freeze label.
                    if(weChatTempAuth.getState() != 3){
                        holder.setText(R.id.sub_tv, R.string.freeze);
                    }
                    holder.setImageResource(R.id.iv, R.drawable.key_mini_program);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if(myItemClickListener != null){
                            myItemClickListener.onClick(lv1);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Consumes the long press only when a listener exists; otherwise false is
                        // returned.
                        if(myItemClickListener != null){
                            myItemClickListener.onLongClick(lv1);
                            return true;
                        }
                        return false;
                    }
                });
                break;
        }
    }


    /**
     * Receives the TempKeyInfoV2 of the child row that was tapped or long-pressed.
     */
    public interface MyItemClickListener {
        void onClick(TempKeyInfoV2 tempKeyInfo);
        void onLongClick(TempKeyInfoV2 tempKeyInfo);
    }

}
