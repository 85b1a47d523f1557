/*
 * Stand-in for the ad network SDK's banner view, which is not rebuilt here: an empty View that
 * Advertising adds to its zone. It loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
