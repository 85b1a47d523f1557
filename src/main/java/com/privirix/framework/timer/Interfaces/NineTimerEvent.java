package com.privirix.framework.timer.Interfaces;

/**
 * Callback handed to INineTimer.setOnTime; onTime takes no arguments and returns nothing.
 */
public interface NineTimerEvent {

	/*
	 * Event that will the timer to perform something, any ninetimer must have
	 * one.
	 */

	void onTime();

}
