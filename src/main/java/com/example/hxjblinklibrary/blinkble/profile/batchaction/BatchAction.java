/*
 * One entry of a batch run by BatchTaskManager: the lock request (its auth part names the lock to
 * look for), the payload to send once authenticated, and where its progress and result go.
 */
package com.example.hxjblinklibrary.blinkble.profile.batchaction;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

public class BatchAction {
    private BlinkyAction blinkyAction;
    private HXMutableData hxMutableData;
    private BatchTask.BatchCallBack batchCallBack;

    public BatchAction(BlinkyAction blinkyAction, HXMutableData hxMutableData, BatchTask.BatchCallBack batchCallBack) {
        this.blinkyAction = blinkyAction;
        this.hxMutableData = hxMutableData;
        this.batchCallBack = batchCallBack;
    }

    public BlinkyAction getBlinkyAction() {
        return blinkyAction;
    }

    public HXMutableData getHxMutableData() {
        return hxMutableData;
    }

    public BatchTask.BatchCallBack getBatchCallBack() {
        return batchCallBack;
    }
}
