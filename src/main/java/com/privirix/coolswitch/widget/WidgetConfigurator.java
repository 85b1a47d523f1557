/*
 * Configuration activity that picks the icon style for a newly added widget. The three radio
 * buttons are kept mutually exclusive by hand. On accept, the chosen enum is stored in
 * ActivitySessionManager under SM_ACT_NAME_WG_CONFIG, where Widget.configureIcon reads it. The
 * widget is then drawn through Widget.configureWidget and the activity returns RESULT_OK with the
 * widget id. With nothing selected, a dialog is shown and the activity stays open.
 */
package com.privirix.coolswitch.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.privirix.coolswitch.R;
import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.manager.IconManager;
import com.privirix.framework.activitysessionmanager.ActivitySessionManager;
import com.privirix.framework.advertising.Advertising;
import com.privirix.framework.utils.Util;

public class WidgetConfigurator extends Activity {

	private Context thisContext;
	private RadioButton rbModern;
	private RadioButton rbClassic;
	private RadioButton rbAbstract;
	private Advertising adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_screen_config);
		// Preset to canceled so that leaving without accepting makes the host drop the new widget.
		setResult(RESULT_CANCELED);
		// Must follow setContentView, since Initialize looks up the radio buttons in that layout.
		Initialize();
		
		this.adView = new Advertising(WidgetConfigurator.this, "ca-app-pub-0000000000000000/0000000000", R.id.adZoneTurnOn, CommonConst.AD_VIEW_EMULATED);		
		// Kept so the anonymous listeners below can reach the activity, where "this" would mean
		// the listener.
		thisContext = this;
		
		Button btnAcceptStyleIcon = findViewById(R.id.btnAcceptStyleIcon);
		btnAcceptStyleIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IconManager.enumIconType iconType = getIconSelected();
				
				if(iconType != null){
					// Stored before configureWidget runs, because configureIcon reads this
					// variable to choose the icon set.
					ActivitySessionManager.getInstance().addVariable(CommonConst.SM_ACT_NAME_WG_CONFIG, CommonConst.SM_SELECTED_ICON, iconType);
					
					// INVALID_APPWIDGET_ID is the fallback when the launch intent carries no
					// widget id.
					int widgetID = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
					
					AppWidgetManager manager = AppWidgetManager.getInstance(thisContext);
					
					Widget.configureWidget(thisContext, manager, widgetID);
					
					Intent resultado = new Intent();
					
					// The host expects the same widget id back in a RESULT_OK result to keep the
					// widget.
					resultado.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);     
					
					setResult(RESULT_OK, resultado);						  
					finish();
				}else{
					// The OK listener is empty, so the dialog only closes and the user can choose
					// again.
					Util.ShowDialogConfirm(thisContext, getResources().getString(R.string.DLG_TITLE_VAL), getResources().getString(R.string.DLG_MSG_VAL), getResources().getString(R.string.BTN_OK), new DialogInterface.OnClickListener() {										
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
				}
			}
		});
	}
	
	private void Initialize(){
		rbModern = findViewById(R.id.rbModern);
		rbClassic = findViewById(R.id.rbClassic);
		rbAbstract = findViewById(R.id.rbAbstract);
		
		rbModern.setOnClickListener(rbClickListener);
		rbClassic.setOnClickListener(rbClickListener);
		rbAbstract.setOnClickListener(rbClickListener);
	}	

	/**
	 * Field initializers run at construction, so this listener already exists when Initialize
	 * attaches it in onCreate.
	 */
	private View.OnClickListener rbClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Clearing all three before checking the clicked one leaves exactly one button
			// checked.
			rbModern.setChecked(false);
			rbClassic.setChecked(false);
			rbAbstract.setChecked(false);			
			
			switch (v.getId()) {
			case R.id.rbModern:
				rbModern.setChecked(true);
	            break;
			case R.id.rbClassic:
				rbClassic.setChecked(true);
				break;
			case R.id.rbAbstract:
				rbAbstract.setChecked(true);
				break;
			}			
			}
	};
	
	/**
	 * Checks in the order modern, classic, abstract. It returns null when none is checked, and the
	 * accept handler turns that into the dialog.
	 */
	private IconManager.enumIconType getIconSelected(){
		return (rbModern.isChecked() ? IconManager.enumIconType.itModern : 
							rbClassic.isChecked() ? IconManager.enumIconType.itClassic : 
							rbAbstract.isChecked() ? IconManager.enumIconType.itAbstract : null);
	}
	
	@Override
	public void onDestroy() {
		// The ad view is released before the activity's own teardown.
		adView.destroy();
		super.onDestroy();
	}

}
