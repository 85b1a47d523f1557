/*
 * Shows the about screen with the app's version code and version name read from the package
 * manager, and closes itself when the content area is tapped.
 */
package com.privirix.frameworkresources.about;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.frameworkresources.R;

public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		LinearLayout llContentAbout = findViewById(R.id.llContentAbout);
		TextView txtVersion = findViewById(R.id.txtVersion);
		Context mContext=this.getApplicationContext();
		try {
			// Both values come from this app's own package info; if the lookup throws
			// NameNotFoundException, txtVersion keeps whatever text the layout gives it.
			String versionCode = String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
			String versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			txtVersion.setText("Version: " + versionCode + " / " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A tap anywhere on the content layout ends the screen.
		llContentAbout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();				
			}
		});
	}

}
