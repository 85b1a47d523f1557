package com.privirix.framework.timer;

import com.privirix.framework.timer.Interfaces.INineTimer;
import com.privirix.framework.timer.Interfaces.NineTimerEvent;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * NineTimerTask is a Timer. You can set a stop/start control and time interval
 * between OnTimerEvent If you don´t need stop/start use setIntervalTime and NOT
 * Enabled(true)
 * 
 * 
 */
public class NineTimerTask implements INineTimer {

    private NineTimerEvent timerEvent;
    private TimerTask tt;
    private Timer t;
    private boolean stopSchedule = false;
    private boolean isRunning = false;
    private long currentTimeToExecute = 0;

    /**
     * Scheduling starts right away, so events fire from construction without Enabled(true).
     */
    public NineTimerTask(long timeMilliSecondsToRun) {
	createTask(timeMilliSecondsToRun);
    }

    private synchronized void LaunchTimeEvent() {
	if (timerEvent != null) {
	    timerEvent.onTime();
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.privirix.framework.timer.Interfaces.INineTimer#Enabled(boolean)
     */
    @Override
    public void Enabled(boolean Enable) {
	// A cancelled Timer cannot be rescheduled, so re-enabling builds a new one with the last
	// interval.
	if (!Enable && isRunning) {
	    tt.cancel();
	    t.cancel();
	} else if (Enable && !isRunning) {
	    createTask(currentTimeToExecute);
	}
	isRunning = Enable;
	// Also makes a run that is already queued cancel itself instead of raising the event.
	stopSchedule = !Enable;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.privirix.framework.timer.Interfaces.INineTimer#setOnTime(com.privirix
     * .framework.timer.Interfaces.NineTimerEvent)
     */
    public void setOnTime(final NineTimerEvent ItimerEvent) {
	timerEvent = ItimerEvent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.privirix.framework.timer.Interfaces.INineTimer#setIntervalTime(long)
     */
    public void setIntervalTime(long milliSeconds) {
	if (isRunning) {
	    tt.cancel();
	    t.cancel();
	}
	// When disabled, stopSchedule stays true, so this new schedule cancels itself on its first
	// run.
	createTask(milliSeconds);
    }

    private synchronized void createTask(long timeMilliSecondsToRun) {
	currentTimeToExecute = timeMilliSecondsToRun;
	// Running from scheduling on, so an Enabled(true) before the first run builds no second Timer.
	isRunning = true;
	 // Each task gets its own Timer thread, and onTime() runs there, not on the UI thread.
	 t = new Timer();
	tt = new TimerTask() {

	    @Override
	    public void run() {
		if (stopSchedule) {
		    tt.cancel();
		    t.cancel();
		    isRunning = false;
		} else {
		    LaunchTimeEvent();
		    isRunning = true;
		}
	    }
	};
	// The first run is immediate, then runs repeat with a fixed delay. The period must be positive
	// or schedule() throws.
	t.schedule(tt, Calendar.getInstance().getTime(),
		timeMilliSecondsToRun);
    }

    

}
