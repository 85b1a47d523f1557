/*
 * Chooses which button icon set the widget draws and keeps that choice in AppConfig. Both
 * getInstance overloads return one shared IconManager and set the static current type: one takes
 * the type and saves its name, the other reads the saved name, falling back to itModern and saving
 * it when none is stored. getIcon then hands out a lazily built, shared icon object for the
 * current type. Because the type is static, the last getInstance call decides the icon for every
 * caller.
 */
package com.privirix.coolswitch.manager;

import android.content.Context;

import com.privirix.coolswitch.manager.Entities.IconBottomAbstract;
import com.privirix.coolswitch.manager.Entities.IconBottomClassic;
import com.privirix.coolswitch.manager.Entities.IconBottomModern;
import com.privirix.coolswitch.manager.Interfaces.IIconButtom;
import com.privirix.coolswitch.utils.AppConfig;

/** 
 * @Class IconManager 
 * @Description Objects whith the responsibility to get one icon or other whose used to be
 * 				used in the button as an image.
 * 				It containes several icon implementatios, thath can be consult by interface.
 * 				 
 * */

public class IconManager {
	
	private static IconBottomModern ibm;
	private static IconBottomClassic ibc;
	private static IconBottomAbstract iba;
	
	private static IconManager iconMng;
	
	public enum enumIconType {itModern, itClassic, itAbstract};
	/**
	 * Static, so it is shared by all callers and overwritten by each getInstance call.
	 */
	private static enumIconType thisIconType;
	
	private IconManager(){
	}
	
	public static synchronized IconManager getInstance(Context contextParam, enumIconType iconType){
		
		if(iconMng == null){
			iconMng = new IconManager();
		}
		thisIconType = iconType;
		AppConfig.setContext(contextParam);
		AppConfig.getInstance().setIconType(iconTypeToString(iconType));
		return iconMng;	
	}
	
	
	public static synchronized IconManager getInstance(Context contextParam){
		
		if(iconMng == null){
			iconMng = new IconManager();
		}
		AppConfig.setContext(contextParam);
		String iconType = AppConfig.getInstance().getIconType();
		
		// An empty stored name means no choice is saved yet, so itModern is used and saved so
		// later reads find a value.
		if (iconType.equals("")){
			thisIconType = enumIconType.itModern ;
			AppConfig.getInstance().setIconType(iconTypeToString(enumIconType.itModern));
		}
		else{
			thisIconType = stringToIconType(iconType);
		}	
		
		return iconMng;	
	}
	
	public synchronized IIconButtom getIcon(){
		IIconButtom aux = null;
		switch(thisIconType){
			case itModern:
				aux = getModernIcon();
				break;
			case itClassic:
				aux = getClassicIcon();
				break;
			case itAbstract:
				aux = getAbstractIcon();
				break;
			default: //itModern
				aux = getModernIcon();
				break;
		}
		return aux;
	}
	
	/**
	 * Each icon object is built on its first request and the same object is returned afterwards.
	 */
	private static synchronized IIconButtom getModernIcon(){
		if(ibm == null){
			ibm = new IconBottomModern();
		}
		return ibm;
	}
	
	private static synchronized IIconButtom getClassicIcon(){
		if(ibc == null){
			ibc = new IconBottomClassic();
		}
		return ibc;
	}
	
	private static synchronized IIconButtom getAbstractIcon(){
		if(iba == null){
			iba = new IconBottomAbstract();
		}
		return iba;
	}
	
	/**
	 * Unknown names fall back to itModern; for example "abc" maps to itModern.
	 */
	private static enumIconType stringToIconType(String data){
		enumIconType result= enumIconType.itModern;
		if(data.equals("itModern"))
			result= enumIconType.itModern;
		else if (data.equals("itClassic"))
			result = enumIconType.itClassic;
		else if (data.equals("itAbstract"))
			result = enumIconType.itAbstract;
		return result;
	}
	
	/**
	 * Produces exactly the strings stringToIconType accepts, so a saved type reads back as the
	 * same value.
	 */
	private static String iconTypeToString(enumIconType data){
		String result= "itModern";
		switch(data){
			case itModern:
				result = "itModern";
				break;
			case itClassic:
				result = "itClassic";
				break;
			case itAbstract:
				result = "itAbstract";
				break;
			default: //itModern
				result = "itModern";
				break;
		}
	
		return result;
	}

	
}
