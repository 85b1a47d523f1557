/*
 * Keys and codes shared by GenericList and GenericListActivity for passing values through
 * ActivitySessionManager.
 */
package com.privirix.frameworkresources.genericlist.constants;

public class GenericListConst {
	//Action Names
	public static final String ACT_GENERIC_LIST = "GenericList";

	//Return values
	public static final String ACT_GENERIC_LIST_RET_ITEMSELECTED = "itemselected";
	/**
	 * Keys the list screen writes on a tap: the chosen string and its index in the list.
	 */
	public static final String ACT_GENERIC_LIST_RET_ITEMSELECTED_POSTION = "itemselectedPosition";

	
	//Parameters
	public static final String PRM_GENERIC_LIST_DATA = "data";
	public static final String PRM_GENERIC_LIST_XMLTEMPLATE = "xmlTemplate";
	public static final String PRM_GENERIC_LIST_XMLTEMPLATE_BASE = "xmlTemplateBase";
	public static final String PRM_GENERIC_LIST_TXTDESCRIPTION = "txtDescription";
	
    //Return messages for the activity result
	public static final int RET_GENERICLIST_NONE = 0;
	/**
	 * Result set on a tap; NONE is set when the screen closes without one.
	 */
	public static final int RET_GENERICLIST_SELECTED = 1;
}
