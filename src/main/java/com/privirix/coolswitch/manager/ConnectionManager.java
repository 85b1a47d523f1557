package com.privirix.coolswitch.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.utils.CSUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/** ----------------------------------------------------------------------------
 ::::ConnectionManager Class. ---------------------------------------------------
 ---------------This class manages the requests to manage the data connection.-------------
 On old OS versions the connection is switched by changing the APN value through
 APNManager. On newer versions it uses DataManager.
 -------------------------------------------------------------------------------*/
public class ConnectionManager {
	/**
	 * cmAvailable: mobile connected without WiFi. cmNoAvailable: data switched on but not in use.
	 * cmInactive: data switched off.
	 */
	public enum CMStates {cmAvailable, cmNoAvailable, cmInactive};
	private Context context;
	
	public ConnectionManager(Context ctx){
		context = ctx;
	}
	
	/**
	 * On old OS versions, switching off prefixes the preferred APN value with "nine_", so
	 * "internet" becomes "nine_internet". Switching on writes back the value saved in the config
	 * file.
	 */
	public void Enable3GConnection(boolean Enable){
		  if(CSUtils.isOldOSVersion()){
		    APNManager apnMgr = new APNManager();

		    String apnValue= "";	    
		    // Both branches rewrite the row with this _id, i.e. the preferred APN.
		    int apnDefaultID = apnMgr.getIDDefaultAPN(context.getContentResolver());

		    if(Enable){
		    	//Its original value should be readed from local file saved previously.
		      	if(!context.getFileStreamPath(CommonConst.APN_CONFIG_FILE_NAME).exists()) 
		    		apnValue= apnMgr.getDefaultAPNValue(context.getContentResolver());
		    	else
		    		apnValue = ReadDataFromFile();
		    }else{	    	
		    	apnValue= apnMgr.getDefaultAPNValue(context.getContentResolver());
		    }
		    
		    if (!Enable) 	{
		    	apnMgr.ChangeAPNValue(context.getContentResolver(), apnDefaultID, "nine_" + apnValue);
		    }else{
		    	apnMgr.ChangeAPNValue(context.getContentResolver(), apnDefaultID, apnValue);
		    }
		  }else{
		    DataManager dm = new DataManager(context);
		    try{
		    	// Any exception from DataManager is only logged and never reaches the caller.
		    	dm.EnableConnection(Enable);
		    }catch(Exception e){
		    	Log.d("ConnectionManager/ERROR:",String.valueOf(e.getMessage()));
		    }
		    
		  }
	}
	
	
	/**
	 * On old OS versions, "switched on" means the current APN value equals the saved one. On newer
	 * versions it means DataManager reports the connection as enabled.
	 */
	public CMStates getConnectionState(Context ctx){
		CMStates  Result = CMStates.cmInactive;

		boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
		DataManager dm = new DataManager(ctx);
		
		APNManager apnMgr = new APNManager();
		String apnValueFromLocalFile = "";
		// Left as "" when no config file exists.
		if(ctx.getFileStreamPath(CommonConst.APN_CONFIG_FILE_NAME).exists()){
			apnValueFromLocalFile = ReadDataFromFile();
		}
	    
		if(CSUtils.isOldOSVersion()){
			  // Conditions are checked in order and the first match wins. If none matches, Result
			  // keeps cmInactive.
			  if(haveConnectedMobile && !haveConnectedWifi)								//3G is available
				  Result = CMStates.cmAvailable;
			  else if (!haveConnectedMobile && haveConnectedWifi		//3G is not available in this state and it couldnut be enable from the app
					  && apnMgr.getDefaultAPNValue(ctx.getContentResolver()).equals(apnValueFromLocalFile))
				  Result = CMStates.cmNoAvailable;
			  else if (!haveConnectedMobile		//3G is not available in this state and it couldnut be enable from the app
					  && apnMgr.getDefaultAPNValue(ctx.getContentResolver()).equals(apnValueFromLocalFile))
				  Result = CMStates.cmNoAvailable;
			  else if(!apnMgr.getDefaultAPNValue(ctx.getContentResolver()).equals(apnValueFromLocalFile))
				  Result = CMStates.cmInactive;
		  }else{
			  if(haveConnectedMobile && !haveConnectedWifi)								//3G is available
				  Result = CMStates.cmAvailable;
			  else if (!haveConnectedMobile && haveConnectedWifi && dm.isConnectionEnable())		//3G is not available in this state and it couldnut be enable from the app
			  	 Result = CMStates.cmNoAvailable;  
			  else if (!haveConnectedMobile && dm.isConnectionEnable())										//3G connection is not available and it is not connected to WiFi
				  Result = CMStates.cmNoAvailable;
			  else if(!dm.isConnectionEnable())
				  Result = CMStates.cmInactive;
		  }		
			
		return Result;
	}
	
	/**
	 * Must run while data is on. If it runs after a switch-off, the saved value carries the
	 * "nine_" prefix, and switching on would restore the prefixed value.
	 */
	public void saveCurrentAPNConfig(){		
		APNManager apnMgr = new APNManager();
		String apnValue= apnMgr.getDefaultAPNValue(context.getContentResolver());
		WriteFile(apnValue);
	}
	
	private void WriteFile(String dataToWrite){
	    try{
	        // Each call overwrites the file.
	        OutputStreamWriter fout = new OutputStreamWriter(context.openFileOutput(CommonConst.APN_CONFIG_FILE_NAME, Context.MODE_PRIVATE));
	        fout.write(dataToWrite);
	        fout.close();
	    }catch(Exception e){
	        Log.e("ConnectionManager/ERROR:", "Error writing file to internal memory");
	    }
	}
	
	private String ReadDataFromFile(){
		String ret = "";
	    try{
	        BufferedReader fin = new BufferedReader(new InputStreamReader(context.openFileInput(CommonConst.APN_CONFIG_FILE_NAME)) );
	        // Only the first line is read. An empty file yields null; a read failure leaves "".
	        ret = fin.readLine();
	        fin.close();
	    }catch(Exception e){
	        Log.e("ConnectionManager/ERROR:", "Error reading file from internal memory");
	    }
	    return ret;
	}

	
}
