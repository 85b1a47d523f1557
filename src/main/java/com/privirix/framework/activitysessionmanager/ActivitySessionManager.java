/*
 * Process-wide registry of per-activity sessions, each keyed by an activity ID string and holding
 * named variables and a result observer. Every public call resolves its session through
 * getActivitySessionInstance, which creates and stores a session on first use, so reads leave a
 * session behind just as writes do. All public instance methods are synchronized on the single
 * instance, and the typed getters fall back to fixed defaults when a variable is absent.
 */
package com.privirix.framework.activitysessionmanager;

import com.privirix.framework.activitysessionmanager.entities.ActivitySession;
import com.privirix.framework.activitysessionmanager.entities.ActivityVar;
import com.privirix.framework.activitysessionmanager.interfaces.IActivityResult;

import java.util.ArrayList;

public class ActivitySessionManager {
	
	private ArrayList<ActivitySession> activitySessions;
	private static ActivitySessionManager actSessionMng;
	
	private ActivitySessionManager(){
		activitySessions = new ArrayList<ActivitySession>();
	}
	
	/**
	 * Lazily builds the single instance; getInstance calls it on every access, and being static
	 * synchronized keeps two threads from creating separate managers.
	 */
	private static synchronized void createInstance(){
		if(actSessionMng == null)
			actSessionMng = new ActivitySessionManager();
	}
	
	public static synchronized ActivitySessionManager getInstance(){
		createInstance();
		return actSessionMng;
	}
	
	public synchronized void addVariable(String activityID, String variableName, Object value){
		ActivitySession actSession = getActivitySessionInstance(activityID); 
		actSession.addVariable(variableName, value);
	}
	
	public synchronized void removeVariable(String activityID, String variableName){
		ActivitySession actSession = getActivitySessionInstance(activityID); 
		actSession.removeVariable(variableName);
	}
	
	public synchronized void addObserver(String activityID, IActivityResult observerActivityResult){
		ActivitySession actSession = getActivitySessionInstance(activityID); 
		actSession.addObserver(observerActivityResult);
	}
	
	/**
	 * Linear search comparing IDs with equals; it is not synchronized itself and is called only
	 * from the synchronized public methods, which guard the shared list.
	 */
	private ActivitySession getActivitySessionInstance(String activityID){
		ActivitySession actSession = null;
		for(int i=0; i<activitySessions.size(); i++){
			if(activitySessions.get(i).getActivityID().equals(activityID)){
				actSession = activitySessions.get(i);
				return actSession;
			}			
		}
		actSession = new ActivitySession(activityID);
		activitySessions.add(actSession);
		return actSession;
	}
	
	public synchronized void setActivityResult(String activityID, int result){
		ActivitySession actSession = getActivitySessionInstance(activityID); 
		actSession.getActivityObserver().onActivityResult(activityID, result);
	}
	
	public synchronized Object getVariableValue(String activityID, String name) {		
		return getActivitySessionInstance(activityID).getVariable(name).getValue();
	}
	
	
	public synchronized int getVariableValueAsInt(String activityID, String name) {
		int result = 0;
		ActivityVar obj = getActivitySessionInstance(activityID).getVariable(name);		
		// A missing variable yields 0; a present one is cast to Integer and unboxed, so its stored
		// value must be an Integer.
		return (obj!=null) ? (Integer)obj.getValue() : result;
	}
	
	public synchronized String getVariableValueAsString(String activityID, String name) {
		String result = "";
		ActivityVar obj = getActivitySessionInstance(activityID).getVariable(name);		
		return (obj!=null) ? (String)obj.getValue() : result;
	}
	
	public synchronized boolean getVariableValueAsBoolean(String activityID, String name) {
		boolean result = true;
		ActivityVar obj = getActivitySessionInstance(activityID).getVariable(name);		
		// Here the absent case defaults to true, not false.
		return (obj!=null) ? (Boolean)obj.getValue() : result;
	}

}
