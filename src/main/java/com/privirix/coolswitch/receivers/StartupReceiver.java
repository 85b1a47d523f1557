/*
 * Starts StartUpService each time this receiver gets a broadcast; the received intent's action and
 * extras are ignored.
 */
package com.privirix.coolswitch.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    Intent serviceIntent = new Intent(context, StartUpService.class);
	    context.startService(serviceIntent);
	}
}
