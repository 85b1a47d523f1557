/*
 * Contract for an icon set that returns the drawable resource ids Widget shows for its three
 * connection states.
 */
package com.privirix.coolswitch.manager.Interfaces;

public interface IIconButtom {

	int GetIconOn();
	int GetIconOff();
	int GetIconOnOff();
	
}
