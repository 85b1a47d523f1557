/*
 * Shows the turn-off screen with an ad banner, closes itself when a NineTimer fires, and switches
 * the mobile data connection off as the activity is destroyed. onCreate starts the timer, whose
 * callback stops it and calls finish; onDestroy then runs
 * ConnectionManager.Enable3GConnection(false) before releasing the ad view. The back key is
 * consumed.
 */
package com.privirix.coolswitch;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.manager.ConnectionManager;
import com.privirix.framework.advertising.Advertising;
import com.privirix.framework.timer.Interfaces.NineTimerEvent;
import com.privirix.framework.timer.NineTimer;

public class TurnOffConnection extends Activity {

	private Advertising adView;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turnoffconnection);

        adView = new Advertising(this, CommonConst.AD_VIEW_ID, R.id.adZoneTurnOff, CommonConst.AD_VIEW_EMULATED);
        
        // The local is final so the anonymous callback can reach it and disable it before
        // finishing the activity.
        final NineTimer timer = new NineTimer(5000L);
    	timer.setOnTime(new NineTimerEvent(){
    		@Override
    		public void onTime() {
    			timer.Enabled(false);
    			TurnOffConnection.this.finish();
    		}
    	}
    	);
    	
    	timer.Enabled(true);
        
    }
    
    @Override
    public void onDestroy() {
    	// Runs on any destroy, not only the timer-driven close, and before the ad view is
    	// released.
    	TurnOffAPN();
    	adView.destroy();
		super.onDestroy();
    }
    
	private void TurnOffAPN() {
		ConnectionManager cm = new ConnectionManager(this);
		cm.Enable3GConnection(false);
	}
	
	/**
	 * Swallows the back key so the screen stays until the timer closes it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent permEvent) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				return super.onKeyDown(keyCode, permEvent);	
		}
	}
}
