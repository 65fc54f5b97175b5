package com.lorvarix.mobile.mobile.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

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
}
