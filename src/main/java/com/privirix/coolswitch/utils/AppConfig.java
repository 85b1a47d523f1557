/*
 * Lazily created singleton that keeps app settings in a StorageConfig named CoolSwitch_Config; for
 * now that is only the icon type string. setContext must run before the first getInstance, because
 * the constructor hands the static context to StorageConfig.
 */
package com.privirix.coolswitch.utils;

import android.content.Context;

import com.privirix.framework.utils.StorageConfig;

public class AppConfig {
	
	private static AppConfig thiInstance = null;
	private static Context thisContext = null;
	private final String ICON_TYPE = "ICON_TYPE";	
	private final String CONFIGFILENAME = "CoolSwitch_Config";
	
	private static StorageConfig storageConfig;
	
	/**
	 * The StorageConfig is held in a static field, so after free the next getInstance builds a new
	 * one with whatever context is set at that time.
	 */
	private AppConfig(){
		storageConfig = new StorageConfig(thisContext, CONFIGFILENAME);
	}
	
	private static synchronized void createInstance(){
		if(thiInstance == null){
			thiInstance = new AppConfig();
		}
	}
	
	public static AppConfig getInstance(){
		createInstance();
		return thiInstance;
	}
	
	public static void setContext(Context context){
		thisContext = context;
	}
	
	public static Context getContext(){
		return thisContext;
	}
	
	/**
	 * Clears the context, the instance and the storage together, so setContext has to be called
	 * again before getInstance is used.
	 */
	public void free(){
		thisContext = null;
		
		thiInstance = null;
		
		storageConfig = null;
	}
	
	public String getIconType(){
		// Returns "itModern" when no icon type has been written yet.
		return storageConfig.loadValueString(ICON_TYPE,"itModern");
	}
	
	public void setIconType(String value){
		storageConfig.writeValue(ICON_TYPE, value);
	}
}
