/*
 * Gathers every request that needs the connection restored into a single reconnect-and-login
 * attempt and reports one shared result back to all of them. A call to reconnect while no attempt
 * is running starts one, and later calls only join the queue. callbackAll then empties the queue
 * and notifies every listener that was queued. The result comes from the login callback, from a
 * 30-second timeout posted on the main looper, or at once from the network and token checks.
 */
package com.talrilia.smart.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.data.ReconnectAction;
import com.talrilia.smart.inner.NetUtil;
import com.talrilia.smart.model.hsp.AppHspLogin;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.util.BroadcastUtil;

import java.util.HashSet;
import java.util.Set;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 
 * ClassName:Reconnect    
 * Function: 负责获取sdk重新连接，并且将接口列表返回给接口。
 *
 */
public class Reconnect
{
    private static final String TAG = "Reconnect";
    
    // 单例模式
    private static volatile Reconnect sReconnect;
    
    // 处理重连超时
    private Handler mHandler;
    private Context mContext;
    private AppHspLogin mAppHspLogin;
    
    // 登录尝试进行中（受 LOCK_RECONNECT 保护）
    private boolean mReconnecting;
    
    // 存储未完成的请求
    private static Set<ReconnectAction> mReconnectQue = new ConcurrentHashSet<ReconnectAction>();

    // 初始化object 时锁
    private static final String LOCK_RECONNECT = "reconnectLock";
    
    // 超时消息
    private static final int WHAT_TIMEOUT  = 1;
    /**
     * Timeout in milliseconds; 30000 ms is logged as 30 s.
     */
    private static final int TIME_TIMEOUT = 30000;
    
    /**
     * Lazy singleton; the second null check inside initObject, under the lock, keeps two threads
     * from each creating an instance.
     */
    public static Reconnect getInstance()
    {
        if (sReconnect == null)
        {
            initObject();
        }
        return sReconnect;
    }

    private static void initObject()
    {
        synchronized (LOCK_RECONNECT)
        {
            if (sReconnect == null)
            {
                sReconnect = new Reconnect();
            }
        }
    }

    private Reconnect()
    {
        initReconnect(TalriLiaApplication.getAppContext());
    }

    private void initReconnect(Context Context)
    {
        this.mContext = Context;
        // The login object must exist before any reconnect, since doReconnectServer calls it.
        initLogin();
        initHandler();
    }

    /**
     * InitLogin:(初始化重新登录)<br>
     * 
     *        void
     */
    private void initLogin()
    {
        
        Log.e(TAG, "initLogin");
        mAppHspLogin = new AppHspLogin()
        {

            @Override
            public void onLoginResult(int serial, int result)
            {
                // A result that arrives after the timeout has fired still calls callbackAll, which
                // by then reaches only actions queued since that timeout.
                Log.d(TAG, "登录接口结果，此时可能接口已经超时，  serial: " + serial + "result:" + result);
                // 将回调通知重连结果
                callbackAll(result);
            }
        };
    }

    private void initHandler()
    {
        // Bound to the main looper, so the timeout is handled on the main thread.
        mHandler = new Handler(mContext.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.what == WHAT_TIMEOUT)
                {// 重连超时处理
                    Log.e(TAG, "handleMessage()-Reconnect timeout.");
                    // Listeners receive result 2 when the attempt times out.
                    callbackAll(2);
                }
            }
        };
    }

    /**
     * reconnect:(重连)<br>
     * 
     * @param reconnectAction
     *            需要等待重连的队列值。 void
     */
    public void reconnect(ReconnectAction reconnectAction)
    {
        synchronized (LOCK_RECONNECT)
        {
            // An empty queue with no attempt running means this call starts one; a null action
            // on an empty queue still starts an attempt, with no listener to notify.
            if (mReconnectQue.isEmpty() && !mReconnecting)
            {// 首次重连
                if (reconnectAction != null)
                {
                    Log.i(TAG, "mReconnectQue.add " + "  method: " + reconnectAction.getMethod() + " size:" + mReconnectQue.size());
                    mReconnectQue.add(reconnectAction);
                }
                Log.i(TAG, "首次重连");
                doReconnect();
            }
            else
            {// 不是首次重连
                if (reconnectAction != null)
                {
                    Log.i(TAG, "加入队列 mReconnectQue.add  " + "  method: " + reconnectAction.getMethod() + " size:" + mReconnectQue.size());
                    // Otherwise the action only waits for the running attempt; because the queue
                    // is a Set, an action equal to one already queued is not added again.
                    mReconnectQue.add(reconnectAction);
                }
            }
        }
    }

    private void doReconnect()
    {
        // Runs while the caller holds LOCK_RECONNECT; the failure branches call callbackAll, which
        // takes the same lock again, and Java monitors are reentrant, so this does not block.
        if (NetUtil.judgeNetConnect(mContext) == 0)
        {// 网络情况
            Log.i(TAG, "无网络-->返回失败");
            // Result 1 means no network; callbackAll empties the queue, so the next reconnect
            // starts a fresh attempt.
            callbackAll(1);
        }
        else if (TokenIdCache.getTokenId()==null || TokenIdCache.getTokenId().length() == 0)
        {// 若TokenId没有，直接给用户退出到登录界面
            // Result -998 reports a missing token, and a broadcast then asks the app to return to
            // its login screen.
            callbackAll(-998);
            Log.e(TAG, "doReconnect: TokenId为空，发送通知让App退出到登录页面");
            BroadcastUtil.sendBroadcast(mContext, new Intent("com.talrilia.smart.INVALID_TOKEN_ID_ACTION"));
        }
        else
        {
            // 启动超时定时器
            mHandler.removeCallbacksAndMessages(null);
            // Earlier timeout messages are removed first, so only this attempt's timer can fire.
            mHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, TIME_TIMEOUT);
            
            // 重新连接
            mReconnecting = true;
            doReconnectServer();
        }

    }

    private void doReconnectServer()
    {
        Log.i(TAG, "开始重连并登录 " + TIME_TIMEOUT/1000 + "stimeout");
        mAppHspLogin.appReconnectLogin();
    }
    /**
     * clear:(清空之前的请求)<br>
     * 
     *        void
     */
    public void clear()
    {
        synchronized (LOCK_RECONNECT)
        {
            // Drops waiting actions without notifying their listeners.
            mReconnectQue.clear();
        }
    }

    public void callbackAll(int result)
    {
        // The pending timeout is cancelled before notifying, so once a result is delivered the
        // timeout does not fire again for the same batch.
        Log.i(TAG, "callbackAll()-result:" + result);
        // 删除所有回调消息
        mHandler.removeCallbacksAndMessages(null);
        synchronized (LOCK_RECONNECT)
        {
            mReconnecting = false;
            Set<ReconnectAction> actions = new HashSet<ReconnectAction>(mReconnectQue);
            // Clearing ends the attempt, so the next reconnect call starts a new one.
            mReconnectQue.clear();
            Log.i(TAG, " mReconnectQue.clear()");
            for (ReconnectAction temp : actions)
            {
                if (temp.getReconnectListener() != null)
                {
                    // Each listener gets the shared result plus its own request serial; actions
                    // without a listener are skipped.
                    temp.getReconnectListener().onReconnectResult(result, temp.getSerial());
                }
            }
        }
    }

    /**
     * 
     * ClassName: Reconnect <br/>
     * Function: 接口接收重连结果
     */
    public interface OnReconnectListener
    {
        /**
         * onReconnectResult:(重连结果返回)<br>
         * 
         * @param result
         *            重连结果
         * @param serial
         *            请求序列号 void
         */
        void onReconnectResult(int result, int serial);
    }
}
