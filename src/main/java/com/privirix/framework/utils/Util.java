package com.privirix.framework.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for dialogs, file output, fonts and environment checks.
 */
public class Util {

	/* Show a non-cancelable dialog with 2 callback buttons */
	public static void ShowDialogConfirmCancel(Context context, String title, String messageText, String btnOk, String btnCancel, OnClickListener onClickCallBackOk, OnClickListener onClickCallBackCancel)
	{
	    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	 
	    // Setting Dialog Title
	    alertDialog.setTitle(title);
	 
	    // Setting Dialog Message
	    alertDialog.setMessage(messageText);
	    // setButton is the positive button and setButton2 the negative one.
	    alertDialog.setButton(btnOk, onClickCallBackOk);
	    
	    // Setting Negative "NO" Btn
	    alertDialog.setButton2(btnCancel,onClickCallBackCancel);
        
	    // Back press cannot dismiss it, so the user must pick one of the two buttons.
	    alertDialog.setCancelable(false);
	    // Showing Alert Message
	    alertDialog.show();
	}
	
	/**
	 * Unlike the two-button version, this dialog stays cancelable.
	 */
	public static void ShowDialogConfirm(Context context, String title, String messageText, String btnOk, OnClickListener onClickCallBackOk)
	{
	    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	 
	    // Setting Dialog Title
	    alertDialog.setTitle(title);
	 
	    // Setting Dialog Message
	    alertDialog.setMessage(messageText);
	    alertDialog.setButton(btnOk, onClickCallBackOk);	 
	    // Showing Alert Message
	    alertDialog.show();
	}
	
	public static void ShowDialogConfirm(Context context, String title, String messageText, String btnOk)
	{
	    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	 
	    // Setting Dialog Title
	    alertDialog.setTitle(title);
	 
	    // Setting Dialog Message
	    alertDialog.setMessage(messageText);
	    // The listener is empty because pressing an AlertDialog button already dismisses the
	    // dialog.
	    alertDialog.setButton(btnOk, new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
					
				}
    	});
	 
	    // Showing Alert Message
	    alertDialog.show();
	}
	
	/* Permite mostrar un dialogo con máximo 3 botones */
	public static void ShowDialogConfirm(Context context, String title, String messageText, String[] btnTexts, OnClickListener[] onClickCallBack)
	{
	    // Uses at most the first three texts. onClickCallBack needs an entry for each text used,
	    // or an ArrayIndexOutOfBoundsException is thrown. With an empty array the dialog shows no
	    // buttons and, being non-cancelable, stays open.
	    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	    // Setting Dialog Title
	    alertDialog.setTitle(title);
	 
	    // Setting Dialog Message
	    alertDialog.setMessage(messageText);
	    if (btnTexts.length > 0) alertDialog.setButton(btnTexts[0], onClickCallBack[0]);
	    if (btnTexts.length > 1) alertDialog.setButton2(btnTexts[1],onClickCallBack[1]);
	    if (btnTexts.length > 2) alertDialog.setButton3(btnTexts[2],onClickCallBack[2]);
        
	    alertDialog.setCancelable(false);
	 
	    // Showing Alert Message
	    alertDialog.show();
	}

    /**
     * Overwrites the file instead of appending. The text is encoded with the platform default
     * charset. Errors are only logged.
     */
    public static void fileWriteInSdCard(String path, String filename, String dataToStore)
    {
    	File directory = new File (Environment.getExternalStorageDirectory() + path);
    	if (!directory.exists()) directory.mkdirs();
    	
    	File file = new File (Environment.getExternalStorageDirectory() + path, filename);
    	try (FileOutputStream fos = new FileOutputStream(file))
    	{ 
    		fos.write(dataToStore.getBytes());
    		fos.flush();
    	}  
    	catch (FileNotFoundException e) { 
    	Log.e("File error", e.getMessage());
    	} 
    	catch (IOException e) { 
    		Log.e("File error", e.getMessage());
    	}
    }
	
	/**
	 * Set a font to a ViewGroup (Layout), you can select a custom font, or sending null to set the default font used in the system
	 * @param group ViewGroup that contains all components that you want to change
	 * @param typeface custom font
	 */
    public static void setFont(ViewGroup group, Typeface typeface)
    {
        // Button extends TextView, so the cast covers both. A null typeface means the system
        // default. Nested ViewGroups are walked recursively.
        int count = group.getChildCount();
        View v;
        for(int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if(v instanceof TextView || v instanceof Button) 
                ((TextView) v).setTypeface(typeface);
	        else if (v instanceof ViewGroup)
	            setFont((ViewGroup) v, typeface);
        }
    }
    
	/**
	 * Remove the used font, and set the system default font.
	 * @param group ViewGroup that contains all components that you want to change
	 */
    public static void removeFont(ViewGroup group)
    {
        int count = group.getChildCount();
        View v;
        for(int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            // Nested groups go through setFont with null, which has the same effect as this
            // method.
            if(v instanceof TextView || v instanceof Button) 
                ((TextView) v).setTypeface(null);
	        else if (v instanceof ViewGroup)
	            setFont((ViewGroup) v, null);
        }
    }
    
    
    /**
     * Is the application running in environment debug?
     * @param context current application context
     * @return true if we enabled the debug in manifest
     */
    public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
				PackageManager pm = context.getPackageManager();
				try
				{
					ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
					// A nonzero masked value means the manifest marks the app debuggable.
					debuggable = (0 != (appinfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE));
				}
				catch (NameNotFoundException e)
				{
					// If the package is not found, the result stays false.
					e.printStackTrace();
				}
		return debuggable;
	}
    
    public static boolean isInternetConnectionActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	boolean internet = false;
        // Null when there is no active network. A network that is still connecting also counts as
        // active.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) // connected to the internet
               if (activeNetwork.isConnectedOrConnecting())
           		internet = true;
        
        return internet;
    }
}
