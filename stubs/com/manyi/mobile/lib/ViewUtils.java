// Stand-in for the maker's view library (ViewUtils of its lib), which no registry serves.
// Nothing in the app carries its view annotations, so injecting has nothing to do.
package com.manyi.mobile.lib;

import android.app.Activity;

public class ViewUtils {

	public static void inject(Activity activity) {
	}
}
