package com.privirix.framework.timer;

import android.os.Handler;

import com.privirix.framework.timer.Interfaces.INineTimer;
import com.privirix.framework.timer.Interfaces.NineTimerEvent;

/**
 * NineTimer is a Timer. You can set a stop/start control and time interval
 * between OnTimerEvent. Events are only raised after Enabled(true)
 * 
 * 
 */
public class NineTimer implements INineTimer {
    /**
     * Starts stopped, so no event is raised until Enabled(true).
     */
    private boolean DoStop = true;
    private long timeToElapse;
    private NineTimerEvent timerEvent;
    private final Handler handler;
    private Runnable threadTimer;

    /**
     * Create an instance of NineTimer
     * 
     * @param milliSeconds
     *            until raise built event
     */
    public NineTimer(long milliSeconds) {
	timeToElapse = milliSeconds;

	// The Handler binds to the constructing thread's Looper, and events run on that thread.
	handler = new Handler();
	threadTimer = new Runnable() {

	    @Override
	    public void run() {
		LaunchTimeEvent();
	    }
	};
	// create first postdelay
	handler.postDelayed(threadTimer, timeToElapse);

    }

    /**
     * Reposts after the event, so runs are spaced by the interval plus the event's own time. If
     * onTime() disabled the timer, the next run sees DoStop and ends the chain.
     */
    private synchronized void LaunchTimeEvent() {
	if (!DoStop) {
	    if (timerEvent != null) {
		timerEvent.onTime();
	    }
	    handler.postDelayed(threadTimer, timeToElapse);
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.privirix.framework.timer.Interfaces.INineTimer#Enabled(boolean)
     */
    @Override
    public void Enabled(boolean Enable) {
	// Only a change of state touches the queue, so repeated Enabled(true) adds no extra runs.
	if (!Enable && !DoStop) {
	    handler.removeCallbacks(threadTimer);
	} else {
	    if (Enable && DoStop) {
		// Drops the run posted by the constructor or setIntervalTime, so one chain runs.
		handler.removeCallbacks(threadTimer);
		handler.postDelayed(threadTimer, timeToElapse);
	    }
	}
	DoStop = !Enable;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.privirix.framework.timer.Interfaces.INineTimer#setOnTime(com.privirix
     * .framework.timer.Interfaces.NineTimerEvent)
     */
    @Override
    public void setOnTime(final NineTimerEvent ItimerEvent) {
	timerEvent = ItimerEvent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.privirix.framework.timer.Interfaces.INineTimer#setIntervalTime(long)
     */
    @Override
    public void setIntervalTime(long milliSeconds) {
	// Same value has no effect. Otherwise the pending run restarts from now, enabled or not; a run
	// while disabled does nothing.
	if (milliSeconds != timeToElapse) {
	    timeToElapse = milliSeconds;
	    handler.removeCallbacks(threadTimer);
	    handler.postDelayed(threadTimer, timeToElapse);
	}
    }
}
