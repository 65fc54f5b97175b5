package com.lorvarix.mobile.mobile.goods.data;

import android.app.Activity;
import android.widget.LinearLayout;

import com.manyi.mobile.lib.exception.HttpException;
import com.lorvarix.mobile.mobile.goods.interf.CallBackParent;
import com.lorvarix.mobile.mobile.goods.interf.State;
import com.lorvarix.mobile.mobile.http.HttpsUtils;
import com.lorvarix.mobile.mobile.http.URLUtils;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取服务器数据
 */
public class GetData {
	private static GetData instance;

	public static synchronized GetData getInstance() {
		if (instance == null) {
			instance = new GetData();
		}
		return instance;
	}

	/**
	 * 货源列表: a "success" answer goes to state.onSuccess, any other answer or a failed request to
	 * state.onFailed with its message.
	 */
	public void getGoodsInfo(Activity context, LinearLayout progress, Map<String, String> map, final State state) {
		try {
			HttpsUtils.sendHttpData(context, map, URLUtils.HOST + "/app/goods/list", new CallBackParent(context, progress) {
				@Override
				public void Get_Result(String jo) {
					state.onSuccess(jo);
				}

				@Override
				public void Get_Result_faile(JSONObject jo) {
					super.Get_Result_faile(jo);
					state.onFailed(errmsg);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					state.onFailed(msg);
				}
			});
		} catch (IOException e) {
			state.onFailed(e.toString());
		}
	}
}
