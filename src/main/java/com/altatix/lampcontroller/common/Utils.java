/*
 * Static helpers join and split comma-separated strings, start activities with different intent
 * flags and read the app version. Instance helpers convert dp to pixels and read the display
 * orientation, using the Activity given to the constructor.
 */
package com.altatix.lampcontroller.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

public class Utils {
	private Activity mCtx;
	private DisplayMetrics dm;

	public Utils(Activity activity) {
		mCtx = activity;
		dm = activity.getResources().getDisplayMetrics();
	}

    /**
     * Looks up the fixed package com.altatix.lampcontroller, not the package of c. Returns an empty
     * string if the lookup fails for any reason.
     */
    public static String getAppVersion(Context c) {
        PackageManager packageManager = c.getPackageManager();
        String packageName = "com.altatix.lampcontroller";

        String currentVersion = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            currentVersion = packageInfo.versionName;
        } catch (Exception ignore) { }

        return currentVersion;
    }

	/**********************************************************************************
	 * (String)배열을 String으로 변환, 예) ["test1","test2"] -> test1,test2
	 **********************************************************************************/
	public static String convertArrayToString(String[] str) {
		// Joins with commas and no spaces, so {"A","B","C"} gives "A,B,C". An empty array gives ""
		// and a null element becomes "null". An element that contains a comma splits into two when
		// it goes back through convertStringToArray.
		String strString = "";
		for (int i = 0; i < str.length; i++) {
			strString += str[i];
			if (i < str.length - 1) {
				strString += ",";
			}
		}
		return strString;
	}


	/**********************************************************************************
	 * String을 (String)배열로 변환, 예) test1,test2 -> ["test1","test2"]
	 **********************************************************************************/
	public static String[] convertStringToArray(String str) {
		// split drops trailing empty fields, so "A,,B,," gives {"A","","B"}; a null str throws
		// NullPointerException.
		String[] arr = str.split(",");
		return arr;
	}


	/**********************************************************************************
	 * Activity 이동
	 **********************************************************************************/
	public static void callActivityType(Context context, Class clsName) {
		Intent intent = new Intent(context, clsName);
		context.startActivity(intent);
	}

	public static void callActivityType2(Context context, Class clsName) {
		Intent intent = new Intent(context, clsName);
		// If the target is already in the task, the activities above it are finished and that
		// instance receives the intent through onNewIntent instead of a new one being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void callActivityType3(Context context, Class clsName) {
		Intent intent = new Intent(context, clsName);
		// The started activity is not kept in the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.startActivity(intent);
	}

	public static void callActivityType4(Activity context, Class clsName,
			int requestCode) {
		Intent intent = new Intent(context, clsName);
		// The result comes back to this activity's onActivityResult with the same requestCode.
		context.startActivityForResult(intent, requestCode);
	}

	/**********************************************************************************
	 * @desc dip -> pixel 으로 변환
	 **********************************************************************************/
	public int convertDp(int dp) {
		// Zero and negative values are returned unchanged. Positive ones are scaled by the density
		// and truncated, so at density 1.5, 11 dp gives 16.5 and returns 16.
		return dp > 0 ? ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm)) : dp;
	}

	/**********************************************************************************
	 * @desc Display 정보 취득
	 **********************************************************************************/
	public int getOrientation() {
		Display ds = mCtx.getWindowManager().getDefaultDisplay();
		// Gives the same Surface rotation constant as Display.getRotation, for the activity's
		// default display.
		return ds.getOrientation();

	}
}
