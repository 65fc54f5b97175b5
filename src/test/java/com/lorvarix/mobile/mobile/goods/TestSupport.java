package com.lorvarix.mobile.mobile.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: points given by test code, and waiting for worker threads. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Sets the balance that the points stand-in keeps. */
	public static void givePoints(int points) {
		RuntimeEnvironment.getApplication().getSharedPreferences("points_stand_in", Context.MODE_PRIVATE).edit().putInt("balance", points).commit();
	}

	/** Runs the main looper until done holds, for 10 s at the most. */
	public static void await(Callable<Boolean> done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (done.call()) {
					return;
				}
			} catch (Exception e) {
				// a worker thread is still filling the list
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** The texts of a picker's entries, each a TextView. */
	public static List<String> names(AbsListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return names;
	}
}
