/*
 * Demo screen that opens a timed progress dialog as soon as it is created and offers two ways to
 * close it early: a button click or a NineTimer callback. The dialog's finish callback writes
 * "terminado" into the text view.
 */
package com.privirix.framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privirix.frameworkresources.R;
import com.privirix.framework.progressDialogs.IProgressDialogWithTimerEvents;
import com.privirix.framework.progressDialogs.ProgressDialogWithTimer;
import com.privirix.framework.timer.Interfaces.NineTimerEvent;
import com.privirix.framework.timer.NineTimer;

public class UtilsActivity extends Activity {


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		final TextView txt = findViewById(com.privirix.coolswitch.R.string.hello);
		
       final Button btn1 = findViewById(com.privirix.coolswitch.R.string.app_name);
       // Shown immediately with an empty title, the message "hola" and 15000 as its timer value;
       // the listener runs when the dialog reports it has finished.
       final ProgressDialogWithTimer pd = ProgressDialogWithTimer.show(this, "", "hola", 15000,new IProgressDialogWithTimerEvents() {
			
			@Override
			public void onProgressDialogFinished() {			
				txt.setText("terminado");			
			}
		       });
        
        btn1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				pd.dismiss();
			}
		});
        
       final NineTimer nt = new NineTimer(2000);
       nt.setOnTime(new NineTimerEvent() {			
			@Override
			public void onTime() {
				nt.Enabled(false);
				pd.dismiss();
				
			}
		});
       
       nt.Enabled(true);
	}

	
}
