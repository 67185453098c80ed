package com.quaviro.fcrc.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures used to size popups and the house ad block.
 */
public class BaseTools {

	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getWindowsHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/** The height unit of the house ad block: a tenth of the screen height. */
	public static int getLinearHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels / 10;
	}
}
