/*
 * Shows an Android ProgressDialog and closes it automatically after a fixed delay, then notifies
 * an optional listener. Each static show overload builds an instance, shows the dialog through the
 * matching ProgressDialog.show overload, and passes that dialog to startTimeout. startTimeout
 * starts a NineTimer whose single callback dismisses the dialog if it is still showing, then fires
 * onProgressDialogFinished. With msTimeForShowDialog = 3000, the dialog closes about 3000 ms after
 * show and the listener runs once, on the Looper of the thread that called show.
 */
package com.privirix.framework.progressDialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.privirix.framework.timer.Interfaces.NineTimerEvent;
import com.privirix.framework.timer.NineTimer;

/**
 * ProgressDialog wrapper which is dismissed by a timer (can NOT be set 
 * to infinite time) and events will be fired when it's dismissed by a time-out
 * 
 *
 */
public class ProgressDialogWithTimer {

	CharSequence title;
	boolean indeterminate;
	Context context;	
	CharSequence message;
	boolean cancelable;
	DialogInterface.OnCancelListener cancelListener=null;
	long msTimeForShowDialog;
	
	private ProgressDialog pd;
	/**
	 * Created per instance by startTimeout; it is the only thing that ends the dialog on a
	 * timeout.
	 */
	private NineTimer timer;	
	
	private ProgressDialogWithTimer(Context context)
	{
		
	}
	
	/**
	 * Starts a one-shot timeout on a NineTimer. No thread is created: the event
	 * runs through the calling thread's Handler.
	 */
	private void startTimeout(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, 
        			DialogInterface.OnCancelListener cancelListener, long msTimeForShowDialog, 
        			final IProgressDialogWithTimerEvents onProgressDialogFinished, final ProgressDialog pd){
	
		this.timer = new NineTimer(msTimeForShowDialog);
		this.timer.setOnTime(new NineTimerEvent() {				
			@Override
			public void onTime() {
				// Disabling first makes NineTimer's repost after onTime find its stop flag set, so
				// this body runs once instead of repeating every interval.
				timer.Enabled(false);				
				// This pd is the captured parameter, not the field. After dismiss() nulls the
				// field, this still references the dialog, isShowing() is false so dismiss is
				// skipped, but the listener below still fires at the timeout.
				if (pd != null && pd.isShowing()) {
	    			pd.dismiss();
	    		}
				if (onProgressDialogFinished != null)
				{
					onProgressDialogFinished.onProgressDialogFinished();
				}
			}
		});
		this.timer.Enabled(true);
	}

	public static ProgressDialogWithTimer show(Context context, CharSequence title, CharSequence message, long msTimeForShowDialog,
                             IProgressDialogWithTimerEvents onProgressDialogFinished)
	{
		final ProgressDialogWithTimer thisInstance = new ProgressDialogWithTimer(context);
		// The dialog is shown before the timer starts, so the delay counts from when the dialog
		// appears; startTimeout needs pd to be set already.
		thisInstance.pd = ProgressDialog.show(context, title, message);		 
		thisInstance.startTimeout(context, title, message, true, true, null,msTimeForShowDialog, onProgressDialogFinished, thisInstance.pd);		
		return thisInstance;
	}
	
	public static ProgressDialogWithTimer show(Context context, CharSequence title, CharSequence message, boolean indeterminate, long msTimeForShowDialog,
            IProgressDialogWithTimerEvents onProgressDialogFinished)
	{
		final ProgressDialogWithTimer thisInstance = new ProgressDialogWithTimer(context);		
		thisInstance.pd = ProgressDialog.show(context, title, message, indeterminate);		
		thisInstance.startTimeout(context, title, message, indeterminate, true, null, msTimeForShowDialog, onProgressDialogFinished, thisInstance.pd);		
		return thisInstance;
	}
	
	public static ProgressDialogWithTimer show(Context context, CharSequence title, CharSequence message, boolean indeterminate, 
			boolean cancelable,long msTimeForShowDialog,
            IProgressDialogWithTimerEvents onProgressDialogFinished)
	{
		final ProgressDialogWithTimer thisInstance = new ProgressDialogWithTimer(context);
		thisInstance.pd = ProgressDialog.show(context, title, message, indeterminate, cancelable);		
		thisInstance.startTimeout(context, title, message, indeterminate, cancelable, null, msTimeForShowDialog, onProgressDialogFinished, thisInstance.pd);		
		return thisInstance;
	}
	
	public static ProgressDialogWithTimer show(Context context, CharSequence title, CharSequence message, boolean indeterminate, 
			boolean cancelable, DialogInterface.OnCancelListener cancelListener, long msTimeForShowDialog,
            IProgressDialogWithTimerEvents onProgressDialogFinished)
	{
		final ProgressDialogWithTimer thisInstance = new ProgressDialogWithTimer(context);
		thisInstance.pd = ProgressDialog.show(context, title, message, indeterminate,cancelable, cancelListener);		
		thisInstance.startTimeout(context, title, message, indeterminate, cancelable, cancelListener, msTimeForShowDialog, onProgressDialogFinished, thisInstance.pd);
		
		return thisInstance;
	}
	
	/**
	 * Closes the dialog early without touching the timer, so a registered listener is still called
	 * when the delay runs out.
	 */
	public void dismiss()
	{
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
			// Clearing the field turns later dismiss() calls on this instance into no-ops.
			pd =null;
		}
	}
	
	
}
