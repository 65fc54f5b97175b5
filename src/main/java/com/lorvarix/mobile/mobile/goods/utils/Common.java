package com.lorvarix.mobile.mobile.goods.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Common {
	private static final String TAG = "manyi";

	public static void printLog(String msg) {
		if (Constants.ISDEBUG) {
			Log.i(TAG, msg);
		}
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
