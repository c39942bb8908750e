/*
 * Backs a two-level expandable list of temporary keys on the BaseMultiItemQuickAdapter item-type
 * mechanism. Level-0 rows are TempKeyGroupInfo headers that expand or collapse their children when
 * tapped. Level-1 rows are TempKeyInfo entries of type 1 or type 2. Type 1 holds a Bluetooth
 * password that is DES-decrypted for display; type 2 holds a WeChatTempAuth with a begin time plus
 * a valid duration. Each row's expiry line compares the current time against its end time. Child
 * taps and long presses are handed to the optional MyItemClickListener.
 */
package com.alvalix.smart.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvalix.smart.R;
import com.alvalix.smart.data.TempKeyGroupInfo;
import com.alvalix.smart.data.TempKeyInfo;
import com.alvalix.smart.util.StringTool;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ExpandableTempKeyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = ExpandableTempKeyAdapter.class.getSimpleName();

    /**
     * These constants must match the item types the MultiItemEntity objects report, because the
     * constructor maps each one to its layout and convert switches on it.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Copied once from ServerInfoDao when the class loads, and used as the DES key for every
     * Bluetooth password row.
     */
    private static final String DESKey = ServerInfoDao.DESKeyStr;

    /**
     * May be null, so both child click handlers check it before calling.
     */
    private MyItemClickListener myItemClickListener;

    public ExpandableTempKeyAdapter(List<MultiItemEntity> data, MyItemClickListener myItemClickListener) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TempKeyGroupInfo lv0 = (TempKeyGroupInfo) multiItemEntity;
                // The arrow icon is chosen from the group's current expanded flag, so it is only
                // updated when the header is rebound.
                holder.setText(R.id.title, lv0.title).setText(R.id.sub_title, lv0.subTitle).setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.small_triangle : R.drawable.small_triangle_right);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time,
                        // because expanding or collapsing earlier groups shifts later rows.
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
                final TempKeyInfo lv1 = (TempKeyInfo) multiItemEntity;
                // The suffix text is read through the sub_tv view's context; both child types
                // reuse it.
                String willExpire = holder.getView(R.id.sub_tv).getContext().getString(R.string.TempKeyItemWillExpire);
                if(lv1.getType() == 1){//蓝牙密码
                    BlueToothTempPsw  blueToothTempPsw = lv1.getBlueToothTempPsw();
                    // Starts as an empty array, so if decryption throws, the exception is only
                    // printed and an empty key is formatted instead of the row failing.
                    byte[] decryReslut = new byte[0];
                    try {
                        decryReslut = DESTool.decrypt(blueToothTempPsw.getTempKey(), DESKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // new String(byte[]) decodes with the platform default charset.
                    String key = new String(decryReslut);
                    holder.setText(R.id.main_tv, StringTool.formatPwd(key, 4));
                    if(blueToothTempPsw.getEndTime() != null){
                        // The end time is a string parsed with the pattern "yyyy-MM-dd HH:mm" in
                        // the default locale. It is shown as expired once the current millis pass
                        // it; otherwise the raw end-time string is shown followed by the suffix.
                        if(TimeUtils.getNowMills() > TimeUtils.string2Millis(blueToothTempPsw.getEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))){
                            holder.setText(R.id.sub_tv, R.string.TempKeyItemExpire);
                        }else{
                            holder.setText(R.id.sub_tv, blueToothTempPsw.getEndTime() + " " + willExpire);
                        }
                    }else{
                        holder.setText(R.id.sub_tv, "");
                    }
                    holder.setImageResource(R.id.iv, R.drawable.key_temporary);
                }else if(lv1.getType() == 2){
                    WeChatTempAuth weChatTempAuth = lv1.getWeChatTempAuth();
                    holder.setText(R.id.main_tv, weChatTempAuth.getKeyName());
                    // WeChat times are in seconds: a begin time of 1000 and a valid time of 3600
                    // give an end of 4600. The row counts as expired when now/1000 exceeds 4600.
                    long endTime = weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime();
                    if(TimeUtils.getNowMills() / 1000 > endTime){
                        holder.setText(R.id.sub_tv, R.string.TempKeyItemExpire);
                    }else{
                        // Recomputes the same end time in milliseconds for display; 4600 s becomes
                        // 4600000 ms.
                        holder.setText(R.id.sub_tv, TimeUtils.millis2StringShort(weChatTempAuth.getBeginTime() * 1000L + weChatTempAuth.vaildTime * 1000L) + " " + willExpire);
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
                        // Returns true only when a listener handled the long press; with no
                        // listener, false lets the view treat it as unconsumed.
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
     * Implemented by the host screen to receive the TempKeyInfo behind a tapped or long-pressed
     * child row.
     */
    public interface MyItemClickListener {
        void onClick(TempKeyInfo tempKeyInfo);
        void onLongClick(TempKeyInfo tempKeyInfo);
    }

}
