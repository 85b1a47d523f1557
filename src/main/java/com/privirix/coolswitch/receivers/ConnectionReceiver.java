/*
 * Refreshes every widget instance whenever this receiver gets a broadcast. On older OS versions it
 * first saves the current APN configuration, but only while the connection state is cmAvailable.
 */
package com.privirix.coolswitch.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privirix.coolswitch.manager.ConnectionManager;
import com.privirix.coolswitch.utils.CSUtils;
import com.privirix.coolswitch.widget.Widget;

public class ConnectionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectionManager cm = new ConnectionManager(context);
		
		if(CSUtils.isOldOSVersion())
			if(cm.getConnectionState(context) == ConnectionManager.CMStates.cmAvailable)
				cm.saveCurrentAPNConfig(); 
		
		Widget.updateUI(context);
	}

}
