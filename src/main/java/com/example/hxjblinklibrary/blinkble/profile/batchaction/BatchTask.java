/*
 * One lock job of a batch: what BatchManagerRunnable needs (context, the lock's auth action and
 * the payload) and what it reports (state changes and the final response), passed on through
 * BatchTaskManager to the BatchCallBack on the main thread. Tasks are recycled: recycle clears
 * them for the next init.
 */
package com.example.hxjblinklibrary.blinkble.profile.batchaction;

import android.content.Context;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

public class BatchTask {

    /** Progress (BatchManagerRunnable.BatchBle codes) and the result of one lock, by its MAC. */
    public interface BatchCallBack {
        void onStateHandle(String mac, int state);

        void onResult(String mac, Response response);
    }

    private BatchTaskManager mBatchTaskManager;
    private Context mContext;
    private BlinkyAction mBlinkyAction;
    private HXMutableData mHxMutableData;
    private BatchCallBack mBatchCallBack;
    private Response mResponse;
    private BatchManagerRunnable mBatchTaskRunnable;
    Thread mThreadThis;

    public BatchTask() {
        mBatchTaskRunnable = new BatchManagerRunnable(this);
    }

    void init(BatchTaskManager manager, Context context, BlinkyAction blinkyAction,
              HXMutableData hxMutableData, BatchCallBack batchCallBack) {
        mBatchTaskManager = manager;
        mContext = context;
        mBlinkyAction = blinkyAction;
        mHxMutableData = hxMutableData;
        mBatchCallBack = batchCallBack;
        mResponse = null;
    }

    void recycle() {
        mContext = null;
        mBlinkyAction = null;
        mHxMutableData = null;
        mResponse = null;
        mThreadThis = null;
    }

    public Context getContext() {
        return mContext;
    }

    public BlinkyAuthAction getAuthion() {
        return mBlinkyAction != null ? mBlinkyAction.getBaseAuthAction() : null;
    }

    public HXMutableData getHXData() {
        return mHxMutableData;
    }

    public BatchCallBack getmBatchCallBack() {
        return mBatchCallBack;
    }

    public Response getResponse() {
        return mResponse;
    }

    public void setResponse(Response response) {
        mResponse = response;
    }

    public Runnable getBatchTaskRunnable() {
        return mBatchTaskRunnable;
    }

    public Thread getCurrentThread() {
        synchronized (this) {
            return mThreadThis;
        }
    }

    public void setCurrentThread(Thread thread) {
        synchronized (this) {
            mThreadThis = thread;
        }
    }

    /** Reports a state; the manager hands it to the callback on the main thread. */
    public void onStateHandle(int state) {
        if (mBatchTaskManager != null) {
            mBatchTaskManager.onStateHandle(this, state);
        }
    }
}
