package com.privirix.coolswitch.utils;

import android.os.Build;

public class CSUtils {

	/**
	 * True below Android O (API 26), where the connection is switched by renaming the APN instead
	 * of through DataManager.
	 */
	public static boolean isOldOSVersion(){
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
	}
}
