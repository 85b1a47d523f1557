/*
 * Opens a list screen: show() stores the strings, item layout id and text view id in the shared
 * ActivitySessionManager under the GenericList key, then starts GenericListActivity, which reads
 * them back in onCreate. Observers are registered under the same key the screen sets its result
 * on.
 */
package com.privirix.frameworkresources.genericlist;

import android.content.Context;
import android.content.Intent;

import com.privirix.framework.activitysessionmanager.ActivitySessionManager;
import com.privirix.framework.activitysessionmanager.interfaces.IActivityResult;
import com.privirix.frameworkresources.genericlist.constants.GenericListConst;

public class GenericList {
	private String[] data;
	private int xmlTemplateID;
	private int txtDescriptionID;
	private Context context;
	private ActivitySessionManager actSessionMng;
	
	public GenericList(Context context, String[] data,
			int xmlTemplateID, int txtDescriptionID) {
		this.data = data;
		this.xmlTemplateID = xmlTemplateID;
		this.txtDescriptionID = txtDescriptionID;
		this.context= context;
		actSessionMng = ActivitySessionManager.getInstance();
	}
	
	public void show(){
		// These must be stored before startActivity, since the activity reads them as it is
		// created.
		actSessionMng.addVariable(GenericListConst.ACT_GENERIC_LIST, GenericListConst.PRM_GENERIC_LIST_DATA, data);
		actSessionMng.addVariable(GenericListConst.ACT_GENERIC_LIST, GenericListConst.PRM_GENERIC_LIST_XMLTEMPLATE, xmlTemplateID);
		actSessionMng.addVariable(GenericListConst.ACT_GENERIC_LIST, GenericListConst.PRM_GENERIC_LIST_TXTDESCRIPTION, txtDescriptionID);
		Intent intent = new Intent(context, GenericListActivity.class);  
		// Lets the start work from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent); 		
	}
	
	public void addObserverActivityResult(IActivityResult observer){
		actSessionMng.addObserver(GenericListConst.ACT_GENERIC_LIST, observer);
	}
	
}
