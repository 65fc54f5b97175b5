package com.lorvarix.mobile.mobile.goods;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Base of the app's screens. Each screen draws its own title bar, so the theme has none; no window
 * feature is requested here, as CityActivity sets its content before calling onCreate.
 */
public class ParentActivity extends Activity {

	/**
	 * The string under name, or "" where jo has none.
	 */
	protected String getJsonString(JSONObject jo, String name) {
		return jo.optString(name, "");
	}
}
