/*
 * Represents one reusable update job that the manager hands to its pool. Each task owns one
 * runnable, built once in the constructor and kept across reuses. The manager's executor and
 * removeDownload identify the task by that runnable. State changes go through handleOadState to
 * the shared manager, which posts them to the main thread. Progress is stored by
 * publishTransProgress and read when state 7 is handled. recycle drops the bean and callback
 * before the task returns to the reuse queue.
 */
package com.talrilia.smart.ble.tioad;

import android.content.Context;
import android.util.Log;

import com.talrilia.smart.ble.oad.TIOADEoadImageReader;

class OadTask {

    // oad 升级的参数
    private OadBean oadBean;

    private OadAsynManagerHepler.UpDataCallBack upDataCallBack;

    // 管理对象引用
    private static OadAsynManager sPhotoManager;


    private TIOADEoadImageReader fileReader ;

    // 上下文
    private Context mContext;

    // Field containing the Thread this task is running on.
    private Thread currentThread;

    private Runnable mDecodeRunnable;

    /**
     * The runnable is created once per task and survives recycling, so every submission of this
     * task uses the same Runnable object.
     */
    OadTask() {
        mDecodeRunnable = new OadTransRunnable(this);
        sPhotoManager = OadAsynManager.getInstance();
    }

    public Runnable getOadRunnable() {
        return mDecodeRunnable;
    }

    /**
     * Initializes the Task
     *
     * @param imageManager The OadAsynManager that receives the task states
     */
    public void initializeDownloaderTask(OadAsynManager imageManager, OadAsynManagerHepler.UpDataCallBack upDataCallBack) {
        // sPhotoManager is static, so this assignment affects every task, not just this one.
        sPhotoManager = imageManager;

        this.upDataCallBack = upDataCallBack;
    }

    /**
     * Returns the Thread that this Task is running on.
     *
     * @return The current Thread
     */
    public Thread getCurrentThread() {
        return currentThread;
    }


    /**
     * Recycles an OadTask object before it's put back into the pool. One reason to do
     * this is to avoid memory leaks.
     */
    public void recycle() {
        // fileReader and currentThread keep their values here. startOad replaces the reader on
        // reuse.
        oadBean = null;
        upDataCallBack = null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Sets the identifier for the current Thread.
     *
     * @param thread The Thread on which the task will run.
     */
    public void setImageDecodeThread(Thread thread) {
        currentThread = thread;
    }

    public OadBean getOadBean() {
        return oadBean;
    }

    public void setOadBean(OadBean oadBean) {
        this.oadBean = oadBean;
    }

    private static final String TAG = "OadTask";

    public void setFileReader(TIOADEoadImageReader fileReader) {
        this.fileReader = fileReader;
    }

    public TIOADEoadImageReader getFileReader() {
        return fileReader;
    }

    public OadAsynManagerHepler.UpDataCallBack getUpDataCallBack() {
        return upDataCallBack;
    }

    /**
     * The state is not handled here. The manager posts it with this task so the main-thread
     * handler can reach its callback and progress.
     */
    public void handleOadState(int state) {
        Log.d(TAG, "handleOadState() called with: statues = [" + state + "]");
        // 交给管理者发送到主线程
        sPhotoManager.handlerStatues(this, state);
    }

    private int progress;
    // 更新进度
    public void publishTransProgress(int progress) {
        Log.d(TAG, "publishTransProgress() called with: progress = [" + progress + "]");
        // The value is only stored. It reaches the caller when state 7 is handled.
        this.progress = progress;
    }

    public Integer getProgress() {
        return progress;
    }
}
