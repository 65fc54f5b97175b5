package com.lorvarix.mobile.mobile.goods;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.lorvarix.mobile.goods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start, not a test: runs the launcher screen in Robolectric, its host, as the host does,
 * and prints what it shows. Run it with the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStart {

	@Test
	public void start() {
		GoodsMainActivity activity = Robolectric.buildActivity(GoodsMainActivity.class).setup().get();
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.title)).getText());
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
		System.out.println("screen closed: " + activity.isFinishing());
	}
}
