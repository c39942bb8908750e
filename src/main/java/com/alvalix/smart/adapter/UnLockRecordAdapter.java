/*
 * Binds unlock log entries into rows through the shared CommonAdapter, which calls convert for
 * each item with a view holder for the layout passed to the constructor. Each row shows the unlock
 * time, the key type followed by an "unlock" word, and an account prefix followed by the key id.
 */
package com.alvalix.smart.adapter;

import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.adapter.base.CommonAdapter;
import com.alvalix.smart.adapter.base.ViewHolder;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.ble.bean.LockLog;
import com.talrilia.smart.util.PhoneUtil;

import java.util.List;

public class UnLockRecordAdapter extends CommonAdapter<LockLog> {

    public UnLockRecordAdapter(Context mContext, int mLayoutId, List<LockLog> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, LockLog lockKeyLog, int position) {
        // The locale is checked on every bind, so Chinese devices get one date format and all
        // others the English one.
        boolean isChinese = PhoneUtil.isCN(mContext);
        long unlockTime = lockKeyLog.getUnlockTime();
        holder.setText(R.id.unlockTime_tv, isChinese ? DateUtil.milliSecondToYmdHms(unlockTime)
                : DateUtil.milliSecondToYmdHmsEn(unlockTime));
        // The row text is the key-type name, a space, then the localized unlock word.
        holder.setText(R.id.unLockRecord_tv, LockUtil.getKeyType(lockKeyLog.getKeyType()) + " " + mContext.getString(R.string.unlock));
        // The key id is appended directly after the account prefix string, with no separator added
        // here.
        holder.setText(R.id.unlockUser_tv, mContext.getString(R.string.account_user) + lockKeyLog.getKeyId());
    }
}
