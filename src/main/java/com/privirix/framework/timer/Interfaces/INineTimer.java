package com.privirix.framework.timer.Interfaces;

/**
 * Contract for a repeating timer: while enabled, it calls the registered NineTimerEvent once per
 * interval.
 */
public interface INineTimer {

	/* Set the delay in milliseconds of every onTime event */
	void setIntervalTime(long timeInterval);

	/* Is in progress the timer, or is stopped */
	void Enabled(boolean enabled);
	
	/* When to configure the event, launched after every interval */
	void setOnTime(NineTimerEvent onTime);
}
