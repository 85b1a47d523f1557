/*
 * Shows the strings left by GenericList.show() in a ListView, each row built from the stored item
 * layout with its text placed in the stored text view. Tapping a row stores the chosen string and
 * position, sets the result to SELECTED and finishes; closing without a tap sets NONE in
 * onDestroy.
 */
package com.privirix.frameworkresources.genericlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privirix.framework.activitysessionmanager.ActivitySessionManager;
import com.privirix.frameworkresources.R;
import com.privirix.frameworkresources.genericlist.constants.GenericListConst;

public class GenericListActivity extends Activity {

	private ActivitySessionManager actSessionMng;
	/**
	 * Stays null until a row is tapped; onDestroy relies on this to tell a pick from a close
	 * without one.
	 */
	private String selectedItem = null;
    String[] values ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.generic_list);
        actSessionMng = ActivitySessionManager.getInstance();
    	// Reads what GenericList.show() stored, so show() has to have run before this screen
    	// starts.
    	values = (String[]) actSessionMng.getVariableValue(GenericListConst.ACT_GENERIC_LIST, GenericListConst.PRM_GENERIC_LIST_DATA);    	  
    	int itemView = actSessionMng.getVariableValueAsInt(GenericListConst.ACT_GENERIC_LIST, GenericListConst.PRM_GENERIC_LIST_XMLTEMPLATE);
    	int txtDescription = actSessionMng.getVariableValueAsInt(GenericListConst.ACT_GENERIC_LIST, GenericListConst.PRM_GENERIC_LIST_TXTDESCRIPTION);
    	ListView lvItems = findViewById(R.id.lvItems);
    	LinearLayout llBottom = findViewById(R.id.llBottom);
    	LinearLayout llTop = findViewById(R.id.llTop);
    	FrameLayout flContent = findViewById(R.id.flContent);
        Display display = getWindowManager().getDefaultDisplay();
    	// Content gets the display height minus the top and bottom bar heights and 100 more, e.g.
    	// 1280 - 120 - 80 - 100 = 980; the bars need fixed pixel heights in the layout for this
    	// sum to hold.
    	flContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, display.getHeight() - llBottom.getLayoutParams().height - llTop.getLayoutParams().height - 100));
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, itemView, txtDescription, values);
    	lvItems.setAdapter(adapter);
    	lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		  public void onItemClick(AdapterView<?> parent, final View view,
    		      int position, long id) {
    			selectedItem = (String) parent.getItemAtPosition(position);
    	    	// Item and position are written before the result is set, so both are in place
    	    	// once the result reads SELECTED.
    	    	actSessionMng.addVariable(GenericListConst.ACT_GENERIC_LIST, GenericListConst.ACT_GENERIC_LIST_RET_ITEMSELECTED,selectedItem);
    	    	actSessionMng.addVariable(GenericListConst.ACT_GENERIC_LIST, GenericListConst.ACT_GENERIC_LIST_RET_ITEMSELECTED_POSTION,position);
    	    	actSessionMng.setActivityResult(GenericListConst.ACT_GENERIC_LIST, GenericListConst.RET_GENERICLIST_SELECTED);
    	    	// selectedItem is non-null here, so the onDestroy that follows leaves SELECTED in
    	    	// place.
    	    	finish();    	    	  
    	    }
    	  });    	
    }
    
    @Override
	public void onDestroy(){
    	// No selectedItem means the screen closed without a pick, so the result becomes NONE; a
    	// rotation only rebuilds the screen. After a pick, even of an empty entry, SELECTED is left.
    	if (selectedItem == null && !isChangingConfigurations()){
    		ActivitySessionManager.getInstance().setActivityResult(GenericListConst.ACT_GENERIC_LIST, GenericListConst.RET_GENERICLIST_NONE);
    	}
    	super.onDestroy();    	
    }

}
