package com.lorvarix.mobile.mobile.goods.application;

import android.app.Application;

import com.manyi.mobile.lib.http.RequestParams;

public class BaseApplication extends Application {
	/**
	 * 请求超时(毫秒)
	 */
	public static final int TIMEOUT = 30 * 1000;
	/**
	 * The headers that HttpsUtils.iniHttp sets. GET requests are sent with these parameters; each
	 * POST copies the headers into parameters of its own.
	 */
	public static RequestParams params;

	@Override
	public void onCreate() {
		super.onCreate();
		params = new RequestParams();
	}
}
