package com.lorvarix.mobile.mobile.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvarix.mobile.goods.R;
import com.lorvarix.mobile.mobile.goods.utils.Constants;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The area picker screen, on the place database. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
	private CityActivity activity;

	@Test
	public void areaPickReturnsProvinceCityAndDistrict() {
		open(Constants.CITY, null);
		assertEquals(Arrays.asList("山东", "北京", "江苏"), rows());
		pick(0);
		assertEquals(Arrays.asList("济南", "青岛"), rows());
		pick(0);
		assertEquals(Arrays.asList("历下区", "市中区", "槐荫区"), rows());
		pick(0);
		assertResult("山东@370000@济南@370100@历下区@370102");
	}

	@Test
	public void aOneCityProvinceSkipsItsCityLevel() {
		open(Constants.CITY, null);
		pick(1);
		assertEquals(Arrays.asList("东城区", "西城区"), rows());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_2).getVisibility());
		pick(0);
		assertResult("北京@110000@东城区@110101");
	}

	@Test
	public void aSixPartPresetOpensOnTheDistrictsAndBackGoesUpOneLevel() {
		open(Constants.CITY, "山东@370000@济南@370100@历下区@370102");
		assertEquals(Arrays.asList("历下区", "市中区", "槐荫区"), rows());
		assertEquals("济南", ((TextView) activity.findViewById(R.id.txt_2)).getText().toString());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Arrays.asList("济南", "青岛"), rows());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("山东", "北京", "江苏"), rows());
		pick(0);
		pick(1);
		pick(1);
		assertResult("山东@370000@青岛@370200@市北区@370203");
	}

	@Test
	public void carLengthReturnsTheNamePicked() {
		open(Constants.GOODS_CAR_LENGTH, null);
		assertEquals("不限车长", rows().get(0));
		pick(12);
		assertResult("9.6米");
	}

	private void open(int style, String content) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityActivity.class).putExtra("style", style).putExtra("content", content);
		activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
	}

	private List<String> rows() {
		return TestSupport.names((ListView) activity.findViewById(R.id.listView1));
	}

	private void pick(int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		list.performItemClick(null, position, 0);
	}

	private void assertResult(String content) {
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(content, shadowOf(activity).getResultIntent().getStringExtra("content"));
		assertTrue(activity.isFinishing());
	}
}
