/*
 * Draws a one-button home-screen widget whose image follows ConnectionManager's state, using the
 * icon set that configureIcon loads. Each instance's button broadcasts ACTION_WG with its widget
 * id, and onReceive handles that broadcast. It shows WarningMessage when the APN file is missing
 * on old OS versions. Otherwise it picks TurnOffConnection or TurnOnConnection from the image id
 * stored in ActivitySessionManager and then redraws through updateUI. configureWidget and updateUI
 * write that image id each time they draw, so the id that decides a click is the one from the last
 * refresh.
 */
package com.privirix.coolswitch.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.privirix.coolswitch.R;
import com.privirix.coolswitch.TurnOffConnection;
import com.privirix.coolswitch.TurnOnConnection;
import com.privirix.coolswitch.WarningMessage;
import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.manager.ConnectionManager;
import com.privirix.coolswitch.manager.IconManager;
import com.privirix.coolswitch.utils.CSUtils;
import com.privirix.framework.activitysessionmanager.ActivitySessionManager;

public class Widget extends AppWidgetProvider {

	private ActivitySessionManager sessionMng;	
	
	/**
	 * Custom action placed on every instance's click intent; onReceive only acts on broadcasts
	 * with this action.
	 */
	private static final String ACTION_WG = "com.privirix.coolswitch.UPD_WIDGET";	
	/**
	 * Shared by all instances and set only by configureIcon, which configureWidget and updateUI call
	 * before they read them.
	 */
	private static int iconOff;
	private static int iconOn;
	private static int iconOnOff;	
	
	/**
	 * Each id is configured separately so that every instance gets its own PendingIntent, keyed by
	 * its widget id.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds)
	{
		for(int i=0; i<appWidgetIds.length;i++)
		{
			configureWidget(context, appWidgetManager, appWidgetIds[i]);	
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Other broadcasts, such as the system's update requests, skip this block and reach
		// super.onReceive, which routes them to onUpdate.
		if(intent.getAction().equals(ACTION_WG))
		{
			// On older OS versions a click does nothing but show WarningMessage while the APN
			// config file is absent from app storage.
			if (CSUtils.isOldOSVersion() && !(context.getFileStreamPath(CommonConst.APN_CONFIG_FILE_NAME).exists())){
				Intent i = new Intent(context, WarningMessage.class);
				i.addCategory(Intent.CATEGORY_LAUNCHER);
				// NEW_TASK is required because a broadcast receiver's context is not an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);				
				context.startActivity(i);
				// super.onReceive still runs before the early return, so base dispatch is kept on
				// this path too.
				super.onReceive(context, intent);
				return;
			}
			
			sessionMng = ActivitySessionManager.getInstance();	
			
			ConnectionManager cm = new ConnectionManager(context);
			// The direction comes from the last drawn image, not from a new state query: both the
			// on image and the on-off image (cmNoAvailable) count as on. Example: if the stored id
			// equals iconOnOff, the click opens TurnOffConnection.
			if ((sessionMng.getVariableValueAsInt(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID) == iconOn) || (sessionMng.getVariableValueAsInt(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID) == iconOnOff)){						
				Intent i = new Intent(context, TurnOffConnection.class);
				i.addCategory(Intent.CATEGORY_LAUNCHER);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}else{
				// Only the turn-on path enables the 3G connection here, before its activity opens;
				// the turn-off path only opens TurnOffConnection.
				cm.Enable3GConnection(true);
				Intent i = new Intent(context, TurnOnConnection.class);
				i.addCategory(Intent.CATEGORY_LAUNCHER);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}			
			
			// Redraws all instances at once, so the stored image id follows the new state for the
			// next click.
			updateUI(context);
		}
		
		super.onReceive(context, intent);
	}
	
	/**
	 * The request code is appWidgetId because Intent equality ignores extras; with one shared
	 * code, every instance would reuse one PendingIntent carrying the last id written under
	 * FLAG_UPDATE_CURRENT.
	 */
	public static void configureWidget(Context context,AppWidgetManager appWidgetManager,int appWidgetId){
		Intent active = new Intent(ACTION_WG);
		active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context,appWidgetId, active, PendingIntent.FLAG_UPDATE_CURRENT );
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),R.layout.wg_screen);	
		
		// Runs before the switch so the icon fields match the set picked in WidgetConfigurator.
		configureIcon(context);
		
		ConnectionManager cm = new ConnectionManager(context);
		ActivitySessionManager sessionMng = ActivitySessionManager.getInstance();
		// cmAvailable maps to the on image, cmNoAvailable to the on-off image and cmInactive to
		// the off image. Any other state leaves the image unset and the stored id unchanged.
		switch (cm.getConnectionState(context)) {
			case cmAvailable:
				remoteView.setImageViewResource(R.id.imgBtn, iconOn);
				// The stored id is what onReceive compares against on the next click.
				sessionMng.addVariable(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID, iconOn);
				break;				
			case cmNoAvailable:
				remoteView.setImageViewResource(R.id.imgBtn, iconOnOff);
				sessionMng.addVariable(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID, iconOnOff);
				break;
			case cmInactive:
				remoteView.setImageViewResource(R.id.imgBtn, iconOff);
				sessionMng.addVariable(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID, iconOff);
				break;				
		}
		// The click action is attached after the image so one updateAppWidget call pushes both.
		remoteView.setOnClickPendingIntent(R.id.imgBtn, actionPendingIntent);				
		appWidgetManager.updateAppWidget(appWidgetId, remoteView);
	}
	
	/**
	 * Reads the icon type that WidgetConfigurator keeps in the session manager. Any exception from
	 * the lookup, the cast or the typed getInstance falls back to
	 * IconManager.getInstance(context).
	 */
	private static void configureIcon(Context context){				
		IconManager iconMng = null;
		IconManager.enumIconType iconTypeSel = IconManager.enumIconType.itModern;
		
		try{
			iconTypeSel = (IconManager.enumIconType) ActivitySessionManager.getInstance().getVariableValue(CommonConst.SM_ACT_NAME_WG_CONFIG, CommonConst.SM_SELECTED_ICON);
			iconMng = IconManager.getInstance(context, iconTypeSel);
		}catch (Exception e) {
			iconMng = IconManager.getInstance(context);
		}
				
		// The three ids are copied into the shared static fields and stay there until the next
		// call.
		iconOff = iconMng.getIcon().GetIconOff();
		iconOn = iconMng.getIcon().GetIconOn();
		iconOnOff = iconMng.getIcon().GetIconOnOff();
	}
	
	/**
	 * Refreshes the icon of every widget instance from the current connection state and the kept
	 * icon set, and gives each instance its click action again.
	 * @param context	 
	 */
	public static void updateUI(Context context){
		// One RemoteViews goes to all instances, so every instance shows the same icon. The icon
		// set is read again, since a new process starts with the icon fields at 0.
		configureIcon(context);
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),R.layout.wg_screen);
		ActivitySessionManager sessionMng = ActivitySessionManager.getInstance();
		ConnectionManager cm = new ConnectionManager(context);
		
		// Same state-to-icon mapping as configureWidget, so both paths store matching ids for
		// onReceive.
		switch (cm.getConnectionState(context)) {
			case cmAvailable:
				remoteView.setImageViewResource(R.id.imgBtn, iconOn);
				sessionMng.addVariable(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID, iconOn);
				break;			
			case cmNoAvailable:
				remoteView.setImageViewResource(R.id.imgBtn, iconOnOff);
				sessionMng.addVariable(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID, iconOnOff);
				break;
			case cmInactive:
				remoteView.setImageViewResource(R.id.imgBtn, iconOff);
				sessionMng.addVariable(CommonConst.SM_ACT_NAME, CommonConst.SM_VAR_IMG_ID, iconOff);
				break;				
		}
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		ComponentName thisWidget = new ComponentName(context, Widget.class);
		
		// With no placed instances the loop below does nothing, but the session variable has
		// already been written.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

		// A full update replaces each instance's views, so each one gets its own click action again.
		for (int appWidgetId : allWidgetIds) {
			// Uses the same request code as configureWidget, so this updates that instance's
			// existing PendingIntent instead of adding a new one.
			Intent active = new Intent(ACTION_WG).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			remoteView.setOnClickPendingIntent(R.id.imgBtn, PendingIntent.getBroadcast(context, appWidgetId, active, PendingIntent.FLAG_UPDATE_CURRENT));
			appWidgetManager.updateAppWidget(appWidgetId, remoteView);
		}
	}

}
