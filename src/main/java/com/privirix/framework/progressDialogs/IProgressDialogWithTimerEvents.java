package com.privirix.framework.progressDialogs;

/**
 * Events occurred at a ProgressDialogWithTimer 
 *
 */
public interface IProgressDialogWithTimerEvents {
	
	/**
	 * Event called when dialog is finished by a time-out
	 */
	public void onProgressDialogFinished();
}
