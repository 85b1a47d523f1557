/*
 * Shows the turn-on screen with an ad banner and closes itself when a NineTimer built with 8000L
 * fires. Unlike TurnOffConnection, destroying it changes no connection state; onDestroy only
 * releases the ad view. The back key is consumed, so the timer decides when the screen closes.
 */
package com.privirix.coolswitch;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.framework.advertising.Advertising;
import com.privirix.framework.timer.Interfaces.NineTimerEvent;
import com.privirix.framework.timer.NineTimer;

public class TurnOnConnection extends Activity {

	private Advertising adView;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turnonconnection);

        adView = new Advertising(this, CommonConst.AD_VIEW_ID, R.id.adZoneTurnOn, CommonConst.AD_VIEW_EMULATED);
        
        // The callback disables the timer before calling finish, and the final local lets the
        // anonymous class reach it.
        final NineTimer timer = new NineTimer(8000L);
    	timer.setOnTime(new NineTimerEvent(){
    		@Override
    		public void onTime() {
    			timer.Enabled(false);
    			TurnOnConnection.this.finish();
    		}
    	}
    	);
    	
    	timer.Enabled(true);
    }
    
    @Override
    public void onDestroy() {
    	adView.destroy();
		super.onDestroy();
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
