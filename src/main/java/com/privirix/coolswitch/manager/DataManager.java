/*
 * Switches mobile data on or off through the system TelephonyManager, which the constructor looks
 * up once and reuses for both the switch and the state query.
 */
package com.privirix.coolswitch.manager;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Switches mobile data through TelephonyManager, from Android O on.
 */
public class DataManager {
	private TelephonyManager telephonyManager;

	public DataManager(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * setDataEnabled is deprecated in the platform API, and the annotation only silences that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	public void EnableConnection(boolean enable){
		telephonyManager.setDataEnabled(enable);
	}

	public boolean isConnectionEnable(){
		return telephonyManager.isDataEnabled();
	}
}
