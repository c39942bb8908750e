/*
 * Runs update tasks on a fixed pool of background threads and reports their states to the caller
 * on the main thread. startOad takes a recycled OadTask or makes a new one, binds the callback,
 * settings bean and image reader, then submits the task's runnable. A task reports states by
 * calling handlerStatues, which posts a Message to mHandler. The handler forwards selected codes
 * to UpDataCallBack and, on codes 9 and 10, clears the task and queues it for reuse. The single
 * static instance is shared by all tasks.
 */
package com.talrilia.smart.ble.tioad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrilia.smart.ble.oad.TIOADEoadImageReader;
import com.talrilia.smart.ble.tioad.OadTransRunnable.OadState;

import java.net.URL;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * OAD 异步管理类
 * 1.  管理线程池
 * 2.  通过 Handler 把任务状态发送到主线程回调
 * 3.  为任务创建 OAD 升级文件的读取对象
 * 4.  任务结束后回收 OadTask 对象重新利用,避免重复创建对象
 */
public class OadAsynManager {

    // Sets the amount of time an idle thread waits before terminating
    private static final int KEEP_ALIVE_TIME = 1;

    // Sets the Time Unit to seconds
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    // 设置初始化线程池个数
    private static final int CORE_POOL_SIZE = 4;

    /**
     * Core and maximum sizes are equal and the work queue is unbounded, so at most four tasks run
     * at once and later ones wait in mDecodeWorkQueue. The keep-alive time never retires these
     * core threads, since core timeout is not enabled.
     */
    private static final int MAXIMUM_POOL_SIZE = 4;


    private static final String TAG = "OadAsynManager";

    /**
     * The instance is created eagerly on class load, so the pool and handler exist before any
     * startOad call.
     */
    private static OadAsynManager sInstance = new OadAsynManager();

    // Work queue of the thread pool
    private final BlockingQueue<Runnable> mDecodeWorkQueue = new LinkedBlockingQueue<Runnable>();

    // 可复用的任务队列
    private final Queue<OadTask> mPhotoTaskWorkQueue = new LinkedBlockingQueue<OadTask>();

    // A managed pool of background threads
    private ThreadPoolExecutor mDownloadThreadPool;

    // 构造线程池对象
    private OadAsynManager() {
        mDownloadThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT, mDecodeWorkQueue);
    }

    //整个应用全局唯一的一个管理类
    public static OadAsynManager getInstance() {
        return sInstance;
    }

    /**
     * A reused task has its callback, bean and file reader overwritten before submission, so none
     * of these carry over from its previous run.
     */
    public static OadTask startOad(OadBean oadBean, Application context, OadAsynManagerHepler.UpDataCallBack upDataCallBack) {
        OadTask oadTask = sInstance.mPhotoTaskWorkQueue.poll();
        if (null == oadTask) {
            // 没有可复用的任务  创建新的
            oadTask = new OadTask();
        }
        // 绑定对象
        oadTask.initializeDownloaderTask(sInstance, upDataCallBack);
        oadTask.setOadBean(oadBean);

        // OAD 升级处理bin文件的对象
        TIOADEoadImageReader fileReader = new TIOADEoadImageReader(oadBean.getFinalInputStream(), context);
        oadTask.setFileReader(fileReader);

        // 提交到线程池等待调度
        sInstance.mDownloadThreadPool.execute(oadTask.getOadRunnable());

        return oadTask;
    }

    /**
     * The interrupt is done under the manager lock. If no thread is recorded, nothing is
     * interrupted. ThreadPoolExecutor.remove only drops the runnable while it is still queued, so
     * a running task stops only if it reacts to the interrupt.
     */
    public static void removeDownload(OadTask oadTask, URL url) {
        if (null != oadTask) {
            //多线程同步.防止被其他线程操作了
            synchronized (sInstance) {
                /*
                 * 中断还在处理的任务
                 */
                Thread thread = oadTask.getCurrentThread();
                if (null != thread)
                    thread.interrupt();
            }
            //从线程池移除
            sInstance.mDownloadThreadPool.remove(oadTask.getOadRunnable());
        }
    }

    /**
     * 在UI线程处理任务状态消息,把状态回调给外部
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Gets the task from the incoming Message object.
            OadTask oadTask = (OadTask) msg.obj;
            // Codes 1, 2, 3, 5, 6 and 8 are swallowed. Code 7 also reports the progress last
            // stored by publishTransProgress. Codes 9 and 10 call the callback before recycleTask,
            // because recycling clears it.
            switch (msg.what) {
                case OadState.CONNECTING:
                case OadState.REQUESTMTU:
                case OadState.DISCOVERSERVICE:
                case OadState.WRITE_HEADER:
                case OadState.START_PROGRESS:
                case OadState.ENABLED:
                    break;
                case OadState.READY:
                    oadTask.getUpDataCallBack().onStatues(OadState.READY);
                    break;
                case OadState.TRANSFER:
                    // 进度和状态一起回调
                    oadTask.getUpDataCallBack().onProgress(oadTask.getProgress());
                    oadTask.getUpDataCallBack().onStatues(OadState.TRANSFER);
                    break;
                case OadState.SUCCESS:
                    oadTask.getUpDataCallBack().onStatues(OadState.SUCCESS);
                    recycleTask(oadTask);
                    break;
                case OadState.FAILD:
                    oadTask.getUpDataCallBack().onStatues(OadState.FAILD);
                    recycleTask(oadTask);
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    };

    void recycleTask(OadTask task) {
        // 释放资源
        task.recycle();
        mPhotoTaskWorkQueue.offer(task);
    }

    /**
     * Sends the state of a task to the main thread handler.
     *
     * @param downloadTask The task whose state changed
     * @param state        The state of the task.
     */
    public void handlerStatues(OadTask downloadTask, int state) {
        // The state goes into what and the task into obj. Whatever thread calls this, the callback
        // runs on the main looper.
        mHandler.obtainMessage(state, downloadTask).sendToTarget();
    }

}
