package com.lorvarix.mobile.mobile.http;

import static com.lorvarix.mobile.mobile.goods.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ContextWrapper;

import com.manyi.mobile.lib.http.ResponseInfo;
import com.lorvarix.mobile.mobile.goods.application.BaseApplication;
import com.lorvarix.mobile.mobile.goods.data.GetData;
import com.lorvarix.mobile.mobile.goods.interf.CallBackParent;
import com.lorvarix.mobile.mobile.goods.interf.State;

import java.net.URLEncoder;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The HTTP layer's calls and CallBackParent's rules. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private String result;

	private final CallBackParent callBack = new CallBackParent(activity, null) {
		@Override
		public void Get_Result(String jo) {
			result = jo;
		}
	};

	@Test
	public void getWithIniHttpHeadersReachesTheServer() throws Exception {
		HttpsUtils.iniHttp(activity, "old", "user");
		HttpsUtils.iniHttp(activity, "token", "user");
		assertEquals(9, BaseApplication.params.getHeaders().size());
		HttpsUtils.sendHttpDataGet(activity, "https://goods.example/app/goods/list?startPoint=" + URLEncoder.encode("青岛", "UTF-8"), callBack);
		await(() -> result != null);
		assertTrue(result.startsWith("{\"state\":\"success\""));
		assertEquals(1, result.split("\"startPoint\":\"青岛").length - 1);
	}

	@Test
	public void aFailedRequestGoesToOnFailedWithItsMessage() throws Exception {
		URLUtils.HOST = "https://goods.example:1";
		final String[] failed = new String[1];
		GetData.getInstance().getGoodsInfo(activity, null, Collections.singletonMap("startPoint", "济南"), new State() {
			@Override
			public void onSuccess(String data) {
				fail(data);
			}

			@Override
			public void onFailed(String data) {
				failed[0] = data;
			}
		});
		await(() -> failed[0] != null);
		assertTrue(failed[0], failed[0].startsWith("java.net.ConnectException"));
	}

	@Test
	public void aFailedStateWithoutErrCodeKeepsTheOldMessage() throws Exception {
		callBack.onSuccess(answer("{\"state\":\"fail\",\"errCode\":\"1\",\"errMsg\":\"first\"}"));
		assertEquals("first", ShadowToast.getTextOfLatestToast());
		callBack.onSuccess(answer("{\"state\":\"fail\",\"errMsg\":\"second\"}"));
		assertEquals("first", ShadowToast.getTextOfLatestToast());
		assertNull(result);
	}

	@Test
	public void socketFactoryTrustsTheKeystoreAndIsNullOnFailure() {
		assertNotNull(SSLMyYiSocketFactory.getSocketFactory(RuntimeEnvironment.getApplication()));
		assertNull(SSLMyYiSocketFactory.getSocketFactory(new ContextWrapper(null)));
	}

	private static ResponseInfo<String> answer(String json) throws Exception {
		return new ResponseInfo<String>(URLEncoder.encode(json, "UTF-8"));
	}
}
