// Stand-in for the ad network's points service (an ad service, not rebuilt). The balance is kept
// in the app's SharedPreferences, starts at 0 and is raised by nothing in the app.
package net.youmi.android.os;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {
	private static final String PREFS = "points_stand_in";
	private static final String BALANCE = "balance";
	private final SharedPreferences preferences;

	private PointsManager(Context context) {
		preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context);
	}

	public int queryPoints() {
		return preferences.getInt(BALANCE, 0);
	}

	/** Spends the points if the balance holds them; returns whether it did. */
	public boolean spendPoints(int points) {
		int balance = queryPoints();
		if (balance < points) {
			return false;
		}
		return preferences.edit().putInt(BALANCE, balance - points).commit();
	}
}
