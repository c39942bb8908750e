/*
 * Schedules BLE work for lock actions on a shared thread pool and reports each task's progress
 * back on the main thread. Work starts either directly through startBleTask or through
 * startBatchBleTask. The batch path stores a list of pending actions and starts a timed scan. Each
 * batch of scan results is matched by MAC against that list, and each match gets its scanned
 * device and a task. Tasks report through onStateHandle, and the main-thread handler turns those
 * messages into callback calls. Finished tasks are kept in a queue so the next start can reuse
 * them.
 */
package com.example.hxjblinklibrary.blinkble.profile.batchaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Runs batch BLE tasks on a thread pool and reports their state on the main thread.
 */
public class BatchTaskManager {
    private static final String TAG="BatchTaskManager";
    /**
     * The initial number of threads in the thread pool,
     * the maximum number of threads in the thread pool,
     * and the idle life of excess threads
     */
    private static final int CORE_POOL_SIZE   = 4;
    /**
     * The pool's work queue is an unbounded LinkedBlockingQueue, so the executor never grows past
     * the four core threads. Extra runnables wait in the queue, and this maximum is never reached.
     */
    private static final int MAXIMUM_POOL_SIZE   = 6;
    /**
     * The keep-alive only applies to threads above the core size, so with the unbounded queue it
     * has no effect.
     */
    private static final int KEEP_ALIVE_TIME   = 0;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT  = TimeUnit.SECONDS;
    /**
     * Created eagerly when the class loads. The constructor binds its handler to the main looper,
     * so getInstance works from any thread.
     */
    private static BatchTaskManager sInstance = new BatchTaskManager();
    private ScanCallback callback;
    /**
     * Shared by startBatchBleTask and the scan callback. A new batch call replaces both the
     * context and the action list.
     */
    private static Context context;
    private static List<BatchAction> blinkyActionList;

    /**
     * Returns the singleton instance
     * @return
     */
    public static BatchTaskManager getInstance() {
        return sInstance;
    }
    /**
     * The main thread handler object
     */
    private Handler mHandler;

    /**
     * The initialization of common objects
     */
    private  BatchTaskManager (){
        Executors.newFixedThreadPool(CORE_POOL_SIZE);
        // the handler runs on the main thread's looper
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                // get the batch task object from the message
                BatchTask task = (BatchTask) inputMessage.obj;
                // The message's what is the state code given to onStateHandle. Codes 1 to 4 are
                // only forwarded. Code 5 is forwarded and then the task is recycled. Code 6
                // delivers the response and then recycles the task. Any other code is ignored, and
                // the task is not recycled.
                switch (inputMessage.what) {
                    case 1:
                        task.getmBatchCallBack().onStateHandle(task.getAuthion().getMac(),1);
                        break;
                    case 2:
                        task.getmBatchCallBack().onStateHandle(task.getAuthion().getMac(),2);
                        break;
                    case 3:
                        task.getmBatchCallBack().onStateHandle(task.getAuthion().getMac(),3);
                        break;
                    case 4:
                        task.getmBatchCallBack().onStateHandle(task.getAuthion().getMac(),4);
                        break;
                    case 5:
                        task.getmBatchCallBack().onStateHandle(task.getAuthion().getMac(),5);
                        // Recycling comes after the callback, which still reads the task's action
                        // MAC. Once the task is back in the queue, another start may poll it and
                        // init it again.
                        recycleTask(task);
                        break;
                    case 6:
                        // result received
                        task.getmBatchCallBack().onResult(task.getAuthion().getMac(),task.getResponse());
                        recycleTask(task);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Start a BLE task for the given action
     *
     * @param context context
     * @param blinkAction the action to run
     * @param hxMutableData data for the action
     * @param batchCallBack callback for state and result
     */
    public static BatchTask startBleTask(Context context,BlinkyAction blinkAction,
                                         HXMutableData hxMutableData, BatchTask.BatchCallBack batchCallBack) {

        Log.d(TAG, "startBleTask: mBleTaskWorkQueue->"+sInstance.mBleTaskWorkQueue.size()+
                "  mBleWorkQueue size->"+sInstance.mBleWorkQueue.size());
        // reuse a recycled task from the pool
        BatchTask downloadTask =  sInstance.mBleTaskWorkQueue.poll();
        // if the pool is empty, create a new task
        if (null == downloadTask) {
            Log.d(TAG, "new startBleTask");
            downloadTask = new BatchTask();
        }
        // Both new and reused tasks are initialised here with the new action, data and callback
        // before the pool receives the runnable.
        downloadTask.init(sInstance,context,blinkAction,hxMutableData, batchCallBack);
        // run the task in the thread pool
        sInstance.mBleThreadPool.execute(downloadTask.getBatchTaskRunnable());
        // The returned task can later be passed to removeDownload to interrupt it or drop it from
        // the queue.
        return downloadTask;
    }
    /**
     * Starts no task itself. It stores the context and list in static fields and starts a scan, or
     * extends one that is running. Tasks begin only when scanned MACs match entries in the list,
     * and calling it again replaces the list.
     */
    public static  void startBatchBleTask(Context context,List<BatchAction> blinkAction){
        Log.d(TAG, "startBleTask: mBleTaskWorkQueue->"+sInstance.mBleTaskWorkQueue.size()+
                "  mBleWorkQueue size->"+sInstance.mBleWorkQueue.size());
        BatchTaskManager.context=context;
        blinkyActionList=blinkAction;
        // The scan stops 10000 ms after this call unless a later call extends it.
        sInstance.startScan(10000);
    }
    /**
     * Interrupts the task's thread and removes it from the pool
     * @param downloaderTask
     */
    public static void removeDownload(BatchTask downloaderTask) {
        if (downloaderTask != null) {
            // Uses the same lock as cancelAll while interrupting.
            synchronized (sInstance) {
                // thread instance to save the current object
                Thread thread = downloaderTask.getCurrentThread();
                // If the thread instance is not empty, the thread calls interrupt() to interrupt the
                // thread operation
                if (null != thread)
                    thread.interrupt();
            }
            // remove the task from the execution queue
            sInstance.mBleThreadPool.remove(downloaderTask.getBatchTaskRunnable());
        }
    }

    /**
     * Called from the main-thread handler. Offering to the unbounded queue always succeeds, so
     * every finished task stays available for reuse.
     */
    void recycleTask(BatchTask downloadTask) {
        downloadTask.recycle();
        mBleTaskWorkQueue.offer(downloadTask);
    }

    /**
     * Can be called from worker threads. The state becomes the message's what, and the handler
     * delivers messages on the main thread in the order they were posted.
     */
    public void onStateHandle(BatchTask task, int state) {
        // post the state to the main thread
        mHandler.obtainMessage(state, task)
                .sendToTarget();
    }
    // initialize the work queue of thread pools and creating threads
    private final BlockingQueue<Runnable> mBleWorkQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * Holds idle tasks for reuse. It is polled by start calls and the scan callback and offered to
     * on the main thread, and the LinkedBlockingQueue allows both sides at once.
     */
    private final Queue<BatchTask> mBleTaskWorkQueue = new LinkedBlockingQueue<BatchTask>();
    /**
     * Instance field initializers run before the constructor body, in declaration order, so
     * mBleWorkQueue already exists when the executor is built.
     */
    private ThreadPoolExecutor mBleThreadPool =
            new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT, mBleWorkQueue);

    public static void cancelAll() {
        int taskArraylen = sInstance.mBleWorkQueue.size();
        BatchTask[] taskArray = new BatchTask[taskArraylen];
        sInstance.mBleWorkQueue.toArray(taskArray);

        // Holds the same lock as removeDownload while interrupting.
        synchronized (sInstance) {

            for (int taskArrayIndex = 0; taskArrayIndex < taskArraylen; taskArrayIndex++) {
                Thread thread = taskArray[taskArrayIndex].mThreadThis;
                if (null != thread) {
                    thread.interrupt();
                }
            }
        }
    }

    /**
     * Counts only runnables waiting in the queue, not tasks already running on pool threads.
     */
    public static int getWorkQueneSize(){
       return sInstance.mBleWorkQueue.size();
    }




    private  boolean mScanning;
    /**
     * Stops the scan that used the stored callback and cancels any pending timed stop. This allows
     * an early manual stop without a later duplicate stop.
     */
    public  void stopScan() {
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        scanner.stopScan(callback);
        mHandler.removeCallbacks(mStopScanTask);
        mScanning = false;

    }
    /**
     * Posted to the main handler with a delay to end the scan.
     */
    private Runnable mStopScanTask = new Runnable() {

        @Override
        public void run() {
            stopScan();
        }
    };
    private void startScan(final long time){
        if(time <= 0)
            throw new  IllegalArgumentException("startScan:time must > 0");
        // A running scan is not restarted. Only its stop time is pushed back to now plus time.
        if(mScanning){
            //if scanning already,refresh the stopScan
            mHandler.removeCallbacks(mStopScanTask);
            mHandler.postDelayed(mStopScanTask,time);
        }else {
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            // A report delay of 1000 ms makes results arrive in batches about once a second
            // through onBatchScanResults. That is why matching happens there and not in
            // onScanResult.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setLegacy(false)
                    .setReportDelay(1000)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
            // The empty filter list lets every device through, and matching is left to the MAC
            // comparison below.
            ArrayList<no.nordicsemi.android.support.v18.scanner.ScanFilter> scanFilterList = new ArrayList<>();
            // The callback is stored in a field so that stopScan can stop this scan.
            scanner.startScan(scanFilterList, settings, callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, final ScanResult result) {



                    super.onScanResult(callbackType, result);

                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                    for (int i=0;i<results.size();i++){
                        HxjBluetoothDevice hxjBluetoothDevice=new HxjBluetoothDevice(results.get(i));
                        for (int j=0;j<blinkyActionList.size();j++){
                            BatchAction batchAction=blinkyActionList.get(j);
                            BlinkyAction blinkAction=batchAction.getBlinkyAction();
                            // An exact string comparison, so the action's MAC and the scanned
                            // device's MAC must use the same format.
                            if (blinkAction.getBaseAuthAction().getMac().equals(hxjBluetoothDevice.getMac())){
                                blinkAction.getBaseAuthAction().setHxjBluetoothDevice(hxjBluetoothDevice);
                                // Removing the action means a later batch that sees the same
                                // device does not start a second task for it.
                                blinkyActionList.remove(j--);
                                // reuse a recycled task from the pool
                                BatchTask downloadTask =  sInstance.mBleTaskWorkQueue.poll();
                                // if the pool is empty, create a new task
                                if (null == downloadTask) {
                                    Log.d(TAG, "new startBleTask");
                                    downloadTask = new BatchTask();
                                }
                                // Each task gets the data and callback held by its own
                                // BatchAction.
                                downloadTask.init(sInstance,context,blinkAction,batchAction.getHxMutableData(), batchAction.getBatchCallBack());
                                // run the task in the thread pool
                                sInstance.mBleThreadPool.execute(downloadTask.getBatchTaskRunnable());
                            }
                        }


                    }

                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    stopScan();
                }
            });
            // The flag is set only after the scan has started and its stop has been scheduled.
            mHandler.postDelayed(mStopScanTask,time);
            mScanning = true;
        }
    }
}
