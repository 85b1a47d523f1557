/*
 * Holds shared string keys and flags: widget and configurator names, saved-value keys, the file
 * name ConnectionManager uses to keep the APN value, and the ad settings.
 */
package com.privirix.coolswitch.consts;

public class CommonConst {
	public static final String SM_ACT_NAME_WG_CONFIG = "CoolSwitchWidgetConfigurator";
	public static final String SM_ACT_NAME = "CoolSwitchWidget";
	public static final String SM_VAR_IMG_ID= "ImageID";
	public static final String APN_CONFIG_FILE_NAME = "CoolSwitchAPN.txt";
	public static final String SM_SELECTED_ICON = "SelectedIcon";

	public static final String VAR_INSTANCES_WG = "IntacesOfWG";
	
	public static final String AD_VIEW_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Passed as the last Advertising constructor argument by each activity shown.
	 */
	public static final boolean AD_VIEW_EMULATED = false;
}
