/*
 * Base of the requests of the cloud's HTTP API. doRequestAsync POSTs the HttpsCommand's JSON to
 * the httpServer URL of the current ServerInfo with OkHttp. The reply has the same envelope as on
 * the socket - method, resultCode, reason, tokenId, data - and the subclass turns it into its
 * event in onResponse. The event reaches the EventDataListener on the main thread. A request that
 * cannot reach the server gets the event of onFailure with code 1 (no network).
 */
package com.talrilia.smart.model.https;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.ServerInfo;
import com.talrilia.smart.core.HttpsCommand;
import com.talrilia.smart.event.BaseEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * Subclasses build their own event in onResponse and onFailure; one that must do more before the
 * listener hears, as HttpLogin does, overrides onResult and calls returnListener itself.
 */
public abstract class HttpsBaseRequest {

	private static final String TAG = "HttpsRequest";

	/** 无网络或连不上服务器 */
	public static final int ERROR_NO_NETWORK = 1;

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Built on the first call to client() and then reused by every request, including
	 * HttpsDownloadRequest; the method is synchronized so that two threads calling it at once
	 * cannot each build a client.
	 */
	private static OkHttpClient sClient;

	/**
	 * Bound to the main looper whichever thread constructs the request, so everything posted
	 * through deliver runs on the main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Null until set; until then returnListener drops every event.
	 */
	private EventDataListener mEventDataListener;

	public void setEventDataListener(EventDataListener eventDataListener) {
		this.mEventDataListener = eventDataListener;
	}

	static synchronized OkHttpClient client() {
		if (sClient == null) {
			sClient = new OkHttpClient.Builder()
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(20, TimeUnit.SECONDS)
					.build();
		}
		return sClient;
	}

	protected void doRequestAsync(final HttpsCommand cmd) {
		// A null command never reaches the network, and its failure event carries serial 0 because
		// there is no command to read a serial from.
		if (cmd == null) {
			deliver(onFailure(0, ERROR_NO_NETWORK, "command is empty"));
			return;
		}
		ServerInfo serverInfo = ServerInfoHelper.sharedServerInfoHelper().currentServerInfo();
		Request request;
		// A malformed URL makes the builder throw a RuntimeException. It is reported as code 1
		// with the command's serial, and no call is made.
		try {
			request = new Request.Builder()
					.url(serverInfo.getHttpServer())
					.post(RequestBody.create(JSON, cmd.getJsonObject().toString()))
					.build();
		} catch (RuntimeException e) {
			Log.e(TAG, "bad server url: " + serverInfo.getHttpServer());
			deliver(onFailure(cmd.getSerial(), ERROR_NO_NETWORK, e.getMessage()));
			return;
		}
		// The callbacks run on OkHttp's worker threads, and each path ends in a single deliver.
		client().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e(TAG, cmd.getMethod() + " failed: " + e);
				deliver(HttpsBaseRequest.this.onFailure(cmd.getSerial(), ERROR_NO_NETWORK, e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) {
				BaseEvent event;
				try {
					String body = response.body() == null ? "" : response.body().string();
					// A non-2xx status goes to onFailure with the HTTP status as the code and the
					// raw body as the message, for example 500 with the server's error text.
					if (!response.isSuccessful()) {
						event = HttpsBaseRequest.this.onFailure(cmd.getSerial(), response.code(), body);
					} else {
						JSONObject jo = new JSONObject(body);
						// A reply without resultCode gives -1, so it can never be read as the
						// success code 0.
						int resultCode = jo.optInt("resultCode", -1);
						String reason = jo.isNull("reason") ? null : jo.optString("reason");
						String tokenId = jo.isNull("tokenId") ? null : jo.optString("tokenId");
						JSONObject data = jo.optJSONObject("data");
						event = HttpsBaseRequest.this.onResponse(cmd.getSerial(), resultCode, reason, tokenId, data);
					}
				} catch (Exception e) {
					Log.e(TAG, cmd.getMethod() + " bad reply: " + e);
					event = HttpsBaseRequest.this.onFailure(cmd.getSerial(), ERROR_NO_NETWORK, String.valueOf(e.getMessage()));
				} finally {
					// The body has already been read into a string, so closing here loses nothing
					// and frees the connection on every path.
					response.close();
				}
				deliver(event);
			}
		});
	}

	private void deliver(final BaseEvent event) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onResult(event);
			}
		});
	}

	/**
	 * 在主线程收到结果，默认交给监听者
	 */
	protected void onResult(BaseEvent event) {
		returnListener(event);
	}

	protected void returnListener(BaseEvent event) {
		if (mEventDataListener != null && event != null) {
			mEventDataListener.eventReturned(event);
		}
	}

	/**
	 * 在 OkHttp 线程上把回复转为事件
	 */
	protected abstract BaseEvent onResponse(int serial, int resultCode, String reason, String tokenId, JSONObject data) throws Exception;

	/**
	 * 连接失败等时的事件
	 */
	protected abstract BaseEvent onFailure(int serial, int errorCode, String errorMsg);
}
