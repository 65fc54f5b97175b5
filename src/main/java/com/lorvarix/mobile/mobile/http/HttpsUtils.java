/*
 * Static helpers that send requests through one HttpUtils, shared and created lazily, with caching
 * off and the socket factory from SSLMyYiSocketFactory. iniHttp runs first and rewrites the
 * headers on the shared BaseApplication.params. Both send methods rely on that object: POST copies
 * its headers into fresh params, while GET sends the shared object itself. Both send methods are
 * synchronized on the class, so the lazy setup runs once. Whichever runs first fixes the timeout:
 * 30 * 1000 for POST, BaseApplication.TIMEOUT for GET.
 */
package com.lorvarix.mobile.mobile.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.manyi.mobile.lib.HttpUtils;
import com.manyi.mobile.lib.http.RequestParams;
import com.manyi.mobile.lib.http.callback.RequestCallBack;
import com.manyi.mobile.lib.http.client.HttpRequest;
import com.lorvarix.mobile.mobile.goods.application.BaseApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class HttpsUtils {
	/**
	 * Created by the first send call and reused afterwards, whatever context later calls pass.
	 */
	private static HttpUtils httpUtils = null;
	
	private static final String TAG = "manyi";
	private static final int PORT = 443;
	/**
	 * Https 先初始化 httputils
	 * 
	 * @param context
	 */
	public static void iniHttp(Activity context,String token,String loginName) {
		// When params is null nothing is set, but both send methods still dereference
		// BaseApplication.params.
		if (BaseApplication.params != null) {
			// Clearing first makes a repeated call replace the header set instead of appending
			// duplicates.
			BaseApplication.params.getHeaders().clear();
			BaseApplication.params.addHeader("userId", "4");
			BaseApplication.params.addHeader("token", token);
			BaseApplication.params.addHeader("loginName", loginName);
			BaseApplication.params.addHeader("mac", "111111111111");
			BaseApplication.params.addHeader("deviceType", "android");
			BaseApplication.params.addHeader("networkType", "3");
			BaseApplication.params.addHeader("operators", "2");
			BaseApplication.params.addHeader("productType", "3");
			BaseApplication.params.addHeader("version", "2.3.2");
		}
	}

	public static synchronized void sendHttpData(Context context,
			Map<String, String> paramMap, String URL,
			RequestCallBack<String> requestCall) throws ClientProtocolException, IOException {
		if (httpUtils == null) {
			httpUtils = new HttpUtils(30 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.configDefaultHttpCacheExpiry(0);
			httpUtils.configSSLSocketFactory(SSLMyYiSocketFactory.getSocketFactory(context));

		}
		// Each request gets its own query parameters, and the headers that iniHttp set.
		RequestParams params = new RequestParams();
		// Copies only the header entries, so later query parameters stay on this request and never
		// reach the shared object.
		params.getHeaders().addAll(BaseApplication.params.getHeaders());
		params.setContentType("application/json");
		// 处理参数
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			// Each value is encoded as UTF-8 here, e.g. "a b" becomes "a+b"; a null value makes
			// URLEncoder throw NullPointerException.
			params.addQueryStringParameter(entry.getKey(), URLEncoder.encode(entry.getValue(), "utf-8"));
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, URL, params, requestCall);
	}
	/**
	 * GET方式
	 * @param context
	 * @param URL
	 * @param requestCall
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static synchronized void sendHttpDataGet(Context context,
			String URL,
			RequestCallBack<String> requestCall) throws ClientProtocolException, IOException {
		if (httpUtils == null) {
			httpUtils = new HttpUtils(BaseApplication.TIMEOUT);
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.configDefaultHttpCacheExpiry(0);
			httpUtils.configSSLSocketFactory(SSLMyYiSocketFactory.getSocketFactory(context));
		}
		// The shared object is sent as is, so the URL must carry any query itself, and
		// setContentType below changes the shared instance.
		RequestParams params = BaseApplication.params;
		Log.i(TAG, "http " + URL);
		params.setContentType("application/json");
		httpUtils.send(HttpRequest.HttpMethod.GET, URL, params, requestCall);
	}
}
