/*
 * Builds a banner AdView for the given ad unit ID, requests one ad (flagged for the emulator test
 * device when emulated is true) and adds it to the LinearLayout with ID IDLayout in the activity.
 */
package com.privirix.framework.advertising;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Advertising {
	
	private AdView adView;
	private LinearLayout adLayout;
	private AdRequest adRequest;
	
	public Advertising(Activity activity, String ID, int IDLayout, boolean emulated){
		adView = new AdView(activity, AdSize.BANNER, ID); 
		adRequest = new AdRequest(); 
		if (emulated)
			adRequest.addTestDevice(AdRequest.TEST_EMULATOR); 
		adView.loadAd(adRequest);
		adLayout = activity.findViewById(IDLayout);	
		adLayout.addView(adView);
				
	}
	
	@Override
	protected void finalize() throws Throwable {
		if (adLayout!=null && adView!=null)
			adLayout.removeView(adView);
		
		if (adView!=null)
		adView.destroy();
		adRequest = null;
		adView = null;
		super.finalize();
	}
	
	public void destroy(){
		try {
			// Runs finalize directly; adView is nulled there, so later calls skip the removal and
			// destroy.
			finalize();
		} catch (Throwable e) {		
			e.printStackTrace();
		}
	}
}
