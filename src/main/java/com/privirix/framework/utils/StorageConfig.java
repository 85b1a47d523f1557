package com.privirix.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in the app's private SharedPreferences file of the given name.
 */
public class StorageConfig {
	private SharedPreferences preferences;

	public StorageConfig(Context context, String fileName){
		preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public String loadValueString(String key, String defaultValue){
		return preferences.getString(key, defaultValue);
	}

	/**
	 * Persists at once.
	 */
	public void writeValue(String key, String value){
		preferences.edit().putString(key, value).commit();
	}
}
