package com.elvario.service;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP GET requests for the native side. Requests run one at a time on a background thread, so
 * the answers reach native in the order it asked.
 */
public class NetService {
	private static final String TAG = "NetService";
	private static final int TIMEOUT_MS = 15000;

	private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "NetService");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Fetches the URL value and sends the body, read as UTF-8, to native with httpResponseMsg on the
	 * GL thread. A failed request (no connection or an HTTP error status) sends "".
	 */
	public static void httpUrl(final String value) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final String body = get(value);
				JniService.activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						JniService.httpResponseMsg(body);
					}
				});
			}
		});
	}

	private static String get(String value) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(value).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				Log.e(TAG, "http " + code + " for " + value);
				return "";
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return new String(out.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "http failed for " + value, e);
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
