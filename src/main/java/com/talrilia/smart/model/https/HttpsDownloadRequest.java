/*
 * Downloads a file (firmware, cat-eye video) into a directory, or an image (QR codes of shared
 * keys) into a Bitmap, with OkHttp. Progress and results reach the listener on the main thread,
 * with an id that numbers the downloads of the process; a tag lets a caller give several
 * downloads one owner.
 */
package com.talrilia.smart.model.https;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpsDownloadRequest {

	/**
	 * Counter for the whole process, shared by file and bitmap downloads, so ids never repeat; the
	 * first download gets 1.
	 */
	private static final AtomicInteger sRequestId = new AtomicInteger();

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * inProgress is called only when the server states a content length.
	 */
	public interface OnDownFileListener {
		void onResponse(File file, int id);

		void onError(Call call, Exception e, int id);

		void inProgress(float progress, long total, int id);
	}

	/**
	 * This class never calls the bitmap inProgress, so the empty default is all a caller gets.
	 */
	public interface OnDownBitmapListener {
		void onResponse(Bitmap bitmap, int id);

		void onError(Call call, Exception e, int id);

		default void inProgress(float progress, long total, int id) {
		}
	}

	public void download(String url, String dir, String fileName, OnDownFileListener listener) {
		download(url, dir, fileName, null, listener);
	}

	public void download(String url, final String dir, final String fileName, Object tag, final OnDownFileListener listener) {
		// The id is taken before the call is built, so an immediate failure still reports its own
		// fresh id.
		final int id = sRequestId.incrementAndGet();
		Call call;
		try {
			// An invalid URL throws here, and the listener gets onError with a null Call.
			call = HttpsBaseRequest.client().newCall(new Request.Builder().url(url).tag(tag).build());
		} catch (final RuntimeException e) {
			mHandler.post(() -> listener.onError(null, e, id));
			return;
		}
		call.enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				mHandler.post(() -> listener.onError(call, e, id));
			}

			@Override
			public void onResponse(final Call call, Response response) {
				// Try-with-resources closes the body on success and on every error.
				try (ResponseBody body = response.body()) {
					// A non-2xx status or a missing body becomes an IOException such as "HTTP
					// 404", handled by the same catch as write errors.
					if (!response.isSuccessful() || body == null) {
						throw new IOException("HTTP " + response.code());
					}
					File folder = new File(dir);
					if (!folder.exists() && !folder.mkdirs()) {
						throw new IOException("cannot create " + dir);
					}
					// FileOutputStream overwrites any file that already has this name.
					final File file = new File(folder, fileName);
					// contentLength is -1 when the length is unknown, and then no progress is
					// posted.
					final long total = body.contentLength();
					long done = 0;
					byte[] buf = new byte[8192];
					try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							done += n;
							if (total > 0) {
								// For example, with total 1,000,000 the first 8192-byte read gives
								// 0.008192 and the last read gives 1.0; one post is made for each
								// read.
								final float progress = done * 1f / total;
								mHandler.post(() -> listener.inProgress(progress, total, id));
							}
						}
					}
					// This is posted only after both streams have closed, so the whole file is on
					// disk when the listener sees it.
					mHandler.post(() -> listener.onResponse(file, id));
				} catch (final Exception e) {
					mHandler.post(() -> listener.onError(call, e, id));
				}
			}
		});
	}

	public void downloadBitmap(String url, OnDownBitmapListener listener) {
		downloadBitmap(url, null, listener);
	}

	public void downloadBitmap(String url, Object tag, final OnDownBitmapListener listener) {
		final int id = sRequestId.incrementAndGet();
		Call call;
		try {
			call = HttpsBaseRequest.client().newCall(new Request.Builder().url(url).tag(tag).build());
		} catch (final RuntimeException e) {
			mHandler.post(() -> listener.onError(null, e, id));
			return;
		}
		call.enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				mHandler.post(() -> listener.onError(call, e, id));
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try (ResponseBody body = response.body()) {
					if (!response.isSuccessful() || body == null) {
						throw new IOException("HTTP " + response.code());
					}
					// decodeStream returns null for data that is not an image, which is then
					// turned into an error.
					final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
					if (bitmap == null) {
						throw new IOException("not an image");
					}
					mHandler.post(() -> listener.onResponse(bitmap, id));
				} catch (final Exception e) {
					mHandler.post(() -> listener.onError(call, e, id));
				}
			}
		});
	}
}
