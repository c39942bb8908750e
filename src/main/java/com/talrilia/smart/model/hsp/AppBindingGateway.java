/*
 * Sends a lock-to-gateway binding command and reports the outcome through one abstract callback,
 * onBindingGatewayResult, which subclasses implement. Both overloads build a Command through
 * CmdManage and send it asynchronously. The reply arrives as an AppBindingGatewayEvent on the main
 * thread. Error 259 goes straight to the callback, while every other failure is posted back onto
 * the EventBus, so it goes through the same handler as a normal reply.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.inner.AppBindingGatewayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 锁绑定网关
 */
public abstract class AppBindingGateway extends BaseRequest {

	private static final String TAG = AppBindingGateway.class.getSimpleName();
	
	public void appBindingGateway(String gatewayId) {
		Command cmd = CmdManage.appBindingGateway(gatewayId);
		doRequestAsync(cmd);
	}
	
	public void appBindingGateway(String desLockId,long time,String gwName) {
		Command cmd = CmdManage.appBindingGateway(desLockId,time,gwName);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppBindingGatewayEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		int reSerial = event.getSerial();
		// The serial is removed before any other work. The callback fires for every processed
		// event, success or failure. The gateway record is saved only when the result is 0 and the
		// event carries a non-null gateway. Events that fail needProcess are only logged, along
		// with the current mSerials.
		if (needProcess(event)) {
			removeMultiReSerial(reSerial);
			DoorLockGateway dlg = event.getDoorLockGateway();
			if (event.getResult()==0) {
				if (dlg!=null) {
					DoorLockGatewayDao.updateDoorLockGateway(dlg);
				}
			}
			onBindingGatewayResult(event.getResult(),dlg,event.getErrorMessage());
		}else{
			Log.e(TAG, "onEventMainThread()-mSerials not contain reSerial:"+reSerial+",serials:"+mSerials);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// 259 直接回调结果，其余错误通过事件分发
		if (errorCode==259) {
			onBindingGatewayResult(errorCode, null, errorMsg);
		}else{
			AppBindingGatewayEvent ev = new AppBindingGatewayEvent("appBindingGateway", reSrial, errorCode, errorMsg);
			EventBus.getDefault().post(ev);
		}
	}
	
	
	public abstract void onBindingGatewayResult(int result, DoorLockGateway doorLockGw,String errorMsg);
}
