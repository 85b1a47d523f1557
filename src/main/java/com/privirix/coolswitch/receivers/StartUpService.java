package com.privirix.coolswitch.receivers;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * Started at boot by StartupReceiver. While it runs, ConnectionReceiver stays registered so the
 * widget follows the connection.
 */
public class StartUpService extends Service {

	private ConnectionReceiver connectionReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		connectionReceiver = new ConnectionReceiver();
		registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(connectionReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
