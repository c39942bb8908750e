/*
 * Requests one page of the camera list, built from startIndex and count with an optional isOwner,
 * and parses the raw JSON reply itself. The paging values are stored in fields so the reply
 * handler can copy them into an AppCameraListEvent. That event is then parsed, saved to
 * CameraInfoDao and returned to the listener.
 */
package com.talrilia.smart.model.hsp;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BaseDao;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppCameraListRequest extends BaseRequest{

	private long startIndex ;
	private int count;
	private Integer isOwner;

	public void startRequest(long startIndex, int count,Integer isOwner) {
		this.startIndex = startIndex;
		this.count = count;
		this.isOwner = isOwner;

		doRequestAsync(createCmd());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(BaseEvent e) {
		if (needProcess(e)) {
			int result = e.getResult();
			AppCameraListEvent cameraListEvent = new AppCameraListEvent(e.getSerial(),e.getResult(),e.getErrorMessage());
			cameraListEvent.setStartIndex(startIndex);
			cameraListEvent.setCount(count);
			if (isOwner!=null){
				cameraListEvent.setIsOwner(isOwner);}

			if(result == 0 && e instanceof JsonEvent) {
				JsonEvent jsonEvent = (JsonEvent) e;
				try {
					JSONObject object = jsonEvent.getParam();
					if(object != null && !object.isNull("camera")) {
						JSONArray jsonArray = object.getJSONArray("camera");
						List<CameraInfo> cameraInfos = GsonUtil.parseJsonArrayWithGson(jsonArray, CameraInfo.class);
						//全部查询时，先清除本地数据
						if(startIndex == 0&&isOwner==null) {
							BaseDao.delAll("cameraInfo");
						}
						if(cameraInfos != null && cameraInfos.size() >0) {
							CameraInfoDao.updateCameraInfos(cameraInfos);

							cameraListEvent.setCameraInfos(cameraInfos);

						}
					}
				} catch (JSONException ex) {
					//ignore
				}

			}

			// The wrapper event goes to the listener even when parsing failed or found no cameras.
			// In that case its camera list is simply not set.
			removeReSerial(e.getSerial());
			returnListener(cameraListEvent);
		}
	}

	@Override
	protected void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode,new AppCameraListEvent(reSrial,errorCode,errorMsg));
	}

	/**
	 * Builds the request JSON from the stored fields. For example, count 20, startIndex 0 and
	 * isOwner 1 give getNum 20, startNum 0 and isOwner 1; a null isOwner is left out.
	 */
	private Command createCmd() {
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("getNum", count);
			obj.put("startNum", startIndex);
			if (isOwner!=null){
				obj.put("isOwner",isOwner);
			}
			command = CmdManage.getCommand(obj, "appCameraList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return command;
	}
}
