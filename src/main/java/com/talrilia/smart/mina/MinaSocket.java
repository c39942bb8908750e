/*
 * The app's TCP connection to the IoT server (HSP protocol) on Apache MINA. The address is the
 * iotServer/iotPort of the current ServerInfo (ServerInfoHelper). Every frame is a 12-byte
 * header - 3-byte total length, package type, "HSP", encrypted flag, 4-byte serial - and a JSON
 * body, DES-encrypted when the flag is 1 (the login goes in plain text). Commands come framed from
 * CmdManage; each received frame is decoded into a PayloadEvent and posted on the EventBus, where
 * ProcessPayload turns it into the typed reply event. Connecting and writing run one at a time on
 * a single worker thread; send connects first when there is no open session.
 */
package com.talrilia.smart.mina;

import android.util.Log;

import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.bo.ServerInfo;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.inner.PayloadEvent;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * All state is static, so the whole app shares one connector and at most one open session at a
 * time.
 */
public class MinaSocket {

	private static final String TAG = "MinaSocket";

	/** 连接超时 */
	private static final int CONNECT_TIMEOUT = 10 * 1000;

	/**
	 * Created lazily by connect, and recreated there when missing or disposed; releaseMina
	 * disposes it and sets it to null.
	 */
	private static NioSocketConnector sConnector;
	/**
	 * Volatile because the worker thread sets it, while MINA's I/O thread and callers of
	 * disConnectServer read or clear it.
	 */
	private static volatile IoSession sSession;
	/**
	 * A single thread runs every send in submission order, so each write waits for the connect and
	 * writes queued before it.
	 */
	private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();

	/**
	 * Called on the worker thread, not the main thread, so UI work in it must be posted back.
	 */
	public interface OnSendListener {
		void onSendResult(boolean success);
	}

	/**
	 * Reads the volatile field once into a local, so a concurrent clear cannot make the null check
	 * and isConnected see different sessions.
	 */
	public static boolean isConnected() {
		IoSession session = sSession;
		return session != null && session.isConnected();
	}

	/**
	 * 发送命令，未连接时先连接服务器；结果在工作线程回调
	 */
	public static void send(final Command cmd, final OnSendListener listener) {
		sWorker.execute(new Runnable() {
			@Override
			public void run() {
				// Reuses the open session, or opens one now; when this fails the write is skipped
				// and the listener gets false.
				boolean ok = connect();
				if (ok) {
					try {
						WriteFuture future = sSession.write(cmd.getMessage());
						// Waits at most CONNECT_TIMEOUT (10 s) for the write; if the write has not
						// finished by then, isWritten reports false.
						future.awaitUninterruptibly(CONNECT_TIMEOUT);
						ok = future.isWritten();
					} catch (RuntimeException e) {
						Log.e(TAG, "send()-e = " + e);
						ok = false;
					}
				}
				Log.d(TAG, "send " + cmd.getMethod() + " serial:" + cmd.getSerial() + " -> " + ok);
				if (listener != null) {
					listener.onSendResult(ok);
				}
			}
		});
	}

	/**
	 * 在工作线程上连接 ServerInfo 指定的服务器
	 */
	private static synchronized boolean connect() {
		// connect is synchronized with releaseMina, so a release cannot dispose the connector in
		// the middle of a connect.
		if (isConnected()) {
			return true;
		}
		ServerInfo serverInfo = ServerInfoHelper.sharedServerInfoHelper().currentServerInfo();
		// Without a server address nothing is attempted and send reports failure.
		if (serverInfo == null || serverInfo.getIotServer() == null) {
			return false;
		}
		if (sConnector == null || sConnector.isDisposed()) {
			sConnector = new NioSocketConnector();
			sConnector.setConnectTimeoutMillis(CONNECT_TIMEOUT);
			// Each new connector gets the codec and handler; frames in and out pass through
			// HspCodecFactory.
			sConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new HspCodecFactory()));
			sConnector.setHandler(new HspHandler());
		}
		try {
			Log.d(TAG, "connect " + serverInfo.getIotServer() + ":" + serverInfo.getIotPort());
			ConnectFuture future = sConnector.connect(new InetSocketAddress(serverInfo.getIotServer(), serverInfo.getIotPort()));
			// Has no timeout of its own; the connector's setConnectTimeoutMillis bounds how long
			// this waits.
			future.awaitUninterruptibly();
			if (!future.isConnected()) {
				Log.e(TAG, "connect failed: " + future.getException());
				return false;
			}
			sSession = future.getSession();
			return true;
		} catch (RuntimeException e) {
			Log.e(TAG, "connect()-e = " + e);
			return false;
		}
	}

	/**
	 * 断开与服务器的连接
	 */
	public static void disConnectServer() {
		// Clears the field before closing, so isConnected reports false at once and a send after
		// this reconnects.
		IoSession session = sSession;
		sSession = null;
		if (session != null) {
			session.closeNow();
		}
	}

	/**
	 * 断开连接并释放 MINA 资源
	 */
	public static synchronized void releaseMina() {
		disConnectServer();
		if (sConnector != null) {
			// false returns without waiting for MINA's threads to finish; the next connect builds
			// a new connector.
			sConnector.dispose(false);
			sConnector = null;
		}
	}

	private static class HspHandler extends IoHandlerAdapter {
		@Override
		public void messageReceived(IoSession session, Object message) {
			// Runs on MINA's I/O thread, so subscribers run there too unless their EventBus thread
			// mode moves them.
			EventBus.getDefault().post(message);
		}

		@Override
		public void sessionClosed(IoSession session) {
			Log.d(TAG, "sessionClosed");
			// Clears the field only when it still holds this session, so the late close of an old
			// session cannot drop a newer one.
			if (sSession == session) {
				sSession = null;
			}
		}

		@Override
		public void exceptionCaught(IoSession session, Throwable cause) {
			Log.e(TAG, "exceptionCaught: " + cause);
			// Closing leads to sessionClosed, which clears sSession so the next send reconnects.
			session.closeNow();
		}
	}

	private static class HspCodecFactory implements ProtocolCodecFactory {
		private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
			@Override
			public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
				// The cast means Command.getMessage must already be the complete framed byte
				// array; anything else fails here.
				out.write(IoBuffer.wrap((byte[]) message));
			}
		};
		private final ProtocolDecoder decoder = new HspDecoder();

		@Override
		public ProtocolEncoder getEncoder(IoSession session) {
			return encoder;
		}

		@Override
		public ProtocolDecoder getDecoder(IoSession session) {
			return decoder;
		}
	}

	/**
	 * 按帧头的长度切出完整的帧，解密后转为 PayloadEvent
	 */
	private static class HspDecoder extends CumulativeProtocolDecoder {
		@Override
		protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
			// Waits for a full header; returning false keeps the bytes until more data arrives.
			if (in.remaining() < CmdManage.HEAD_LENGTH) {
				return false;
			}
			// Marks the position so reset can rewind to the header when the body is not complete
			// yet.
			in.mark();
			byte[] head = new byte[CmdManage.HEAD_LENGTH];
			in.get(head);
			// Big-endian 24-bit total length including the header; head bytes 00 00 2C give 44, so
			// 44 - HEAD_LENGTH body bytes are needed.
			int length = ((head[0] & 0xFF) << 16) | ((head[1] & 0xFF) << 8) | (head[2] & 0xFF);
			// A length shorter than the header cannot be a frame; the exception reaches
			// exceptionCaught, which closes the session.
			if (length < CmdManage.HEAD_LENGTH) {
				throw new IllegalStateException("bad frame length " + length);
			}
			// Rewinds and returns false, so the whole frame is decoded later in one piece.
			if (in.remaining() < length - CmdManage.HEAD_LENGTH) {
				in.reset();
				return false;
			}
			byte[] body = new byte[length - CmdManage.HEAD_LENGTH];
			in.get(body);
			int packageType = head[3] & 0xFF;
			boolean encrypted = head[7] == 1;
			// Big-endian 32-bit serial; a top byte of 0x80 or more gives a negative int.
			int serial = ((head[8] & 0xFF) << 24) | ((head[9] & 0xFF) << 16) | ((head[10] & 0xFF) << 8) | (head[11] & 0xFF);

			JSONObject json;
			// An empty body becomes an empty JSONObject instead of going through decryption or
			// JSON parsing.
			if (body.length == 0) {
				json = new JSONObject();
			} else {
				byte[] plain = encrypted ? DESTool.decrypt(body) : body;
				json = new JSONObject(new String(plain, StandardCharsets.UTF_8));
			}
			InetSocketAddress remote = (InetSocketAddress) session.getRemoteAddress();
			// Without a remote address the event carries a null ip and port 0.
			String ip = remote == null ? null : remote.getAddress().getHostAddress();
			int port = remote == null ? 0 : remote.getPort();
			out.write(new PayloadEvent(json, packageType, 0, serial, ip, port));
			// true makes the decoder run again, so several frames in one read are each posted.
			return true;
		}
	}
}
