/*
 * Base callback for string HTTP responses. It shows an optional progress layout when the request
 * starts, URL-decodes the body as UTF-8, parses it as JSON and branches on its "state" field. On
 * "success" the subclass's Get_Result receives the decoded text. Otherwise Get_Result_faile copies
 * errCode/errMsg into the shared fields and toasts the message. The progress view is hidden on
 * every path except success from RegThird, LoginActivity or the "/app/order/subscribe" interface,
 * where it stays visible.
 */
package com.lorvarix.mobile.mobile.goods.interf;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.manyi.mobile.lib.exception.HttpException;
import com.manyi.mobile.lib.http.ResponseInfo;
import com.manyi.mobile.lib.http.callback.RequestCallBack;
import com.lorvarix.mobile.mobile.goods.utils.Common;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口回调父类
 * 
 */
public abstract class CallBackParent extends RequestCallBack<String> {

	/**
	 * May be null; every use of it is null-checked.
	 */
	protected LinearLayout myprogress;
	public Activity context;
	/**
	 * Set only by Get_Result_faile; onFailure toasts errmsg too, so it shows the message from this
	 * callback's last failed response, if any.
	 */
	protected String errcode = "";
	protected String errmsg = "";
	/**
	 * Left empty by the two-argument constructor, so only the three-argument one can match
	 * "/app/order/subscribe" in onSuccess.
	 */
	private String interfaceName = "";

	public CallBackParent(Activity context, LinearLayout myprogress) {
		this.myprogress = myprogress;
		this.context = context;
	}

	public CallBackParent(Activity context, LinearLayout myprogress,
			String interfaceName) {
		this.myprogress = myprogress;
		this.context = context;
		this.interfaceName = interfaceName;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (myprogress != null)
			myprogress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {
		try {
			// Overwrites result so Get_Result gets the decoded text, e.g. "%7B" becomes "{" and
			// "+" becomes a space.
			responseInfo.result = URLDecoder.decode(
					responseInfo.result, "UTF-8");

			Log.i("manyi", responseInfo.result);
			JSONObject jo = new JSONObject(responseInfo.result);

			// A body without "state" throws JSONException here, so neither Get_Result nor the
			// toast runs; only the progress view is hidden.
			String state = jo.getString("state");
			if ("success".equals(state)) {
				// Runs before the progress check; if it throws, the generic catch hides the
				// progress even for the kept-visible cases.
				Get_Result(responseInfo.result);

				final String class_name = context.getClass()
						.getSimpleName();

				if (myprogress != null) {
					// Matches the exact simple class name, so a subclass of those activities does
					// not count; the empty branch leaves the progress showing.
					if ("RegThird".equals(class_name)
							|| "LoginActivity".equals(class_name)
							|| "/app/order/subscribe"
									.equals(interfaceName)) {

					} else {
						myprogress.setVisibility(View.GONE);
					}
				}
			} else {
				Get_Result_faile(jo);
				if (myprogress != null)
					myprogress.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			if (myprogress != null)
				myprogress.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e("manyi", e.toString());
			if (myprogress != null)
				myprogress.setVisibility(View.GONE);
		}

	}

	/**
	 * If errCode is missing, getString throws before errMsg is read, so errmsg keeps its earlier
	 * value and that is what the toast shows.
	 */
	public void Get_Result_faile(JSONObject jo) {
		try {
			errcode = jo.getString("errCode");
			errmsg = jo.getString("errMsg");
		} catch (JSONException e) {
		}
		Common.showToast(context, errmsg);
	}

	/**
	 * 如果JSON解析正确，进行回调此处，子接口需要实现该方法，进行UI操纵
	 * 
	 * @param jo
	 */
	public abstract void Get_Result(String jo);

	@Override
	public void onFailure(HttpException error, String msg) {
		if (myprogress != null)
			myprogress.setVisibility(View.GONE);
		Common.showToast(context, errmsg);
	}
}
