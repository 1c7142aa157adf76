/*
 * Performs one HTTP exchange with HttpURLConnection and passes the outcome to the analytics
 * reporter. run needs a non-null URL and a connected network, normalises the method and calls
 * execute; its finally block stops the connection monitor and calls dispatchResponse even when
 * nothing was sent. execute configures the connection, writes and reads bodies through the
 * enclosing request's serializer and deserializer, and disconnects in its finally block.
 */
package analytics;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.SdkLog;
import util.IdentityConfig;

public class HttpRequestTask extends NetworkTask {
	public HttpURLConnection connection;

	public interface Callback {
	}

	public Callback listener;
	public String url;
	public int requestMethod;

	public final MultiMap<String, String> requestHeaders = new MultiMap<>();
	public final MultiMap<String, String> responseHeaders = new MultiMap<>();

	public final Object lock = new Object();
	/**
	 * isCancelled reads cancelled under lock; closed lets disconnect act at most once.
	 */
	public boolean cancelled, closed;
	/**
	 * Milliseconds, as HttpURLConnection expects: 10 s to connect, 15 s per read.
	 */
	public int connectTimeout = 10000;
	public int readTimeout = 15000;
	public boolean followRedirects = true;
	public long contentLength = -1L;
	public int responseCode = -1;

	public ConnectionMonitor connectionMonitor = new ConnectionMonitor(this);

	@Override
	public void run() {
		try {
			if (this.url != null && NetworkMonitor.getInstance().state.connected) {
				int method = this.requestMethod;
				// A method of 0, or one matching code 1, is sent as 2.
				if (method == 0 || IdentityConfig.matches(1, method)) {
					this.requestMethod = 2;
				}

				execute();
				return;
			}
		} catch (Exception e) {
			// Reached mainly by a MalformedURLException from new URL in execute, which lies
			// outside execute's own try; the finally block still reports.
			Log.getStackTraceString(e);
			if (this.connection != null) {
				this.connection.getReadTimeout();
				this.connection.getConnectTimeout();
			}

		} finally {
			this.connectionMonitor.stop();
			dispatchResponse();
		}
	}

	public final void dispatchResponse() {
		if (listener == null) {
			return;
		}
		if (isCancelled()) {
			return;
		}

		// the listener's enclosing request holds the response and the report callback
		SerializedHttpRequest request = ((SerializedHttpRequest$ResponseListener) listener).this$0;
		if ((request.callback != null) && !request.isCancelled()) {
			AnalyticsReporter$ReportCallback callback = request.callback;
			String body = (String) request.response;
			int code = request.responseCode;
			// The enclosing request's code decides: any status but 200 first queues a
			// ResponseErrorTask, then the branch below picks sent or failed, so 204 or 400 queue
			// an error task and a sent task, while 500 or -1 queue an error task and a failed
			// task.
			if (code != 200) {
				callback.val$d.runAsync(new AnalyticsReporter$ReportCallback$ResponseErrorTask(callback, code, body));
			}

			// Only this success branch passes the body to handleResponse and calls
			// processNextReport; the failure branch just queues ReportFailedTask.
			if (code >= 200 && code < 300 || code == 400) {
				SdkLog.log(5, callback.val$d.tag, "Analytics report sent to " + callback.val$b);
				String tag = callback.val$d.tag;
				AnalyticsReporter.handleResponse(body);
				if (body != null) {
					String responseTag = callback.val$d.tag;
					"HTTP response: ".concat(body);
				}
				AnalyticsReporter reporter = callback.val$d;
				reporter.runAsync(new AnalyticsReporter$ReportSentTask(reporter, code, callback.val$a, callback.val$c));
				callback.val$d.processNextReport();
			} else {
				SdkLog.log(5, callback.val$d.tag, "Analytics report sent with error " + callback.val$b);
				AnalyticsReporter reporter = callback.val$d;
				reporter.runAsync(new AnalyticsReporter$ReportFailedTask(reporter, callback.val$a));
			}
		}

	}

	public final boolean isCancelled() {
		boolean flag;
		synchronized (this.lock) {
			flag = this.cancelled;
		}

		return flag;
	}

	public final void execute() throws Exception {
		if (this.cancelled) {
			return;
		}

		String str = this.url;
		if (!TextUtils.isEmpty(str) && (Uri.parse(str).getScheme() == null)) {
			str = "http://".concat(String.valueOf(str));
			this.url = str;
		}

		URL url = new URL(this.url);

		try {
			this.connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod(android.support.v4.media.e_2.b(requestMethod));
			connection.setInstanceFollowRedirects(followRedirects);
			// Output is enabled only for the method matching code 3, the one whose body is written
			// below.
			connection.setDoOutput(IdentityConfig.matches(3, requestMethod));
			connection.setDoInput(true);

			TrafficStats.setThreadStatsTag(1234);

			for (Map.Entry<String, String> entry : (ArrayList<Map.Entry<String, String>>) (ArrayList) requestHeaders.entries()) {
				connection.addRequestProperty(entry.getKey(), entry.getValue());
			}

			if (!IdentityConfig.matches(2, requestMethod) && !IdentityConfig.matches(3, requestMethod)) {
				connection.setRequestProperty("Accept-Encoding", "");
			}

			if (this.cancelled) {
				return;
			}

			if (IdentityConfig.matches(3, requestMethod)) {
				OutputStream os = null;
				BufferedOutputStream bos = null;
				try {
					os = connection.getOutputStream();
					bos = new BufferedOutputStream(os);
					if (listener != null && !isCancelled()) {
						SerializedHttpRequest request = ((SerializedHttpRequest$ResponseListener) listener).this$0;
						byte[] body = request.requestBody;
						if (body != null) {
							RequestSerializer serializer = request.requestSerializer;
							if (serializer != null) {
								// Bytes are written only when the enclosing request has both a
								// body and a serializer, and both streams close before
								// getResponseCode is called.
								serializer.serialize(bos, body);
							}
						}
					}
				} finally {
					IoUtils.closeQuietly(bos);
					IoUtils.closeQuietly(os);
				}
			}

			responseCode = connection.getResponseCode();
			this.connectionMonitor.stop();
			for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
				for (String value : entry.getValue()) {
					this.responseHeaders.put(entry.getKey(), value);
				}
			}

			// Only methods matching code 2 or 3 go on to read a body.
			if (!IdentityConfig.matches(2, this.requestMethod) && !IdentityConfig.matches(3, this.requestMethod)) {
				return;
			}
			if (this.cancelled) {
				return;
			}

			InputStream inputStream = null;
			BufferedInputStream innerIs = null;
			try {
				// A 200 reads getInputStream and any other status getErrorStream; either is
				// buffered and given to the deserializer.
				if (responseCode == 200) {
					inputStream = connection.getInputStream();
				} else {
					inputStream = connection.getErrorStream();
				}
				innerIs = new BufferedInputStream(inputStream);
				if (listener != null && !isCancelled()) {
					SerializedHttpRequest request = ((SerializedHttpRequest$ResponseListener) listener).this$0;
					ResponseDeserializer deserializer = request.responseDeserializer;
					if (deserializer != null) {
						request.response = deserializer.deserialize(innerIs);
					}
				}
			} finally {
				IoUtils.closeQuietly(innerIs);
				IoUtils.closeQuietly(inputStream);
			}
		} catch (Exception e) {
			e.getLocalizedMessage();
		} finally {
			disconnect();
		}

	}

	public final void disconnect() {
		// After the first call closed is set, so later calls do nothing.
		if (this.closed) {
			return;
		}

		this.closed = true;
		if (this.connection != null) {
			this.connection.disconnect();
		}
	}

}
