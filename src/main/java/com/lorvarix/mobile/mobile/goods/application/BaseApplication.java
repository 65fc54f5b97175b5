package com.lorvarix.mobile.mobile.goods.application;

import android.app.Application;

import com.manyi.mobile.lib.http.RequestParams;

public class BaseApplication extends Application {
	/**
	 * 请求超时(毫秒)
	 */
	public static final int TIMEOUT = 30 * 1000;
	/**
	 * The request parameters that HttpsUtils fills before each request.
	 */
	public static RequestParams params;

	@Override
	public void onCreate() {
		super.onCreate();
		params = new RequestParams();
	}
}
