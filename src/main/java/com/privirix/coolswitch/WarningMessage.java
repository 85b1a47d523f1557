/*
 * Shows the warning-message layout with an ad banner in its ad zone and does nothing else; the
 * Advertising object made in onCreate is released in onDestroy before the superclass teardown.
 */
package com.privirix.coolswitch;

import android.app.Activity;
import android.os.Bundle;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.framework.advertising.Advertising;

public class WarningMessage extends Activity {

	private Advertising adView;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warningmessage);

        adView = new Advertising(this, CommonConst.AD_VIEW_ID, R.id.adZoneWarningMessage, CommonConst.AD_VIEW_EMULATED);
        
    }
    
    @Override
    public void onDestroy() {
    	adView.destroy();
		super.onDestroy();
    }
    

}
