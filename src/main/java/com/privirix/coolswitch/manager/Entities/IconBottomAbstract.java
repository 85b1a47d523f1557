/*
 * Supplies the btn2 drawable set through IIconButtom: one drawable resource id each for the on,
 * off and on-off button images.
 */
package com.privirix.coolswitch.manager.Entities;

import com.privirix.coolswitch.R;
import com.privirix.coolswitch.manager.Interfaces.IIconButtom;

public class IconBottomAbstract implements IIconButtom {

	@Override
	public int GetIconOn(){
		return R.drawable.btn2on;
	}
	
	@Override
	public int GetIconOff(){
		return R.drawable.btn2off;
	}
	
	@Override
	public int GetIconOnOff(){
		return R.drawable.btn2onoff;
	}
	
}
