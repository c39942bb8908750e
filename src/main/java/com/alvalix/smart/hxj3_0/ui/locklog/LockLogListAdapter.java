/*
 * Shows a lock's log list built by LockLogActivity: day headers (type 1), log rows with and
 * without a title (types 2 and 4) and the alarm row after a WARN or ERROR log (type 3). A log row
 * shows the time and alert text, the title, a coloured level dot and an avatar: the lock's photo
 * for events the lock raises itself, the user's photo for everything else. The camera icon shows
 * when the row has a camera and the log type can be played back; it and the alarm row report taps
 * through the item-child listener, with the log's creation time as a tag on the tapped view.
 */
package com.alvalix.smart.hxj3_0.ui.locklog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;

import java.util.List;

public class LockLogListAdapter extends BaseMultiItemQuickAdapter<LockLogMultipleItem, BaseViewHolder> {

    /**
     * Log types raised by the lock itself (alarms, state changes); their avatar is the lock photo.
     */
    private static final int[] LOCK_EVENT_TYPES = {1, 2, 3, 5, 6, 10, 11, 12, 13, 14, 15, 16, 17, 18,
            20, 21, 22, 23, 25, 26, 27, 28, 30, 31, 32};

    private final DoorLockInfo doorLockInfo;

    public LockLogListAdapter(DoorLockInfo doorLockInfo, List<LockLogMultipleItem> data) {
        super(data);
        this.doorLockInfo = doorLockInfo;
        addItemType(LockLogMultipleItem.TYPE_TITLE, R.layout.locklog_item_title);
        addItemType(LockLogMultipleItem.TYPE_LOG, R.layout.locklog_item_single);
        addItemType(LockLogMultipleItem.TYPE_WARN, R.layout.locklog_item_warn);
        addItemType(LockLogMultipleItem.TYPE_LOG_NO_TITLE, R.layout.locklog_item_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockLogMultipleItem item) {
        switch (helper.getItemViewType()) {
            case LockLogMultipleItem.TYPE_TITLE:
                helper.setText(R.id.title_str, item.getDayStr());
                break;
            case LockLogMultipleItem.TYPE_WARN:
                View warn = helper.getView(R.id.warn_ll);
                warn.setTag(R.id.tag_door_lock_log_create_time, item.getDoorLockLog().getCreateTime());
                helper.addOnClickListener(R.id.warn_ll);
                break;
            default:
                convertLog(helper, item);
                break;
        }
    }

    private void convertLog(BaseViewHolder helper, LockLogMultipleItem item) {
        DoorLockLog log = item.getDoorLockLog();
        String alert = log.getLogAlert() == null ? "" : log.getLogAlert();
        helper.setText(R.id.tv_timeStr, item.getTimeStr() + "  " + alert);
        // A row without a title (type 4) hides the content line.
        if (TextUtils.isEmpty(log.getLogTitle())) {
            helper.setGone(R.id.tv_contentStr, false);
        } else {
            helper.setGone(R.id.tv_contentStr, true);
            helper.setText(R.id.tv_contentStr, log.getLogTitle());
        }
        // WARN and ERROR give the red dot, every other level the blue one.
        if ("WARN".equals(log.getLogLevel()) || "ERROR".equals(log.getLogLevel())) {
            helper.setBackgroundRes(R.id.log_flag, R.drawable.shape_oval_red_r12);
        } else {
            helper.setBackgroundRes(R.id.log_flag, R.drawable.shape_round_blue_12);
        }
        ImageView head = helper.getView(R.id.iv_head);
        ImageView head2 = helper.getView(R.id.iv_head2);
        if (isLockEvent(log.getLogType())) {
            int placeholder = log.getLockType() == 6 ? R.drawable.home_padlock_nor_icon : R.mipmap.record_lock_icon;
            Glide.with(mContext).load(doorLockInfo == null ? null : doorLockInfo.getProjectPhoto())
                    .placeholder(placeholder).error(placeholder).into(head);
            head2.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(log.getUserPhoto()).placeholder(R.mipmap.record_visitors_icon).into(head);
            if (log.getUserPhoto2() != null) {
                head2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(log.getUserPhoto2()).placeholder(R.mipmap.record_visitors_icon).into(head2);
            } else {
                head2.setVisibility(View.GONE);
            }
        }
        // Playback is offered for unlock, doorbell and alarm logs (types 4, 13, 25, 26) when a
        // camera is bound to the lock.
        int type = log.getLogType();
        boolean hasCamera = item.getCameraInfo() != null && (type == 4 || type == 13 || type == 25 || type == 26);
        View device = helper.getView(R.id.iv_device);
        device.setVisibility(hasCamera ? View.VISIBLE : View.GONE);
        device.setTag(R.id.tag_door_lock_log_create_time, log.getCreateTime());
        if (hasCamera) {
            helper.addOnClickListener(R.id.iv_device);
        }
    }

    private static boolean isLockEvent(int logType) {
        for (int type : LOCK_EVENT_TYPES) {
            if (type == logType) {
                return true;
            }
        }
        return false;
    }
}
