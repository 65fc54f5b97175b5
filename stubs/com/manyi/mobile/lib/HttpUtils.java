// Stand-in for the maker's HTTP library, which no registry serves. It sends each request through
// java.net.HttpURLConnection on a worker thread and calls back on the main thread; it keeps no cache.
package com.manyi.mobile.lib;

import android.os.Handler;
import android.os.Looper;

import com.manyi.mobile.lib.exception.HttpException;
import com.manyi.mobile.lib.http.RequestParams;
import com.manyi.mobile.lib.http.ResponseInfo;
import com.manyi.mobile.lib.http.callback.RequestCallBack;
import com.manyi.mobile.lib.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpUtils {
	private final int timeoutMs;
	private javax.net.ssl.SSLSocketFactory sslSocketFactory;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public void configDefaultHttpCacheExpiry(long expiry) {
	}

	/** Lays TLS over the connection's socket through the given factory; null keeps the default. */
	public void configSSLSocketFactory(final SSLSocketFactory factory) {
		sslSocketFactory = factory == null ? null : new javax.net.ssl.SSLSocketFactory() {
			@Override
			public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
				return factory.createSocket(socket, host, port, autoClose);
			}

			@Override
			public Socket createSocket(String host, int port) throws IOException {
				return createSocket(new Socket(host, port), host, port, true);
			}

			@Override
			public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
				return createSocket(new Socket(host, port, localHost, localPort), host, port, true);
			}

			@Override
			public Socket createSocket(InetAddress host, int port) throws IOException {
				return createSocket(new Socket(host, port), host.getHostName(), port, true);
			}

			@Override
			public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
				return createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
			}

			@Override
			public String[] getDefaultCipherSuites() {
				// Gives a fixed empty list, not the cipher suites of the wrapped factory;
				// getSupportedCipherSuites below does the same.
				return new String[0];
			}

			@Override
			public String[] getSupportedCipherSuites() {
				return new String[0];
			}
		};
	}

	public <T> void send(final HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
		final StringBuilder fullUrl = new StringBuilder(url);
		for (String[] param : params.getQueryStringParams()) {
			fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&').append(param[0]).append('=').append(param[1]);
		}
		final List<String[]> headers = new ArrayList<String[]>(params.getHeaders());
		final String contentType = params.getContentType();
		callBack.onStart();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
					if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
						((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
					}
					connection.setConnectTimeout(timeoutMs);
					connection.setReadTimeout(timeoutMs);
					connection.setRequestMethod(method.name());
					for (String[] header : headers) {
						connection.setRequestProperty(header[0], header[1]);
					}
					if (contentType != null) {
						connection.setRequestProperty("Content-Type", contentType);
					}
					if (method == HttpMethod.POST) {
						connection.setDoOutput(true);
						connection.getOutputStream().close();
					}
					int code = connection.getResponseCode();
					if (code >= 300) {
						throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;) {
							body.write(buffer, 0, n);
						}
					}
					// The body is always decoded as UTF-8, whatever charset the response names,
					// and cast unchecked to T. A callback typed other than String therefore still
					// gets a String, which fails only where it is used as T.
					@SuppressWarnings("unchecked")
					final ResponseInfo<T> info = new ResponseInfo<T>((T) body.toString("UTF-8"));
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.toString());
						}
					});
				}
			}
		}.start();
	}
}
