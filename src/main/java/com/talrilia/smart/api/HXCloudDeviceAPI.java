/*
 * Commands of the cat-eye (cloud) lock over the HSP connection: live-view state and switch,
 * waking the live view, video talk and recorded media, remote unlock, the device's users (list,
 * remark, remove), its log and log photos, the newest firmware, renaming, binding and deleting the
 * device.
 * The server answers these methods with plain replies, which ProcessPayload posts as JsonEvents;
 * each call turns its reply into the typed event the screens read (or passes the JsonEvent on)
 * and keeps the local cat-eye tables in step.
 */
package com.talrilia.smart.api;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CatEyeLockKeyInfoBean;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CatEyeLockRealVideoInfoBean;
import com.talrilia.smart.bo.CatEyeVideoTalkInfo;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.CloudDeviceUserInfoBean;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.dao.CatEyeLockKeyInfoDao;
import com.talrilia.smart.dao.CatEyeLockLogInfoDao;
import com.talrilia.smart.dao.CatEyeLockRealVideoInfoDao;
import com.talrilia.smart.dao.CloudDeviceInfoDao;
import com.talrilia.smart.dao.CloudDeviceUserInfoDao;
import com.talrilia.smart.event.AppCloudDeviceUserListEvent;
import com.talrilia.smart.event.AppCloudFirmwareLatestVersionEvent;
import com.talrilia.smart.event.AppCloudLockLogListEvent;
import com.talrilia.smart.event.AppCloudLockVideoTalkEvent;
import com.talrilia.smart.event.AppCloudLogImageEvent;
import com.talrilia.smart.event.AppCloudViewEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.GsonUtil;
import com.talrilia.smart.model.hsp.BaseRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method builds one CloudRequest from a method name, a JSON body and an optional
 * ReplyParser, then sends it. The request's subscriber receives JsonEvents and keeps only the one
 * needProcess accepts. It drops the serial's resend entry, turns the reply into the listener's
 * event and hands it on through returnListener.
 */
public class HXCloudDeviceAPI {

	/** 把回复（JsonEvent）转为给监听者的事件；参数 data 可能为 null */
	private interface ReplyParser {
		/**
		 * A parser may throw. In that case CloudRequest sends an error BaseEvent in its place, so
		 * a bad reply still reaches the listener.
		 */
		BaseEvent parse(JsonEvent reply, JSONObject data) throws Exception;
	}

	/** 一条云端设备命令 */
	public static class CloudRequest extends BaseRequest {
		/**
		 * The method name is both the command sent to the server and the method reported in the
		 * error events built here.
		 */
		private final String method;
		private final ReplyParser parser;

		CloudRequest(String method, ReplyParser parser, EventDataListener listener) {
			this.method = method;
			this.parser = parser;
			// The listener is attached before send, so a reply or an exception that arrives right
			// away already has somewhere to go.
			setEventDataListener(listener);
		}

		void send(JSONObject data) {
			try {
				doRequestAsync(CmdManage.getCommand(data, method));
			} catch (JSONException e) {
				// If building the command throws a JSONException, doRequestAsync is still called,
				// with null.
				doRequestAsync(null);
			}
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public final void onEventMainThread(JsonEvent event) {
			// The subscriber runs on the main thread, so the DAO writes in the parsers and the
			// listener call both happen there. The serial is removed before parsing, so a parser
			// that throws still settles the request.
			if (needProcess(event)) {
				removeReSerial(event.getSerial());
				BaseEvent out = event;
				if (parser != null) {
					try {
						out = parser.parse(event, event.getParam());
					} catch (Exception e) {
						// A parse failure on a reply marked successful (result 0) is reported with
						// result -1, so the listener never sees success. A non-zero server result
						// is kept. For example, a malformed userList with result 0 gives result -1
						// and the exception message, or "null" when the message is null.
						out = new BaseEvent(method, event.getSerial(), event.getResult() == 0 ? -1 : event.getResult(), String.valueOf(e.getMessage()));
					}
				}
				// With no parser, or a parser that returns the reply itself, the listener gets the
				// raw JsonEvent.
				returnListener(out);
			}
		}

		@Override
		protected void onException(int serial, int errorCode, String errorMsg) {
			// Transport failures reach the listener through returnException rather than the
			// listener path, still tagged with this request's method name.
			returnException(errorCode, new BaseEvent(method, serial, errorCode, errorMsg));
		}
	}

	/**
	 * Takes alternating keys and values. A pair whose value is null is left out, and a trailing
	 * key without a value is ignored. For example, data("deviceId", "d1", "enable", null) gives
	 * {"deviceId":"d1"}. Each key must be a String, or the cast throws.
	 */
	private static JSONObject data(Object... keyValues) {
		JSONObject data = new JSONObject();
		try {
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				if (keyValues[i + 1] != null) {
					data.put((String) keyValues[i], keyValues[i + 1]);
				}
			}
		} catch (JSONException e) {
			// If put rejects a value, the fields added so far are still sent.
			e.printStackTrace();
		}
		return data;
	}

	private static void request(String method, JSONObject data, ReplyParser parser, EventDataListener listener) {
		// The CloudRequest is not returned, so callers of these helpers cannot hold on to it. Only
		// bindCloudDevice hands its request back.
		new CloudRequest(method, parser, listener).send(data);
	}

	/**
	 * 查询（enable 为 -1）或开关（0 关 1 开）实时视频
	 */
	public static void appCloudView(final String deviceId, int enable, EventDataListener listener) {
		// A negative enable leaves the field out, which turns the call into a query. For example,
		// enable -1 sends only deviceId, while enable 1 sends {"deviceId":…, "enable":1}.
		request("appCloudView", data("deviceId", deviceId, "enable", enable < 0 ? null : enable), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				CatEyeLockRealVideoInfoBean info = null;
				// The live-view row is stored only for a successful reply that has data. Otherwise
				// the event goes out with null info and the table is left as it was.
				if (reply.getResult() == 0 && data != null) {
					info = GsonUtil.parseJsonWithGson(data, CatEyeLockRealVideoInfoBean.class);
					if (info != null) {
						CatEyeLockRealVideoInfoDao.insert(info);
					}
				}
				return new AppCloudViewEvent(reply.getMethod(), reply.getSerial(), reply.getResult(), reply.getErrorMessage(), info);
			}
		}, listener);
	}

	/**
	 * 唤醒设备查看实时视频
	 */
	public static void appCloudLockView(String deviceId, EventDataListener listener) {
		// The listener gets the raw JsonEvent.
		request("appCloudLockView", data("deviceId", deviceId), null, listener);
	}

	/**
	 * Video talk and media playback share this one parser, which holds no state. It only reads the
	 * talk info and does not store it.
	 */
	private static final ReplyParser TALK_INFO = new ReplyParser() {
		@Override
		public BaseEvent parse(JsonEvent reply, JSONObject data) {
			CatEyeVideoTalkInfo info = reply.getResult() == 0 && data != null ? GsonUtil.parseJsonWithGson(data, CatEyeVideoTalkInfo.class) : null;
			return new AppCloudLockVideoTalkEvent(reply.getMethod(), reply.getSerial(), reply.getResult(), reply.getErrorMessage(), info);
		}
	};

	/**
	 * 视频对讲
	 */
	public static void appCloudLockVideoTalk(String deviceId, String logId, EventDataListener listener) {
		request("appCloudLockVideoTalk", data("deviceId", deviceId, "logId", logId), TALK_INFO, listener);
	}

	/**
	 * 记录的媒体信息（录像回放）
	 */
	public static void appCloudLockMediaLogInfo(String logId, EventDataListener listener) {
		request("appCloudLockMediaLogInfo", data("logId", logId), TALK_INFO, listener);
	}

	/**
	 * 远程开锁
	 */
	public static void catEyeLockRemoteUnlock(String deviceId, EventDataListener listener) {
		// The Java name differs from the server method, which is appCloudLockRemoteUnlock.
		request("appCloudLockRemoteUnlock", data("deviceId", deviceId), null, listener);
	}

	/**
	 * 删除分享用户
	 */
	public static void deleteAppUser(final String primaryId, EventDataListener listener) {
		request("appCloudDeviceUserDel", data("primaryId", primaryId), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				// The local user row is removed only after the server reports success, so a failed
				// delete leaves the table in step with the server.
				if (reply.getResult() == 0) {
					CloudDeviceUserInfoDao.deleteUser(primaryId);
				}
				return reply;
			}
		}, listener);
	}

	/**
	 * 修改分享用户备注
	 */
	public static void modifyAppUserRemark(final String remark, final String primaryId, EventDataListener listener) {
		request("appCloudDeviceUserRemark", data("primaryId", primaryId, "remark", remark), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				if (reply.getResult() == 0) {
					CloudDeviceUserInfoDao.updateRemark(remark, primaryId);
				}
				return reply;
			}
		}, listener);
	}

	/**
	 * 设备用户列表（分页）
	 */
	public static void queryDeviceUserList(final String deviceId, final long startIndex, int count, EventDataListener listener) {
		// startIndex and count go out as startNum and getNum.
		request("appCloudDeviceUserList", data("deviceId", deviceId, "startNum", startIndex, "getNum", count), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) throws JSONException {
				List<CloudDeviceUserInfoBean> users = null;
				if (reply.getResult() == 0 && data != null && !data.isNull("userList")) {
					users = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("userList"), CloudDeviceUserInfoBean.class);
					// A page at startIndex 0 first clears the device's stored users, so the table
					// mirrors the server. Later pages are appended. For example, 0/20 replaces the
					// table with up to 20 rows, and 20/20 adds the next 20. A reply without
					// userList leaves the table unchanged and sends null users.
					if (startIndex == 0) {
						CloudDeviceUserInfoDao.deleteWithDeviceId(deviceId);
					}
					CloudDeviceUserInfoDao.insertList(users);
				}
				// The event carries deviceId and startIndex so the listener can tell a first page
				// from a later one.
				return new AppCloudDeviceUserListEvent(reply.getMethod(), reply.getSerial(), reply.getResult(), reply.getErrorMessage(), deviceId, startIndex, users);
			}
		}, listener);
	}

	/**
	 * 设备日志（分页）
	 */
	public static void queryCatEyeLockLogList(final String deviceId, final long startIndex, int size, EventDataListener listener) {
		request("appCloudLockLogList", data("deviceId", deviceId, "startNum", startIndex, "getNum", size), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) throws JSONException {
				List<CatEyeLockLogInfoBean> logs = null;
				if (reply.getResult() == 0 && data != null && !data.isNull("logList")) {
					logs = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("logList"), CatEyeLockLogInfoBean.class);
					// The log list is paged the same way as the user list: page 0 replaces the
					// device's stored logs, and later pages append.
					if (startIndex == 0) {
						CatEyeLockLogInfoDao.deleteWithDeviceId(deviceId);
					}
					CatEyeLockLogInfoDao.insertList(logs);
				}
				return new AppCloudLockLogListEvent(reply.getMethod(), reply.getSerial(), reply.getResult(), reply.getErrorMessage(), deviceId, startIndex, logs);
			}
		}, listener);
	}

	/**
	 * 日志抓拍图片
	 */
	public static void getCatEyeLockLogPhoto(String logId, EventDataListener listener) {
		request("appCloudLogImage", data("logId", logId), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				// The URL is read whatever the result code. It is null when the key is missing or
				// holds JSON null.
				String url = data != null && !data.isNull("imageUrl") ? data.optString("imageUrl") : null;
				return new AppCloudLogImageEvent(reply.getMethod(), reply.getSerial(), reply.getResult(), reply.getErrorMessage(), url);
			}
		}, listener);
	}

	/**
	 * 设备钥匙列表（存入本地）
	 */
	public static void queryCatEyeLockKeyList(final String deviceId, EventDataListener listener) {
		request("appCloudLockKeyList", data("deviceId", deviceId), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) throws JSONException {
				// The key list is not paged, so each successful reply replaces all stored keys of
				// the device. The listener only gets the raw reply.
				if (reply.getResult() == 0 && data != null && !data.isNull("keyList")) {
					List<CatEyeLockKeyInfoBean> keys = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("keyList"), CatEyeLockKeyInfoBean.class);
					CatEyeLockKeyInfoDao.deleteWithDeviceId(deviceId);
					CatEyeLockKeyInfoDao.insertList(keys);
				}
				return reply;
			}
		}, listener);
	}

	/**
	 * 升级设备固件
	 */
	public static void appCloudFirmwareUpgrade(String deviceId, String versionId, EventDataListener listener) {
		request("appCloudFirmwareUpgrade", data("deviceId", deviceId, "versionId", versionId), null, listener);
	}

	/**
	 * 忽略该固件版本
	 */
	public static void appCloudFirmwareIgnore(String deviceId, String versionId, EventDataListener listener) {
		request("appCloudFirmwareIgnore", data("deviceId", deviceId, "versionId", versionId), null, listener);
	}

	/**
	 * 添加分享用户
	 */
	public static void addAppUser(String deviceId, String areaCode, String account, String remark, EventDataListener listener) {
		request("appCloudDeviceUserAdd", data("deviceId", deviceId, "areaCode", areaCode, "account", account, "remark", remark), null, listener);
	}

	/**
	 * 转移设备管理员
	 */
	public static void transferDeviceOwner(String deviceId, String areaCode, String account, EventDataListener listener) {
		request("appCloudDeviceTransfer", data("deviceId", deviceId, "areaCode", areaCode, "account", account), null, listener);
	}

	/**
	 * 设备最新固件版本
	 */
	public static void queryDeviceLastSoftwareVersionInfo(String deviceId, EventDataListener listener) {
		request("appCloudFirmwareLatestVersion", data("deviceId", deviceId), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				String softwareVersion = null;
				String versionId = null;
				boolean ignore = false;
				if (data != null) {
					// These fields are read whatever the result code. ignore is true only for the
					// value 1, so a missing field counts as not ignored.
					softwareVersion = data.isNull("softwareVersion") ? null : data.optString("softwareVersion");
					versionId = data.isNull("versionId") ? null : data.optString("versionId");
					ignore = data.optInt("ignore", 0) == 1;
				}
				return new AppCloudFirmwareLatestVersionEvent(reply.getMethod(), reply.getSerial(), reply.getResult(), reply.getErrorMessage(),
						softwareVersion, versionId, ignore);
			}
		}, listener);
	}

	/**
	 * 修改设备名称
	 */
	public static void modifyDeviceName(final String deviceName, final String deviceId, int deviceType, EventDataListener listener) {
		request("appCloudDeviceModify", data("deviceId", deviceId, "deviceType", deviceType, "deviceName", deviceName), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				if (reply.getResult() == 0) {
					// The local name changes only after the server confirms.
					CloudDeviceInfoDao.updateDeviceName(deviceName, deviceId);
				}
				return reply;
			}
		}, listener);
	}

	/**
	 * 删除设备
	 */
	public static void deleteCloudDevice(final String deviceId, final int deviceType, EventDataListener listener) {
		request("appCloudDeviceDel", data("deviceId", deviceId, "deviceType", deviceType), new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				if (reply.getResult() == 0) {
					// The local row is matched on both deviceId and deviceType.
					CloudDeviceInfoDao.deleteObj(deviceId, deviceType);
				}
				return reply;
			}
		}, listener);
	}

	/**
	 * 绑定云端设备（按 MAC 或绑定码），成功时保存设备；监听者收到回复的 JsonEvent
	 */
	public static CloudRequest bindCloudDevice(JSONObject data, EventDataListener listener) {
		// The body is sent exactly as the caller built it, not through data(), so null values are
		// not filtered out. Inside the parser, data is the reply's payload, not this argument. The
		// request is returned so the caller can keep a reference to it.
		CloudRequest request = new CloudRequest("appCloudDeviceBind", new ReplyParser() {
			@Override
			public BaseEvent parse(JsonEvent reply, JSONObject data) {
				if (reply.getResult() == 0 && data != null) {
					CloudDeviceInfoBean device = GsonUtil.parseJsonWithGson(data, CloudDeviceInfoBean.class);
					if (device != null) {
						CloudDeviceInfoDao.insertObj(device);
					}
				}
				return reply;
			}
		}, listener);
		// The request is sent only after it is fully built, so the caller cannot send it a second
		// time through the returned object before it is set up.
		request.send(data);
		return request;
	}
}
